/*
 * Holds a list of names with an optional integer range and sort order; each constructor chains to
 * the shorter one, so a range that is not given stays 0 to 0.
 */
package app.ui;

public final class StringSpec {
    String[] names;
    int rangeEnd;
    int rangeStart;
    /**
     * Stays -1 unless the four-argument constructor supplies a sort order.
     */
    int sortOrder = -1;

    public StringSpec(String... names) {
        this.names = names;
    }

    public StringSpec(int rangeStart, int rangeEnd, String... names) {
        this(names);
        this.rangeStart = rangeStart;
        this.rangeEnd = rangeEnd;
    }

    public StringSpec(int rangeStart, int rangeEnd, int sortOrder, String... names) {
        this(rangeStart, rangeEnd, names);
        this.sortOrder = sortOrder;
    }
}
