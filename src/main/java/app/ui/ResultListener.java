/*
 * Callback that receives a BillingResult together with an Inventory.
 */
package app.ui;

public interface ResultListener {
    void onResult(BillingResult result, Inventory inventory);
}
