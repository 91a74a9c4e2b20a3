/*
 * Final subclass of BaseEvent that adds no members and cannot be extended.
 */
package app.ui;

public final class DefaultModel extends BaseEvent {
}
