/*
 * Base Activity that gives each screen a BehaviourReporter and ties its queue to the lifecycle.
 * The reporter is enabled on resume unless screenshot mode is on, disabled on pause and cleared on
 * destroy.
 */
package com.dradatro.android.common.behaviour2.queue;

import android.app.Activity;
import android.os.Bundle;

import com.dradatro.android.common.ApplicationStatus;
import com.dradatro.android.common.util.HandlerHolder;

public abstract class BehaviourReporterActivity extends Activity {

    private BehaviourReporter reporter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before the reporter is built, because the RuleQueue constructor takes its
        // handlers from this holder.
        HandlerHolder.instance
                .init();
        reporter = BehaviourReporter.forActivity(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        BehaviourReporter currentReporter = reporter;
        boolean enabled = ApplicationStatus.getInstance().getProjectConfiguration().isScreenshotMode() ? false : true;
        currentReporter.setEnabled(enabled);
    }

    @Override
    protected void onPause() {
        super.onPause();
        reporter.setEnabled(false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        reporter.clear();
    }
}
