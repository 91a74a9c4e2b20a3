package app.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import at.dradatro.server.comm.resources.data.auth.v2.LoginV2Response;

import com.dradatro.android.appcontextprovider.RtApplication;
import com.dradatro.android.common.ui.activities.DocomoAuthActivity;
import com.dradatro.android.webservice.Webservice;

import java.util.Locale;

/**
 * Login with a docomo ID. login opens the docomo authorization screen (request 101); the login
 * screen hands its profile and tokens to the model, which asks the server whether the docomo user
 * exists. onTermsChanged then signs in to the webservice with them: an existing user logs in, a new
 * one is registered with the terms accepted. Results are reported as LoginEvents.
 */
public final class DocomoConnector extends BaseLoginPresenter {
    public DocomoAuthActivity.DocomoProfile profile;
    public String accessToken;
    public String refreshToken;

    public DocomoConnector(Context context, EventObserver<LoginEvent> resultObserver) {
        super(context, resultObserver, null, 5);
    }

    /** Opens the docomo authorization; the result comes back to the activity with request code 101. */
    public void login(Activity activity) {
        if (!isNetworkAvailable(activity)) {
            return;
        }
        activity.startActivityForResult(new Intent(activity, DocomoAuthActivity.class), 101);
    }

    /**
     * Signs in with the docomo profile and tokens held: true registers a new user (terms
     * accepted), false logs in an existing one. Without a profile or token nothing happens.
     */
    @Override
    public final void onTermsChanged(boolean accepted) {
        super.onTermsChanged(accepted);
        if (profile == null || TextUtils.isEmpty(profile.getUserId()) || TextUtils.isEmpty(accessToken)) {
            return;
        }
        if (!isNetworkAvailable(context)) {
            return;
        }
        final String docomoUserId = profile.getUserId();
        final String docomoRefreshToken = refreshToken;
        // the docomo user id and its access token are the credentials for the Docomo provider
        LoginV2RequestProvider request = new LoginV2RequestProvider(docomoUserId, accessToken,
                DimensionUtils.getCountryCode(context).toUpperCase(Locale.getDefault()), accepted ? Boolean.TRUE : null,
                null, null, null);
        Webservice.loginV2(Webservice.LoginV2Provider.Docomo, request,
                new BaseLoginListener(Webservice.LoginV2Provider.Docomo, this.context) {
                    @Override
                    public final void onLoginV2Response(LoginV2Response response) {
                        UserSettings2 settings = UserSettings2.getInstance();
                        settings.docomoUserId.set(docomoUserId);
                        if (docomoRefreshToken != null) {
                            settings.docomoRefreshToken.set(docomoRefreshToken);
                        }
                        UserHelper.updateUserData2(RtApplication.getInstance(), response.getMe());
                    }

                    @Override
                    public final void onRegistrationState(boolean registered) {
                        DocomoConnector.this.handleLoginSuccess(registered);
                    }

                    @Override
                    public final void showErrorDialog(int titleRes, int messageRes, int errorCode) {
                        DocomoConnector.this.handleError(errorCode, docomoUserId);
                    }
                });
    }
}
