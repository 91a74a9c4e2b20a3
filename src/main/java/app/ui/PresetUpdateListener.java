/*
 * Callback for UserHelper.uploadUserData that, whatever the result flag, makes the LoginModel emit
 * PRESET_USERDATA_UPDATED on its event stream.
 */
package app.ui;

final class PresetUpdateListener implements UserHelper.UserDataListener {
    private final LoginModel loginModel;

    PresetUpdateListener(LoginModel model) {
        loginModel = model;
    }

    @Override
    public final void onResult(boolean ignored) {
        LoginModel model = loginModel;
        model.notifyUserDataUpdated();
    }
}
