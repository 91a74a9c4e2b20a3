package common;

import android.content.Context;
import android.content.Intent;

/**
 * A plain-text share: the context to share from, the send intent and the chooser title. The
 * builder's fields are set directly; build hands them over.
 */
public class ShareDialog {
    public final Context context;
    public final Intent intent;
    public final String title;

    ShareDialog(Context context, Intent intent, String title) {
        this.context = context;
        this.intent = intent;
        this.title = title;
    }

    public static class Builder {
        public final Context context;
        public Intent intent = new Intent(Intent.ACTION_SEND).setType("text/plain");
        public String title;

        public Builder(Context context) {
            this.context = context;
        }

        public ShareDialog build() {
            return new ShareDialog(context, intent, title);
        }
    }
}
