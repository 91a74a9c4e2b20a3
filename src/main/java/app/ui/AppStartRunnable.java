package app.ui;

import android.app.Application;

/**
 * The start-up work that runs off the main thread: counts the app start and lets the start-up
 * handler react to it (the count is 0 on the first start).
 */
final class AppStartRunnable implements Runnable {
    private final ExceptionSubscriber subscriber;
    private final Application application;

    AppStartRunnable(ExceptionSubscriber subscriber, Application application) {
        this.subscriber = subscriber;
        this.application = application;
    }

    @Override
    public void run() {
        if (AppState.preferences == null) {
            AppState.preferences = new ProfileState();
        }
        ProfileState preferences = AppState.preferences;
        int startCount = preferences.appStartCount.get();
        preferences.appStartCount.set(startCount + 1);
        this.subscriber.handleAppStart(this.application, startCount);
    }
}
