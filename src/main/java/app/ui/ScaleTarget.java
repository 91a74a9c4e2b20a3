/*
 * Contract for an object that accepts a float scale value; each implementer decides how to apply
 * it.
 */
package app.ui;

public interface ScaleTarget {
    void setScale(float f);
}
