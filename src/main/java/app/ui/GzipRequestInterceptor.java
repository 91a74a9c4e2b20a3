/*
 * Gzip-compresses the body of outgoing requests that carry a Content-Encoding header, whatever its
 * value, by wrapping the body in a GzipRequestBody whose length is reported as unknown and
 * rewriting the header to gzip; requests without a body or without that header pass through
 * unchanged.
 */
package app.ui;

import com.newrelic.agent.android.instrumentation.okhttp3.OkHttp3Instrumentation;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Compresses the body of requests that carry a Content-Encoding header to a gzip stream
 * and sets that header to gzip.
 */
final class GzipRequestInterceptor implements Interceptor {

    @Override public Response intercept(Chain chain) throws IOException {
        final Request request = chain.request();
        // Only the header's presence is tested, so a value such as deflate still leads to gzip.
        final boolean isCompressProperty = request.header("Content-Encoding") != null;
        if (request.body() == null || !isCompressProperty) {
            return chain.proceed(request);
        }
        final Request.Builder compressedBuilder = request.newBuilder()
            .header("Content-Encoding", "gzip")
            .method(request.method(), new GzipRequestBody(this, request.body()));
        final Request compressedRequest;
        if (!(compressedBuilder instanceof Request.Builder)) {
            compressedRequest = compressedBuilder.build();
        } else {
            compressedRequest = OkHttp3Instrumentation.build(compressedBuilder);
        }
        return chain.proceed(compressedRequest);
    }
}
