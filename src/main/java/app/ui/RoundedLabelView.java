/*
 * Shows a label as bold black 16sp text with 6dp padding, centered on a white rounded rectangle
 * with 10dp corners that onDraw paints beneath the child TextView.
 */
package app.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.view.Gravity;
import android.widget.RelativeLayout;
import android.widget.TextView;

public final class RoundedLabelView extends RelativeLayout {
    private final Paint backgroundPaint;
    private final RectF bounds;

    public RoundedLabelView(Context context, String label) {
        super(context);

        final float density = context.getResources().getDisplayMetrics().density;

        TextView textView = new TextView(context);
        textView.setTextColor(Color.BLACK);
        textView.setTextSize(16);
        textView.setText(label);
        textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

        setGravity(Gravity.CENTER);

        // Converts 6dp to pixels, truncating; at density 2.5 this gives 15.
        int padding = (int) (6 * density);
        textView.setPadding(padding, padding, padding, padding);
        addView(textView);

        backgroundPaint = new Paint();
        backgroundPaint.setStyle(Paint.Style.FILL);
        backgroundPaint.setColor(Color.WHITE);

        bounds = new RectF();

        // A ViewGroup skips onDraw unless it has a background; a transparent color gives it one,
        // so the rounded rectangle is drawn without any square fill.
        setBackgroundColor(0);
    }

    @Override
    protected final void onDraw(Canvas canvas) {
        final float density = getContext().getResources().getDisplayMetrics().density;

        // bounds is reused on each draw to avoid allocating; at density 2 the corner radius is
        // 20px.
        bounds.set(0.0f, 0.0f, getWidth(), getHeight());
        canvas.drawRoundRect(bounds, density * 10.0f, density * 10.0f, backgroundPaint);

        super.onDraw(canvas);
    }
}
