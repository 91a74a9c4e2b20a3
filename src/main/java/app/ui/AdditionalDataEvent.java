/*
 * Carries one string that EventBusLifecycleHandler passes to trackScreen with the resumed
 * activity.
 */
package app.ui;

@SuppressWarnings("ALL")
public class AdditionalDataEvent {
    public String value;

    public AdditionalDataEvent(String value) {
        this.value = value;
    }
}
