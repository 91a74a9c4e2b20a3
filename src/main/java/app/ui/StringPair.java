/*
 * Immutable name and value record. Its only constructor leaves description null and timestamp 0.
 */
package app.ui;

public class StringPair {
    public final String name;
    public final long timestamp;
    public final String value;
    public final String description;

    public StringPair(String name, String value) {
        this.name = name;
        this.value = value;
        this.description = null;
        this.timestamp = 0;
    }
}
