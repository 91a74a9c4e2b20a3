/*
 * Paints slider zones as rounded bars laid side by side across the drawable's bounds, each filled
 * with its single colour or a horizontal gradient of its colours. setZones turns each zone into a
 * ZoneSegment that carries the lowest start and highest end of all zones. Each segment maps its
 * own range onto the bounds through updateRect, then builds its shader from that rectangle through
 * updateShader. onBoundsChange repeats both steps for every segment, and draw paints the segments
 * last to first with one shared Paint.
 */
package app.ui;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.support.annotation.ColorInt;

import com.dradatro.android.ui.components.slider.RtSlider;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.collections.IntIterator;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.IntRange;

public final class ZoneGradientDrawable extends Drawable {

    /**
     * Read by ZoneSegment. width becomes the bar thickness, the leftward overlap of later zones
     * and the gradient's lead-in, while height becomes the margin at each side.
     */
    int width;
    int height;
    private final Paint paint;
    /**
     * Starts empty, so draw paints nothing until setZones is called.
     */
    private List<ZoneSegment> segments;

    public ZoneGradientDrawable(int width, int height) {
        this.width = width;
        this.height = height;
        this.segments = (List) EmptyList.INSTANCE;
        // Flag 1 is Paint.ANTI_ALIAS_FLAG.
        Paint fillPaint = new Paint(1);
        fillPaint.setStyle(Paint.Style.FILL);
        this.paint = fillPaint;
    }

    public final void setZones(List<RtSlider.SeekBarZone> zones) {
        Intrinsics.checkParameterIsNotNull(zones, "zones");
        Iterable<RtSlider.SeekBarZone> endZones = zones;
        Intrinsics.checkParameterIsNotNull(endZones, "$receiver");
        Collection<Integer> ends = new ArrayList<>(endZones instanceof Collection ? ((Collection<?>) endZones).size() : 10);
        for (RtSlider.SeekBarZone zone : endZones) {
            ends.add(zone.end);
        }
        Integer mZoneMaxValue = CollectionsKt.max(ends);
        // An empty list gives the range 0 to 1 and no segments. For example, zones 0–30 and 30–100
        // give min 0 and max 100, shared by every segment so that all map onto one scale.
        int maxValue = mZoneMaxValue != null ? mZoneMaxValue.intValue() : 1;
        Iterable<RtSlider.SeekBarZone> startZones = zones;
        Intrinsics.checkParameterIsNotNull(startZones, "$receiver");
        Collection<Integer> starts = new ArrayList<>(startZones instanceof Collection ? ((Collection<?>) startZones).size() : 10);
        for (RtSlider.SeekBarZone zone : startZones) {
            starts.add(zone.start);
        }
        Integer mZoneMinValue = CollectionsKt.min(starts);
        int minValue = mZoneMinValue != null ? mZoneMinValue.intValue() : 0;
        Iterable<RtSlider.SeekBarZone> iterable4 = zones;
        Intrinsics.checkParameterIsNotNull(iterable4, "$receiver");
        List<ZoneSegment> zoneSegments = new ArrayList<>(iterable4 instanceof Collection ? ((Collection<?>) iterable4).size() : 10);
        for (RtSlider.SeekBarZone it : iterable4) {
            // Segments are built against the current bounds; onBoundsChange recomputes their
            // rectangles when the bounds change.
            zoneSegments.add(new ZoneSegment(it.start, it.end, minValue, maxValue, CollectionsKt.toIntArray(it.colors)));
        }
        this.segments = zoneSegments;
    }

    @Override
    protected final void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        for (ZoneSegment zoneSegment : this.segments) {
            // The rectangle is updated first, because updateShader reads it for the gradient's
            // ends.
            zoneSegment.updateRect();
            zoneSegment.updateShader();
        }
    }

    @Override
    public final void draw(Canvas canvas) {
        Intrinsics.checkParameterIsNotNull(canvas, "canvas");
        Iterable<ZoneSegment> iterable = this.segments;
        Intrinsics.checkParameterIsNotNull(iterable, "$receiver");
        List<ZoneSegment> list;
        // segments are drawn in reverse order; lists of at most one element are only copied
        if (iterable instanceof Collection && ((Collection<?>) iterable).size() <= 1) {
            Intrinsics.checkParameterIsNotNull(iterable, "$receiver");
            if (iterable instanceof Collection) {
                switch (((Collection<?>) iterable).size()) {
                    case 0:
                        list = (List) EmptyList.INSTANCE;
                        break;
                    case 1:
                        list = Collections.singletonList(iterable instanceof List ? ((List<ZoneSegment>) iterable).get(0)
                                : iterable.iterator().next());
                        Intrinsics.checkExpressionValueIsNotNull(list, "java.util.Collections.singletonList(element)");
                        break;
                    default:
                        {
                            Collection<ZoneSegment> collection = (Collection<ZoneSegment>) iterable;
                            Intrinsics.checkParameterIsNotNull(collection, "$receiver");
                            list = new ArrayList<>(collection);
                            break;
                        }
                }
            } else {
                list = CollectionsKt.toMutableList(iterable);
                Intrinsics.checkParameterIsNotNull(list, "$receiver");
                switch (list.size()) {
                    case 0:
                        list = (List) EmptyList.INSTANCE;
                        break;
                    case 1:
                        list = Collections.singletonList(list.get(0));
                        Intrinsics.checkExpressionValueIsNotNull(list, "java.util.Collections.singletonList(element)");
                        break;
                    default:
                        break;
                }
            }
        } else {
            list = CollectionsKt.toMutableList(iterable);
            Intrinsics.checkParameterIsNotNull(list, "$receiver");
            // The copy is reversed rather than the field, so later zones paint first and earlier
            // zones end up above the part of each later zone that reaches left into them.
            Collections.reverse(list);
        }
        for (ZoneSegment zone : list) {
            Canvas canvas2 = canvas;
            Paint paint2 = this.paint;
            Intrinsics.checkParameterIsNotNull(canvas2, "canvas");
            Intrinsics.checkParameterIsNotNull(paint2, "paint");
            int[] zoneColors = zone.colors;
            Intrinsics.checkParameterIsNotNull(zoneColors, "$receiver");
            // The first colour is what a single-colour zone draws with, since its shader is null;
            // an empty colour array gives 0.
            paint2.setColor(0 <= zoneColors.length - 1 ? zoneColors[0] : 0);
            paint2.setShader(zone.shader);
            RectF rectF = zone.rectF;
            if (rectF == null) {
                Intrinsics.throwUninitializedPropertyAccessException("rectF");
            }
            RectF rectF2 = zone.rectF;
            if (rectF2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("rectF");
            }
            float f = rectF2.height() / 2.0f;
            RectF rectF3 = zone.rectF;
            if (rectF3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("rectF");
            }
            // Both corner radii are half the bar height, which gives fully rounded ends.
            canvas2.drawRoundRect(rectF, f, rectF3.height() / 2.0f, paint2);
        }
    }

    @Override
    public final void setAlpha(int alpha) {
        this.paint.setAlpha(alpha);
    }

    @Override
    public final void setColorFilter(ColorFilter colorFilter) {
        this.paint.setColorFilter(colorFilter);
    }

    @Override
    public final int getOpacity() {
        // -3 is PixelFormat.TRANSLUCENT.
        return -3;
    }

    public ZoneGradientDrawable() {
        this(10, 10);
    }

    /**
     * Inner class: it reads the drawable's bounds and its width and height fields, so its
     * rectangle only fits once bounds are set.
     */
    final class ZoneSegment {

        private final int start;
        private final int end;
        private final int minValue;
        private final int maxValue;
        final int[] colors;
        RectF rectF;
        Shader shader;

        public ZoneSegment(int start, int end, int minValue, int maxValue, @ColorInt int[] colors) {
            super();
            Intrinsics.checkParameterIsNotNull(colors, "colors");
            this.start = start;
            this.end = end;
            this.minValue = minValue;
            this.maxValue = maxValue;
            this.colors = colors;
            updateRect();
            updateShader();
        }

        public final void updateRect() {
            Rect rect = new Rect(getBounds());
            // Insets horizontally by height and vertically so that the bar is width tall. For
            // example, bounds 220 by 30 with width and height 10 give a 200 by 10 rectangle from x
            // 10 to 210 and y 10 to 20.
            rect.inset(height, (getBounds().height() - width) / 2);
            int rangeWidth = maxValue - minValue;
            // A zone that does not start at the overall minimum reaches width pixels further left,
            // overlapping the zone before it.
            int extraGradientWidth = this.start == this.minValue ? 0 : width;
            Number startOffset = Integer.valueOf(this.start - minValue);
            int startRectWidth = rect.width();
            Intrinsics.checkParameterIsNotNull(startOffset, "$receiver");
            float left = startOffset.floatValue() / rangeWidth * startRectWidth - extraGradientWidth;
            Number endOffset = Integer.valueOf(this.end - minValue);
            int endRectWidth = rect.width();
            Intrinsics.checkParameterIsNotNull(endOffset, "$receiver");
            float right = endOffset.floatValue() / rangeWidth * endRectWidth;
            // Continuing the example, zone 30–100 gets left 30/100 × 200 − 10 = 50 and right 200,
            // shifted by rect.left to 60 and 210. Zone 0–30 spans 10 to 70.
            this.rectF = new RectF(rect.left + left, rect.top, rect.left + right, rect.bottom);
        }

        public final void updateShader() {
            // One colour needs no gradient, so draw then fills with the paint colour alone.
            if (this.colors.length == 1) {
                this.shader = null;
            } else {
                int length;
                IntRange range;
                if ((length = this.colors.length) <= Integer.MIN_VALUE) {
                    range = IntRange.Companion.getEMPTY();
                } else {
                    range = new IntRange(0, length - 1);
                }
                Iterable<Integer> indices = range;
                Intrinsics.checkParameterIsNotNull(indices, "$receiver");
                Collection<Float> positionList = new ArrayList<>(indices instanceof Collection ? ((Collection<?>) indices).size() : 10);

                IntIterator iterator = range.iterator();
                while (iterator.hasNext()) {
                    // Stops are index divided by count, so three colours get stops 0, 1/3 and 2/3,
                    // and the last colour sits short of the end.
                    positionList.add(iterator.nextInt() * 1.0f / this.colors.length);
                }

                float[] positions = CollectionsKt.toFloatArray(positionList);
                RectF rectF = this.rectF;
                if (rectF == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("rectF");
                }
                float startX = rectF.left + (float) width;
                RectF rectF2 = this.rectF;
                if (rectF2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("rectF");
                }

                // The gradient runs from width past the rectangle's left edge to its right edge,
                // so for a zone extended leftward it starts where the zone itself begins. MIRROR
                // reflects the colours outside that span.
                this.shader = new LinearGradient(startX, 0.0f, rectF2.right, 0.0f, this.colors, positions, Shader.TileMode.MIRROR);
            }
        }
    }
}
