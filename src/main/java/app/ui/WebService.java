/*
 * Sends HTTP requests synchronously through one lazily built OkHttpClient and reports each outcome
 * to a ResponseCallback. The get, delete, put and post entry points funnel through request, which
 * checks its arguments, into executeRequest, which copies the header table, picks the method and
 * JSON body, executes the call on the current thread and reads the whole body as a UTF-8 string.
 * postMultipart follows its own path: it opens a content URI, sends its bytes with the form
 * parameters as a multipart POST and closes the stream afterwards. Both paths build the request
 * and the call through OkHttp3Instrumentation.
 */
package app.ui;

import android.content.Context;
import android.net.Uri;

import com.newrelic.agent.android.instrumentation.okhttp3.OkHttp3Instrumentation;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.concurrent.TimeUnit;

import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.internal.Util;
import okio.BufferedSink;
import okio.Okio;
import okio.Source;

/**
 * Handles GET, POST, PUT and DELETE requests with JSON bodies as well as multipart uploads.
 */


public final class WebService {

    /**
     * Built on first use by getClient and then reused by every request and upload.
     */
    private static OkHttpClient client = null;
    private static boolean clientReady = false;

    public static void get(final String url, final Hashtable<String, String> requestHeaders, final ResponseCallback callback) {
        request(url, "GET", requestHeaders, null, callback);
    }

    public static void delete(final String url, final Hashtable<String, String> requestHeaders, final ResponseCallback callback) {
        request(url, "DELETE", requestHeaders, null, callback);
    }

    public static void put(final String url, final Hashtable<String, String> requestHeaders, final String body, final ResponseCallback callback) {
        request(url, "PUT", requestHeaders, body, callback);
    }

    public static void post(final String url, final Hashtable<String, String> requestHeaders, final String body, final ResponseCallback callback) {
        request(url, "POST", requestHeaders, body, callback);
    }

    /**
     * Rejects a null url or header table with IllegalArgumentException before any network work;
     * body and callback may be null.
     */
    private static void request(final String url, final String method, final Hashtable<String, String> requestHeaders, final String body, final ResponseCallback callback) {
        if (url == null) {
            throw new IllegalArgumentException("url is null");
        }
        if (requestHeaders == null) {
            throw new IllegalArgumentException("requestHeaders is null");
        }
        executeRequest(url, method, requestHeaders, body, callback);
    }

    /**
     * Lazily creates the shared client with a 30 s connect timeout, a 60 s read timeout, a shared
     * cookie jar and the gzip interceptor, which compresses only requests carrying a
     * Content-Encoding header.
     */
    private static OkHttpClient getClient() {
        if (client == null) {
            final OkHttpClient.Builder builder = new OkHttpClient.Builder();
            builder.connectTimeout(30000, TimeUnit.MILLISECONDS);
            builder.readTimeout(60000, TimeUnit.MILLISECONDS);
            builder.cookieJar(DradatroCookieStore.getInstance());
            builder.addInterceptor(new GzipRequestInterceptor());
            client = builder.build();
        }

        return client;
    }

    /**
     * Runs one request on the calling thread, blocking until the body is read; the callback, if
     * given, is invoked from finally, so it runs once per call with either the HTTP result or -500
     * after any Exception.
     */
    private static void executeRequest(final String url, final String method, final Hashtable<String, String> requestHeaders, final String body, final ResponseCallback callback) {
        int responseCode = 0;
        String response = null;
        Exception ex = null;
        final Hashtable<String, String> responseHeaders = new Hashtable<String, String>();
        try {
            final OkHttpClient client = getClient();
            Request.Builder r = new Request.Builder();
            final Headers.Builder builder = new Headers.Builder();
            final Enumeration<String> keys = requestHeaders.keys();
            while (keys.hasMoreElements()) {
                final String key = keys.nextElement();
                // Header values have control characters stripped before Headers.Builder.add, which
                // validates them; a rejected name or value throws into the catch below.
                builder.add(key, DeviceInfo.stripControlChars(requestHeaders.get(key)));
            }

            boolean isMethodSet = false;
            // A JSON body is attached only for POST or PUT with a non-null body, using the
            // application/json media type.
            if (("POST".equals(method) || "PUT".equals(method)) && body != null) {
                MediaType mediaType = MediaType.parse("application/json");
                final RequestBody rBody = RequestBody.create(mediaType, body);
                if ("POST".equals(method)) {
                    r = new Request.Builder().post(rBody);
                    isMethodSet = true;
                } else if ("PUT".equals(method)) {
                    r = new Request.Builder().put(rBody);
                    isMethodSet = true;
                }
            } else if ("DELETE".equals(method)) {
                r = new Request.Builder().delete();
                isMethodSet = true;
            }

            // Anything not set above, including POST or PUT with a null body and any unrecognised
            // method string, is sent as GET.
            if (!isMethodSet) {
                r = new Request.Builder().get();
            }

            // headers replaces any headers on the builder with the copied table before the URL is
            // set.
            r = r.headers(builder.build()).url(url);
            Request mRequest;
            if (!(r instanceof Request.Builder)) {
                mRequest = r.build();
            } else {
                mRequest = OkHttp3Instrumentation.build(r);
            }

            final Response execute;

            if (!(client instanceof OkHttpClient)) {
                execute = client.newCall(mRequest).execute();
            } else {
                execute = OkHttp3Instrumentation.newCall(client, mRequest).execute();
            }

            // The code is stored before the body is read, but a read failure throws into the catch
            // and replaces it with -500.
            responseCode = execute.code();
            final ResponseBody responseBody = execute.body();
            if (responseBody != null) {
                response = readStream(responseBody.byteStream());
            }
        } catch (final SocketTimeoutException e) {
            // Timeouts, unknown hosts and any other exception all report -500, with the exception
            // passed to onError and response still null.
            responseCode = -500;
            ex = e;
            AppLog.getLogger("WebService_lib").error(e, "socketTimeOutEx, response set to no connection, Http.request ");
        } catch (final UnknownHostException e) {
            responseCode = -500;
            ex = e;
            AppLog.getLogger("WebService_lib").error(e, "unknownHostEx, response set to no connection, Http.request ");
        } catch (final Exception e) {
            responseCode = -500;
            ex = e;
            AppLog.getLogger("WebService_lib").error(e, "Http.request EX");
        } finally {
            // Integer division selects the 2xx range: 204/100 is 2 and goes to onSuccess, while
            // 304/100 is 3 and -500/100 is -5, both going to onError.
            if (responseCode / 100 == 2) {
                if (callback != null) {
                    callback.onSuccess(responseCode, response, responseHeaders);
                }
            } else if (callback != null) {
                callback.onError(responseCode, ex, response, responseHeaders);
            }
        }
    }

    /**
     * Reads the whole stream into memory as UTF-8. On a read failure this throws a RuntimeException
     * wrapping the IOException.
     */
    private static String readStream(final InputStream inputStream) {
        // Both streams are closed in finally whether reading succeeded or not; a close failure is
        // only logged.
        final ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            final long n = copyStream(inputStream, out);
            final String resp = out.toString("UTF-8");
            AppLog.getLogger("WebService_lib").debug("Received respone with " + n + " bytes");
            return resp;
        } catch (final IOException e) {
            AppLog.getLogger("WebService_lib").error(e, "HTTP::convertStreamToString IOEX");
            throw new RuntimeException(e);
        } finally {
            try {
                inputStream.close();
                out.close();
            } catch (final IOException e) {
                AppLog.getLogger("WebService_lib").error(e, "HTTP::convertStreamToString, finally catch IOEX");
            }
        }
    }

    private static long copyStream(final InputStream is, final OutputStream os) throws IOException {
        // Copies in 4 KB chunks until read returns -1 and returns the byte total; e.g. 10000 bytes
        // take at least three reads, at most 4096, 4096 and 1808.
        final byte[] buf = new byte[4096];
        int read;
        long total = 0;
        while (-1 != (read = is.read(buf))) {
            os.write(buf, 0, read);
            total += read;
        }
        return total;
    }

    /**
     * Uploads the content at fileUri as one part of a multipart POST on the calling thread, with
     * each entry of parameters added as a text form field; only a 200 response counts as success.
     */
    public static void postMultipart(final Context context, final String url, final Uri fileUri, final String fieldName, final String contentType, final Hashtable<String, String> requestHeaders, final Hashtable<String, String> parameters, final ResponseCallback callback) {
        // Returns without invoking the callback when context or fileUri is null; a stream that
        // fails to open is likewise only logged.
        if (context == null || fileUri == null) {
            return;
        }
        InputStream inputStream = null;
        try {
            inputStream = context.getContentResolver().openInputStream(fileUri);
        } catch (final Exception e) {
            AppLog.getLogger("WebService_lib").error(e, "Http.postAsyncMultipart could not open input stream");
        }
        // Effectively final copy so the anonymous RequestBody can read the stream.
        final InputStream fileStream = inputStream;
        if (inputStream != null) {
            final OkHttpClient client = getClient();
            final MediaType mediaType = MediaType.parse(contentType);
            final MultipartBody.Builder builder = new MultipartBody.Builder();
            final Headers.Builder builder2 = new Headers.Builder();
            final Enumeration<String> headerKeys = requestHeaders.keys();
            while (headerKeys.hasMoreElements()) {
                final String key = headerKeys.nextElement();
                final String value = DeviceInfo.stripControlChars(requestHeaders.get(key));
                builder2.add(key, value);
            }
            final Enumeration<String> params = parameters.keys();
            while (params.hasMoreElements()) {
                final String key2 = params.nextElement();
                final String value2 = parameters.get(key2);
                builder.addPart(MultipartBody.Part.createFormData(key2, value2));
            }
            try {
                // Streams the file into the request as it is written; with no contentLength
                // override the body length is reported as unknown.
                final RequestBody requestBody = new RequestBody() {
                    @Override
                    public MediaType contentType() {
                        return mediaType;
                    }

                    @Override
                    public void writeTo(final BufferedSink sink) throws IOException {
                        Source source = null;
                        try {
                            source = Okio.source(fileStream);
                            sink.writeAll(source);
                        } finally {
                            // The source is closed even if writeAll fails.
                            Util.closeQuietly(source);
                        }
                    }
                };
                // The file part uses fieldName as the form name and the URI's path as its
                // filename.
                builder.addPart(MultipartBody.Part.createFormData(fieldName, fileUri.getPath(), requestBody));
                final MultipartBody multipartBody = builder.setType(MultipartBody.MIXED).build();
                final Headers build = builder2.build();
                Request.Builder r = new Request.Builder().url(url).post(multipartBody).headers(build);
                Request mRequest;
                if (!(r instanceof Request.Builder)) {
                    mRequest = r.build();
                } else {
                    mRequest = OkHttp3Instrumentation.build(r);
                }

                final Response execute;
                if (!(client instanceof OkHttpClient)) {
                    execute = client.newCall(mRequest).execute();
                } else {
                    execute = OkHttp3Instrumentation.newCall(client, mRequest).execute();
                }

                // Unlike executeRequest, the body is read before the code, and a read failure
                // reaches the catch below with code 0.
                final ResponseBody responseBody = execute.body();
                String response = null;
                if (responseBody != null) {
                    response = readStream(responseBody.byteStream());
                }
                final int responseCode = execute.code();
                // Only exactly 200 succeeds; 201 or 204 go to onError with the body text, and no
                // headers are passed in either case.
                if (responseCode == 200) {
                    callback.onSuccess(responseCode, response, null);
                } else {
                    final String msg = "Http.postAsyncMultipart: " + responseCode + " upload unsuccessful: " + response;
                    AppLog.getLogger("WebService_lib").warn(msg);
                    callback.onError(responseCode, null, response, null);
                }
            } catch (final Exception e) {
                final String msg = "Http.postAsyncMultipart exception: " + e.toString() + " " + e.getMessage();
                AppLog.getLogger("WebService_lib").error(e, msg);
                // Exceptions report code 0 with an empty response string, unlike the -500 used by
                // executeRequest.
                callback.onError(0, e, "", null);
            }
        }
        // The stream opened above is closed here after the call, whether or not it succeeded.
        if (inputStream != null) {
            try {
                inputStream.close();
            } catch (final IOException e) {
                AppLog.getLogger("WebService_lib").error(e, "Http.postAsyncMultipart could not close input stream");
            }
        }
    }
}
