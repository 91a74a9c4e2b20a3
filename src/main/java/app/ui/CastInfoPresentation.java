package app.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.Display;

import com.google.android.gms.cast.CastPresentation;
import com.dradatro.android.butttrainer.lite.R;

public final class CastInfoPresentation extends CastPresentation
{
  public CastInfoPresentation(Context paramContext, Display paramDisplay)
  {
    super(paramContext, paramDisplay);
  }

  @Override
  protected final void onCreate(Bundle paramBundle)
  {
    super.onCreate(paramBundle);

    setContentView(R.layout.cast_info);

  }
}
