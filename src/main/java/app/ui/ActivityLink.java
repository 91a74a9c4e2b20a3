/*
 * Pairs an activity class to launch with a Bundle of extras; both fields are public and mutable.
 */
package app.ui;

import android.os.Bundle;

public final class ActivityLink {
    public Class<? extends ScreenActivity> activityClass;
    public Bundle extras;
}
