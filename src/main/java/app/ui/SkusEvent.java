/*
 * Event object carrying one SharingInfoCallback listener, set at construction and still mutable.
 */
package app.ui;

public class SkusEvent {

    public SharingInfoCallback listener;

    public SkusEvent(SharingInfoCallback listener) {
        this.listener = listener;
    }
}
