/*
 * Handles the reply to the current-user request started by UserHelper.fetchUserData. A MeResponse
 * is applied through UserHelper.handleMeResponse, and the optional listener learns whether it
 * worked. On a 401, 402 or 403 error it flags the device account token as ignored and emits 3 on
 * the shared intSubject before reporting failure.
 */
package app.ui;

import android.content.Context;

import at.dradatro.server.comm.resources.data.user.MeResponse;

final class MeResponseCallback implements WebserviceCallback {
    final Context context;
    final UserHelper userHelper;
    final UserHelper.UserDataListener listener;

    MeResponseCallback(UserHelper userHelper, Context context, UserHelper.UserDataListener userDataListener) {
        this.userHelper = userHelper;
        this.context = context;
        this.listener = userDataListener;
    }

    @Override
    public final void onError(int responseCode, Exception responseException, String responseData) {
        // Only these three codes touch the token flag and intSubject; any other error code just
        // reports false.
        if (responseCode == 402 || responseCode == 401 || responseCode == 403) {
            DeviceAccountHandler.getInstance(this.context).ignoreToken = true;
            UserSettings2.getInstance().intSubject.onNext(3);
        }
        if (this.listener != null) {
            this.listener.onResult(false);
        }
    }

    @Override
    public final void onSuccess(int responseCode, Object responseContent) {
        // Any other content, null included, counts as a failure. The listener may be null, so each
        // call to it is guarded.
        if (responseContent instanceof MeResponse) {
            UserHelper.handleMeResponse(this.context, (MeResponse) responseContent);
            if (this.listener != null) {
                this.listener.onResult(true);
                return;
            }
            return;
        }
        if (this.listener != null) {
            this.listener.onResult(false);
        }
    }
}
