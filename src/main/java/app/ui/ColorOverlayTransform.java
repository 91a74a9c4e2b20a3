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

  @Override
  public final void updateDiskCacheKey(MessageDigest paramMessageDigest)
  {
    Intrinsics.checkParameterIsNotNull(paramMessageDigest, "messageDigest");
  }

  @Override
  protected final Bitmap transform(BitmapPool paramBitmapPool, Bitmap paramBitmap, int paramInt1, int paramInt2)
  {
    Intrinsics.checkParameterIsNotNull(paramBitmapPool, "pool");
    Intrinsics.checkParameterIsNotNull(paramBitmap, "toTransform");
    int width = paramBitmap.getWidth();
    int height = paramBitmap.getHeight();
    Bitmap.Config localConfig;
    // getConfig can return null, so ARGB_8888 is the fallback; otherwise the source format is
    // kept.
    if (paramBitmap.getConfig() != null)
      localConfig = paramBitmap.getConfig();
    else
      localConfig = Bitmap.Config.ARGB_8888;
    // Output size always equals the source, e.g. a 200x100 source gives 200x100 whatever size was
    // requested; a pooled bitmap is tried before allocating.
    Bitmap localBitmap = paramBitmapPool.get(width, height, localConfig);
    if (localBitmap == null)
      localBitmap = Bitmap.createBitmap(width, height, localConfig);
    if (localBitmap == null)
      Intrinsics.throwNpe();
    Canvas localCanvas = new Canvas(localBitmap);
    Paint localPaint = new Paint();
    localPaint.setAntiAlias(true);
    int i = this.color;
    PorterDuff.Mode localMode = PorterDuff.Mode.SRC_ATOP;
    localPaint.setColorFilter((ColorFilter)new PorterDuffColorFilter(i, localMode));
    // Drawing at 0,0 onto an equal-size bitmap covers it exactly.
    localCanvas.drawBitmap(paramBitmap, 0.0F, 0.0F, localPaint);
    return localBitmap;
  }
}
