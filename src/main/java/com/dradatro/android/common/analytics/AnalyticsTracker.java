/*
 * An empty final class that declares no fields, constructors or methods.
 */
package com.dradatro.android.common.analytics;

public final class AnalyticsTracker {
}
