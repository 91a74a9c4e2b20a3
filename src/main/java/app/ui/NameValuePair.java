/*
 * Mutable pair of a string key and a string value, both public.
 */
package app.ui;

public final class NameValuePair {
    public String key;
    public String value;

    public NameValuePair(String key, String value) {
        this.value = value;
        this.key = key;
    }
}
