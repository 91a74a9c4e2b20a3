// Stand-in for an Apptimize SDK internal (not served by any registry): the handler of activity
// lifecycle events that AppLifecycleHook implements.
package com.apptimize;

import android.app.Activity;

public interface LifecycleHandler {
    void addListener(ChangeListener listener);

    void dispatch(Event event);

    void onActivity(Activity activity);
}
