/*
 * Frame layout that paints a shadow drawable over its children, covering the area from
 * shadowTopOffset down to its bottom edge. The drawable and its visibility come from XML
 * attributes; without a drawable, or with shadowVisible off, the view skips its own drawing. The
 * shadow's opacity can be animated through SHADOW_ALPHA, which is applied only when the drawable
 * is a nine-patch.
 */
package com.dradatro.android.common.ui.layout;

import com.dradatro.android.butttrainer.lite.R;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.util.Property;
import android.widget.FrameLayout;


public class DrawShadowFrameLayout extends FrameLayout {
    /**
     * Animator property: each set stores the value and schedules a redraw on the next animation
     * frame, where draw reads it.
     */
    private static Property<DrawShadowFrameLayout, Float> SHADOW_ALPHA = new Property<DrawShadowFrameLayout, Float>(Float.class, "shadowAlpha") {
        @Override
        public Float get(DrawShadowFrameLayout object) {
            return Float.valueOf(object.shadowAlpha);
        }

        @Override
        public void set(DrawShadowFrameLayout object, Float value) {
            object.shadowAlpha = value.floatValue();
            ViewCompat.postInvalidateOnAnimation(object);
        }
    };
    private float shadowAlpha = 1.0f;
    private Drawable shadowDrawable;
    private int shadowTopOffset;
    /**
     * Stays false when the view is built without attributes; with attributes it defaults to true.
     */
    private boolean shadowVisible;

    private int width;

    private int height;

    private NinePatchDrawable ninePatchShadow;

    public DrawShadowFrameLayout(Context context) {
        this(context, null, 0);
    }

    public DrawShadowFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DrawShadowFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        if (attrs != null) {
            TypedArray styledAttributes = context.obtainStyledAttributes(attrs, R.styleable.DrawShadowFrameLayout, 0, 0);
            if (styledAttributes != null) {
                this.shadowDrawable = styledAttributes.getDrawable(R.styleable.DrawShadowFrameLayout_shadowDrawable);
                if (this.shadowDrawable != null) {
                    this.shadowDrawable.setCallback(this);
                    if (this.shadowDrawable instanceof NinePatchDrawable) {
                        this.ninePatchShadow = (NinePatchDrawable) this.shadowDrawable;
                    }
                }
                this.shadowVisible = styledAttributes.getBoolean(R.styleable.DrawShadowFrameLayout_shadowVisible, true);
                styledAttributes.recycle();
            }
        }
        // Lets the framework skip this view's own drawing when there is no shadow to paint.
        setWillNotDraw(!this.shadowVisible || this.shadowDrawable == null);
    }

    private void updateShadowBounds() {
        if (this.shadowDrawable != null) {
            this.shadowDrawable.setBounds(0, this.shadowTopOffset, this.width, this.height);
        }
    }

    @Override
    public void draw(Canvas canvas) {
        // Children are drawn first so the shadow lands on top of them.
        super.draw(canvas);
        if (this.shadowDrawable != null && this.shadowVisible) {
            if (this.ninePatchShadow != null) {
                // Converts the 0..1 alpha to a paint alpha; 0.5 gives 127.
                this.ninePatchShadow.getPaint().setAlpha((int) (255.0f * this.shadowAlpha));
            }
            this.shadowDrawable.draw(canvas);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Size is stored so updateShadowBounds can rebuild the bounds later from
        // setShadowTopOffset.
        this.width = w;
        this.height = h;
        updateShadowBounds();
    }

    public void setShadowTopOffset(int topOffset) {
        this.shadowTopOffset = topOffset;
        updateShadowBounds();
        ViewCompat.postInvalidateOnAnimation(this);
    }
}
