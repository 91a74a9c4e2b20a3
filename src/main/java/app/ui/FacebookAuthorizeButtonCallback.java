/*
 * Closes the dialog when its button is clicked, then starts Facebook authorization through the
 * FacebookSessions instance for the activity, and hands over the listener that receives the
 * outcome.
 */
package app.ui;

import android.app.Activity;

import com.dradatro.android.interfaces.FacebookLoginListener;

public final class FacebookAuthorizeButtonCallback implements DialogBuilder.ButtonCallback
{
    final Activity activity;
    final FacebookLoginListener listener;

    public FacebookAuthorizeButtonCallback(Activity activity, FacebookLoginListener listener){
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public final void onClick(DialogBuilder builder) {
        // Dismissing comes first, so the dialog is closed before the authorization flow begins.
        builder.dialog.dismiss();
        FacebookSessions.getInstance(activity).authorize(activity, listener);
    }
}
