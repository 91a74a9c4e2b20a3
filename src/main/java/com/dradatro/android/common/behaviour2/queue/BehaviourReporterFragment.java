/*
 * Base Fragment with the same reporter lifecycle as BehaviourReporterFragmentActivity. Its
 * fragment-bound queue starts rules only while the fragment is attached, has an activity and is
 * visible. The create-event flag is recorded in onViewCreated rather than onCreate, so it fires
 * each time the view is rebuilt. getExtraBehaviourId again decides whether any lifecycle flags are
 * recorded.
 */
package com.dradatro.android.common.behaviour2.queue;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.View;

import com.dradatro.android.common.ApplicationStatus;
import com.dradatro.android.common.util.HandlerHolder;

public abstract class BehaviourReporterFragment extends Fragment {

    private BehaviourReporter reporter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        HandlerHolder.instance.init();
        // Created in onCreate, before any view or resume callback, so the later lifecycle methods
        // can rely on it.
        this.reporter = BehaviourReporter.forFragment(this);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.addBehaviourFlag(67108864L);
    }

    @Override
    public void onResume() {
        long resumeFlag = 67174400L;
        super.onResume();
        BehaviourReporter currentReporter = this.reporter;
        // For example, with shouldReport true and screenshot mode off, the reporter is enabled and
        // any pending rules start dispatching.
        boolean enabled = this.shouldReport() == false || ApplicationStatus.getInstance().getProjectConfiguration().isScreenshotMode() ? false : true;
        currentReporter.setEnabled(enabled);

        this.addBehaviourFlag(resumeFlag);
    }

    @Override
    public void onPause() {
        super.onPause();
        this.reporter.setEnabled(false);
        this.addBehaviourFlag(67239936L);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.addBehaviourFlag(67436544L);
        this.reporter.clear();
    }

    protected final BehaviourReporter getReporter() {
        return this.reporter;
    }

    protected boolean shouldReport() {
		return true;
    }

    private void addBehaviourFlag(long flag) {
        if(this.getExtraBehaviourId() != null) {
            // Each event is saved under one combined id, the extra id ORed with that event's flag;
            // when the extra id is null nothing is recorded.
            this.reporter.addBehaviourFlag(this.getExtraBehaviourId().longValue() | flag);
        }
    }

    protected Long getExtraBehaviourId() {
        return null;
    }
}
