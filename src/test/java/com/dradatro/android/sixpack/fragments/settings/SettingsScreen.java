package com.dradatro.android.sixpack.fragments.settings;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.preference.Preference;
import android.preference.PreferenceScreen;
import android.support.v4.app.Fragment;
import android.widget.ListAdapter;
import android.widget.ListView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import app.ui.SettingsActivity;

/**
 * Test support: opens the settings screen the way the main screen's drawer does and taps its
 * preferences through the list the fragments show.
 */
final class SettingsScreen {
    final ActivityController<SettingsActivity> controller;
    final SettingsActivity activity;

    private SettingsScreen(ActivityController<SettingsActivity> controller) {
        this.controller = controller;
        this.activity = controller.get();
    }

    static SettingsScreen open() {
        startProviders();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SettingsActivity.class);
        ActivityController<SettingsActivity> controller = Robolectric.buildActivity(SettingsActivity.class, intent).setup();
        idle();
        return new SettingsScreen(controller);
    }

    /**
     * Android creates the app's content providers when its process starts (their facades set the
     * content URIs the app's classes use); Robolectric creates them on first use, so they are
     * touched here first.
     */
    static void startProviders() {
        android.content.ContentProviderClient client = RuntimeEnvironment.getApplication().getContentResolver()
                .acquireContentProviderClient(RuntimeEnvironment.getApplication().getString(com.dradatro.android.butttrainer.lite.R.string.flavor_contentprovider_sqlite));
        if (client != null) {
            client.close();
        }
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    Fragment current() {
        return activity.getSupportFragmentManager().findFragmentById(com.dradatro.android.butttrainer.lite.R.id.activity_settings_content);
    }

    /** Taps the row of the preference with the key in the list of the fragment on screen. */
    void tap(String key) {
        BasePreferenceFragment fragment = (BasePreferenceFragment) current();
        PreferenceScreen screen = fragment.getPreferenceScreen();
        Preference preference = screen.findPreference(key);
        assertNotNull("no preference " + key, preference);
        ListView list = (ListView) fragment.getView();
        ListAdapter adapter = list.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            if (adapter.getItem(i) == preference) {
                list.performItemClick(null, i, adapter.getItemId(i));
                idle();
                return;
            }
        }
        throw new AssertionError("preference " + key + " is not in the list");
    }

    /** Clears the default EventBus the app installs at each start, so the next test can start it again. */
    static void resetEventBus() {
        com.dradatro.android.login.LoginScreens.resetApp();
    }

    /** A signed-in user with an e-mail login, as the login screen stores it. */
    static void signIn() {
        app.ui.UserSettings2 user = app.ui.UserSettings2.getInstance();
        user.userId.set(42L);
        user.loginType.set(1);
        user.email.set("anna@example.org");
        user.firstName.set("Anna");
        user.lastName.set("Berg");
    }

    /** The user's settings as the app reads them after a restart: a new instance on the stored preferences, as the app's start sets it up. */
    static app.ui.UserSettings2 userAfterRestart() {
        try {
            java.lang.reflect.Field f = app.ui.UserSettings2.class.getDeclaredField("instance");
            f.setAccessible(true);
            f.set(null, null);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        app.ui.UserSettings2 user = app.ui.UserSettings2.getInstance();
        user.storage = new app.ui.UserSharedPrefStorage(RuntimeEnvironment.getApplication());
        return user;
    }

    Intent nextStarted() {
        return shadowOf(activity).getNextStartedActivity();
    }
}
