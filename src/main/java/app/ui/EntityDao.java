package app.ui;

/**
 * A listener on the player's event bus (PlayerEventBus): it names the event class it takes and is
 * called with each event of that class.
 */
public abstract class EntityDao<T extends BaseEvent> {
    public abstract Class<T> getEventType();

    public abstract void onEvent(BaseEvent event);
}
