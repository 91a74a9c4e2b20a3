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

  private DelegatingImageLoader(byte paramByte)
  {
    this("GLIDE");
  }

  public DelegatingImageLoader(String paramString)
  {
    // Checked before the switch because switching on a null String throws NullPointerException.
    Intrinsics.checkParameterIsNotNull(paramString, "loader");
    switch (paramString)
    {
    default:
      break;
    case "GLIDE":
      this.imageLoader = ((BaseImageLoader)new GlideImageLoader());
    }
  }

  @Override
  public final void into(ImageView paramImageView)
  {
    Intrinsics.checkParameterIsNotNull(paramImageView, "imageView");
    BaseImageLoader localBaseImageLoader = this.imageLoader;
    // Read into a local once so that the check and the forwarded call see the same reference.
    if (localBaseImageLoader == null)
      Intrinsics.throwUninitializedPropertyAccessException("imageLoader");
    localBaseImageLoader.into(paramImageView);
  }

  @Override
  public final String get() throws InterruptedException, ExecutionException
  {
    BaseImageLoader localBaseImageLoader = this.imageLoader;
    if (localBaseImageLoader == null)
      Intrinsics.throwUninitializedPropertyAccessException("imageLoader");
    return localBaseImageLoader.get();
  }

  @Override
  public final ImageTarget buildRequest(ImageRequestBuilder paramImageRequestBuilder)
  {
    Intrinsics.checkParameterIsNotNull(paramImageRequestBuilder, "builder");
    BaseImageLoader localBaseImageLoader = this.imageLoader;
    if (localBaseImageLoader == null)
      Intrinsics.throwUninitializedPropertyAccessException("imageLoader");
    return localBaseImageLoader.buildRequest(paramImageRequestBuilder);
  }

  @Override
  public final void clear(View paramView)
  {
    Intrinsics.checkParameterIsNotNull(paramView, "view");
    BaseImageLoader localBaseImageLoader = this.imageLoader;
    if (localBaseImageLoader == null)
      Intrinsics.throwUninitializedPropertyAccessException("imageLoader");
    localBaseImageLoader.clear(paramView);
  }

  @Override
  public final ImageTarget download2(ImageRequestBuilder paramImageRequestBuilder)
  {
    Intrinsics.checkParameterIsNotNull(paramImageRequestBuilder, "builder");
    BaseImageLoader localBaseImageLoader = this.imageLoader;
    if (localBaseImageLoader == null)
      Intrinsics.throwUninitializedPropertyAccessException("imageLoader");
    return localBaseImageLoader.download2(paramImageRequestBuilder);
  }

  @Override
  public final void trimMemory(Context paramContext, int paramInt)
  {
    Intrinsics.checkParameterIsNotNull(paramContext, "context");
    BaseImageLoader localBaseImageLoader = this.imageLoader;
    if (localBaseImageLoader == null)
      Intrinsics.throwUninitializedPropertyAccessException("imageLoader");
    localBaseImageLoader.trimMemory(paramContext, paramInt);
  }

  @Override
  public final void handleLowMemory(Context paramContext)
  {
    Intrinsics.checkParameterIsNotNull(paramContext, "context");
    BaseImageLoader localBaseImageLoader = this.imageLoader;
    if (localBaseImageLoader == null)
      Intrinsics.throwUninitializedPropertyAccessException("imageLoader");
    localBaseImageLoader.handleLowMemory(paramContext);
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

    public Companion(byte paramByte)
    {
      this();
    }
  }
}
