/*
 * Glide transformation that redraws the source at its own size through a SRC_ATOP color filter.
 * Visible pixels are tinted with the color field, while transparent ones stay transparent.
 */
package app.ui;

import kotlin.jvm.internal.Intrinsics;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.security.MessageDigest;

public final class ColorOverlayTransform
  extends BitmapTransformation
  implements ImageMarker
{
  private int color;

  public ColorOverlayTransform(int color)
  {
    this.color = color;
  }

  @Override
  public final void updateDiskCacheKey(MessageDigest messageDigest)
  {
    Intrinsics.checkParameterIsNotNull(messageDigest, "messageDigest");
  }

  @Override
  protected final Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight)
  {
    Intrinsics.checkParameterIsNotNull(pool, "pool");
    Intrinsics.checkParameterIsNotNull(toTransform, "toTransform");
    int width = toTransform.getWidth();
    int height = toTransform.getHeight();
    Bitmap.Config config;
    // getConfig can return null, so ARGB_8888 is the fallback; otherwise the source format is
    // kept.
    if (toTransform.getConfig() != null)
      config = toTransform.getConfig();
    else
      config = Bitmap.Config.ARGB_8888;
    // Output size always equals the source, e.g. a 200x100 source gives 200x100 whatever size was
    // requested; a pooled bitmap is tried before allocating.
    Bitmap result = pool.get(width, height, config);
    if (result == null)
      result = Bitmap.createBitmap(width, height, config);
    if (result == null)
      Intrinsics.throwNpe();
    Canvas canvas = new Canvas(result);
    Paint paint = new Paint();
    paint.setAntiAlias(true);
    int color = this.color;
    PorterDuff.Mode mode = PorterDuff.Mode.SRC_ATOP;
    paint.setColorFilter((ColorFilter)new PorterDuffColorFilter(color, mode));
    // Drawing at 0,0 onto an equal-size bitmap covers it exactly.
    canvas.drawBitmap(toTransform, 0.0F, 0.0F, paint);
    return result;
  }
}
