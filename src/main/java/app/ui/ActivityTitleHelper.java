/*
 * Makes an AppCompat activity's support action bar show a title read from a string resource, with
 * the logo turned off. A null activity is ignored.
 */
package app.ui;

import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;

public final class ActivityTitleHelper {
    public static void setActionBarTitle(AppCompatActivity activity, int titleId) {
        if (activity == null) {
            return;
        }
        String title = activity.getString(titleId);
        if (activity != null) {
            ActionBar actionBar = activity.getSupportActionBar();
            actionBar.setDisplayUseLogoEnabled(false);
            actionBar.setDisplayShowTitleEnabled(true);
            actionBar.setTitle(title);
        }
    }
}
