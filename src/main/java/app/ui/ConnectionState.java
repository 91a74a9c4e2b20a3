/*
 * Three network states: connected, connected over mobile data, and disconnected.
 */
package app.ui;

public enum ConnectionState {
    CONNECTED,
    CONNECTED_MOBILE_DATA,
    DISCONNECTED
}
