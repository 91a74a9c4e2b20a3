/*
 * Fixes the DAO's event type to PagedItem for all subclasses.
 */
package app.ui;

public abstract class PagedItemFactory extends EntityDao<PagedItem> {
    @Override
    public final Class<PagedItem> getEventType() {
        return PagedItem.class;
    }
}
