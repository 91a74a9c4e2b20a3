// Stand-in for part of the JalriNo partner SDK: told of a failed API answer.
package com.jalrino.android.apiv1;

import org.json.JSONObject;

public interface OnFailureListener {
    void failure(JSONObject result);
}
