/*
 * Declares a final subtype of BaseEvent that adds no members of its own.
 */
package app.ui;

public final class SimpleModel extends BaseEvent {
}
