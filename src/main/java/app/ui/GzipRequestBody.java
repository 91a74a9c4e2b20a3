package app.ui;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.BufferedSink;
import okio.GzipSink;
import okio.Okio;

/**
 * This class is used to wrap the request body with the GzipSink where the output stream of the
 * connection will be compressed automatically.
 */
final class GzipRequestBody extends RequestBody {

    final RequestBody delegate;
    final GzipRequestInterceptor interceptor;

    GzipRequestBody(final GzipRequestInterceptor interceptor, final RequestBody delegate) {
        this.interceptor = interceptor;
        this.delegate = delegate;
    }

    @Override public MediaType contentType() {
        return this.delegate.contentType();
    }

    /**
     * Returning -1 makes OkHttp send the body with chunked transfer encoding.
     */
    @Override public long contentLength() throws IOException {
        // We don't know the compressed length in advance!
        return -1;
    }

    @Override public void writeTo(BufferedSink sink) throws IOException {
        // Closing gzipSink writes the gzip trailer, which a plain flush would not.
        final BufferedSink gzipSink = Okio.buffer(new GzipSink(sink));
        this.delegate.writeTo(gzipSink);
        gzipSink.close();
    }
}
