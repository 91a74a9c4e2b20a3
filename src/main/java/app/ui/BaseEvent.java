package app.ui;

/**
 * An event of the player's event bus (EventBus2). Listeners (EntityDao) register for one event
 * class and get each event of exactly that class.
 */
public abstract class BaseEvent {
}
