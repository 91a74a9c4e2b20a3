package com.dradatro.android.sixpack.data.tip;

/**
 * One cross-selling entry shown with the tips: an icon, a description and a button text (string
 * ids), the target url and product name (string ids), a type (1 for another app, 0 for the
 * premium offer) and whether the entry leads to the premium version.
 */
public class CrossSellingItem {
    private final int id;
    private final int iconId;
    private final int descriptionId;
    private final int buttonTextId;
    private final int urlId;
    private final int type;
    private final int productNameId;
    private final boolean redirectToPremium;

    public CrossSellingItem(int id, int iconId, int descriptionId, int buttonTextId, int urlId, int type, int productNameId,
                            boolean redirectToPremium) {
        this.id = id;
        this.iconId = iconId;
        this.descriptionId = descriptionId;
        this.buttonTextId = buttonTextId;
        this.urlId = urlId;
        this.type = type;
        this.productNameId = productNameId;
        this.redirectToPremium = redirectToPremium;
    }

    public int getId() {
        return this.id;
    }

    public int getIconId() {
        return this.iconId;
    }

    public int getDescriptionId() {
        return this.descriptionId;
    }

    public int getButtonTextId() {
        return this.buttonTextId;
    }

    public int getUrlId() {
        return this.urlId;
    }

    public int getType() {
        return this.type;
    }

    public int getProductNameId() {
        return this.productNameId;
    }

    public boolean isRedirectToPremium() {
        return this.redirectToPremium;
    }
}
