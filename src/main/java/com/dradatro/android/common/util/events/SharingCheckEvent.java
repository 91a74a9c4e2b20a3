package com.dradatro.android.common.util.events;

/**
 * Posted on the event bus when the sharing settings should be checked again, for example after
 * the user data changed.
 */
public class SharingCheckEvent {
}
