/*
 * Runs once after EditorActivity's first layout, when view sizes are known. It caps the workout
 * name width, moves the remove container down by its own height, and then tells the controller
 * that layout is complete.
 */
package com.dradatro.android.sixpack.activities;

import android.os.Build;
import android.view.ViewTreeObserver;

final class EditorLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
	final EditorActivity activity;

	EditorLayoutListener(EditorActivity editorActivity) {
		this.activity = editorActivity;
	}

	@Override
	public final void onGlobalLayout() {
		ViewTreeObserver obs = activity.workoutName.getViewTreeObserver();
		// Unregisters itself first so later layouts do not rerun it. API 16 renamed the removal
		// method, hence the branch.
		if (Build.VERSION.SDK_INT >= 16)
			obs.removeOnGlobalLayoutListener(this);
		else
			obs.removeGlobalOnLayoutListener(this);
		// Example: a 400px drag area and a 100px duration at density 2 give 400 - 100 - 16 =
		// 284px.
		activity.workoutName.setMaxWidth((int) (activity.dragArea
				.getMeasuredWidth()
				- activity.duration.getMeasuredWidth() - 8 * activity
				.getResources().getDisplayMetrics().density));
		activity.removeContainer.setTranslationY(activity.removeContainer
				.getHeight());
		activity.controller.onLayoutComplete();
	}
}
