package com.dradatro.android.sixpack.contentprovider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import at.dradatro.server.comm.resources.data.sportsession.ExtendedSportSessionData;
import at.dradatro.server.comm.resources.data.sportsession.WorkoutData;
import at.dradatro.server.comm.resources.data.sportsession.v2.RunSessionDetails;
import at.dradatro.server.comm.resources.data.sportsession.v2.RunSessionUploadRequest;
import com.dradatro.android.sixpack.config.ThreeDAppsConfiguration;

/**
 * Finished sessions stored with their exercise data, counted per user, listed by date per
 * training day, queued for upload and marked uploaded.
 */
@RunWith(RobolectricTestRunner.class)
public class WorkoutSessionsTest {

    @After
    public void tearDown() {
        TestDatabase.reset();
    }

    @Test
    public void sessionsAreStoredCountedListedByDateAndMarkedUploaded() {
        Application app = TestDatabase.open();
        ContentProviderManager manager = ContentProviderManager.getInstance(app);
        long t = 1700000000000L;

        int first = manager.insertWorkoutStatus(Sessions.finished(42L, 1, t, false));
        int second = manager.insertWorkoutStatus(Sessions.finished(42L, 2, t + 86400000L, false));
        int again = manager.insertWorkoutStatus(Sessions.finished(42L, 1, t + 2 * 86400000L, false));
        manager.insertWorkoutStatus(Sessions.finished(7L, 3, t, false));
        assertTrue(first > 0 && second > first && again > second);

        assertEquals(3, manager.getSessionCountByUser(42L));
        assertEquals(1, manager.getSessionCountByUser(7L));

        // per training day the latest session's end
        Map<Integer, Long> done = manager.getDoneTrainingDays(42L);
        assertEquals(2, done.size());
        assertEquals(t + 2 * 86400000L, (long) done.get(1));
        assertEquals(t + 86400000L, (long) done.get(2));

        List<RunSessionUploadRequest> offline = manager.getOfflineSessions(42L);
        assertEquals(3, offline.size());
        assertEquals(1, offline.get(0).getExtendedData().getWorkout().getExercises().size());
        assertEquals("sixpack.basic-male.1", offline.get(0).getExtendedData().getWorkout().getTrainingPlan().getKey());

        manager.signSuccessfulSessionUpload(first, 9001L, t + 5000L);
        List<RunSessionUploadRequest> left = manager.getOfflineSessions(42L);
        assertEquals(2, left.size());
        for (RunSessionUploadRequest request : left) {
            assertTrue(request.getStartTime() != t - 600000L);
        }
    }

    @Test
    public void serverSessionsAreMergedAlsoWhenTheCopyOfALocalSessionHasNoWorkoutData() {
        Application app = TestDatabase.open();
        ContentProviderManager manager = ContentProviderManager.getInstance(app);
        long t = 1700000000000L;
        manager.insertWorkoutStatus(Sessions.finished(42L, 1, t, false));

        // the server's copy of the local session (same start) comes without workout data
        RunSessionDetails known = serverSession(t - 600000L);
        RunSessionDetails fromOtherDevice = serverSession(t + 86400000L);
        fromOtherDevice.setExtData(new ExtendedSportSessionData());
        fromOtherDevice.getExtData().setWorkout(new WorkoutData());
        fromOtherDevice.getExtData().getWorkout().setExercises(Sessions.finished(42L, 2, t, false).getExerciseData());

        assertTrue(manager.sync(Arrays.asList(known, fromOtherDevice), 42L));
        assertEquals(2, manager.getSessionCountByUser(42L));
    }

    private static RunSessionDetails serverSession(long startTime) {
        RunSessionDetails session = new RunSessionDetails();
        session.setSportTypeId(((ThreeDAppsConfiguration) ThreeDAppsConfiguration.getInstance()).getDefaultSportType());
        session.setStartTime(startTime);
        session.setEndTime(startTime + 600000L);
        return session;
    }
}
