package app.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dradatro.android.sixpack.config.ThreeDAppsConfiguration;
import com.dradatro.android.sixpack.contentprovider.ContentProviderManager;
import com.dradatro.android.sixpack.data.trainingplan.Exercise;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Grid of all exercise videos, in sections by difficulty; exercises of the full version show as
 * locked to a user without Pro. Opened from the drawer, a tap on an exercise plays its preview (a
 * locked one leads to the purchase). Inside the workout editor (a {@link BrowserHost}) it is the
 * exercise page: a tap picks the exercise for the edited set.
 */
public class VideoBrowserFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Marks the exercise of the edited set in the grid.
     */
    public final class ExerciseView {
        public void setExercise(Exercise exercise) {
            adapter.setSelectedExercise(exercise);
        }
    }

    private static final int COLUMNS = 3;

    private VideoBrowserAdapter adapter;
    private RecyclerView recyclerView;

    /** The exercise the user picked last, or null. */
    public Exercise selectedExercise;
    /** Set while the grid is shown. */
    public ExerciseView exerciseView;

    public static VideoBrowserFragment newInstance() {
        return new VideoBrowserFragment();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (activity instanceof BrowserHost) {
            ((BrowserHost) activity).showFragment(this);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        recyclerView = new RecyclerView(getActivity());
        recyclerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), COLUMNS);
        recyclerView.setLayoutManager(layoutManager);
        VideoHelper.getInstance(getActivity());
        adapter = new VideoBrowserAdapter(getActivity(), true, recyclerView, layoutManager);
        adapter.locked = isPro();
        recyclerView.setAdapter(adapter);
        recyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {
                view.setOnClickListener(VideoBrowserFragment.this);
            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
                view.setOnClickListener(null);
            }
        });
        exerciseView = new ExerciseView();
        loadExercises();
        return recyclerView;
    }

    @Override
    public void onDestroyView() {
        exerciseView = null;
        super.onDestroyView();
    }

    private void loadExercises() {
        final FragmentActivity activity = getActivity();
        new Thread(new Runnable() {
            @Override
            public void run() {
                final List<Exercise> exercises = ContentProviderManager.getInstance(activity).getAllExercises();
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (exercises == null || !isAdded()) {
                            return;
                        }
                        showExercises(exercises);
                    }
                });
            }
        }, "VideoBrowserLoader").start();
    }

    /**
     * Orders the exercises by difficulty and puts a header in front of each difficulty.
     */
    void showExercises(List<Exercise> loaded) {
        List<Exercise> exercises = new ArrayList<Exercise>(loaded);
        Collections.sort(exercises, new Comparator<Exercise>() {
            @Override
            public int compare(Exercise lhs, Exercise rhs) {
                return lhs.getDifficulty() < rhs.getDifficulty() ? -1 : (lhs.getDifficulty() == rhs.getDifficulty() ? 0 : 1);
            }
        });
        List<VideoBrowserAdapter.SectionHeader> sections = new ArrayList<VideoBrowserAdapter.SectionHeader>();
        for (int i = 0; i < exercises.size(); i++) {
            if (i == 0 || exercises.get(i).getDifficulty() != exercises.get(i - 1).getDifficulty()) {
                sections.add(new VideoBrowserAdapter.SectionHeader(i, exercises.get(i).getDifficulty()));
            }
        }
        adapter.exercises = exercises;
        adapter.exerciseIndexById = VideoBrowserAdapter.buildIndexMap(exercises);
        adapter.setSections(sections);
        if (selectedExercise != null) {
            adapter.setSelectedExercise(selectedExercise);
        }
    }

    @Override
    public void setFullVersion(boolean fullVersion) {
        super.setFullVersion(fullVersion);
        if (adapter != null) {
            adapter.locked = fullVersion;
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onClick(View view) {
        RecyclerView.ViewHolder holder = recyclerView.getChildViewHolder(view);
        if (!(holder instanceof VideoBrowserAdapter.VideoViewHolder)) {
            return;
        }
        Exercise exercise = ((VideoBrowserAdapter.VideoViewHolder) holder).exercise;
        if (getActivity() instanceof BrowserHost) {
            // The editor's exercise page: the pick goes into the edited set.
            selectedExercise = exercise;
            adapter.setSelectedExercise(exercise);
            ((BrowserHost) getActivity()).hideFragment(this);
            ((BrowserHost) getActivity()).popFragment();
        } else if (!isPro() && !((ThreeDAppsConfiguration) ThreeDAppsConfiguration.getInstance())
                .getLiteExercises().contains(exercise.getId())) {
            launchPurchase();
        } else {
            Intent intent = IntentFactory.createIntentWithHomeUp(getActivity(), VideoPlayerActivity.class, true);
            intent.putExtra(VideoPlayerActivity.exerciseExtraKey, exercise.getId());
            startActivity(intent);
        }
    }
}
