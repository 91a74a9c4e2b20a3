/*
 * Adds no members of its own and only extends AnalyticsTracker.
 */
package app.ui;

public interface AnalyticsSettings extends AnalyticsTracker {
}
