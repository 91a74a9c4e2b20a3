package shared;

/**
 * An event for the voice coach's background event handler. The priority decides whether it may
 * cut into what is playing.
 */
public abstract class BaseEvent {
    public final int priority;

    protected BaseEvent(int priority) {
        this.priority = priority;
    }

    protected BaseEvent() {
        this(0);
    }
}
