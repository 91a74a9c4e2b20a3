/*
 * Every operation null-checks its arguments and forwards to the ImageLoader2 chosen by name at
 * construction. Only GLIDE selects a backend, GlideImageLoader; any other name leaves imageLoader
 * null. Each later call then ends in NullChecks.throwUninitialized instead of reaching a backend.
 * The no-argument constructor reaches GLIDE through the private byte constructor.
 */
package app.ui;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import java.util.concurrent.ExecutionException;

public final class ImageLoader3
  extends ImageLoader2
{
  public static final Companion Companion = new Companion((byte)0);
  /**
   * Null unless the constructor recognized the name; package-private, so code in app.ui can also
   * replace it.
   */
  ImageLoader2 imageLoader;

  private ImageLoader3(byte paramByte)
  {
    this("GLIDE");
  }

  public ImageLoader3(String paramString)
  {
    // Checked before the switch because switching on a null String throws NullPointerException.
    NullChecks.checkParameterNotNull(paramString, "loader");
    switch (paramString)
    {
    default:
      break;
    case "GLIDE":
      this.imageLoader = ((ImageLoader2)new GlideImageLoader());
    }
  }

  @Override
  public final void into(ImageView paramImageView)
  {
    NullChecks.checkParameterNotNull(paramImageView, "imageView");
    ImageLoader2 localImageLoader2 = this.imageLoader;
    // Read into a local once so that the check and the forwarded call see the same reference.
    if (localImageLoader2 == null)
      NullChecks.throwUninitialized("imageLoader");
    localImageLoader2.into(paramImageView);
  }

  @Override
  public final String get() throws InterruptedException, ExecutionException
  {
    ImageLoader2 localImageLoader2 = this.imageLoader;
    if (localImageLoader2 == null)
      NullChecks.throwUninitialized("imageLoader");
    return localImageLoader2.get();
  }

  @Override
  public final ImageTarget buildRequest(ImageRequestBuilder paramImageRequestBuilder)
  {
    NullChecks.checkParameterNotNull(paramImageRequestBuilder, "builder");
    ImageLoader2 localImageLoader2 = this.imageLoader;
    if (localImageLoader2 == null)
      NullChecks.throwUninitialized("imageLoader");
    return localImageLoader2.buildRequest(paramImageRequestBuilder);
  }

  @Override
  public final void clear(View paramView)
  {
    NullChecks.checkParameterNotNull(paramView, "view");
    ImageLoader2 localImageLoader2 = this.imageLoader;
    if (localImageLoader2 == null)
      NullChecks.throwUninitialized("imageLoader");
    localImageLoader2.clear(paramView);
  }

  @Override
  public final ImageTarget download2(ImageRequestBuilder paramImageRequestBuilder)
  {
    NullChecks.checkParameterNotNull(paramImageRequestBuilder, "builder");
    ImageLoader2 localImageLoader2 = this.imageLoader;
    if (localImageLoader2 == null)
      NullChecks.throwUninitialized("imageLoader");
    return localImageLoader2.download2(paramImageRequestBuilder);
  }

  @Override
  public final void trimMemory(Context paramContext, int paramInt)
  {
    NullChecks.checkParameterNotNull(paramContext, "context");
    ImageLoader2 localImageLoader2 = this.imageLoader;
    if (localImageLoader2 == null)
      NullChecks.throwUninitialized("imageLoader");
    localImageLoader2.trimMemory(paramContext, paramInt);
  }

  @Override
  public final void handleLowMemory(Context paramContext)
  {
    NullChecks.checkParameterNotNull(paramContext, "context");
    ImageLoader2 localImageLoader2 = this.imageLoader;
    if (localImageLoader2 == null)
      NullChecks.throwUninitialized("imageLoader");
    localImageLoader2.handleLowMemory(paramContext);
  }

  public ImageLoader3()
  {
    this((byte)0);
  }

  /**
   * Has no state or behaviour; the shared Companion field is its only instance here.
   */
  public static final class Companion
  {
    private Companion()
    {
    }

    public Companion(byte paramByte)
    {
      this();
    }
  }
}
