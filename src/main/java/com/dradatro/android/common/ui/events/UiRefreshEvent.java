package com.dradatro.android.common.ui.events;

/**
 * Posted on the event bus when the screens should show fresh data, for example after a sync.
 */
public class UiRefreshEvent {
}
