// Stand-in for the Pushwoosh push SDK's TagsBundle: a typed set of tag values, turned into JSON.
package com.pushwoosh.tags;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class TagsBundle {
    private final Map<String, Object> tags;

    private TagsBundle(Map<String, Object> tags) {
        this.tags = tags;
    }

    public String getString(String key) {
        Object value = tags.get(key);
        return value == null ? null : value.toString();
    }

    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            for (Map.Entry<String, Object> e : tags.entrySet()) {
                Object value = e.getValue();
                json.put(e.getKey(), value == null ? JSONObject.NULL : value);
            }
        } catch (JSONException e) {
            return null;
        }
        return json;
    }

    public static class Builder {
        private final Map<String, Object> tags = new LinkedHashMap<>();

        public Builder putString(String key, String value) {
            tags.put(key, value);
            return this;
        }

        public Builder putInt(String key, int value) {
            tags.put(key, value);
            return this;
        }

        public Builder putLong(String key, long value) {
            tags.put(key, value);
            return this;
        }

        public Builder putBoolean(String key, boolean value) {
            tags.put(key, value);
            return this;
        }

        public Builder putDate(String key, Date value) {
            tags.put(key, value == null ? null
                    : new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US).format(value));
            return this;
        }

        public Builder putList(String key, List<String> value) {
            tags.put(key, value == null ? null : new JSONArray(value));
            return this;
        }

        public Builder putAll(JSONObject json) {
            if (json != null) {
                Iterator<String> keys = json.keys();
                while (keys.hasNext()) {
                    String key = keys.next();
                    Object value = json.opt(key);
                    tags.put(key, value == JSONObject.NULL ? null : value);
                }
            }
            return this;
        }

        public TagsBundle build() {
            return new TagsBundle(new LinkedHashMap<>(tags));
        }
    }
}
