package app.ui;

import android.view.View;
import android.widget.TextView;

public final class WorkoutControls extends PlayerUiListener
{
  public View rootView;
  public TextView titleView;

  @Override
  public final void setPauseContinueEnabled(boolean paramBoolean) { }

  @Override
  public final void setPauseButtonsVisible(boolean paramBoolean1, boolean paramBoolean2) { }


  @Override
  public final void showPauseView() { }

  @Override
  public final void setTimeRemaining(String paramString)
  {
    this.titleView.setText(paramString);
  }

  @Override
  public final void setRemotePlaybackDevice(String paramString) { }
  @Override
  public final void setExtraMileVisible(boolean paramBoolean) { }
  @Override
  public final void setRecoveryButtonEnabled(boolean paramBoolean) { }
}
