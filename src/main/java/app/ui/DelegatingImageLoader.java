/*
 * Every operation null-checks its arguments and forwards to the BaseImageLoader chosen by name at
 * construction. Only GLIDE selects a backend, GlideImageLoader; any other name leaves imageLoader
 * null. Each later call then ends in Intrinsics.throwUninitializedPropertyAccessException instead of reaching a backend.
 * The no-argument constructor reaches GLIDE through the private byte constructor.
 */
package app.ui;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import java.util.concurrent.ExecutionException;

public final class DelegatingImageLoader
  extends BaseImageLoader
{
  public static final Companion Companion = new Companion((byte)0);
  /**
   * Null unless the constructor recognized the name; package-private, so code in app.ui can also
   * replace it.
   */
  BaseImageLoader imageLoader;

  private DelegatingImageLoader(byte marker)
  {
    this("GLIDE");
  }

  public DelegatingImageLoader(String loader)
  {
    // Checked before the switch because switching on a null String throws NullPointerException.
    Intrinsics.checkParameterIsNotNull(loader, "loader");
    switch (loader)
    {
    default:
      break;
    case "GLIDE":
      this.imageLoader = ((BaseImageLoader)new GlideImageLoader());
    }
  }

  @Override
  public final void into(ImageView imageView)
  {
    Intrinsics.checkParameterIsNotNull(imageView, "imageView");
    BaseImageLoader imageLoader = this.imageLoader;
    // Read into a local once so that the check and the forwarded call see the same reference.
    if (imageLoader == null)
      Intrinsics.throwUninitializedPropertyAccessException("imageLoader");
    imageLoader.into(imageView);
  }

  @Override
  public final String get() throws InterruptedException, ExecutionException
  {
    BaseImageLoader imageLoader = this.imageLoader;
    if (imageLoader == null)
      Intrinsics.throwUninitializedPropertyAccessException("imageLoader");
    return imageLoader.get();
  }

  @Override
  public final ImageTarget buildRequest(ImageRequestBuilder builder)
  {
    Intrinsics.checkParameterIsNotNull(builder, "builder");
    BaseImageLoader imageLoader = this.imageLoader;
    if (imageLoader == null)
      Intrinsics.throwUninitializedPropertyAccessException("imageLoader");
    return imageLoader.buildRequest(builder);
  }

  @Override
  public final void clear(View view)
  {
    Intrinsics.checkParameterIsNotNull(view, "view");
    BaseImageLoader imageLoader = this.imageLoader;
    if (imageLoader == null)
      Intrinsics.throwUninitializedPropertyAccessException("imageLoader");
    imageLoader.clear(view);
  }

  @Override
  public final ImageTarget download2(ImageRequestBuilder builder)
  {
    Intrinsics.checkParameterIsNotNull(builder, "builder");
    BaseImageLoader imageLoader = this.imageLoader;
    if (imageLoader == null)
      Intrinsics.throwUninitializedPropertyAccessException("imageLoader");
    return imageLoader.download2(builder);
  }

  @Override
  public final void trimMemory(Context context, int level)
  {
    Intrinsics.checkParameterIsNotNull(context, "context");
    BaseImageLoader imageLoader = this.imageLoader;
    if (imageLoader == null)
      Intrinsics.throwUninitializedPropertyAccessException("imageLoader");
    imageLoader.trimMemory(context, level);
  }

  @Override
  public final void handleLowMemory(Context context)
  {
    Intrinsics.checkParameterIsNotNull(context, "context");
    BaseImageLoader imageLoader = this.imageLoader;
    if (imageLoader == null)
      Intrinsics.throwUninitializedPropertyAccessException("imageLoader");
    imageLoader.handleLowMemory(context);
  }

  public DelegatingImageLoader()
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

    public Companion(byte marker)
    {
      this();
    }
  }
}
