/*
 * Marker subinterface that adds no methods to DataMoveCallback.
 */
package app.ui;

public interface ExtendedResponseCallback extends DataMoveCallback {
}
