/*
 * Immutable event carrying one attribution string, with value equality: two events with equal
 * strings are equal and have equal hash codes.
 */
package app.ui;

public final class AcquisitionCampaignEvent {
    public final String attributionData;

    public AcquisitionCampaignEvent(String attributionData) {
        Checks.checkNotNullParameter(attributionData, "attributionData");
        this.attributionData = attributionData;
    }

    @Override
    public final boolean equals(Object other) {
        // The same instance is equal at once; otherwise only another AcquisitionCampaignEvent with
        // an equal string matches.
        if (this != other) {
            if (other instanceof AcquisitionCampaignEvent) {
                AcquisitionCampaignEvent event = (AcquisitionCampaignEvent)other;
                if (Checks.areEqual(this.attributionData, event.attributionData)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    @Override
    public final int hashCode() {
        String value = this.attributionData;
        return value != null ? value.hashCode() : 0;
    }

    @Override
    public final String toString() {
        // toString labels the event AttributionChangedEvent.
        return "AttributionChangedEvent(attributionData=" + this.attributionData + ")";
    }
}
