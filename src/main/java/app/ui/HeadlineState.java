package app.ui;

import android.content.Context;
import android.content.Intent;

/**
 * The terms headline that the app start puts on top of the main screen on a first launch: the terms
 * of service screen (its binding, TermsHeadlineBinding, hands it to the terms view as the accept
 * listener).
 */
public final class HeadlineState extends TermsState {
    public static final Factory FACTORY = new Factory();

    public static final class Factory {
        private Factory() {
        }

        public Intent createIntent(Context context) {
            Intent intent = new Intent(context, HeadlineState.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            return intent;
        }
    }
}
