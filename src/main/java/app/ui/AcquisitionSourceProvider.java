/*
 * Builds the acquisition-source query string from two sticky EventBus events. Each event's data is
 * appended with an ampersand separator, and the event is then removed so it is read only once. The
 * result builds up in a static field, so values from earlier calls stay and later events are
 * appended after them.
 */
package app.ui;

import org.greenrobot.eventbus.EventBus;

public final class AcquisitionSourceProvider {
    public static final AcquisitionSourceProvider INSTANCE = new AcquisitionSourceProvider();
    /**
     * Starts empty, so the first appended part gets no leading ampersand; this class never resets
     * it.
     */
    private static String pendingParams = "";

    private AcquisitionSourceProvider() {
    }

    public static String getAcquisitionSource() {
        AcquisitionSourceEvent sourceEvent = EventBus.getDefault().getStickyEvent(AcquisitionSourceEvent.class);
        if (sourceEvent != null) {
            // For example, with pendingParams "a=1" and parametersData "b=2", the result becomes
            // "a=1&b=2".
            if (pendingParams.length() != 0) {
                pendingParams = pendingParams + "&";
            }
            pendingParams = pendingParams + sourceEvent.parametersData;
            // Removing the sticky event keeps the same data from being appended again on the next
            // call.
            EventBus.getDefault().removeStickyEvent(sourceEvent);
        }

        AcquisitionCampaignEvent acquisitionCampaign = EventBus.getDefault().getStickyEvent(AcquisitionCampaignEvent.class);
        if (acquisitionCampaign != null) {
            if (pendingParams.length() != 0) {
                pendingParams = pendingParams + "&";
            }
            pendingParams = pendingParams + acquisitionCampaign.attributionData;
            EventBus.getDefault().removeStickyEvent(acquisitionCampaign);
        }

        return pendingParams;
    }
}
