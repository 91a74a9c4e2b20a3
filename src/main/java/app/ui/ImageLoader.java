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
  public static final ImageTarget load(ImageRequestBuilder builder)
  {
    Intrinsics.checkParameterIsNotNull(builder, "builder");
    return new DelegatingImageLoader("GLIDE").buildRequest(builder);
  }

  public static final ImageTarget loadWithBuilder(ImageRequestBuilder builder)
  {
    Intrinsics.checkParameterIsNotNull(builder, "builder");
    return new DelegatingImageLoader("GLIDE").download2(builder);
  }

  public static final void clear(View view)
  {
    Intrinsics.checkParameterIsNotNull(view, "view");
    new DelegatingImageLoader("GLIDE").clear(view);
  }

  /**
   * Forwards level to trimMemory on a new loader; nothing is stored.
   */
  public static final void trimMemory(Context context, int level)
  {
    Intrinsics.checkParameterIsNotNull(context, "context");
    DelegatingImageLoader imageLoader = new DelegatingImageLoader("GLIDE");
    Intrinsics.checkParameterIsNotNull(context, "context");
    imageLoader.trimMemory(context, level);
  }

  /**
   * Calls handleLowMemory on a new loader, with no level.
   */
  public static final void clearMemory(Context context)
  {
    Intrinsics.checkParameterIsNotNull(context, "context");
    DelegatingImageLoader imageLoader = new DelegatingImageLoader("GLIDE");
    Intrinsics.checkParameterIsNotNull(context, "context");
    imageLoader.handleLowMemory(context);
  }
}
