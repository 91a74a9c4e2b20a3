/*
 * Event type with no state of its own beyond BaseEvent.
 */
package app.ui;

public class PagedItem extends BaseEvent {
    public PagedItem() { }
}
