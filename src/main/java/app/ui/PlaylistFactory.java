package app.ui;

import android.support.annotation.NonNull;

import java.util.List;

public final class PlaylistFactory {

    public static final Playlist.DefaultFactory DEFAULT_FACTORY = new Playlist.DefaultFactory();

    /**
     * Create a {@link Playlist.Window} for the given parameters.
     *
     * @param start Window start. Must not be less than 0.
     * @param end   Window end. Must not be less than start.
     * @return {@link Playlist.Window}
     * @throws IllegalArgumentException if start is less than 0 or end is less than start
     */
    public static Playlist.Window createWindow(int start, int end) {
        if (start < 0) throw new IllegalArgumentException("Window start can't be less than 0");
        if (end < start) throw new IllegalArgumentException("Window end can't be less than window start");
        return new Playlist.Window(start, end);
    }

    public static Playlist.UriPlaylist createPlaylist(@NonNull List<MediaUri> uris) {
        if (uris == null || uris.isEmpty()) {
            throw new IllegalArgumentException("Uris must not be null or empty.");
        }
        return new Playlist.UriPlaylist(uris);
    }
}
