/*
 * Creates one process-wide session id and start time, once, on the first call to ensureStarted.
 * Until then, getSessionId returns null and getSessionStart returns 0.
 */
package app.ui;

import java.util.UUID;

public class SessionIdHolder {
    private static final String TAG = SessionIdHolder.class.getSimpleName();
    private static String sessionId;
    private static double sessionStart;
    private static volatile boolean initialized = false;

    public static String getSessionId() {
        return sessionId;
    }

    public static void ensureStarted() {
        if (!initialized) {
            // Double-checked locking: initialized is volatile and is set last, so a thread that
            // sees true also sees both fields.
            synchronized (TAG) {
                if (!initialized) {
                    // Seconds since the epoch, keeping milliseconds as a fraction; for example,
                    // 1500 ms becomes 1.5.
                    sessionStart = System.currentTimeMillis()/1000d;
                    sessionId = UUID.randomUUID().toString();
                    initialized = true;
                }
            }
        }
    }

    public static double getSessionStart() {
        return sessionStart;
    }
}
