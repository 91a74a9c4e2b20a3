// Stand-in for an Apptimize SDK internal: registers its activity callbacks (here: none).
package com.apptimize;

import android.app.Application;

public final class ApplicationHooks {
    public static void registerCallbacks(Application app, ActivityCallbacks callbacks) {
    }
}
