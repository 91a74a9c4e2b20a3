package app.ui;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dradatro.android.sixpack.contentprovider.ContentProviderManager;
import com.dradatro.android.sixpack.data.trainingplan.Exercise;

import java.util.List;

/**
 * Grid of all exercise videos; exercises of the full version show as locked to a user without Pro.
 */
public class VideoBrowserFragment extends BaseFragment {

    private static final int COLUMNS = 3;

    private VideoBrowserAdapter adapter;

    /** The exercise the user picked last, or null. */
    public Exercise selectedExercise;

    public static VideoBrowserFragment newInstance() {
        return new VideoBrowserFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RecyclerView recyclerView = new RecyclerView(getActivity());
        recyclerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), COLUMNS);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new VideoBrowserAdapter(getActivity(), !isPro(), recyclerView, layoutManager);
        recyclerView.setAdapter(adapter);
        loadExercises();
        return recyclerView;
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
                        adapter.exercises = exercises;
                        adapter.exerciseIndexById = VideoBrowserAdapter.buildIndexMap(exercises);
                        adapter.notifyDataSetChanged();
                    }
                });
            }
        }, "VideoBrowserLoader").start();
    }
}
