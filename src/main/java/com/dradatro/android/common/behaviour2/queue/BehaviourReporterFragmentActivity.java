/*
 * Base FragmentActivity with the same reporter lifecycle as the plain Activity variant, plus two
 * hooks. shouldReport lets a subclass keep the reporter disabled while resumed. When
 * getExtraBehaviourId is non-null, create, resume, pause and destroy each record one behaviour,
 * whose id is that extra id ORed with a fixed flag for the event.
 */
package com.dradatro.android.common.behaviour2.queue;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.dradatro.android.common.ApplicationStatus;
import com.dradatro.android.common.util.HandlerHolder;

public abstract class BehaviourReporterFragmentActivity extends FragmentActivity {

    private BehaviourReporter reporter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        HandlerHolder.instance.init();
        this.reporter = BehaviourReporter.forActivity(this);
        // Recorded only after the reporter exists, because addBehaviourFlag dereferences it.
        this.addBehaviourFlag(67108864L);
    }

    @Override
    protected void onResume() {
        long resumeFlag = 67174400L;
        super.onResume();
        BehaviourReporter currentReporter = this.reporter;
        // Reporting turns on only when the subclass allows it and screenshot mode is off.
        boolean enabled = this.shouldReport() == false || ApplicationStatus.getInstance().getProjectConfiguration().isScreenshotMode() ? false : true;
        currentReporter.setEnabled(enabled);

        this.addBehaviourFlag(resumeFlag);
    }

    @Override
    protected void onPause() {
        super.onPause();
        this.reporter.setEnabled(false);
        this.addBehaviourFlag(67239936L);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The destroy flag is queued before clear. clear only empties pending rules, while flags
        // go straight to the focus handler, so this one is still saved.
        this.addBehaviourFlag(67436544L);
        this.reporter.clear();
    }

    public final BehaviourReporter getReporter() {
        return this.reporter;
    }

    protected boolean shouldReport() {
        return true;
    }

    private void addBehaviourFlag(long flag) {
        // The default null means no lifecycle flags are ever recorded.
        if(this.getExtraBehaviourId() != null) {
            this.reporter.addBehaviourFlag(this.getExtraBehaviourId().longValue() | flag);
        }
    }

    protected Long getExtraBehaviourId() {
        return null;
    }
}
