// Stand-in for part of the JalriNo partner SDK: an API answer with the listeners it goes to, handed
// from the request thread to the main thread.
package com.jalrino.android.apiv1;

import org.json.JSONObject;

class ResponseWrapper {
    JSONObject responseObject;
    OnSuccessListener successListener;
    OnFailureListener failureListener;
}
