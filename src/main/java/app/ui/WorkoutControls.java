/*
 * Receives player UI updates for the Cast display. Only the remaining-time text is shown, written
 * into the title view, and the other updates are ignored.
 */
package app.ui;

import android.view.View;
import android.widget.TextView;

public final class WorkoutControls extends PlayerUiListener
{
  public View rootView;
  public TextView titleView;

  @Override
  public final void setPauseContinueEnabled(boolean enabled) { }

  @Override
  public final void setPauseButtonsVisible(boolean pauseVisible, boolean resumeVisible) { }


  @Override
  public final void showPauseView() { }

  @Override
  public final void setTimeRemaining(String text)
  {
    // titleView must be set before the first update, as WorkoutCastPresentation does in onCreate.
    this.titleView.setText(text);
  }

  @Override
  public final void setRemotePlaybackDevice(String name) { }
  @Override
  public final void setExtraMileVisible(boolean visible) { }
  @Override
  public final void setRecoveryButtonEnabled(boolean enabled) { }
}
