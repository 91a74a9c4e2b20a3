// Stand-in for an Apptimize SDK internal: a split condition of a session configuration (reads and
// writes nothing).
package com.apptimize;

import org.json.JSONObject;

public class Condition {
    public static Condition fromJson(JSONObject json) {
        return new Condition();
    }

    public JSONObject toJson() {
        return new JSONObject();
    }
}
