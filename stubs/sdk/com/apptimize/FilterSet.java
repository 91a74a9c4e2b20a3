// Stand-in for an Apptimize SDK internal: the filters of a session configuration (none).
package com.apptimize;

import java.util.Collections;
import java.util.List;

import org.json.JSONObject;

public class FilterSet {
    public static FilterSet fromJson(JSONObject config, ParseContext context) {
        return new FilterSet();
    }

    public List<Action> getFilters() {
        return Collections.emptyList();
    }

    public void writeFilters(JSONObject object) {
    }
}
