/*
 * Subclass of BaseEvent that adds no fields or behaviour of its own.
 */
package app.ui;

public class AttachEvent extends BaseEvent {
}
