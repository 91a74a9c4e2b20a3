/*
 * Pairs a names array with a values array, storing both references as given.
 */
package app.ui;

public final class ArrayPair {
    public String[] names;
    public String[] values;

    public ArrayPair(final String[] names, final String[] values) {
        this.names = names;
        this.values = values;
    }
}
