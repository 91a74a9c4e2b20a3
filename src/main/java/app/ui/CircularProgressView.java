/*
 * Draws a circular progress indicator: a full circle in the rim paint, then an arc in the bar
 * paint that starts at 12 o'clock and sweeps clockwise in proportion to progress. Widths and
 * colours come from styled attributes in the constructor. Bounds and paints are built only in
 * onAttachedToWindow, from the layout params' width and height. The width, colour and padding
 * setters therefore change only fields that are read at the next attach. setProgress and
 * setRimShader take effect on the next draw.
 */
package app.ui;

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

    private Paint barPaint =   new Paint();
    private Paint rimPaint = new Paint();

    private RectF rimBounds = new RectF();
    private RectF barBounds = new RectF();

    /**
     * Fraction of a full turn: 0 draws no bar, 1 a full circle.
     */
    float progress = 0;

    public CircularProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // The TypedArray is recycled once the attributes are read.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CircularProgressView);

        // getDimension returns pixels as a float, truncated here to whole pixels.
        barWidth = (int)a.getDimension(R.styleable.CircularProgressView_barWidth, barWidth);
        rimWidth = (int)a.getDimension(R.styleable.CircularProgressView_rimWidth, rimWidth);
        barColor = a.getColor(R.styleable.CircularProgressView_barColor, barColor);
        rimColor = a.getColor(R.styleable.CircularProgressView_rimColor, rimColor);
        a.recycle();

    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();

        paddingTop = getPaddingTop();
        paddingBottom = getPaddingBottom();
        paddingLeft = getPaddingLeft();
        paddingRight = getPaddingRight();

        // getLayoutParams() must be set by attach time, and its width and height are used directly
        // as pixel sizes.
        rimBounds = new RectF(paddingLeft, paddingTop, getLayoutParams().width - paddingRight, getLayoutParams().height - paddingBottom);
        // The bar oval is inset by barWidth on each side of the padded area. For example, width
        // 200, padding 5 and barWidth 20 put it between 25 and 175.
        barBounds = new RectF(paddingLeft + barWidth, paddingTop + barWidth,
                getLayoutParams().width - paddingRight - barWidth, getLayoutParams().height - paddingBottom - barWidth);

        barPaint.setColor(barColor);
        barPaint.setAntiAlias(true);
        // STROKE draws only the outline, centred on the oval's path, with the configured width.
        barPaint.setStyle(Paint.Style.STROKE);
        barPaint.setStrokeWidth(barWidth);

        rimPaint.setColor(rimColor);
        rimPaint.setAntiAlias(true);
        rimPaint.setStyle(Paint.Style.STROKE);
        rimPaint.setStrokeWidth(rimWidth);

        invalidate();
    }
    
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // A start angle of 360 is the same as 0, and a 360° sweep closes the circle as the
        // background track.
        canvas.drawArc(barBounds, 360, 360, false, rimPaint);
        // -90° is 12 o'clock. For example, progress 0.25 sweeps 90° to 3 o'clock.
        canvas.drawArc(barBounds, -90, progress*360, false, barPaint);
    }

    public void setProgress(float progress) {
        this.progress = progress;
        invalidate();
    }

    /**
     * Only stored; the stroke width and insets pick it up at the next onAttachedToWindow.
     */
    public void setBarWidth(int barWidth) {
        this.barWidth = barWidth;
    }

    /**
     * Returns the stored field (default 5) instead of View's padding. The same holds for the other
     * three padding getters.
     */
    @Override
    public int getPaddingTop() {
        return paddingTop;
    }

    /**
     * Stored only; the bounds use it when they are rebuilt on attach.
     */
    public void setPaddingTop(int paddingTop) {
        this.paddingTop = paddingTop;
    }

    @Override
    public int getPaddingBottom() {
        return paddingBottom;
    }

    public void setPaddingBottom(int paddingBottom) {
        this.paddingBottom = paddingBottom;
    }

    @Override
    public int getPaddingLeft() {
        return paddingLeft;
    }

    public void setPaddingLeft(int paddingLeft) {
        this.paddingLeft = paddingLeft;
    }

    @Override
    public int getPaddingRight() {
        return paddingRight;
    }

    public void setPaddingRight(int paddingRight) {
        this.paddingRight = paddingRight;
    }

    /**
     * barPaint's colour is set only in onAttachedToWindow, so the change shows after the next
     * attach.
     */
    public void setBarColor(int barColor) {
        this.barColor = barColor;
    }

    public void setRimColor(int rimColor) {
        this.rimColor = rimColor;
    }

    /**
     * Set directly on rimPaint, so it applies from the next draw without a new attach.
     */
    public void setRimShader(Shader shader) {
        this.rimPaint.setShader(shader);
    }

    public void setRimWidth(int rimWidth) {
        this.rimWidth = rimWidth;
    }
}
