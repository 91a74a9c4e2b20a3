package com.dradatro.android.sixpack.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import com.dradatro.android.butttrainer.lite.R;
import com.dradatro.android.sixpack.activities.MainScreenTest;
import com.dradatro.android.sixpack.activities.NavigatorActivity;
import com.dradatro.android.sixpack.contentprovider.ContentProviderManager;
import com.dradatro.android.sixpack.data.trainingplan.TrainingDay;

import app.ui.AppPreferences;
import app.ui.GoldScreensTest;
import app.ui.IntentFactory;
import app.ui.LevelChooserFragment;
import app.ui.TrainingDayAdapter;
import app.ui.TrainingPlanScreen;

/**
 * First start of the main screen (avatar chooser, then level chooser in the same screen, asked
 * once), the day chooser from the training plan home and the level chooser: free level 1 can be
 * chosen and becomes the next training day; other levels stay locked for a lite user and start
 * the purchase, which ends without a purchase and with the app's message.
 */
@RunWith(RobolectricTestRunner.class)
public class ChoosersTest {

    @org.junit.After
    public void tearDown() {
        MainScreenTest.resetSingletons();
    }


    private static void waitFor(java.util.function.BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean()) {
            shadowOf(Looper.getMainLooper()).idle();
            if (System.currentTimeMillis() > end) {
                break;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    @Test
    public void firstStartAsksForTheTrainerThenForTheLevelOnce() {
        NavigatorActivity main = MainScreenTest.startSignedIn();
        Intent chooser = null;
        for (Intent opened : MainScreenTest.firstStartScreens) {
            if (AvatarChooserFragment.class.getName().equals(opened.getStringExtra("fragment_name"))) {
                chooser = opened;
            }
        }
        assertTrue("the main screen did not open the avatar chooser: " + MainScreenTest.firstStartScreens, chooser != null);
        assertTrue(chooser.getBooleanExtra(AvatarChooserFragment.ARGUMENT_OPEN_LEVEL_CHOOSER, false));

        IntentFactory host = Robolectric.buildActivity(IntentFactory.class, chooser).setup().get();
        host.findViewById(R.id.fragment_avatar_chooser_female).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse("female trainer stored", AppPreferences.trainingPrefs.trainingAvatar.get());
        assertTrue(host.getSupportFragmentManager().findFragmentById(
                com.dradatro.android.voicefeedback.R.id.activity_base_fragment_content) instanceof LevelChooserFragment);

        // the next start of the main screen in the same install does not ask again
        NavigatorActivity again = MainScreenTest.openMainScreen(null);
        Intent opened;
        while ((opened = shadowOf(again).getNextStartedActivity()) != null) {
            assertFalse(AvatarChooserFragment.class.getName().equals(opened.getStringExtra("fragment_name")));
        }
    }

    @Test
    public void dayChooserSetsAFreeDayAndKeepsHigherLevelsLocked() throws Exception {
        NavigatorActivity main = MainScreenTest.startSignedIn();
        TrainingPlanScreen home = (TrainingPlanScreen) MainScreenTest.currentScreen(main);
        home.getView().findViewById(R.id.fragment_training_progress_info_container).performClick();
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(TrainingDayChooserFragment.class.getName(), open.getStringExtra("fragment_name"));

        IntentFactory host = Robolectric.buildActivity(IntentFactory.class, open).setup().get();
        final ListView list = host.findViewById(R.id.include_workout_list_list);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > list.getHeaderViewsCount());
        TrainingDayAdapter adapter = (TrainingDayAdapter) list.getAdapter();

        int free = -1;
        int locked = -1;
        for (Map.Entry<Integer, TrainingDay> e : adapter.days.entrySet()) {
            TrainingDay day = e.getValue();
            if (day == null) {
                continue;
            }
            if (day.getLevel() == 1 && free < 0 && day.getTrainingDayId() != AppPreferences.trainingPrefs.nextTrainingDayId.get()) {
                free = e.getKey();
            }
            if (day.getLevel() == 2 && locked < 0) {
                locked = e.getKey();
            }
        }
        assertTrue(free >= 0 && locked >= 0);
        int before = AppPreferences.trainingPrefs.nextTrainingDayId.get();

        final int lockedDay = locked;
        GoldScreensTest.waitForTheStore(host);
        MainScreenTest.whileTimePasses(() -> click(list, lockedDay));
        assertEquals("a locked day is not chosen", before, (int) AppPreferences.trainingPrefs.nextTrainingDayId.get());
        GoldScreensTest.assertPurchaseRefusedByTheStore();

        click(list, free);
        assertEquals(adapter.days.get(free).getTrainingDayId(), (int) AppPreferences.trainingPrefs.nextTrainingDayId.get());
        assertTrue(AppPreferences.trainingPrefs.userSelectedTrainingDay.get());
    }

    @Test
    public void levelChooserStartsLevelOneAndKeepsLevelTwoLocked() throws Exception {
        NavigatorActivity main = MainScreenTest.startSignedIn();
        IntentFactory host = Robolectric.buildActivity(IntentFactory.class,
                IntentFactory.createIntent(main, LevelChooserFragment.class)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup gallery = host.findViewById(R.id.fragment_level_chooser_gallery);
        View level1 = findLevel(gallery, "1");
        View level2 = findLevel(gallery, "2");
        assertEquals(View.GONE, level1.findViewById(R.id.fragment_level_chooser_locked).getVisibility());
        assertEquals(View.VISIBLE, level2.findViewById(R.id.fragment_level_chooser_locked).getVisibility());

        GoldScreensTest.waitForTheStore(host);
        MainScreenTest.whileTimePasses(level2::performClick);
        GoldScreensTest.assertPurchaseRefusedByTheStore();
        assertFalse(host.isFinishing());

        level1.performClick();
        int group = AppPreferences.trainingPrefs.trainingPlanGroup.get();
        TrainingDay first = ContentProviderManager.getInstance(host).getTrainingDays(group, 1).get(0);
        assertEquals(first.getTrainingDayId(), (int) AppPreferences.trainingPrefs.nextTrainingDayId.get());
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(NavigatorActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(host.isFinishing());
    }


    private static void click(ListView list, int adapterPosition) {
        int position = adapterPosition + list.getHeaderViewsCount();
        View row = list.getAdapter().getView(position, null, list);
        list.performItemClick(row, position, list.getAdapter().getItemId(position));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View findLevel(ViewGroup gallery, String number) {
        java.util.ArrayDeque<View> queue = new java.util.ArrayDeque<>();
        queue.add(gallery);
        while (!queue.isEmpty()) {
            View v = queue.poll();
            if (v.getId() == R.id.fragment_level_chooser_item) {
                android.widget.TextView level = v.findViewById(R.id.fragment_level_chooser_item_level);
                if (number.equals(level.getText().toString())) {
                    return v;
                }
            }
            if (v instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                    queue.add(((ViewGroup) v).getChildAt(i));
                }
            }
        }
        throw new AssertionError("no level " + number);
    }
}
