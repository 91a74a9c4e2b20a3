package app.ui;

import android.app.Activity;
import android.support.v7.app.AppCompatActivity;

public final class ToolbarHelper {
    /**
     * Applies the toolbar elevation dimension to the support action bar
     * of an AppCompatActivity.
     */
    public static void applyToolbarElevation(Activity act) {
        // Does nothing for a null activity, an activity that is not an AppCompatActivity, or an
        // activity that has no support action bar.
        if (act != null && act instanceof AppCompatActivity) {
            AppCompatActivity appCompatAct = (AppCompatActivity)act;
            if (appCompatAct.getSupportActionBar() != null) {
                appCompatAct.getSupportActionBar().setElevation(
                    act.getResources().getDimensionPixelSize(R.dimen.elevation_toolbar)
                );
            }
        }
    }

}
