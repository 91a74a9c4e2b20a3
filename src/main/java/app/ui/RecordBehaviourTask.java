package app.ui;

import android.os.AsyncTask;

/**
 * Counts one occurrence of a behaviour, off the main thread.
 */
final class RecordBehaviourTask extends AsyncTask<Void, Void, Void> {
    private final long behaviourId;

    RecordBehaviourTask(long behaviourId) {
        this.behaviourId = behaviourId;
    }

    @Override
    protected Void doInBackground(Void... params) {
        GeneralEventSubscriber.recordBehaviourUse(behaviourId);
        return null;
    }
}
