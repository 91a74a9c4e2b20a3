package com.dradatro.android.sixpack.helpers;

import android.app.Activity;

import at.dradatro.server.comm.resources.data.user.MeRequest;
import at.dradatro.server.comm.resources.data.user.MeResponse;

import com.dradatro.android.common.ProjectConfiguration;
import com.dradatro.android.webservice.Webservice;

import app.ui.LoginRequestFactory;
import app.ui.UserHelper;
import app.ui.WebserviceCallback;

/**
 * Account actions of the main screen: log the user out, and fetch the user ("me") from the server.
 * A fetched user is handed to the project configuration (user data, promotion, products,
 * notifications) before the caller's callback gets it.
 */
public final class LoginHelper {

    public void logout(Activity activity) {
        new UserHelper().logout3(activity);
    }

    public void updateUser(Activity activity, final WebserviceCallback callback) {
        Webservice.fetchMe(new LoginRequestFactory<MeRequest, MeResponse>() {
            @Override
            public MeRequest createRequest() {
                return new MeRequest();
            }

            @Override
            public MeResponse parseResponse(String response) {
                return Webservice.parseJson(response, MeResponse.class);
            }
        }, new WebserviceCallback() {
            @Override
            public void onError(int errorCode, Exception exception, String message) {
                if (callback != null) {
                    callback.onError(errorCode, exception, message);
                }
            }

            @Override
            public void onSuccess(int statusCode, Object result) {
                if (result instanceof MeResponse) {
                    ProjectConfiguration.getInstance().handleUsersMeResponse((MeResponse) result);
                }
                if (callback != null) {
                    callback.onSuccess(statusCode, result);
                }
            }
        });
    }
}
