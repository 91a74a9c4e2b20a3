/*
 * Draws a single-line text label on top of a filled rounded-rectangle bubble with a small
 * triangular pointer, in a color taken from an XML attribute or from setBackgroundColor. The
 * constructor reads attributes and dimensions and fixes the view's height to the bubble height
 * plus the pointer height. onSizeChanged rebuilds the bubble rectangle and pointer path from the
 * new size, and onDraw paints both before the text. onDraw depends on onSizeChanged having run
 * first, because bounds and pointerPath are only created there.
 */
package app.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

public class AnnotationView extends AppCompatTextView {
	private RectF bounds;
	private float cornerRadius;
	private int extraSmallSpacing;
	private Paint paint;
	private Path pointerPath;
	private PointF pointerPosition;
	private int bubbleHeight,pointerHeight,pointerWidth, pointerDirection;
	private int backgroundColor, smallSpacing, width;

	public AnnotationView(Context context) {
		this(context, null);
	}

	public AnnotationView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public AnnotationView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		TypedArray typedArray = getContext().obtainStyledAttributes(
				attrs,
				R.styleable.AnnotationView,
				defStyleAttr,
				0
		);

		backgroundColor = typedArray.getColor(
				R.styleable.AnnotationView_avBackgroundColor,
				Color.BLACK
		);
		// Defaults to 2, which places the pointer on the bottom edge toward the end side.
		pointerDirection = typedArray.getInt(
				R.styleable.AnnotationView_avPointerPosition,
				2
		);

		typedArray.recycle();

		paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setColor(backgroundColor);

		extraSmallSpacing = getResources().getDimensionPixelSize(R.dimen.spacing_xxs);
		smallSpacing = getResources().getDimensionPixelSize(R.dimen.spacing_xs);
		cornerRadius = getResources().getDimension(R.dimen.annotation_view_corner_radius);
		pointerWidth = getResources().getDimensionPixelSize(R.dimen.annotation_view_pointer_width);
		pointerHeight = getResources().getDimensionPixelSize(R.dimen.annotation_view_pointer_height);

		// The top padding is a quarter of the extra-small spacing, and there is no bottom padding.
		setPadding(smallSpacing, extraSmallSpacing / 4, smallSpacing, 0);
		setBackground(null);
		ViewCompat.setElevation(this, getResources().getDimension(R.dimen.annotation_view_elevation));

		int regularHeight = this.getResources().getDimensionPixelSize(R.dimen.annotation_view_height);

		setMaxLines(1);
		// The reserved height includes the pointer, so the bubble keeps regularHeight and the
		// pointer gets its own strip.
		setHeight(regularHeight + pointerHeight);
	}

	@Override
	public void onDraw(Canvas canvas) {
		canvas.drawRoundRect(bounds, cornerRadius, cornerRadius, paint);
		canvas.drawPath(pointerPath, paint);
		super.onDraw(canvas);
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		width = w;
		// The bubble fills everything except a pointer-height strip at the bottom.
		bubbleHeight = h - pointerHeight;
		bounds = new RectF(0, 0, width, bubbleHeight);

		float x, y = 0;

		// Pointer position: 0/1 at the top edge (end/start), 2/3 at the bottom edge (end/start), otherwise centered
		switch (pointerDirection) {
			default:
				// Integer division is used throughout: for width 101 and pointerWidth 10, x = 50 -
				// 5 = 45.
				x = (width / 2) - (pointerWidth / 2);
				break;

			case 0:
				// For example, with width 200, pointerWidth 10 and extraSmallSpacing 4, x = 200 -
				// 24 = 176, so the pointer spans 176 to 186.
				x = width - (pointerWidth * 2 + extraSmallSpacing);
				break;

			case 1:
				x = pointerWidth * 2 + extraSmallSpacing;
				break;

			case 2:
				x = width - (pointerWidth * 2 + extraSmallSpacing);
				y = bubbleHeight;
				break;

			case 3:
				x = pointerWidth * 2 + extraSmallSpacing;
				y = bubbleHeight;
				break;
		}

		pointerPosition = new PointF(x, y);
		pointerPath = new Path();
		pointerPath.setFillType(Path.FillType.EVEN_ODD);

		// Traces a triangle whose base runs from x to x + pointerWidth at y and whose apex sits
		// pointerHeight below the middle; close() joins the path back to the start.
		pointerPath.moveTo(pointerPosition.x, pointerPosition.y);
		pointerPath.rLineTo(pointerWidth, 0);
		pointerPath.rLineTo(-(pointerWidth / 2), pointerHeight);
		pointerPath.rLineTo(-(pointerWidth / 2), -pointerHeight);
		pointerPath.close();
	}

	@Override
	public void setBackgroundColor(int color) {
		backgroundColor = color;
		// Only the paint is recolored, not the View background, and the new color shows on the
		// next redraw.
		paint.setColor(backgroundColor);
	}
}
