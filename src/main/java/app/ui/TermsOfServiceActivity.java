/*
 * Terms-of-service screen built on TermsState. Its static start helper launches the screen with
 * extra_accept_required set to false, and the Companion instance has no members.
 */
package app.ui;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.content.Intent;

public final class TermsOfServiceActivity extends TermsState {
    public static final Companion Companion = new Companion();

    public static final void start(Context context) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intent intent = new Intent(context, TermsOfServiceActivity.class);
        intent.putExtra("extra_accept_required", false);
        context.startActivity(intent);
    }

    public static final class Companion {
        private Companion() {
        }
    }
}
