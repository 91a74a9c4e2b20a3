package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.SurfaceHolder;
import android.view.View;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSurfaceView;

import com.dradatro.android.butttrainer.lite.R;
import com.dradatro.android.login.LoginScreens;
import com.dradatro.android.sixpack.activities.MainScreenTest;
import com.dradatro.android.sixpack.activities.NavigatorActivity;
import com.dradatro.android.sixpack.config.ThreeDAppsConfiguration;
import com.dradatro.android.sixpack.contentprovider.ContentProviderManager;

/**
 * The drawer's exercise videos: the grid of the database's exercises by difficulty, locked and
 * blurred for a lite user outside the lite set, and the preview of one exercise with its star.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoBrowserTest {

    @After
    public void tearDown() {
        MainScreenTest.resetSingletons();
    }

    private static RecyclerView openBrowser(NavigatorActivity main) throws Exception {
        MainScreenTest.pickDrawerEntry(main, VideoBrowserFragment.class);
        RecyclerView grid = (RecyclerView) ((VideoBrowserFragment) MainScreenTest.currentScreen(main)).getView();
        LoginScreens.waitFor("exercises", () -> grid.getAdapter().getItemCount() > 0);
        grid.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 480, 4000);
        return grid;
    }

    private static VideoBrowserAdapter.VideoViewHolder exercise(RecyclerView grid, int id) {
        for (int i = 0; i < grid.getChildCount(); i++) {
            RecyclerView.ViewHolder holder = grid.getChildViewHolder(grid.getChildAt(i));
            if (holder instanceof VideoBrowserAdapter.VideoViewHolder
                    && ((VideoBrowserAdapter.VideoViewHolder) holder).exercise.getId() == id) {
                return (VideoBrowserAdapter.VideoViewHolder) holder;
            }
        }
        throw new AssertionError("exercise " + id + " not in the grid");
    }

    @Test
    public void liteUserSeesTheExercisesByDifficultyWithTheFullVersionOnesLocked() throws Exception {
        NavigatorActivity main = MainScreenTest.startSignedIn();
        RecyclerView grid = openBrowser(main);

        int exercises = ContentProviderManager.getInstance(main).getAllExercises().size();
        assertEquals(exercises + 3, grid.getAdapter().getItemCount());
        List<Integer> lite = ((ThreeDAppsConfiguration) ThreeDAppsConfiguration.getInstance()).getLiteExercises();
        List<String> headers = new ArrayList<>();
        int difficulty = 0;
        for (int i = 0; i < grid.getChildCount(); i++) {
            RecyclerView.ViewHolder holder = grid.getChildViewHolder(grid.getChildAt(i));
            if (holder instanceof VideoBrowserAdapter.HeaderViewHolder) {
                headers.add(((VideoBrowserAdapter.HeaderViewHolder) holder).titleText.getText().toString());
                continue;
            }
            VideoBrowserAdapter.VideoViewHolder item = (VideoBrowserAdapter.VideoViewHolder) holder;
            int id = item.exercise.getId();
            assertTrue(item.exercise.getDifficulty() >= difficulty);
            difficulty = item.exercise.getDifficulty();
            boolean locked = !lite.contains(id);
            assertEquals(locked ? View.VISIBLE : View.INVISIBLE, item.lockIcon.getVisibility());
            String thumbnail = String.format(locked ? "thumbnails/emma_blur/emma_%02d.jpg" : "thumbnails/emma/emma_%02d.webp", id);
            assertEquals("file:///android_asset/" + thumbnail, VideoHelper.getThumbnailUri(id));
            main.getAssets().open(thumbnail).close();
            // the lite exercises' videos are bundled, the others are fetched before a workout needs them
            Uri muscle = item.exercise.getVideoFile().muscleUri;
            assertEquals(locked ? null : String.format("assets://videos/%02d_female_muscle.mp4", id),
                    muscle == null ? null : muscle.toString());
        }
        assertEquals(Arrays.asList("Easy", "Medium", "Hard"), headers);

        // a locked exercise plays no preview: its tap goes to the purchase, which stays unpaid
        MainScreenTest.whileTimePasses(() -> exercise(grid, 7).itemView.performClick());
        LoginScreens.idle();
        Intent next;
        while ((next = shadowOf(main).getNextStartedActivity()) != null) {
            assertFalse(VideoPlayerActivity.class.getName().equals(next.getStringExtra("fragment_name")));
        }
    }

    @Test
    public void previewLoopsTheExercisesVideoAndItsStarMarksItFavourite() throws Exception {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(2000, 0));
        NavigatorActivity main = MainScreenTest.startSignedIn();
        exercise(openBrowser(main), 2).itemView.performClick();
        Intent open = MainScreenTest.startedScreen(main, IntentFactory.class);
        assertEquals(VideoPlayerActivity.class.getName(), open.getStringExtra("fragment_name"));

        IntentFactory preview = Robolectric.buildActivity(IntentFactory.class, open).setup().get();
        VideoPlayerView video = preview.findViewById(R.id.fragment_exercise_preview_video);
        ShadowSurfaceView.FakeSurfaceHolder holder = ((ShadowSurfaceView) Shadow.extract(video)).getFakeSurfaceHolder();
        for (SurfaceHolder.Callback callback : holder.getCallbacks()) {
            callback.surfaceCreated(holder);
        }
        LoginScreens.idle();
        assertTrue(video.mediaPlayer.isPlaying());
        assertTrue(video.mediaPlayer.isLooping());
        assertEquals("  Glute bridge", preview.getSupportActionBar().getTitle().toString());

        shadowOf(preview).clickMenuItem(R.id.menu_exercise_preview_favorite);
        assertTrue(ContentProviderManager.getInstance(preview).getExerciseByNumber(2).isFavorite());
        shadowOf(preview).clickMenuItem(R.id.menu_exercise_preview_favorite);
        assertFalse(ContentProviderManager.getInstance(preview).getExerciseByNumber(2).isFavorite());
    }
}
