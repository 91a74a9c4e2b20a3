package app.ui;

import android.view.View;
import android.widget.TextView;

public final class WorkoutControls extends PlayerUiListener
{
  public View rootView;
  public TextView titleView;

  @Override
  public final void setDemoMode(boolean paramBoolean) { }

  @Override
  public final void setButtonsEnabled(boolean paramBoolean1, boolean paramBoolean2) { }


  @Override
  public final void showExtraMile() { }

  @Override
  public final void setTitle(String paramString)
  {
    this.titleView.setText(paramString);
  }

  @Override
  public final void setPauseText(String paramString) { }
  @Override
  public final void setRepetitionsVisible(boolean paramBoolean) { }
  @Override
  public final void setPlaying(boolean paramBoolean) { }
}
