/*
 * Shows the static cast_info layout on a Cast receiver display, adding nothing to CastPresentation
 * beyond choosing that content view.
 */
package app.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.Display;

import com.google.android.gms.cast.CastPresentation;
import com.dradatro.android.butttrainer.lite.R;

public final class CastInfoPresentation extends CastPresentation
{
  public CastInfoPresentation(Context context, Display display)
  {
    super(context, display);
  }

  @Override
  protected final void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);

    setContentView(R.layout.cast_info);

  }
}
