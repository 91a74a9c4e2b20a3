package app.ui;

import android.content.Context;
import android.support.v4.content.res.ResourcesCompat;

final class TypefaceLoader extends LambdaBase implements ValueInitializer {
    final Context context;

    @Override
    public final Object invoke() {
        return ResourcesCompat.getFont(this.context, AppResources.Font.adineue_pro_bold);
    }

    TypefaceLoader(Context context) {
        super(0);
        this.context = context;
    }
}
