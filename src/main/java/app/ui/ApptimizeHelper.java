package app.ui;

import android.app.Application;

import com.apptimize.Apptimize;

/**
 * Hooks the app into the A/B testing service: the experiments the user is enrolled in are stored
 * as a user attribute once the service has processed them.
 */
public final class ApptimizeHelper {
    public static ApptimizeHelper instance;

    public void init(Application application) {
        if (EventTracker.instance == null) {
            EventTracker.instance = new EventTracker();
        }
        Apptimize.setOnExperimentsProcessedListener(new ExperimentsListener(EventTracker.instance));
    }
}
