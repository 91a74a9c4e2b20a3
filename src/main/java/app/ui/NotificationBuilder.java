package app.ui;

import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;

/**
 * Collects the broadcast intent of a scheduled notification (for NotificationReceiver) and the
 * alarm manager that schedules it.
 */
public final class NotificationBuilder {
    public final Context context;
    public final AlarmManager alarmManager;
    public Intent intent;

    public NotificationBuilder(Context context) {
        this.context = context;
        this.alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
    }

    /**
     * Starts a new broadcast intent for NotificationReceiver, of the given type.
     */
    public void update(String type) {
        intent = new Intent(context, com.dradatro.android.common.notification.NotificationReceiver.class);
        setNotificationType(type);
    }

    /**
     * The type tells one scheduled notification from another: scheduling again with the same type
     * replaces the earlier alarm.
     */
    public void setNotificationType(String type) {
        if (intent != null) {
            intent.setType(type);
        } else {
            InitChecker.check(intent, "init() has not been called before!");
        }
    }
}
