/*
 * Holds only a shared instance; the class declares no other members.
 */
package app.ui;

public final class Defaults {
    public static final Defaults INSTANCE = new Defaults();

    private Defaults() {
    }
}
