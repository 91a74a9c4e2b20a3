/*
 * Non-final subclass of BaseEvent that declares no members of its own.
 */
package app.ui;

public class BaseModel extends BaseEvent {
}
