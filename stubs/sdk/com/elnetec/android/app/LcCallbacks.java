// Stand-in for the monitoring agent's LcCallbacks: the activity lifecycle hooks that ListActivity
// forwards to (nothing is recorded).
package com.elnetec.android.app;

import android.app.Activity;
import android.os.Bundle;

public final class LcCallbacks {
    public void onActivityCreate(Activity activity, Bundle savedInstanceState) {
    }

    public void onActivityPostCreate(Activity activity, Bundle savedInstanceState) {
    }

    public void onActivityRestart(Activity activity) {
    }

    public void onActivityStart(Activity activity) {
    }

    public void onActivityResume(Activity activity) {
    }

    public void onActivityPostResume(Activity activity) {
    }

    public void onActivityPause(Activity activity) {
    }

    public void onActivityStop(Activity activity) {
    }

    public void onActivityDestroy(Activity activity) {
    }
}
