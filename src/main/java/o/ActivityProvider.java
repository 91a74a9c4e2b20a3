package o;

import android.app.Activity;

/**
 * Gives the native modules the activity that shows the content screen now (null when none does).
 */
public interface ActivityProvider {
    Activity getActivity();
}
