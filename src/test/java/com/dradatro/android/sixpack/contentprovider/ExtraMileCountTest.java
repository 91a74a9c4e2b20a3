package com.dradatro.android.sixpack.contentprovider;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The number of sessions finished with the extra mile, which the session summary shows. */
@RunWith(RobolectricTestRunner.class)
public class ExtraMileCountTest {

    @After
    public void tearDown() {
        TestDatabase.reset();
    }

    @Test
    public void countsSessionsWithTheExtraMile() {
        Application app = TestDatabase.open();
        ContentProviderManager manager = ContentProviderManager.getInstance(app);
        assertEquals(0, manager.getCountTotalExtraMiles());
        long t = 1700000000000L;
        manager.insertWorkoutStatus(Sessions.finished(42L, 1, t, true));
        manager.insertWorkoutStatus(Sessions.finished(42L, 2, t + 1000L, false));
        manager.insertWorkoutStatus(Sessions.finished(42L, 3, t + 2000L, true));

        assertEquals(2, manager.getCountTotalExtraMiles());
    }
}
