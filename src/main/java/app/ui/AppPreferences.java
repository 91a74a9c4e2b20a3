/*
 * Public static slots for the session, notification and training preference groups, shared across
 * the process.
 */
package app.ui;

public final class AppPreferences extends AppState {
    public static SessionPrefs sessionPrefs;
    public static NotificationPrefs notificationPrefs;
    public static TrainingPrefs trainingPrefs;
    public static SessionPrefs instance;
}
