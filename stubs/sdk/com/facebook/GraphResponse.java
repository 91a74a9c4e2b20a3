// Stand-in for the Facebook Android SDK (facebook-core/login/share 4.x). The code calls the SDK by
// obfuscated member names, so this mirrors those names; the served AARs use the plain ones.
// It signs nobody in and does no remote work.
package com.facebook;

import org.json.JSONArray;
import org.json.JSONObject;

public class GraphResponse {
    /** error */
    public final FacebookRequestError ˎ;
    /** rawResponse */
    public final String ˏ;
    /** graphObjectArray */
    public final JSONArray ˊ;
    /** graphObject */
    public final JSONObject ˋ;

    GraphResponse(FacebookRequestError error) {
        this.ˎ = error;
        this.ˏ = null;
        this.ˊ = null;
        this.ˋ = null;
    }
}
