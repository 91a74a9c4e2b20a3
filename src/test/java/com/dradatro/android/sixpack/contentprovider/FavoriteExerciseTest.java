package com.dradatro.android.sixpack.contentprovider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** An exercise marked favourite and unmarked again, as the video player's star does it. */
@RunWith(RobolectricTestRunner.class)
public class FavoriteExerciseTest {

    @After
    public void tearDown() {
        TestDatabase.reset();
    }

    @Test
    public void favouriteIsToggled() {
        Application app = TestDatabase.open();
        ContentProviderManager manager = ContentProviderManager.getInstance(app);
        assertEquals(0, manager.getFavoriteExercises().size());

        manager.updateFavoriteExercise(8, true);
        assertEquals(1, manager.getFavoriteExercises().size());
        assertEquals(8, manager.getFavoriteExercises().get(0).getId());
        assertTrue(manager.getExerciseByNumber(8).isFavorite());

        manager.updateFavoriteExercise(8, false);
        assertEquals(0, manager.getFavoriteExercises().size());
        assertFalse(manager.getExerciseByNumber(8).isFavorite());
    }
}
