/*
 * Switches the player screen between local playback and a casting state. playerView and
 * castingLabel are public fields that must be assigned before setRemotePlaybackDevice or showPauseView is
 * called. Casting resets the local player and hides it behind its blocker, and showPauseView brings
 * the player back.
 */
package app.ui;

import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

public final class CastingStateController extends PlayerUiListener {

    public VideoPlayerView playerView;
    
    public TextView castingLabel;
    private AppCompatActivity activity;

    public CastingStateController(AppCompatActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void setTimeRemaining(String title) {
        // The support action bar can be absent, so the title is set only when one exists.
        ActionBar actionBar = this.activity.getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(title);
        }

    }

    @Override
    public final void setRemotePlaybackDevice(String deviceName) {
        this.castingLabel.setVisibility(View.VISIBLE);
        this.castingLabel.setText(this.activity.getString(com.dradatro.android.butttrainer.lite.R.string.casting_to, new Object[]{deviceName}));
        VideoPlayerView player = this.playerView;
        if (player.mediaPlayer != null) {
            // Any failure while resetting the local player is swallowed, so casting still switches
            // the UI.
            try {
                player.mediaPlayer.reset();
            } catch (Exception e) {
            }
        }

        this.playerView.setVisibility(View.GONE);
        VideoPlayerView view = this.playerView;
        // The blocker is only shown, never hidden, here. showPauseView also leaves it as it is.
        if (view.videoBlocker != null && view.videoBlocker.getVisibility() != 0) {
            view.videoBlocker.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public final void showPauseView() {
        this.castingLabel.setVisibility(View.GONE);
        this.playerView.setVisibility(View.VISIBLE);
    }
}
