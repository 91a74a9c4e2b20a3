/*
 * Mutable box for an int, so several places can change one value.
 */
package app.ui;

public class IntHolder
{
    public int value;

    public IntHolder(int value)
    {
        this.value = value;
    }
}
