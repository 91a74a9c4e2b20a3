package app.ui;

/**
 * Terms of the music player app's control intents.
 */
public final class MusicPlayer {
    private MusicPlayer() {
    }

    /**
     * How the player repeats; sent as the ordinal in the "repeat.mode" extra.
     */
    public enum RepeatMode {
        none,
        one,
        all
    }
}
