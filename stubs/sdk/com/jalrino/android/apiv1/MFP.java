// Stand-in for part of the JalriNo partner SDK: the API that MFPImpl implements.
package com.jalrino.android.apiv1;

import android.app.Activity;
import android.content.Intent;

import org.json.JSONObject;

public interface MFP {
    void authorizeWithScope(String scopeValue, Activity callingActivity, ApiCallbackListener callbackListener);

    void authorizeWithScope(String scopeValue, OnSuccessListener successListener, OnFailureListener failureListener);

    void authorizeCallback(Intent intent);

    void refreshAccessTokenOnSuccess(OnSuccessListener successListener, OnFailureListener failureListener);

    void refreshAccessToken();

    void APIrequestNamed(String command, JSONObject params);

    void APIrequestNamed(String command, JSONObject params, OnSuccessListener successListener,
            OnFailureListener failureListener);

    void revokeAccessOnSuccess(OnSuccessListener successListener, OnFailureListener failureListener);

    String versionString();

    String getClientId();

    void setClientId(String clientId);

    String getAccessToken();

    void setAccessToken(String token);
}
