package com.dradatro.android.sixpack.behaviour.rules;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.util.LongSparseArray;
import android.widget.TextView;

import com.dradatro.android.butttrainer.lite.R;
import com.dradatro.android.common.ProjectConfiguration;
import com.dradatro.android.common.behaviour2.queue.QueueCallback;
import com.dradatro.android.common.behaviour2.rules.BehaviourRule;
import com.dradatro.android.common.statistics.MovingAverage;
import com.dradatro.android.common.util.HandlerHolder;
import com.dradatro.android.common.viewmodel.GeneralSettings;
import com.dradatro.android.sixpack.activities.MainScreenTest;
import com.dradatro.android.sixpack.activities.NavigatorActivity;
import com.dradatro.android.sixpack.config.ThreeDAppsConfiguration;
import com.dradatro.android.sixpack.contentprovider.ContentProviderManager;
import com.dradatro.android.sixpack.contentprovider.Sessions;
import com.dradatro.android.sixpack.viewmodel.SixpackViewModel;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The rate-us prompt, run by the main screen's behaviour queue: after the second stored workout
 * it asks, and its rate button opens the app's store page and lets the queue go on; after the
 * first it stays silent.
 */
@RunWith(RobolectricTestRunner.class)
public class AppRatingRuleTest {

    @After
    public void tearDown() {
        MainScreenTest.resetSingletons();
    }

    /** A rule queued after the prompt; it only notes that the queue reached it. */
    private static final class NextRule extends BehaviourRule {
        boolean started;

        @Override
        public boolean shouldShow(LongSparseArray<MovingAverage> behaviours) {
            return true;
        }

        @Override
        public void start(QueueCallback queueCallback) {
            started = true;
            queueCallback.onQueueUpdated();
        }
    }

    private static final NextRule nextRule = new NextRule();

    private static void runQueue() {
        for (int i = 0; i < 3; i++) {
            shadowOf(HandlerHolder.instance.getHandler("handlerFocusQueue").getLooper()).idle();
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static NavigatorActivity mainScreenAfterWorkouts(int workouts) {
        NavigatorActivity main = MainScreenTest.startSignedIn();
        for (int i = 1; i <= workouts; i++) {
            ContentProviderManager.getInstance(main).insertWorkoutStatus(Sessions.finished(42L, i, 1500000000000L + i * 86400000L, false));
        }
        SixpackViewModel.getInstance().getSettingsViewModel().getGeneralSettings().appRatingEnabled.set(true);
        nextRule.started = false;
        main.getRuleEngine().trigger(new BehaviourRule[]{new AppRatingRule(main), nextRule});
        runQueue();
        return main;
    }

    @Test
    public void afterTwoWorkoutsTheRateButtonOpensTheStorePage() {
        NavigatorActivity main = mainScreenAfterWorkouts(2);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        String appName = ProjectConfiguration.getInstance().getAppname(main);
        assertEquals(main.getString(R.string.rating_dialog_title, appName),
                ((TextView) dialog.findViewById(R.id.popup_default_header)).getText().toString());

        assertFalse(nextRule.started);
        dialog.findViewById(R.id.popup_default_positive).performClick();
        runQueue();

        assertFalse(dialog.isShowing());
        assertTrue("the queue goes on after the prompt", nextRule.started);
        Intent store = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals(((ThreeDAppsConfiguration) ProjectConfiguration.getInstance()).getAppMarketUrl(), store.getDataString());
        GeneralSettings settings = SixpackViewModel.getInstance().getSettingsViewModel().getGeneralSettings();
        assertFalse(settings.appRatingEnabled.get());
        assertTrue(settings.appRatingTimestamp.get() > 0L);
        assertFalse(ProjectConfiguration.getInstance().isPro());
    }

    @Test
    public void afterTheFirstWorkoutNothingIsAsked() {
        NavigatorActivity main = mainScreenAfterWorkouts(1);
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            assertNull(dialog.findViewById(R.id.popup_default_header));
        }
        assertNull(shadowOf(main).getNextStartedActivity());
    }
}
