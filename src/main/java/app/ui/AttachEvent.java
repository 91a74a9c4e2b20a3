/*
 * Subclass of AdEvent that adds no fields or behaviour of its own.
 */
package app.ui;

public class AttachEvent extends AdEvent {
}
