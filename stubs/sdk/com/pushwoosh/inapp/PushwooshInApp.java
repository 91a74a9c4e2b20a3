// Stand-in for the Pushwoosh push SDK's PushwooshInApp. It keeps the user id locally and posts no
// event anywhere: a posted event is kept in a local list (getPostedEvents) and answers that the push
// service is not available.
package com.pushwoosh.inapp;

import com.pushwoosh.exception.PostEventException;
import com.pushwoosh.function.Callback;
import com.pushwoosh.function.Result;
import com.pushwoosh.tags.TagsBundle;

import java.util.ArrayList;
import java.util.List;

public class PushwooshInApp {
    private static PushwooshInApp instance;
    private String userId;
    private final List<String> postedEvents = new ArrayList<>();

    private PushwooshInApp() {
    }

    public static synchronized PushwooshInApp getInstance() {
        if (instance == null) {
            instance = new PushwooshInApp();
        }
        return instance;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserId() {
        return userId;
    }

    public void postEvent(String event, TagsBundle attributes) {
        synchronized (postedEvents) {
            postedEvents.add(event);
        }
    }

    public List<String> getPostedEvents() {
        synchronized (postedEvents) {
            return new ArrayList<>(postedEvents);
        }
    }

    public void postEvent(String event, TagsBundle attributes, Callback<Void, PostEventException> callback) {
        postEvent(event, attributes);
        if (callback != null) {
            callback.process(Result.<Void, PostEventException>fromException(
                    new PostEventException("Push service not available")));
        }
    }
}
