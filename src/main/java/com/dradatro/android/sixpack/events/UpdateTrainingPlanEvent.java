/*
 * Carries no data; its type alone signals that the training plan should be updated.
 */
package com.dradatro.android.sixpack.events;

public class UpdateTrainingPlanEvent {
}
