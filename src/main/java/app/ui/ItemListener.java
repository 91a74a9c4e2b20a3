package app.ui;

public interface ItemListener {
    void onItem(SkuInventory skusWithSkuDetails);
}
