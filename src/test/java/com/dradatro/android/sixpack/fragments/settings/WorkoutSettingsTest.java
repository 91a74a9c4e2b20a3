package com.dradatro.android.sixpack.fragments.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import com.dradatro.android.butttrainer.lite.R;
import com.dradatro.android.sixpack.fragments.AvatarChooserFragment;

import app.ui.IntentFactory;
import app.ui.TrainingPrefs;
import app.ui.VideoHelper;

@RunWith(RobolectricTestRunner.class)
public class WorkoutSettingsTest {

    @After
    public void tearDown() {
        SettingsScreen.resetEventBus();
    }

    @Test
    public void theTrainerChosenInSettingsIsTheOneTheWorkoutShows() {
        assertFalse(new TrainingPrefs().trainingAvatar.get());
        SettingsScreen settings = SettingsScreen.open();
        settings.tap("chooseTrainerAvatar");
        Intent chooser = settings.nextStarted();
        assertEquals(IntentFactory.class.getName(), chooser.getComponent().getClassName());
        assertEquals(AvatarChooserFragment.class.getName(), chooser.getStringExtra("fragment_name"));

        IntentFactory host = Robolectric.buildActivity(IntentFactory.class, chooser).setup().get();
        host.findViewById(R.id.fragment_avatar_chooser_male).performClick();
        SettingsScreen.idle();
        assertTrue("back to the settings", host.isFinishing());

        // stored where the workout reads it (a fresh reader, as after a restart)
        assertTrue(new TrainingPrefs().trainingAvatar.get());
        assertTrue(VideoHelper.getThumbnailUri(1).startsWith("file:///android_asset/thumbnails/oliver"));
    }
}
