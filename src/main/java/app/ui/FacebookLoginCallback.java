/*
 * Handles the response to the Facebook-token login started by FacebookConnector, relaying each
 * stage back to that connector using the profile captured at creation.
 */
package app.ui;

import android.content.Context;

import at.dradatro.server.comm.resources.data.auth.v2.LoginV2Response;

import com.dradatro.android.interfaces.FacebookMeResponse;
import com.dradatro.android.webservice.Webservice;

final class FacebookLoginCallback extends BaseLoginListener {
    final FacebookConnector connector;
    final FacebookMeResponse meResponse;

    FacebookLoginCallback(FacebookConnector connector, Webservice.LoginV2Provider loginV2Provider, Context context, FacebookMeResponse meResponse) {
        super(loginV2Provider, context);
        this.connector = connector;
        this.meResponse = meResponse;
    }

    @Override
    public final void onLoginV2Response(LoginV2Response loginResponse) {
        // The profile's email is published on UserSettings2.emailSubject when the login response
        // arrives.
        UserSettings2.getInstance().emailSubject.onNext(this.meResponse.getEmail());
    }

    @Override
    public final void onRegistrationState(boolean isUserRegistered) {
        // The isUserRegistered flag is ignored; login always completes as a non-registration.
        connector.handleLoginSuccess(false);
    }

    @Override
    public final void showErrorDialog(int title, int message, int errorCode) {
        // Errors go to the connector with the profile email instead of showing a dialog here.
        connector.handleError(errorCode, this.meResponse.getEmail());
    }

}
