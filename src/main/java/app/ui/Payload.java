package app.ui;

/**
 * Empty marker interface for objects passed to RequestDispatcher.dispatch.
 */
public interface Payload {
}
