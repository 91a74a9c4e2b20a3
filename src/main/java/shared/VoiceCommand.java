package shared;

/**
 * One clip for the voice coach to play: the file and its folder (an assets path starting with
 * "audio", the cache folder or a files folder), with how it is to be played.
 */
public class VoiceCommand {
    /** Events with a priority above this may cut into the clip playing now. */
    public static final long PRIORITY_LIMIT = 0;

    public String fileName;
    public String directory;
    public long priority;
    /** Whether the same clip may wait in the queue more than once. */
    public boolean allowDuplicates;
    public boolean isPowerSong;
    /** After this time (ms since the epoch) the clip is dropped unplayed. */
    public long expiresAt = Long.MAX_VALUE;
    /** Whether other audio must duck while the clip plays. */
    public boolean requiresAudioFocus = true;
    /** How long (ms) audio focus is kept after the clip ends. */
    public long focusOffset;
    /** The limit key that must be within the configured limits; empty for none. */
    public String limitKey = "";

    public VoiceCommand(String fileName, String directory) {
        this.fileName = fileName;
        this.directory = directory;
    }

    @Override
    public String toString() {
        return directory + "/" + fileName;
    }
}
