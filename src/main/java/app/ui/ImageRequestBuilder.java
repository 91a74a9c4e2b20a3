/*
 * Carries the inputs for one image load that GlideImageLoader reads: one of several sources,
 * headers, transformations, a transition, placeholder and fallback ids, a listener and an override
 * size.
 */
package app.ui;

import android.content.Context;
import android.net.Uri;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class ImageRequestBuilder {
    public static final Companion companion = new Companion();
    public int fallbackId;
    public File file;
    BaseImageLoader.LoadListener listener;
    int overrideHeight;
    int overrideWidth;
    public int placeholderId;
    public int resourceId;
    public String url;
    public Uri uri;
    public final List<ImageTransformation> transformations = new ArrayList();
    ImageTransition transition = new NoTransition();
    List<KeyValue<String, String>> headers = new ArrayList();
    final Context context;

    public static final class Companion {
        private Companion() {
        }
    }

    /**
     * Uri starts as Uri.EMPTY rather than null, which the loader reads as no uri; ints start at 0
     * and the transition at NoTransition.
     */
    private ImageRequestBuilder(Context context) {
        this.context = context;
        Uri uri = Uri.EMPTY;
        Intrinsics.checkExpressionValueIsNotNull(uri, "Uri.EMPTY");
        this.uri = uri;
    }

    public static final ImageRequestBuilder from(Context context) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        return new ImageRequestBuilder(context);
    }
}
