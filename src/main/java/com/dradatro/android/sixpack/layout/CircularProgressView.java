/*
 * Draws a progress ring: a full rim circle, with an arc on top that starts at the top and sweeps
 * clockwise by progress times 360 degrees. The constructor reads widths and colors from
 * R.styleable.CircularProgressView. Paints and bounds are built only in onAttachedToWindow,
 * from the stored padding and the layout params' width and height. The width, color and padding
 * setters therefore only change fields, which drawing picks up at the next attach. setProgress and
 * resetCount redraw at once, and setRimShader acts on rimPaint directly.
 */
package com.dradatro.android.sixpack.layout;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import com.dradatro.android.butttrainer.lite.R;

public class CircularProgressView extends View {

    private int barWidth = 20;
    private int rimWidth = 20;

    private int paddingTop = 5;
    private int paddingBottom = 5;
    private int paddingLeft = 5;
    private int paddingRight = 5;

    private int barColor = 0xAA000000;
    private int rimColor = 0xAADDDDDD;

    private Paint barPaint = new Paint();
    private Paint rimPaint = new Paint();

    private RectF outerBounds = new RectF();
    private RectF arcBounds = new RectF();

    /**
     * Fraction of a full circle: 0.25 draws a quarter from the top to the right side, and 1 draws
     * the whole bar.
     */
    float progress = 0;


    public CircularProgressView(Context context, AttributeSet attributeSet){
        super(context, attributeSet);
        // get values from XML
        TypedArray typedArray =
                context.obtainStyledAttributes(attributeSet, R.styleable.CircularProgressView);
        // Dimensions are truncated to int; when an attribute is absent, the field's initial value
        // is the default.
        barWidth = (int) typedArray.getDimension(R.styleable.CircularProgressView_barWidth, barWidth);
        rimWidth = (int) typedArray.getDimension(R.styleable.CircularProgressView_rimWidth, rimWidth);
        // Colors fall back to the initial field values when the attribute is absent.
        barColor = typedArray.getColor(R.styleable.CircularProgressView_barColor, barColor);
        rimColor = typedArray.getColor(R.styleable.CircularProgressView_rimColor, rimColor);
        typedArray.recycle();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();

        // get padding
        paddingTop = this.getPaddingTop();
        paddingBottom = this.getPaddingBottom();
        paddingLeft = this.getPaddingLeft();
        // The rectangles below use the layout params' width and height as pixels, so they need
        // fixed sizes. Example: with width 200, padding 5 and barWidth 20, the arc spans x 25 to
        // 175.
        paddingRight = this.getPaddingRight();

        // build outer border rect
        this.outerBounds = new RectF(
                paddingLeft,
                paddingTop,
                this.getLayoutParams().width - paddingRight,
                this.getLayoutParams().height - paddingBottom);

        // build inner arc rect
        this.arcBounds = new RectF(
                paddingLeft + barWidth,
                paddingTop + barWidth,
                (this.getLayoutParams().width - paddingRight - barWidth),
                (this.getLayoutParams().height - paddingBottom - barWidth));

        // set paint for progressbar
        this.barPaint.setColor(barColor);
        // Stroke style makes drawArc paint a band centred on the arc's path instead of a filled
        // wedge.
        this.barPaint.setAntiAlias(true);
        this.barPaint.setStyle(Paint.Style.STROKE);
        this.barPaint.setStrokeWidth(barWidth);

        // set paint for rim
        this.rimPaint.setColor(rimColor);
        this.rimPaint.setAntiAlias(true);
        this.rimPaint.setStyle(Paint.Style.STROKE);
        this.rimPaint.setStrokeWidth(rimWidth);

        // Redraws so the freshly built paints and bounds are used.
        this.invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The rim is drawn first so the progress arc paints over it; both are centred on
        // arcBounds. For example, progress 0.5 sweeps 180 degrees from -90, top to bottom through
        // the right side.
        super.onDraw(canvas);

        // draw rim on 0%
        canvas.drawArc(this.arcBounds, 360, 360, false, rimPaint);

        // draw progress
        canvas.drawArc(this.arcBounds, -90, (progress*360f), false, barPaint);

    }

    /**
     * After the reset only the rim shows on the next draw.
     */
    public void resetCount(){
        this.progress = 0;
        invalidate();
    }

    /**
     * The value is stored unclamped, and invalidate schedules a redraw with the new sweep.
     */
    public void setProgress(float state){
        this.progress = state;
        invalidate();
    }

    /**
     * @return the barWidth
     */
    public int getBarWidth() {
        return barWidth;
    }

    /**
     * @param barWidth
     *            the barWidth to set
     */
    public void setBarWidth(int barWidth) {
        // barPaint's stroke and arcBounds keep the old width until the view is attached again.
        this.barWidth = barWidth;
    }


    /**
     * @return the paddingTop
     */
    @Override
    public int getPaddingTop() {
        // Returns the field cached at attach time or set by setPaddingTop, not the View's own
        // padding.
        return paddingTop;
    }

    /**
     * @param paddingTop
     *            the paddingTop to set
     */
    public void setPaddingTop(int paddingTop) {
        this.paddingTop = paddingTop;
    }

    /**
     * @return the paddingBottom
     */
    @Override
    public int getPaddingBottom() {
        return paddingBottom;
    }

    /**
     * @param paddingBottom
     *            the paddingBottom to set
     */
    public void setPaddingBottom(int paddingBottom) {
        this.paddingBottom = paddingBottom;
    }

    /**
     * @return the paddingLeft
     */
    @Override
    public int getPaddingLeft() {
        return paddingLeft;
    }

    /**
     * @param paddingLeft
     *            the paddingLeft to set
     */
    public void setPaddingLeft(int paddingLeft) {
        this.paddingLeft = paddingLeft;
    }

    /**
     * @return the paddingRight
     */
    @Override
    public int getPaddingRight() {
        return paddingRight;
    }

    /**
     * @param paddingRight
     *            the paddingRight to set
     */
    public void setPaddingRight(int paddingRight) {
        this.paddingRight = paddingRight;
    }


    /**
     * @return the barColor
     */
    public int getBarColor() {
        return barColor;
    }

    /**
     * @param barColor
     *            the barColor to set
     */
    public void setBarColor(int barColor) {
        // barPaint receives the new color only on the next onAttachedToWindow.
        this.barColor = barColor;
    }

    /**
     * @return the rimColor
     */
    public int getRimColor() {
        return rimColor;
    }

    /**
     * @param rimColor
     *            the rimColor to set
     */
    public void setRimColor(int rimColor) {
        // rimPaint receives the new color only on the next onAttachedToWindow.
        this.rimColor = rimColor;
    }

    /**
     * @return the rim Shader
     */
    public Shader getRimShader() {
        return rimPaint.getShader();
    }

    /**
     * @param shader
     *            the Shader to set
     */
    public void setRimShader(Shader shader) {
        // The shader applies from the next draw, without waiting for a new attach.
        this.rimPaint.setShader(shader);
    }

    /**
     * @return the rimWidth
     */
    public int getRimWidth() {
        return rimWidth;
    }

    /**
     * @param rimWidth
     *            the rimWidth to set
     */
    public void setRimWidth(int rimWidth) {
        // rimPaint's stroke width is updated only on the next attach.
        this.rimWidth = rimWidth;
    }

}
