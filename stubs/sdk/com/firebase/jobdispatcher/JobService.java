// Stand-in for Firebase JobDispatcher's JobService (com.firebase:firebase-jobdispatcher, not served).
// No dispatcher schedules jobs here; a job runs only if something binds and starts it.
package com.firebase.jobdispatcher;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public abstract class JobService extends Service {
    public abstract boolean onStartJob(JobParameters job);

    public boolean onStopJob(JobParameters job) {
        return false;
    }

    public final void jobFinished(JobParameters job, boolean needsReschedule) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
