package com.dradatro.android.sixpack.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import com.dradatro.android.appstart.StartActivity;
import com.dradatro.android.butttrainer.lite.R;

import app.ui.CrossPromoFragment;
import app.ui.CustomWorkoutScreen;
import app.ui.DrawerItem;
import app.ui.FullVersionScreen;
import app.ui.LoginActivity;
import app.ui.TipsScreen;
import app.ui.TrainingPlanScreen;
import app.ui.UserSettings2;
import app.ui.VideoBrowserFragment;

/**
 * The main screen the start opens: its drawer entries, the header with the user's name, and
 * switching screens through the drawer; for a signed-in user and for one who skipped login.
 */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    /**
     * Reaches the app's content provider, which the test environment (DeviceStartEnvironment) has
     * created with the process, as a device does; the app builds its content URIs in its onCreate.
     */
    public static void createContentProvider() {
        android.content.Context app = org.robolectric.RuntimeEnvironment.getApplication();
        app.getContentResolver().acquireContentProviderClient(app.getString(R.string.flavor_contentprovider_sqlite)).close();
    }

    public static NavigatorActivity startSignedIn() {
        createContentProvider();
        UserSettings2 user = UserSettings2.getInstance();
        user.userId.set(42L);
        user.loginType.set(1);
        user.firstName.set("Anna");
        user.lastName.set("Berg");
        // a login leaves the user in a device account too; without one the main screen logs out
        app.ui.DeviceAccountHandler.getInstance(org.robolectric.RuntimeEnvironment.getApplication()).addDeviceAccount("token-42");
        // app singletons outlive a test in the same JVM: start each one from a fresh install
        com.dradatro.android.sixpack.settings.SixpackSettings.getPlanSettings().levelChosen.set(false);
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = startedScreen(start, NavigatorActivity.class);
        NavigatorActivity main = openMainScreen(next);
        firstStartScreens.clear();
        Intent opened;
        while ((opened = shadowOf(main).getNextStartedActivity()) != null) {
            firstStartScreens.add(opened);
        }
        return main;
    }

    /** Opens the main screen and lets its start rules run (on the app's background queue). */
    public static NavigatorActivity openMainScreen(Intent next) {
        NavigatorActivity main = Robolectric.buildActivity(NavigatorActivity.class, next).setup().get();
        Looper rules = com.dradatro.android.common.util.HandlerHolder.instance.getHandler("handlerFocusQueue").getLooper();
        for (int i = 0; i < 5; i++) {
            shadowOf(rules).idle();
            shadowOf(Looper.getMainLooper()).idle();
        }
        return main;
    }

    /**
     * Runs a click that starts a purchase: the app waits up to 100 ms for the billing setup
     * (ConditionVariable.block, timed by SystemClock), and Robolectric's clock stands still while
     * the main thread waits, so a helper thread moves it on until the click returns.
     */
    public static void whileTimePasses(Runnable click) {
        java.util.concurrent.atomic.AtomicBoolean done = new java.util.concurrent.atomic.AtomicBoolean();
        Thread clock = new Thread(() -> {
            for (int i = 0; i < 1000 && !done.get(); i++) {
                android.os.SystemClock.sleep(20);
                try {
                    Thread.sleep(5);
                } catch (InterruptedException e) {
                    return;
                }
            }
        });
        clock.start();
        try {
            click.run();
        } finally {
            done.set(true);
        }
    }

    /** Screens the main screen opened by itself when it came up (first-start rules). */
    public static final List<Intent> firstStartScreens = new ArrayList<>();

    /** The screen of the given class among those the activity started (the start stacks several). */
    public static Intent startedScreen(Activity from, Class<?> type) {
        List<String> seen = new ArrayList<>();
        Intent next;
        while ((next = shadowOf(from).getNextStartedActivity()) != null) {
            if (next.getComponent() != null && next.getComponent().getClassName().equals(type.getName())) {
                return next;
            }
            seen.add(String.valueOf(next.getComponent()));
        }
        throw new AssertionError(type.getName() + " not started; started: " + seen);
    }

    /**
     * The next started service of the given type; services bound by their action alone (the store's
     * billing service) have no class and are passed over with the others.
     */
    public static Intent startedService(ContextWrapper from, Class<?> type) {
        Intent next;
        while ((next = shadowOf(from).getNextStartedService()) != null) {
            if (next.getComponent() != null && next.getComponent().getClassName().equals(type.getName())) {
                return next;
            }
        }
        throw new AssertionError(type.getName() + " not started");
    }

    /**
     * Drops the app's process-wide singletons after a test (see LoginScreens.resetApp), and the
     * video helper, which keeps the files folder of the test that made it.
     */
    public static void resetSingletons() {
        com.dradatro.android.login.LoginScreens.resetApp();
        try {
            java.lang.reflect.Field f = app.ui.VideoHelper.class.getDeclaredField("instance");
            f.setAccessible(true);
            f.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    @org.junit.After
    public void tearDown() {
        resetSingletons();
    }

    private static List<String> drawerScreens(Activity main) {
        ListView list = main.findViewById(R.id.activity_material_drawer_list);
        ListAdapter adapter = list.getAdapter();
        List<String> names = new ArrayList<>();
        for (int i = list.getHeaderViewsCount(); i < adapter.getCount(); i++) {
            names.add(String.valueOf(((DrawerItem) adapter.getItem(i)).getFragmentName()));
        }
        return names;
    }

    public static void pickDrawerEntry(Activity main, Class<?> screen) {
        ListView list = main.findViewById(R.id.activity_material_drawer_list);
        DrawerLayout drawer = main.findViewById(R.id.activity_material_drawer_drawer);
        View panel = main.findViewById(R.id.activity_material_drawer_container);
        drawer.openDrawer(panel, false);
        ListAdapter adapter = list.getAdapter();
        for (int i = list.getHeaderViewsCount(); i < adapter.getCount(); i++) {
            if (screen.getName().equals(((DrawerItem) adapter.getItem(i)).getFragmentName())) {
                list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
                drawer.closeDrawer(panel, false);
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError("no drawer entry for " + screen.getName());
    }

    public static Object currentScreen(NavigatorActivity main) {
        return main.getSupportFragmentManager().findFragmentByTag("fragment_current_drawer");
    }

    @Test
    public void signedInUserGetsTheDrawerWithHisNameAndSwitchesScreens() {
        NavigatorActivity main = startSignedIn();

        assertTrue(currentScreen(main) instanceof TrainingPlanScreen);
        List<String> screens = drawerScreens(main);
        assertTrue(screens.toString(), screens.contains(TrainingPlanScreen.class.getName()));
        assertTrue(screens.contains(CustomWorkoutScreen.class.getName()));
        assertTrue(screens.contains(VideoBrowserFragment.class.getName()));
        assertTrue(screens.contains(TipsScreen.class.getName()));
        assertTrue("lite users see the upgrade entry", screens.contains(FullVersionScreen.class.getName()));
        assertTrue(screens.contains(CrossPromoFragment.class.getName()));

        assertEquals("Anna Berg\nLevel 1", texts(main.drawerHeader).trim());

        pickDrawerEntry(main, TipsScreen.class);
        assertTrue(currentScreen(main) instanceof TipsScreen);

        main.findViewById(R.id.activity_material_drawer_settings).performClick();
        Intent settings = shadowOf(main).getNextStartedActivity();
        assertNotNull(settings);
        assertEquals(app.ui.SettingsActivity.class.getName(), settings.getComponent().getClassName());
    }

    @Test
    public void userWhoSkippedLoginReachesTheMainScreenWithoutAName() {
        createContentProvider();
        com.dradatro.android.sixpack.settings.SixpackSettings.getPlanSettings().levelChosen.set(false);
        UserSettings2.getInstance().userId.set(-1L);
        UserSettings2.getInstance().firstName.set("");
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        Intent login = startedScreen(start, LoginActivity.class);
        // "remind me later" closes the login screen with RESULT_OK and no user
        shadowOf(start).receiveResult(login, Activity.RESULT_OK, null);
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = startedScreen(start, NavigatorActivity.class);

        NavigatorActivity main = openMainScreen(next);
        assertTrue(currentScreen(main) instanceof TrainingPlanScreen);
        assertTrue(drawerScreens(main).contains(FullVersionScreen.class.getName()));
        assertEquals("Level 1", texts(main.drawerHeader).trim());

        pickDrawerEntry(main, CrossPromoFragment.class);
        assertTrue(currentScreen(main) instanceof CrossPromoFragment);
    }

    public static String drawerHeaderTexts(NavigatorActivity main) {
        return texts(main.drawerHeader).trim();
    }

    public static String texts(View view) {
        StringBuilder out = new StringBuilder();
        collect(view, out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }
}
