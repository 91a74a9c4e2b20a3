/*
 * Groups a single enum of three modes: off, all and song.
 */
package app.ui;

public final class AutoPlaySettings {

    public enum Mode {
        off,
        all,
        song
    }
}
