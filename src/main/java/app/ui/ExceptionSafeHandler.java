/*
 * A Handler bound to the given HandlerThread's looper that catches any Exception thrown while
 * dispatching a message and logs it. This keeps one failing message from ending the looper.
 */
package app.ui;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

public final class ExceptionSafeHandler extends Handler {
    public ExceptionSafeHandler(HandlerThread handlerThread) {
        super(handlerThread.getLooper());
    }

    @Override
    public final void dispatchMessage(Message msg) {
        try {
            super.dispatchMessage(msg);
        } catch (Exception e) {
            // Errors that are not Exceptions are not caught and still propagate.
            Logger.log(CoreTopic.CONCURRENCY, "Exception occurred in handler: %s", e);
        }
    }
}
