/*
 * Analytics event summarizing one share attempt. The constructor records whether the account was
 * connected and sets the WhatsApp flag to false. setShareDetails must then be called to fill in
 * the remaining tags. moodName is a standalone helper that turns a mood number into a text label.
 */
package com.dradatro.android.common.analytics;

import com.dradatro.android.common.util.LocalyticsEvent;

public final class ShareSummaryEvent extends LocalyticsEvent {
    private boolean facebookConnected;
    
    public ShareSummaryEvent(boolean facebookConnected) {
        this.facebookConnected = facebookConnected;
        this.putFlag("Shared via WhatsApp", false);
    }

    public void setShareDetails(boolean facebook, boolean twitter, String mood, boolean done, String activity, String type) {
        // The Facebook entry is a text tag in two cases and a boolean flag in the third; a
        // requested but unfinished share reads "Canceled" even when not connected, because this
        // branch is tested first.
        if (facebook && !done) {
            this.putTag("Shared via Facebook", "Canceled");
        } else if (!facebookConnected) {
            this.putTag("Shared via Facebook", "Not Connected");
        } else {
            this.putFlag("Shared via Facebook", facebook);
        }
        
        this.putFlag("Shared via Twitter", twitter);           
        this.putTag("Mood", mood);
        this.putFlag("Completed Share", done);
        this.putTag("Sport Type", activity);
        this.putTag("Content Type", type);
    }    

    @Override
    public String getEventName() {
        return "Share Summary";
    }
    
    /**
     * Numbers 1 to 4 map to fixed labels; any other value, including 0 and negatives, falls
     * through to "No Mood".
     */
    public static String moodName(int mood) {
        String moodName = "No Mood";
        switch (mood) {
            case 1:
                moodName = "Awsoome";
                break;
            case 2:
                moodName = "SoSo";
                break;
            case 3:
                moodName = "Sluggish";
                break;
            case 4:
                moodName = "Injured";
                break;
        }
        return moodName;
    }
}
