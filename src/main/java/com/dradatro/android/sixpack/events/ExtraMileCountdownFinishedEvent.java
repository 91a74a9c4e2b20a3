/*
 * Carries no data; its type alone signals that the extra-mile countdown has ended.
 */
package com.dradatro.android.sixpack.events;

public class ExtraMileCountdownFinishedEvent {
}
