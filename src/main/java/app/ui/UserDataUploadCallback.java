/*
 * Completes an uploadUserData call. On success it clears the settings' change flags, logs, and
 * tells the optional listener true. On error it only logs and reports false, leaving the change
 * flags as they were.
 */
package app.ui;

final class UserDataUploadCallback implements WebserviceCallback {
    final UserHelper.UserDataListener listener;
    final UserSettings2 settings;

    UserDataUploadCallback(UserSettings2 currentUserSettings, UserHelper.UserDataListener userDataListener) {
        this.settings = currentUserSettings;
        this.listener = userDataListener;
    }

    @Override
    public final void onSuccess(int responseCode, Object responseContent) {
        this.settings.clearChangeFlags();
        Logger.forTag("UserHelper").info("uploadUserData: onSuccess");
        if (this.listener != null) {
            this.listener.onResult(true);
        }
    }

    @Override
    public final void onError(int responseCode, Exception responseException, String responseData) {
        Logger.forTag("UserHelper").info("uploadUserData: onError");
        if (this.listener != null) {
            this.listener.onResult(false);
        }
    }
}
