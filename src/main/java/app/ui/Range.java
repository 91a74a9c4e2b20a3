/*
 * Base type for anything covering an int span from rangeStart to rangeEnd; SectionItem extends it.
 */
package app.ui;

public abstract class Range {
    public int rangeEnd;
    public int rangeStart;
}
