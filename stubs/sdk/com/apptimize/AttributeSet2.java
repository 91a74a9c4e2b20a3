// Stand-in for an Apptimize SDK internal: the variants of a session configuration (none).
package com.apptimize;

import java.util.Collections;
import java.util.List;

import org.json.JSONObject;

public class AttributeSet2 {
    public static AttributeSet2 fromJson(JSONObject config, ParseContext context) {
        return new AttributeSet2();
    }

    public List<Action> getVariants() {
        return Collections.emptyList();
    }

    public void writeVariants(JSONObject object) {
    }
}
