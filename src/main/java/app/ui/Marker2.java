/*
 * Empty marker interface that declares no methods.
 */
package app.ui;

public interface Marker2 {
}
