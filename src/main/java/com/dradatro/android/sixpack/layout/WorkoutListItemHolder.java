/*
 * Holds the title, subtitle and icon views of one workout list row, plus its list view.
 */
package com.dradatro.android.sixpack.layout;

import android.widget.ImageView;
import android.widget.TextView;

final class WorkoutListItemHolder {
	TextView titleView, subtitleView;
	ImageView iconView;
	final WorkoutListView listView;

	private WorkoutListItemHolder(WorkoutListView listView) {
		this.listView = listView;
	}

	WorkoutListItemHolder(WorkoutListView listView, byte unused) {
		this(listView);
	}
}
