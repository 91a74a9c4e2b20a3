package app.ui;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;

/**
 * Opens the device's music app, for the user who does not use the app's own music player.
 */
public final class MusicLauncher {
    private MusicLauncher() {
    }

    public static void launch(Activity activity) {
        if (activity == null) {
            return;
        }
        Intent intent = Intent.makeMainSelectorActivity(Intent.ACTION_MAIN, Intent.CATEGORY_APP_MUSIC);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Logger.forTag("MusicLauncher").warn(e, "no music app");
        }
    }
}
