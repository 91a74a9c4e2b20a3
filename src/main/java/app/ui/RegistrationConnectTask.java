/*
 * Action built by LoginModel.onRegistrationData that hands registration data to the connector
 * matching data.countryId: 2 goes to Facebook and 6 to Google. Any other value, Docomo's 5
 * included, is dropped. The data must be non-null, and LoginModel filters out null before building
 * the task.
 */
package app.ui;

import io.reactivex.functions.Action;

import com.dradatro.android.login.registration.RegistrationData;

final class RegistrationConnectTask implements Action {
    private final LoginModel loginModel;
    private final RegistrationData registrationData;

    RegistrationConnectTask(LoginModel model, RegistrationData data) {
        loginModel = model;
        registrationData = data;
    }

    @Override
    public final void run() {
        LoginModel model = loginModel;
        RegistrationData data = registrationData;
        switch (data.countryId) {
            case 2:
                model.facebookConnector.handleRegistrationData(data);
                return;
            case 6:
                model.googleConnector.handleRegistrationData(data);
                return;
            default:
                return;
        }
    }
}
