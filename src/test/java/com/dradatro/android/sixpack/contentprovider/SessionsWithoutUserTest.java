package com.dradatro.android.sixpack.contentprovider;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.ui.UserSettings2;

/**
 * Sessions recorded before signing in (user -1) are given to the signed-in user when the main
 * screen's import question is answered with yes (NavigatorActivity.showImportDatabaseDialog).
 */
@RunWith(RobolectricTestRunner.class)
public class SessionsWithoutUserTest {

    @After
    public void tearDown() {
        TestDatabase.reset();
    }

    @Test
    public void sessionsWithoutUserGoToTheLoggedInUser() {
        Application app = TestDatabase.open();
        ContentProviderManager manager = ContentProviderManager.getInstance(app);
        long t = 1700000000000L;
        manager.insertWorkoutStatus(Sessions.finished(-1L, 1, t, false));
        manager.insertWorkoutStatus(Sessions.finished(-1L, 2, t + 1000L, false));
        manager.insertWorkoutStatus(Sessions.finished(7L, 3, t + 2000L, false));
        UserSettings2.getInstance().userId.set(42L);
        assertEquals(2, manager.getSessionCountNoUser());

        assertEquals(2, manager.setDefaultUserSessionsToCurrentUser());

        assertEquals(0, manager.getSessionCountNoUser());
        assertEquals(2, manager.getSessionCountByUser(42L));
        assertEquals(1, manager.getSessionCountByUser(7L));
        // a second answer finds nothing left to move
        assertEquals(0, manager.setDefaultUserSessionsToCurrentUser());
    }
}
