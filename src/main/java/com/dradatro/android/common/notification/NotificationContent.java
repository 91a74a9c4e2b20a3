/*
 * Immutable pair of notification title and text, set once by the constructor and read through two
 * getters.
 */
package com.dradatro.android.common.notification;

public final class NotificationContent {
    private String title;
    private String text;

    public NotificationContent(String title, String text) {
        this.text = text;
        this.title = title;
    }

    public String getTitle(){
        return title;
    }

    public String getText() {
        return text;
    }
}
