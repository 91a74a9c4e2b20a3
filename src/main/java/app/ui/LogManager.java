package app.ui;

import android.os.Handler;
import android.os.Looper;

import java.util.Map;

public final class LogManager {
    /**
     * The TimestampProvider, which is used to determine timestamps for log entries
     */
    public TimestampProvider timestampProvider;
    /**
     * The LogRepository, which manages log entries added to this LogManager
     */
    public Store<Map<String, Object>, LogEntry> logRepository;
    /**
     * A Handler to be used for performing operations on the UI thread
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    public LogManager(Store<Map<String, Object>, LogEntry> logRepository, TimestampProvider timestampProvider) {
        if (logRepository == null) {
            throw new IllegalArgumentException("LogRepository must not be null!");
        }
        if (timestampProvider == null) {
            throw new IllegalArgumentException("TimestampProvider must not be null!");
        }

        this.logRepository = logRepository;
        this.timestampProvider = timestampProvider;
    }
}
