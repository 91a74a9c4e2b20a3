// Stand-in for an Apptimize SDK internal: a child entry of a session configuration (empty).
package com.apptimize;

import java.util.Collections;
import java.util.List;

import org.json.JSONObject;

public class ChildEntry implements Node {
    public static ChildEntry fromJson(JSONObject json, ParseContext context) {
        return new ChildEntry();
    }

    public JSONObject toJson() {
        return new JSONObject();
    }

    @Override
    public List<Action> getVariants() {
        return Collections.emptyList();
    }

    @Override
    public List<Node> getEntries() {
        return Collections.emptyList();
    }

    @Override
    public List<Action> getFilters() {
        return Collections.emptyList();
    }
}
