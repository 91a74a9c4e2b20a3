/*
 * Event type with no fields; PlaybackTracker's pauseSubscriber declares it as its class.
 */
package app.ui;

public class PauseEvent extends BaseEvent {

    public PauseEvent() {
    }
}
