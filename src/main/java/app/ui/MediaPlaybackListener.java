/*
 * Single listener type for both the prepared and the completion events of a MediaPlayer.
 */
package app.ui;

import android.media.MediaPlayer;

public interface MediaPlaybackListener extends MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener {
}
