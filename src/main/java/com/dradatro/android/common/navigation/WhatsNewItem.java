package com.dradatro.android.common.navigation;

/**
 * One page of the intro tour: a picture and its description, both resources.
 */
public class WhatsNewItem {

    private final int imageResId;
    private final int descriptionResId;

    public WhatsNewItem(int imageResId, int descriptionResId) {
        this.imageResId = imageResId;
        this.descriptionResId = descriptionResId;
    }

    public int getImageResId() {
        return imageResId;
    }

    public int getDescriptionResId() {
        return descriptionResId;
    }
}
