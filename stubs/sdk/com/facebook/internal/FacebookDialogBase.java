// Stand-in for the Facebook Android SDK (facebook-core/login/share 4.x). The code calls the SDK by
// obfuscated member names, so this mirrors those names; the served AARs use the plain ones.
// It signs nobody in and does no remote work.
// Shows nothing: each dialog ends as cancelled.
package com.facebook.internal;

import android.app.Activity;

import com.facebook.FacebookCallback;

public abstract class FacebookDialogBase<CONTENT, RESULT> {
    private final Activity activity;
    private FacebookCallback<RESULT> callback;

    protected FacebookDialogBase(Activity activity) {
        this.activity = activity;
    }

    protected Activity getActivity() {
        return activity;
    }

    /** registerCallback */
    public final void ˎ(CallbackManagerImpl callbackManager, FacebookCallback<RESULT> callback) {
        this.callback = callback;
    }

    /** show */
    public void ˏ(CONTENT content) {
        if (callback != null) {
            callback.onCancel();
        }
    }
}
