/*
 * Holds a purchase event's exception, which is never null: a null argument becomes an "Unknown
 * reason" exception.
 */
package app.ui;

public class PurchaseEvent {

    public final Exception cause;

    public PurchaseEvent(Exception e) {
        if (e == null) {
            cause = new Exception("Unknown reason");
        } else {
            cause = e;
        }
    }
}
