// Stand-in for the Pushwoosh push SDK's Pushwoosh (the served 4.x SDK lacks the 5.x API the code
// uses). It registers for nothing and does no remote work: sending tags answers that the push service
// is not available. Whether registration was asked for and the tags given are kept locally.
package com.pushwoosh;

import com.pushwoosh.exception.PushwooshException;
import com.pushwoosh.function.Callback;
import com.pushwoosh.function.Result;
import com.pushwoosh.tags.TagsBundle;

import java.util.UUID;

public class Pushwoosh {
    private static Pushwoosh instance;
    private final String hwid = UUID.randomUUID().toString();
    private boolean registrationRequested;
    private final java.util.List<TagsBundle> sentTags = new java.util.ArrayList<>();

    private Pushwoosh() {
    }

    public static synchronized Pushwoosh getInstance() {
        if (instance == null) {
            instance = new Pushwoosh();
        }
        return instance;
    }

    public void registerForPushNotifications() {
        registrationRequested = true;
    }

    public boolean isRegistrationRequested() {
        return registrationRequested;
    }

    public java.util.List<TagsBundle> getSentTags() {
        synchronized (sentTags) {
            return new java.util.ArrayList<>(sentTags);
        }
    }

    public String getHwid() {
        return hwid;
    }

    public void sendTags(TagsBundle tags) {
        synchronized (sentTags) {
            sentTags.add(tags);
        }
    }

    public void sendTags(TagsBundle tags, Callback<Void, PushwooshException> callback) {
        sendTags(tags);
        if (callback != null) {
            callback.process(Result.<Void, PushwooshException>fromException(
                    new PushwooshException("Push service not available")));
        }
    }
}
