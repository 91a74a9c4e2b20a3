package app.ui;

import android.media.MediaPlayer;

/**
 * Told when the video player has prepared a video and when it has played it to the end.
 */
public interface VideoEventListener {
    void onCompletion(MediaPlayer player);

    void onPrepared(MediaPlayer player);
}
