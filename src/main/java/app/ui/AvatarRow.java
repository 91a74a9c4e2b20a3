package app.ui;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The image row at the head of a screen or card (an avatar or header picture); a promotion image
 * view, so the promotion bindings can size it.
 */
public class AvatarRow extends PromotionImageView {

    public AvatarRow(Context context) {
        super(context);
    }

    public AvatarRow(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AvatarRow(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
