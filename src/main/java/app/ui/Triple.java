/*
 * Mutable holder for three public int values with no behaviour.
 */
package app.ui;

public final class Triple
{
    public int first;
    public int second;
    public int third;
}
