/*
 * Fragment that plays an exercise video on a loop and lets the user toggle the exercise as a
 * favorite. onCreateView finds the exercise number in the arguments or the activity intent, loads
 * the exercise and picks the skin or normal video. It also fades out a blocker overlay and sets
 * the action bar title and difficulty icon. The menu callbacks read the exercise loaded there.
 * Favorite changes are saved through ContentProviderManager and mirrored in the menu icon.
 */
package app.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.dradatro.android.sixpack.config.ThreeDAppsConfiguration;
import com.dradatro.android.sixpack.contentprovider.ContentProviderManager;
import com.dradatro.android.sixpack.data.trainingplan.Exercise;

import java.io.IOException;

public class VideoPlayerActivity extends BaseFragment {

    /**
     * The same key is read from the fragment arguments first and from the activity intent extras
     * second.
     */
    public static String exerciseExtraKey = "_exercise";
    private Exercise exercise;
    private VideoPlayerView videoView;

    /**
     * Starts playback as soon as the video is prepared and turns on looping, so the clip repeats
     * until the view goes away.
     */
    private final MediaPlayer.OnPreparedListener preparedListener = new MediaPlayer.OnPreparedListener() {
        @Override
        public void onPrepared(final MediaPlayer mp) {
            mp.start();
            mp.setLooping(true);
        }
    };

    @Override
    public void onStart() {
        super.onStart();

        ((ThreeDAppsConfiguration)ThreeDAppsConfiguration.getInstance()).getSixpackTracker().reportScreenView(getActivity(),
                "video_browser_playback");
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {

        View rootView = inflater.inflate(com.dradatro.android.butttrainer.lite.R.layout.fragment_exercise_preview, null);
        // -1 marks an absent value. If neither the arguments nor the intent carry the key, -1 is
        // passed on to getExerciseByNumber. getArguments() must not be null here.
        int exerciseNr = getArguments().getInt(exerciseExtraKey, -1);

        if (exerciseNr == -1) {
            exerciseNr = getActivity().getIntent().getIntExtra(exerciseExtraKey, -1);
        }
        exercise = ContentProviderManager.getInstance(this.getActivity()).getExerciseByNumber(exerciseNr);

        setHasOptionsMenu(true);

        videoView = (VideoPlayerView) rootView.findViewById(com.dradatro.android.butttrainer.lite.R.id.fragment_exercise_preview_video);
        videoView.setOnPreparedListener(preparedListener);


        // The blocker starts opaque, waits 800 ms, then fades out over 500 ms, so it is clear at
        // 1300 ms and then made INVISIBLE. The video view becomes visible at 250 ms, while the
        // blocker still covers it.
        final View blocker = rootView.findViewById(com.dradatro.android.butttrainer.lite.R.id.fragment_exercice_preview_blocker);
        blocker.setAlpha(1.f);
        blocker.animate().setStartDelay(800L).setDuration(500L).alpha(0.f).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(final Animator animation) {
                super.onAnimationEnd(animation);
                blocker.setVisibility(View.INVISIBLE);
            }
        }).start();

        videoView.postDelayed(new Runnable() {
            @Override
            public void run() {
                videoView.setVisibility(View.VISIBLE);
            }
        }, 250L);


        // When the configuration reports that only skin videos are available, skinVideoUri is
        // used; otherwise videoUri is used.
        final Uri videoFile = ((ThreeDAppsConfiguration) ThreeDAppsConfiguration.getInstance())
                .onlySkinVideosAvailable() ?
                exercise.getVideoFile().skinUri :
                exercise.getVideoFile().muscleUri;

        // An IOException from setVideoFile is only logged, and the view is still built and
        // returned.
        try {
            videoView.setVideoFile(videoFile);

        } catch (IOException e) {
            Logger.forTag("ExercisePreviewFragment").logException(e, "onCreateView");
        }


        // This assumes the host is an AppCompatActivity that has a support action bar. The same
        // bar gets its title and difficulty icon below.
        final ActionBar actionBar = ((AppCompatActivity)getActivity()).getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        final AppCompatActivity activity = (AppCompatActivity) getActivity();
        // The title is the exercise name prefixed with two spaces.
        final String title = "  " + exercise.getName();

        if (activity != null) {
            final ActionBar actionBarTmp = activity.getSupportActionBar();
            actionBarTmp.setDisplayUseLogoEnabled(false);
            actionBarTmp.setDisplayShowTitleEnabled(true);
            actionBarTmp.setTitle(title);
        }

        // Difficulty 1, 2 and 3 map to the easy, medium and difficult icons. Any other value
        // leaves the action bar icon unchanged.
        switch (this.exercise.getDifficulty()) {
            case 1:
                actionBar.setIcon(com.dradatro.android.butttrainer.lite.R.drawable.ic_level_easy);
                break;
            case 2:
                actionBar.setIcon(com.dradatro.android.butttrainer.lite.R.drawable.ic_level_medium);
                break;
            case 3:
                actionBar.setIcon(com.dradatro.android.butttrainer.lite.R.drawable.ic_level_difficult);
                break;
            default:
                break;
        }

        return rootView;
    }

    @Override
    public void onAttach(final Activity activity) {
        super.onAttach(activity);
        // Paints the host window's decor view white as soon as the fragment attaches.
        activity.getWindow().getDecorView().setBackgroundColor(Color.WHITE);
    }

    @Override
    public void onCreateOptionsMenu(final Menu menu, final MenuInflater inflater) {
        inflater.inflate(com.dradatro.android.butttrainer.lite.R.menu.menu_exercise_preview, menu);

        final MenuItem favoriteMenuItem = menu.findItem(com.dradatro.android.butttrainer.lite.R.id.menu_exercise_preview_favorite);
        // The star is filled or outlined from the exercise's favorite state at the moment the menu
        // is created.
        if (this.exercise.isFavorite()) {
            favoriteMenuItem.setIcon(com.dradatro.android.butttrainer.lite.R.drawable.ic_action_rating_star);
        } else {
            favoriteMenuItem.setIcon(com.dradatro.android.butttrainer.lite.R.drawable.ic_action_rating_star_outline);
        }
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {

        switch (item.getItemId()) {
            case com.dradatro.android.butttrainer.lite.R.id.menu_exercise_preview_favorite:
                // The flag is toggled in memory, saved by exercise id, and then the icon is
                // updated. For example, a non-favorite becomes a favorite, true is stored, and the
                // filled star is shown.
                this.exercise.setFavorite(!this.exercise.isFavorite());
                ContentProviderManager.getInstance(getActivity()).updateFavoriteExercise(this.exercise.getId(), this.exercise.isFavorite());
                if (this.exercise.isFavorite()) {
                    item.setIcon(com.dradatro.android.butttrainer.lite.R.drawable.ic_action_rating_star);
                } else {
                    item.setIcon(com.dradatro.android.butttrainer.lite.R.drawable.ic_action_rating_star_outline);
                }
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
