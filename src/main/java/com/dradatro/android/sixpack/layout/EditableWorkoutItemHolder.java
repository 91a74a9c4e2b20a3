/*
 * Holds the views of one editable workout row, plus its TrainingSet and the owning list view.
 */
package com.dradatro.android.sixpack.layout;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.dradatro.android.sixpack.data.trainingplan.TrainingSet;

final class EditableWorkoutItemHolder {
	TextView titleView, detailView;
	ImageView iconView;
  public FrameLayout backLayout, frontLayout;
	TrainingSet exercise;
	final EditableWorkoutListView listView;

	private EditableWorkoutItemHolder(EditableWorkoutListView listView) {
		this.listView = listView;
	}

	/**
	 * The byte argument is ignored, and this only delegates to the private constructor.
	 */
	EditableWorkoutItemHolder(EditableWorkoutListView listView, byte unused) {
		this(listView);
	}
}
