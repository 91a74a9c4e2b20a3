/*
 * Immutable event carrying one parameters string, with value equality: two events with equal
 * strings are equal and have equal hash codes.
 */
package app.ui;

public final class AcquisitionSourceEvent {
    public final String parametersData;

    public AcquisitionSourceEvent(String parametersData) {
        Checks.checkNotNullParameter(parametersData, "parametersData");
        this.parametersData = parametersData;
    }

    @Override
    public final boolean equals(Object other) {
        // The same instance is equal at once; otherwise only another AcquisitionSourceEvent with
        // an equal string matches.
        if (this != other) {
            if (other instanceof AcquisitionSourceEvent) {
                AcquisitionSourceEvent event = (AcquisitionSourceEvent)other;
                if (Checks.areEqual(this.parametersData, event.parametersData)) {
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
        String value = this.parametersData;
        return value != null ? value.hashCode() : 0;
    }

    @Override
    public final String toString() {
        // toString labels the event UtmParametersEvent.
        return "UtmParametersEvent(parametersData=" + this.parametersData + ")";
    }
}
