/*
 * An empty final class implementing Marker2 and adding no members.
 */
package app.ui;

public final class NullDelegate implements Marker2 {
}
