/*
 * Lets callers ask an object whether it is currently on.
 */
package app.ui;

public interface Switchable {
    boolean isOn();
}
