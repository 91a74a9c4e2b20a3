/*
 * An ImageView that draws a circular border ring and a faint dark shadow ring over its image. The
 * border and shadow widths are given in dp and converted to pixels in the constructor, which also
 * pads the image inside the border. onSizeChanged derives the center and radii from the view
 * width, and onDraw uses them only when a drawable is set.
 */
package app.ui;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.ImageView;

public class BorderedCircleImageView extends ImageView
{
    private Paint borderPaint;
    /**
     * Given in dp here; the constructor replaces it with the pixel value.
     */
    private float borderWidth = 8f;
    private Paint shadowPaint;
    private float shadowWidth = 4f;

    private float center;
    private float outerRadius;
    private float innerRadius;

    public BorderedCircleImageView(Context context)
    {
        this(context, null);
    }

    public BorderedCircleImageView(Context context, AttributeSet attrs)
    {
        this(context, attrs, 0);
    }

    public BorderedCircleImageView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        Resources res = getResources();
        // Converts dp to pixels once. For example, 8dp at density 2.0 becomes 16px, which makes
        // each padding 15px.
        borderWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, borderWidth, res.getDisplayMetrics());
        shadowWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, shadowWidth, res.getDisplayMetrics());
        // add a padding, so the image doesn't cover the border
        setPadding((int)(borderWidth - 1), (int)(borderWidth - 1), (int)(borderWidth - 1), (int)(borderWidth - 1));

        // initialize the Paint for the border
        borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        borderPaint.setColor(getResources().getColor(R.color.primary_light));
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(borderWidth);

        // initialize the Paint for the shadow
        shadowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // An alpha of 0x14 on black gives a mostly transparent dark stroke.
        shadowPaint.setColor(0x14000000);
        shadowPaint.setStyle(Paint.Style.STROKE);
        shadowPaint.setStrokeWidth(shadowWidth);
    }

    @Override
    public void onDraw(Canvas canvas)
    {
        super.onDraw(canvas);

        // Rings are drawn only when an image is set.
        if (getDrawable() != null)
        {
            // use a slightly thinner stroke for the border ring
            borderPaint.setStrokeWidth(borderWidth - 1);

            //Draw the border
            canvas.drawCircle(center, center, outerRadius - borderWidth, borderPaint);

            // restore the border stroke width
            borderPaint.setStrokeWidth(borderWidth);

            // draw the shadow ring
            canvas.drawCircle(center, center, innerRadius + shadowWidth / 2, shadowPaint);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh)
    {
        super.onSizeChanged(w, h, oldw, oldh);
        // Uses only the width, so the circle geometry assumes a square view; the height is
        // ignored.
        center = w >> 1;
        float halfBorderWidth = borderWidth / 2;
        innerRadius = (center - borderWidth);
        outerRadius = (center + halfBorderWidth);
    }

    public void setBorderColor(int color)
    {
        borderPaint.setColor(color);
        // Schedules a redraw on the next animation frame so the new color appears.
        ViewCompat.postInvalidateOnAnimation(this);
    }
}
