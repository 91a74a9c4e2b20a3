/*
 * Logs MediaPlayer errors with their what and extra codes under the DradatroVideoView tag.
 */
package com.dradatro.android.sixpack.layout;

import android.media.MediaPlayer;
import android.util.Log;

final class VideoErrorListener implements MediaPlayer.OnErrorListener {
  final DradatroVideoView videoView;
  
  VideoErrorListener(DradatroVideoView videoView) {
    this.videoView = videoView;
  }
  
  @Override
  public final boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
    Log.e("DradatroVideoView", "what=" + what + " extra=" + extra);
    // Returning true marks the error as handled, so MediaPlayer does not call the completion
    // listener.
    return true;
  }
}
