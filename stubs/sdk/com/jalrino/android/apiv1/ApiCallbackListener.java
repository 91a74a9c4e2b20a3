// Stand-in for part of the JalriNo partner SDK: told of the outcome of an authorization.
package com.jalrino.android.apiv1;

import org.json.JSONObject;

public interface ApiCallbackListener {
    void onSuccess(JSONObject result);

    void onFailure(JSONObject result);
}
