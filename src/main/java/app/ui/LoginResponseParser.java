/*
 * Deserializes a JSON string into the requested type through an instrumented Gson call. It returns
 * null for null or empty input, and logs and returns null when parsing throws.
 */
package app.ui;

import android.util.Log;

import com.google.gson.Gson;
import com.newrelic.agent.android.instrumentation.GsonInstrumentation;

public final class LoginResponseParser {
    protected static <T> T fromJson(String json, Class<T> tClass) {
        if (json != null && !json.equals("")) {
            T t = null;
            try {
                Gson gson = new Gson();
                t = GsonInstrumentation.fromJson(gson, json, tClass);
            } catch (Exception ex) {
                Log.e("LoginWebserviceDataWrap", "unmarshall::Ex", ex);
            }
            return t;
        }
        return null;
    }
}
