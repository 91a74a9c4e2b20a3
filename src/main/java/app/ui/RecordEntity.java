/*
 * BaseEvent subclass that adds no fields or behavior of its own.
 */
package app.ui;

public class RecordEntity extends BaseEvent {
}
