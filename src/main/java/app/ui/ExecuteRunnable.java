/*
 * When run, executes the held AsyncJob on AsyncTask.SERIAL_EXECUTOR with no arguments. Real
 * AsyncTask instances go through AsyncTaskInstrumentation, while any other AsyncJob is started by
 * its own executeOnExecutor.
 */
package app.ui;

import android.os.AsyncTask;

import com.newrelic.agent.android.instrumentation.AsyncTaskInstrumentation;

import java.util.concurrent.Executor;

public final class ExecuteRunnable implements Runnable {
    final LogManager logManager;
    final AsyncJob job;

    @Override
    public final void run() {

        AsyncJob task = this.job;
        Executor executor = AsyncTask.SERIAL_EXECUTOR;
        Void[] params = new Void[0];
        // Only AsyncTask instances can be passed to the instrumentation helper, so other jobs take
        // the direct path.
        if (!(task instanceof AsyncTask)) {
            task.executeOnExecutor(executor, params);
            return;
        }
        AsyncTaskInstrumentation.executeOnExecutor((AsyncTask) task, executor, params);

    }

    public ExecuteRunnable(LogManager logManager, AsyncJob job) {
        super();
        this.logManager = logManager;
        this.job = job;
    }

}
