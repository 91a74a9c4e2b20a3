/*
 * Glide bitmap transformation that crops an image to a circle and draws a thin ring in the given
 * color around it. The output is a square ARGB_8888 bitmap whose side is the source's shorter side
 * plus one border width on each edge, with the source centered inside. The border width comes from
 * the display density of the stored Context.
 */
package app.ui;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.security.MessageDigest;

public final class CircleTransformation extends BitmapTransformation implements AppModule {

    private Context context;
    private int borderColor;

    public CircleTransformation(Context context, int borderColor) {
        this.context = context;
        this.borderColor = borderColor;
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        Intrinsics.checkNotNullParameter(messageDigest, "messageDigest");
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        Intrinsics.checkNotNullParameter(pool, "pool");
        Intrinsics.checkNotNullParameter(toTransform, "toTransform");

        final Context context = this.context;
        final int borderColor = this.borderColor;
        int width = toTransform.getWidth();
        int height = toTransform.getHeight();
        Resources resources = context.getResources();
        Intrinsics.checkNotNullExpressionValue(resources, "context.resources");
        float density = resources.getDisplayMetrics().density;
        // Half a density-independent pixel: at density 3.0 this is 1.5 px, and size below adds it
        // on both sides.
        float borderWidth = density * 0.5f;
        float radius = width>height?height/2f:width/2f;
        int minSide = width>height?height:width;
        // Example: a 200×100 source at density 2.0 gives borderWidth 1.0, minSide 100 and size 102
        // after truncation to int.
        int size = (int) (minSide+2*borderWidth);
        Bitmap roundedBitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(roundedBitmap);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        canvas.save();
        Path path = new Path();
        // The clip circle has radius minSide/2 around the bitmap center, so in the example it
        // reaches 50 of the 51 pixels to each edge, leaving a transparent band for the ring.
        path.addCircle(size/2f, size/2f, radius, Path.Direction.CW);
        canvas.clipPath(path);
        // These offsets center the source: in the example, x is (100 - 200) / 2 + 1 = -49 and y is
        // 1, so the extra width falls outside the clip.
        canvas.drawBitmap(toTransform, (minSide - width) / 2f + borderWidth, (minSide - height) / 2f + borderWidth, paint);
        canvas.restore();

        Paint paintBorder = new Paint();
        paintBorder.setStyle(Paint.Style.STROKE);
        // A stroke is centered on its path, so a width of 2*borderWidth spans radius ±
        // borderWidth; in the example that is 49 to 51, covering the image edge and reaching the
        // bitmap edge.
        paintBorder.setStrokeWidth(2*borderWidth);
        paintBorder.setColor(borderColor);
        paintBorder.setAntiAlias(true);
        // getWidth is used for both coordinates; because the bitmap is square, this is its center.
        canvas.drawCircle(canvas.getWidth()/2f, canvas.getWidth()/2f, radius, paintBorder);
        Intrinsics.checkNotNullExpressionValue(roundedBitmap, "roundedBitmap");
        return roundedBitmap;
    }
}
