/*
 * Inserts each custom workout listed in the project configuration through the content manager. The
 * database helper posts it after a fresh database is created.
 */
package com.dradatro.android.sixpack.contentprovider;

import com.dradatro.android.common.ApplicationStatus;
import com.dradatro.android.sixpack.config.ThreeDAppsConfiguration;
import com.dradatro.android.sixpack.data.trainingplan.TrainingDay;

final class CustomWorkoutsInserter implements Runnable {
    final DatabaseHelper helper;

    CustomWorkoutsInserter(DatabaseHelper databaseHelper) {
        helper = databaseHelper;
    }

    @Override
    public final void run() {
        // The cast assumes the project configuration is a ThreeDAppsConfiguration; any other type
        // throws ClassCastException.
        for (final TrainingDay customWorkout : ((ThreeDAppsConfiguration) ApplicationStatus.getInstance().getProjectConfiguration()).getCustomWorkouts()) {
            ContentProviderManager.getInstance(helper.provider.getContext()).insertCustomWorkout(customWorkout);
        }
    }
}
