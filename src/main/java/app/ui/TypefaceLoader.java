/*
 * A Kotlin Function0 that loads a bundled bold font through ResourcesCompat.getFont when invoked.
 * InputLayout wraps it in lazy, so the font loads at most once per layout.
 */
package app.ui;

import android.content.Context;
import android.support.v4.content.res.ResourcesCompat;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class TypefaceLoader extends Lambda implements Function0 {
    final Context context;

    @Override
    public final Object invoke() {
        return ResourcesCompat.getFont(this.context, com.dradatro.android.butttrainer.lite.R.font.adineue_pro_bold);
    }

    TypefaceLoader(Context context) {
        super(0);
        this.context = context;
    }
}
