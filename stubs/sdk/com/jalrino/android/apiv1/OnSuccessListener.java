// Stand-in for part of the JalriNo partner SDK (com.jalrino, a renamed partner SDK no registry serves):
// told of a successful API answer.
package com.jalrino.android.apiv1;

import org.json.JSONObject;

public interface OnSuccessListener {
    void success(JSONObject result);
}
