// Stand-in for the Facebook Android SDK (facebook-core/login/share 4.x). The code calls the SDK by
// obfuscated member names, so this mirrors those names; the served AARs use the plain ones.
// It signs nobody in and does no remote work.
// No share dialog can be shown here: canShow answers false and showing ends as cancelled.
package com.facebook.share.widget;

import android.app.Activity;

import com.facebook.internal.FacebookDialogBase;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareContent;

public final class ShareDialog extends FacebookDialogBase<ShareContent, Sharer.Result> implements Sharer {
    public enum Mode {
        AUTOMATIC, NATIVE, WEB, FEED
    }

    public ShareDialog(Activity activity) {
        super(activity);
    }

    public static boolean canShow(Class<? extends ShareContent> contentType) {
        return false;
    }

    /** show(content, mode) */
    public void ˎ(ShareContent content, Mode mode) {
        ˏ(content);
    }
}
