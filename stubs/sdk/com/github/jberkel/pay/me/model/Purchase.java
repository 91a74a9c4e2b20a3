// Stand-in for the pay-me billing library's Purchase. The billing stand-in never makes one: nothing is
// ever owned.
package com.github.jberkel.pay.me.model;

public class Purchase {
    public enum State {
        PURCHASED, CANCELED, REFUNDED
    }

    private final ItemType itemType;
    private final String sku;
    private final State state;
    private final String developerPayload;

    public Purchase(ItemType itemType, String sku, State state, String developerPayload) {
        this.itemType = itemType;
        this.sku = sku;
        this.state = state;
        this.developerPayload = developerPayload;
    }

    public ItemType getItemType() {
        return itemType;
    }

    public String getSku() {
        return sku;
    }

    public State getState() {
        return state;
    }

    public String getDeveloperPayload() {
        return developerPayload;
    }
}
