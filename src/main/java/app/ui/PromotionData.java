package app.ui;

import android.graphics.drawable.Drawable;

/**
 * Immutable text, image and size for one promotion view.
 */
public final class PromotionData {

    /*
     * a short teaser string for the promotion
     */
    public final String teaser;
    /*
     * headline display string for the promotion
     */
    public final String headline;
    /*
     * extended description for the promotion
     */
    public final String description;
    /*
     * the main action button text
     */
    public final String primaryButtonText;
    /*
     * the secondary action button text
     */
    public final String secondaryButtonText;
    /*
     * the promotions image
     */
    public final Drawable image;
    /*
     * size variant used for the promotion image and buttons
     */
    public final int size;

    PromotionData(String teaser, String headline, String description, String primaryButtonText, String secondaryButtonText, Drawable image, int size) {
        this.teaser = teaser;
        this.headline = headline;
        this.description = description;
        this.primaryButtonText = primaryButtonText;
        this.secondaryButtonText = secondaryButtonText;
        this.image = image;
        this.size = size;
    }

    /**
     * The constructor reads these fields directly and passes them to PromotionData; the builder
     * has no build method.
     */
    public static final class Builder {

        String teaser;
        String headline;
        String description;
        String primaryButtonText;
        String secondaryButtonText;
        Drawable image;
        int size;
    }
}
