package com.dradatro.android.login;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;

import com.dradatro.android.appstart.StartActivity;
import com.dradatro.android.common.ProjectConfiguration;
import com.dradatro.android.sixpack.config.ThreeDAppsConfiguration;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.concurrent.Callable;

import app.ui.LoginActivity;
import com.dradatro.android.butttrainer.lite.R;
import android.view.View;
import android.view.ViewGroup;

/**
 * Test support: walks the app from its launcher to the screens of the sign-in jobs and waits for
 * work the app does on background threads.
 */
public final class LoginScreens {

    private LoginScreens() {
    }

    /** Runs the main looper until the condition holds (background work posts back to it). */
    public static void waitFor(String what, Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (Boolean.TRUE.equals(condition.call())) {
                return;
            }
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
        }
        throw new AssertionError("timed out waiting for: " + what);
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The first child of the container with the given id (buttons the layout names by container). */
    public static View childOf(Activity activity, int containerId) {
        return ((ViewGroup) activity.findViewById(containerId)).getChildAt(0);
    }

    /** The view under root whose text is the given one (buttons the layouts give no id). */
    public static View withText(View root, String text) {
        if (root instanceof android.widget.TextView && text.contentEquals(((android.widget.TextView) root).getText())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = withText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The login screen's own progress overlay (the email form inside it has one of the same id). */
    public static View screenProgress(LoginActivity login) {
        ViewGroup container = (ViewGroup) login.findViewById(R.id.login_fragment_container);
        ViewGroup parent = (ViewGroup) container.getParent();
        for (int i = 0; i < parent.getChildCount(); i++) {
            if (parent.getChildAt(i).getId() == R.id.progress) {
                return parent.getChildAt(i);
            }
        }
        throw new AssertionError("no progress overlay");
    }

    /** All texts shown in the latest dialog, joined. */
    public static String latestDialogText() {
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        if (dialog == null || !dialog.isShowing()) {
            return "";
        }
        StringBuilder texts = new StringBuilder();
        collect(dialog.getWindow().getDecorView(), texts);
        return texts.toString();
    }

    private static void collect(View view, StringBuilder texts) {
        if (view instanceof android.widget.TextView) {
            texts.append(((android.widget.TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }

    /** Opens the email login form on the login screen (its "log in" button). */
    public static app.ui.LoginFragment openEmailForm(LoginActivity login) throws Exception {
        childOf(login, R.id.rt_login_button_container).performClick();
        idle();
        app.ui.LoginFragment form = (app.ui.LoginFragment) login.getSupportFragmentManager().findFragmentByTag("LoginFragment");
        if (form == null || form.binding == null) {
            throw new AssertionError("the login form did not open");
        }
        return form;
    }

    /** Types email and password into the login form and taps its login button. */
    public static void typeLogin(app.ui.LoginFragment form, String email, String password) {
        form.binding.emailField.setText(email);
        form.binding.passwordField.setText(password);
        form.binding.loginButton.performClick();
    }

    /**
     * Signs in through the app's own email login, from the launcher: the login screen's result goes
     * back to the start, which opens the main screen (and the screens stacked on it); returns the
     * main screen intent.
     */
    public static Intent signInThroughTheApp(String email, String password) throws Exception {
        StartActivity start = launch();
        LoginActivity login = openLoginScreen(start);
        typeLogin(openEmailForm(login), email, password);
        waitFor("login screen closed", login::isFinishing);
        shadowOf(start).receiveResult(login.getIntent(), shadowOf(login).getResultCode(), null);
        String mainClass = ((ThreeDAppsConfiguration) ProjectConfiguration.getInstance()).getMainActivityClass().getName();
        Intent[] main = new Intent[1];
        waitFor("main screen", () -> {
            Intent next = nextStarted(start);
            if (next != null && mainClass.equals(next.getComponent().getClassName())) {
                main[0] = next;
            }
            return main[0] != null;
        });
        return main[0];
    }

    /**
     * Robolectric gives each test a fresh application but keeps static fields: the app's
     * singletons (user settings, device account, Facebook session, login preferences) and the
     * default EventBus, which the next application start installs again, are dropped here. The
     * database provider keeps its open database helper in a static field: it is closed and
     * dropped, with the ContentProviderManager that reached it, so that the next test's provider
     * (installed at its process start) opens its own database instead of this test's connection.
     */
    public static void resetApp() {
        try {
            java.lang.reflect.Field helper = com.dradatro.android.sixpack.contentprovider.SixpackContentProvider.class.getDeclaredField("mDbHelper");
            helper.setAccessible(true);
            android.database.sqlite.SQLiteOpenHelper open = (android.database.sqlite.SQLiteOpenHelper) helper.get(null);
            if (open != null) {
                open.close();
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("SixpackContentProvider.mDbHelper", e);
        }
        reset("com.dradatro.android.sixpack.contentprovider.SixpackContentProvider", "mDbHelper");
        reset("com.dradatro.android.sixpack.contentprovider.ContentProviderManager", "instance");
        reset("org.greenrobot.eventbus.EventBus", "defaultInstance");
        reset("app.ui.UserSettings2", "instance");
        reset("app.ui.DeviceAccountHandler", "instance");
        reset("app.ui.FacebookSessions", "instance");
        reset("app.ui.LoginPreferences", "instance");
        reset("app.ui.AbilityManager", "instance");
        reset("app.ui.PurchaseHelper", "instance");
        // the voice coach settings keep the voice they worked out; the app makes them once per
        // process, at its configuration's init, so they are made anew here
        reset("com.dradatro.android.voicefeedback.settings.VoiceFeedbackSettings", "INSTANCE");
        com.dradatro.android.sixpack.settings.SixpackVoiceFeedbackSettings.getInstance();
    }

    private static void reset(String className, String field) {
        try {
            java.lang.reflect.Field f = Class.forName(className).getDeclaredField(field);
            f.setAccessible(true);
            f.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(className + "." + field, e);
        }
    }

    /** Launches StartActivity as the launcher does. */
    public static StartActivity launch() {
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        idle();
        return start;
    }

    /** The next screen the activity started, or null. */
    public static Intent nextStarted(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    public static <T extends Activity> T open(Class<T> type, Intent intent) {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return activity;
    }

    /** From the launcher to the login screen it opens. */
    public static LoginActivity openLoginScreen(StartActivity start) throws Exception {
        Intent next = nextStarted(start);
        if (next == null || !LoginActivity.class.getName().equals(next.getComponent().getClassName())) {
            throw new AssertionError("the start did not open the login screen: " + next);
        }
        LoginActivity login = open(LoginActivity.class, next);
        waitFor("login screen bound", () -> login.findViewById(R.id.login_buttons_signup).hasOnClickListeners());
        return login;
    }
}
