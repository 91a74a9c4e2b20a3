/*
 * Static entry points, each building a fresh GLIDE-backed DelegatingImageLoader and forwarding one call, so
 * no loader survives between calls.
 */
package app.ui;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.view.View;

public final class ImageLoader
{
  public static final ImageLoader INSTANCE = new ImageLoader();

  private ImageLoader()
  {
  }

  /**
   * Goes through buildRequest, while loadWithBuilder uses download2; both hand back an ImageTarget
   * for the caller to finish.
   */
  public static final ImageTarget load(ImageRequestBuilder paramImageRequestBuilder)
  {
    Intrinsics.checkParameterIsNotNull(paramImageRequestBuilder, "builder");
    return new DelegatingImageLoader("GLIDE").buildRequest(paramImageRequestBuilder);
  }

  public static final ImageTarget loadWithBuilder(ImageRequestBuilder paramImageRequestBuilder)
  {
    Intrinsics.checkParameterIsNotNull(paramImageRequestBuilder, "builder");
    return new DelegatingImageLoader("GLIDE").download2(paramImageRequestBuilder);
  }

  public static final void clear(View paramView)
  {
    Intrinsics.checkParameterIsNotNull(paramView, "view");
    new DelegatingImageLoader("GLIDE").clear(paramView);
  }

  /**
   * Forwards paramInt as the level to trimMemory on a new loader; nothing is stored.
   */
  public static final void trimMemory(Context paramContext, int paramInt)
  {
    Intrinsics.checkParameterIsNotNull(paramContext, "context");
    DelegatingImageLoader localImageLoader3 = new DelegatingImageLoader("GLIDE");
    Intrinsics.checkParameterIsNotNull(paramContext, "context");
    localImageLoader3.trimMemory(paramContext, paramInt);
  }

  /**
   * Calls handleLowMemory on a new loader, with no level.
   */
  public static final void clearMemory(Context paramContext)
  {
    Intrinsics.checkParameterIsNotNull(paramContext, "context");
    DelegatingImageLoader localImageLoader3 = new DelegatingImageLoader("GLIDE");
    Intrinsics.checkParameterIsNotNull(paramContext, "context");
    localImageLoader3.handleLowMemory(paramContext);
  }
}
