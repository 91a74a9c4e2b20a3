package app.ui;

/**
 * Accepts payloads for dispatch and exposes a handler object of type ListItem.
 */
public interface RequestDispatcher {
    void dispatch(Payload payload);

    ListItem getHandler();
}
