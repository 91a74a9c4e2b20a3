package app.ui;

import android.app.Activity;
import android.content.Intent;

/**
 * The screen that follows the login: the app's main screen, opened on top of a cleared stack
 * while the login screen closes.
 */
public final class FollowUpScreen {

    private FollowUpScreen() {
    }

    public static void launch(Activity activity) {
        Class<? extends Activity> mainActivityClass = MainActivityResolver.getMainActivityClass();
        if (mainActivityClass != null) {
            Intent intent = new Intent(activity, mainActivityClass);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(intent);
        }
        activity.finish();
    }
}
