/*
 * Holds the PromotionImageView whose size, padding, drawable and crop mode setFrame reads to build
 * the image matrix.
 */
package app.ui;

import android.support.annotation.NonNull;

public final class CropController {
    @NonNull
    public final PromotionImageView view;

    public CropController(@NonNull PromotionImageView view) {
        this.view = view;
    }

}
