// Stand-in for Google Play services Cast's CastPresentation (com.google.android.gms:play-services-cast),
// which the registry serves only in a version whose API does not match the code. A plain Presentation.
package com.google.android.gms.cast;

import android.app.Presentation;
import android.content.Context;
import android.view.Display;

public class CastPresentation extends Presentation {
    public CastPresentation(Context outerContext, Display display) {
        super(outerContext, display);
    }
}
