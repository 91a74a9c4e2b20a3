/*
 * Mutable box for a String, so several places can change one value.
 */
package app.ui;

public class StringHolder
{
    public String text;

    public StringHolder(String text)
    {
        this.text = text;
    }
}
