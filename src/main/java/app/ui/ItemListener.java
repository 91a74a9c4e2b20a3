/*
 * Single-method callback that receives a BillingResult.
 */
package app.ui;

public interface ItemListener {
    void onItem(BillingResult result);
}
