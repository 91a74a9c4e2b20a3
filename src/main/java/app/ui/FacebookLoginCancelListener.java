/*
 * Turns cancelling a dialog into a failed-login callback on the stored listener.
 */
package app.ui;

import android.content.DialogInterface;

import com.dradatro.android.interfaces.FacebookLoginListener;

public final class FacebookLoginCancelListener implements DialogInterface.OnCancelListener {
    final FacebookLoginListener listener;

    public FacebookLoginCancelListener(FacebookLoginListener listener){
        this.listener = listener;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        // Every cancel reports failure with true and a null second argument.
        this.listener.onLoginFailed(true, null);
    }
}
