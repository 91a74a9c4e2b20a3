/*
 * Implements the image loader on Glide. buildRequest turns an ImageRequestBuilder into a Glide
 * drawable request by choosing one source and layering transformations, transition, fallback,
 * placeholder, listener and size onto it, then returns this so the caller can call
 * into(ImageView). download2 instead stores a file download request for the url, which get() runs
 * and waits on. The two requests live in separate fields, so into needs an earlier buildRequest
 * and get needs an earlier download2, or each throws Kotlin's
 * UninitializedPropertyAccessException. Memory signals and clear go straight to Glide.
 */
package app.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.GenericTransitionOptions;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory;

import java.io.File;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ExecutionException;

import kotlin.collections.IntIterator;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.IntRange;

public final class GlideImageLoader extends BaseImageLoader {
    /**
     * Set by buildRequest and read by into; each buildRequest call replaces it.
     */
    private RequestBuilder<Drawable> drawableRequest;
    /**
     * Set by download2 and read by get.
     */
    private RequestBuilder<File> fileRequest;

    @Override
    public final String get() throws InterruptedException, ExecutionException {
        RequestBuilder<File> requestBuilder = this.fileRequest;
        if (requestBuilder == null) {
            Intrinsics.throwUninitializedPropertyAccessException("requestFile");
        }
        Object file = requestBuilder.submit().get();
        Intrinsics.checkExpressionValueIsNotNull(file, "requestFile.submit().get()");
        String absolutePath = ((File) file).getAbsolutePath();
        Intrinsics.checkExpressionValueIsNotNull(absolutePath, "requestFile.submit().get().absolutePath");
        return absolutePath;
    }

    @Override
    public final void into(ImageView imageView) {
        Intrinsics.checkParameterIsNotNull(imageView, "imageView");
        RequestBuilder<Drawable> requestBuilder = this.drawableRequest;
        if (requestBuilder == null) {
            Intrinsics.throwUninitializedPropertyAccessException("request");
        }
        requestBuilder.into(imageView);
    }

    @Override // app.ui.BaseImageLoader
    public final void trimMemory(Context context, int level) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        Glide.get(context).onTrimMemory(level);
    }

    @Override // app.ui.BaseImageLoader
    public final void handleLowMemory(Context context) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        Glide.get(context).onLowMemory();
    }

    @Override // app.ui.BaseImageLoader
    public final ImageTarget buildRequest(ImageRequestBuilder builder) {
        RequestBuilder<Drawable> requestBuilder;
        Intrinsics.checkParameterIsNotNull(builder, "builder");
        CharSequence charSequence = builder.url;
        // a URL that is null, empty or only whitespace counts as blank
        boolean isBlank;
        if (charSequence != null) {
            Intrinsics.checkParameterIsNotNull(charSequence, "$receiver");
            if (charSequence.length() != 0) {
                Intrinsics.checkParameterIsNotNull(charSequence, "$receiver");
                // Walks every index 0..length-1 and stops at the first character that is neither
                // whitespace nor a space character; reaching the end means the text is all
                // whitespace, so " \t" is blank and " a" is not.
                Iterator it = ((Iterable) new IntRange(0, charSequence.length() - 1)).iterator();
                boolean allWhitespace;
                while (true) {
                    if (!it.hasNext()) {
                        allWhitespace = true;
                        break;
                    }
                    char charAt = charSequence.charAt(((IntIterator) it).nextInt());
                    if (!(Character.isWhitespace(charAt) || Character.isSpaceChar(charAt))) {
                        allWhitespace = false;
                        break;
                    }
                }
                isBlank = allWhitespace;
            } else {
                isBlank = true;
            }
        } else {
            isBlank = true;
        }
        if (!isBlank) {
            // Without headers the url string goes to Glide as is; with headers it is wrapped in a
            // GlideUrl that carries them as LazyHeaders.
            if (builder.headers.isEmpty()) {
                requestBuilder = Glide.with(builder.context).load(builder.url);
            } else {
                requestBuilder = Glide.with(builder.context).load(new GlideUrl(builder.url, toLazyHeaders(builder.headers)));
            }
            Intrinsics.checkExpressionValueIsNotNull(requestBuilder, "when {\n                 \u2026)))\n                    }");
        } else if (builder.resourceId != 0) {
            requestBuilder = Glide.with(builder.context).load(Integer.valueOf(builder.resourceId));
            Intrinsics.checkExpressionValueIsNotNull(requestBuilder, "Glide.with(builder.context).load(builder.getId())");
        } else if (!Intrinsics.areEqual(builder.uri, Uri.EMPTY)) {
            requestBuilder = Glide.with(builder.context).load(builder.uri);
            Intrinsics.checkExpressionValueIsNotNull(requestBuilder, "Glide.with(builder.context).load(builder.getUri())");
        } else if (builder.file != null) {
            requestBuilder = Glide.with(builder.context).load(builder.file);
            Intrinsics.checkExpressionValueIsNotNull(requestBuilder, "Glide.with(builder.conte\u2026).load(builder.getFile())");
        } else {
            // With no usable source a null model is loaded; Glide then shows the fallback drawable
            // configured below, if one is set.
            requestBuilder = Glide.with(builder.context).load((String) null);
            Intrinsics.checkExpressionValueIsNotNull(requestBuilder, "Glide.with(builder.context).load(null as String?)");
        }
        // Stored before the options below, which are each applied to this field in turn.
        this.drawableRequest = requestBuilder;
        // Applied in list order; transformation types other than the five checked here are
        // skipped. The two custom kinds are cast to Glide's Transformation and wrapped with
        // bitmapTransform.
        for (ImageTransformation imageTransformation : builder.transformations) {
            if (imageTransformation instanceof CenterCropTransformation) {
                RequestBuilder<Drawable> request = this.drawableRequest;
                if (request == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("request");
                }
                request.apply(RequestOptions.centerCropTransform());
            } else if (imageTransformation instanceof CenterInsideTransformation) {
                RequestBuilder<Drawable> request = this.drawableRequest;
                if (request == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("request");
                }
                request.apply(RequestOptions.centerInsideTransform());
            } else if (imageTransformation instanceof CircleCropTransformation) {
                RequestBuilder<Drawable> request = this.drawableRequest;
                if (request == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("request");
                }
                request.apply(RequestOptions.circleCropTransform());
            } else if (imageTransformation instanceof CustomTransformation) {
                RequestBuilder<Drawable> request = this.drawableRequest;
                if (request == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("request");
                }
                request.apply(RequestOptions.bitmapTransform((Transformation) imageTransformation));
            } else if (imageTransformation instanceof CustomBitmapTransformation) {
                RequestBuilder<Drawable> request = this.drawableRequest;
                if (request == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("request");
                }
                request.apply(RequestOptions.bitmapTransform((Transformation) imageTransformation));
            }
        }
        // NoTransition still uses the cross-fade factory but with cross-fading turned off,
        // CrossFadeTransition turns it on, and any other value, null included, gets Glide's
        // no-transition option. The builder starts with NoTransition.
        ImageTransition transition = builder.transition;
        RequestBuilder<Drawable> transitionRequest = this.drawableRequest;
        if (transitionRequest == null) {
            Intrinsics.throwUninitializedPropertyAccessException("request");
        }
        if (transition instanceof NoTransition) {
            DrawableTransitionOptions withCrossFade = DrawableTransitionOptions.withCrossFade(new DrawableCrossFadeFactory.Builder().setCrossFadeEnabled(false));
            Intrinsics.checkExpressionValueIsNotNull(withCrossFade, "DrawableTransitionOption\u2026tCrossFadeEnabled(false))");
            transitionRequest.transition(withCrossFade);
        } else if (transition instanceof CrossFadeTransition) {
            DrawableTransitionOptions withCrossFadeEnabled = DrawableTransitionOptions.withCrossFade(new DrawableCrossFadeFactory.Builder().setCrossFadeEnabled(true));
            Intrinsics.checkExpressionValueIsNotNull(withCrossFadeEnabled, "DrawableTransitionOption\u2026etCrossFadeEnabled(true))");
            transitionRequest.transition(withCrossFadeEnabled);
        } else {
            GenericTransitionOptions withNoTransition = GenericTransitionOptions.withNoTransition();
            Intrinsics.checkExpressionValueIsNotNull(withNoTransition, "GenericTransitionOptions.withNoTransition()");
            transitionRequest.transition(withNoTransition);
        }
        // Only a positive fallback id is applied; 0 or a negative id leaves the request without a
        // fallback.
        int fallbackId = builder.fallbackId;
        if (fallbackId > 0) {
            RequestBuilder<Drawable> request = this.drawableRequest;
            if (request == null) {
                Intrinsics.throwUninitializedPropertyAccessException("request");
            }
            request.apply(new RequestOptions().fallback(fallbackId));
        }
        // Every placeholder id except 1 is applied, the builder's default 0 included.
        int placeholderId = builder.placeholderId;
        if (placeholderId != 1) {
            RequestBuilder<Drawable> request = this.drawableRequest;
            if (request == null) {
                Intrinsics.throwUninitializedPropertyAccessException("request");
            }
            request.apply(RequestOptions.placeholderOf(placeholderId));
        }
        // Wraps the app listener so Glide's success and failure callbacks reach it; a null
        // listener adds none.
        LoadListener listener = builder.listener;
        if (listener != null) {
            RequestBuilder<Drawable> request = this.drawableRequest;
            if (request == null) {
                Intrinsics.throwUninitializedPropertyAccessException("request");
            }
            request.listener(new GlideRequestListener(listener));
        }
        // Both sides must be nonzero, e.g. 200 by 0 applies no override; the & evaluates both
        // comparisons either way.
        int overrideWidth = builder.overrideWidth;
        int overrideHeight = builder.overrideHeight;
        if ((overrideWidth != 0) & (overrideHeight != 0)) {
            RequestBuilder<Drawable> request = this.drawableRequest;
            if (request == null) {
                Intrinsics.throwUninitializedPropertyAccessException("request");
            }
            request.apply(RequestOptions.overrideOf(overrideWidth, overrideHeight));
        }
        // Returned so into can be called on the request just built.
        return this;
    }

    @Override // app.ui.BaseImageLoader
    public final void clear(View view) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        Glide.with(view.getContext()).clear(view);
    }

    @Override // app.ui.BaseImageLoader
    public final ImageTarget download2(ImageRequestBuilder builder) {
        Intrinsics.checkParameterIsNotNull(builder, "builder");
        RequestBuilder<File> download = Glide.with(builder.context).download(builder.url);
        Intrinsics.checkExpressionValueIsNotNull(download, "Glide.with(builder.conte\u2026ownload(builder.getUrl())");
        this.fileRequest = download;
        return this;
    }

    /**
     * Adds each pair as a header in list order; buildRequest calls this only when the list is
     * non-empty.
     */
    private static LazyHeaders toLazyHeaders(List<KeyValue<String, String>> list) {
        LazyHeaders.Builder builder = new LazyHeaders.Builder();
        for (KeyValue<String, String> pair : list) {
            builder.addHeader(pair.first, pair.second);
        }
        LazyHeaders build = builder.build();
        Intrinsics.checkExpressionValueIsNotNull(build, "headers.build()");
        return build;
    }
}
