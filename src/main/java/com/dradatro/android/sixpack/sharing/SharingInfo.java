package com.dradatro.android.sixpack.sharing;

import app.ui.AnalyticsEvent;

/**
 * A tip shared as text: its number, headline and details are the values the share message is
 * filled with, and the headline is the share's subject. The app gives the texts itself, so no
 * server path is set.
 */
public class SharingInfo extends AnalyticsEvent {

    public boolean includeImage = true;

    public SharingInfo(int number, String headline, String details) {
        values.put("tipNumber", number);
        values.put("tipHeadline", headline);
        values.put("tipDetails", details);
        subject = headline;
    }

    public void setIncludeImage(boolean includeImage) {
        this.includeImage = includeImage;
    }
}
