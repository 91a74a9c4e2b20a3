package app.ui;

public interface ResultListener {
    void onResult(SkuInventory skusWithSkuDetails, PurchaseResult result);
}
