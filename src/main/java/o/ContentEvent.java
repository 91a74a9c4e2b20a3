package o;

/**
 * The events the native modules send to the content script.
 */
public enum ContentEvent {
    FriendsLoaded,
    OpenMenu,
    DoublePress
}
