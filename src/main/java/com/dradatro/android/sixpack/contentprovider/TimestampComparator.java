/*
 * Orders ExerciseData objects by ascending timestamp, delegating to the timestamps' own compareTo.
 */
package com.dradatro.android.sixpack.contentprovider;

import at.dradatro.server.comm.resources.data.sportsession.ExerciseData;

import java.util.Comparator;

final class TimestampComparator implements Comparator {
    final ContentProviderManager manager;

    TimestampComparator(ContentProviderManager contentProviderManager) {
        manager = contentProviderManager;
    }

    @Override
    public final int compare(final Object first, final Object second) {
        // Both arguments must be ExerciseData with non-null timestamps; otherwise the cast or
        // compareTo throws.
        return ((ExerciseData) first).getTimestamp().compareTo(((ExerciseData) second).getTimestamp());
    }
}
