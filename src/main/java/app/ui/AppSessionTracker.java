package app.ui;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Tells when the app is closed (no activity started for 3 seconds after the last one stopped) and
 * when it is opened again. The counting is done by AppStartCloseListener.
 */
public final class AppSessionTracker {
    public static AppSessionTracker instance;

    /**
     * Told about the app being closed and opened again.
     */
    public interface Listener {
        void onAppClosed(Activity lastActivity);

        void onAppReopened();
    }

    public int startedActivityCount;
    public boolean closed;
    public Activity lastStoppedActivity;
    /**
     * Reports the app events to the CRM providers.
     */
    public Listener listener = new Listener() {
        @Override
        public void onAppClosed(Activity lastActivity) {
            CrmManager.track(CrmManager.INSTANCE, new AppCloseEvent());
        }

        @Override
        public void onAppReopened() {
            CrmManager.track(CrmManager.INSTANCE, new AppOpenEvent());
        }
    };
    /**
     * Message 0, sent delayed when the last activity stops, marks the app as closed.
     */
    public final Handler closeHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message message) {
            if (message.what == 0 && !closed) {
                closed = true;
                Activity activity = lastStoppedActivity;
                lastStoppedActivity = null;
                listener.onAppClosed(activity);
            }
        }
    };
}
