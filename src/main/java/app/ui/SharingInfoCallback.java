/*
 * Hands a single AnalyticsEvent back to the caller through onResult.
 */
package app.ui;

public interface SharingInfoCallback {
    void onResult(AnalyticsEvent event);
}
