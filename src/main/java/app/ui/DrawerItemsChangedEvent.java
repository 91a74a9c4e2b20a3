package app.ui;

/**
 * An event used for notifying the {@link MaterialDrawerActivity} that the drawer items have changed.
 */
public class DrawerItemsChangedEvent {

}
