package app.ui;

/**
 * An event of the player's event bus (PlayerEventBus). Listeners (EntityDao) register for one event
 * class and get each event of exactly that class.
 */
public abstract class BaseEvent {
}
