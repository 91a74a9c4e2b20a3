/*
 * Builds one HTTP client and one Retrofit service of type T from a NetworkConfiguration, all
 * inside the constructor. Outgoing requests get the configured headers, a signature when
 * credentials exist, an optional bearer token and a gzip body. Responses with status 410, 429 or
 * 503, or 401 become exceptions before any body is decoded. Bodies pass first through
 * NullSafeBodyConverter, which returns null when a body is empty, and then through a Gson instance
 * set for snake_case names. Subclasses supply the Resource adapter and may add Gson settings, and
 * ServiceRegistry reads and writes deviceToken and cookieJar after construction.
 */
package app.ui;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.newrelic.agent.android.instrumentation.okhttp3.OkHttp3Instrumentation;
import com.dradatro.android.network.base.data.CommunicationStructure;
import com.dradatro.android.network.base.data.Relationships;
import com.dradatro.android.network.base.data.Resource;
import com.dradatro.android.network.base.exceptions.ApiDeprecatedException;
import com.dradatro.android.network.base.exceptions.RateLimitException;
import com.dradatro.android.network.base.exceptions.UnauthorizedException;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.Date;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.CookieJar;
import okhttp3.Dispatcher;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.BufferedSink;
import okio.GzipSink;
import okio.Okio;
import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public abstract class Communication<T> {

    /**
     * HeadersInterceptor reads this on every signed request, so a token set later through
     * ServiceRegistry.setDeviceToken applies from the next request on, without rebuilding the
     * client.
     */
    String deviceToken;
    /**
     * Kept on the instance so that ServiceRegistry.clearCookies can empty it when it is a
     * CookieStore.
     */
    CookieJar cookieJar;
    /**
     * Each instance gets its own Dispatcher, created by this initializer before the constructor
     * body reads it.
     */
    private Dispatcher dispatcher = new Dispatcher();
    private Gson gson;
    /**
     * Retrofit-generated implementation of the interface passed to the constructor; assigned once,
     * as the last step of construction.
     */
    public T service;

    /**
     * The superclass constructor calls this, so fields declared in the subclass are not yet
     * initialized when it runs. Returning null leaves Resource without a custom adapter.
     */
    public abstract ResourceAdapter createResourceAdapter();

    protected Communication(Class<T> cls, NetworkConfiguration networkConfiguration) {
        if (cls == null) {
            throw new IllegalArgumentException("type of interface must not be null");
        }

        // A null networkConfiguration fails here with a NullPointerException, and an empty URL is
        // rejected in the same way as a null one.
        final String baseUrl = networkConfiguration.getBaseUrl();
        if (baseUrl == null || baseUrl.isEmpty()) {
            throw new IllegalArgumentException("baseUrl must not be null");
        }

        final Retrofit.Builder serviceBuilder = new Retrofit.Builder();
        serviceBuilder.baseUrl(baseUrl);

        final OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
        clientBuilder.addInterceptor(new HeadersInterceptor(networkConfiguration.getHeaders()));
        clientBuilder.addInterceptor(new AuthInterceptor(networkConfiguration));
        // Both durations are two minutes (120000 ms).
        clientBuilder.connectTimeout(120000L, TimeUnit.MILLISECONDS);
        clientBuilder.readTimeout(120000L, TimeUnit.MILLISECONDS);
        // Falls back to NO_COOKIES when the shared DradatroCookieStore has no instance, so the
        // client always has a cookie jar.
        cookieJar = DradatroCookieStore.getInstance();
        if (cookieJar == null) {
            cookieJar = CookieJar.NO_COOKIES;
        }
        if (cookieJar == null) {
            throw new NullPointerException("cookieJar == null");
        }
        clientBuilder.cookieJar(cookieJar);
        if (dispatcher == null) {
            throw new IllegalArgumentException("dispatcher == null");
        }
        clientBuilder.dispatcher(dispatcher);

        clientBuilder.addInterceptor(new GzipRequestInterceptor());
        clientBuilder.addInterceptor(new DeprecationInterceptor());
        clientBuilder.addInterceptor(new RateLimitInterceptor());
        clientBuilder.addInterceptor(new UnauthorizedInterceptor());

        serviceBuilder.client(clientBuilder.build());

        // This factory must be added before the Gson converter. NullSafeBodyConverter asks
        // Retrofit for the next converter after this factory, and that is the Gson one added
        // below.
        serviceBuilder.addConverterFactory(new ResponseConverterFactory());
        final GsonBuilder gsonBuilder = new GsonBuilder();

        // The hierarchy adapter serializes CommunicationStructure and all its subclasses, while
        // deserialization is registered for the exact type only.
        gsonBuilder.registerTypeHierarchyAdapter(CommunicationStructure.class, new CommunicationStructureSerializer());

        gsonBuilder.registerTypeAdapter(CommunicationStructure.class,
                new CommunicationStructureDeserializer<>(CommunicationStructure.class));

        gsonBuilder.registerTypeAdapter(Relationships.class, new RelationshipsAdapter());

        ResourceAdapter resourceAdapter = createResourceAdapter();
        if (resourceAdapter != null) {
            gsonBuilder.registerTypeAdapter(Resource.class, resourceAdapter);
        }

        gsonBuilder.addSerializationExclusionStrategy(new SerializeExclusionStrategy());
        gsonBuilder.addDeserializationExclusionStrategy(new DeserializeExclusionStrategy());

        // Map field names to snake_case, e.g. deviceInformation -> device_information
        gsonBuilder.setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES);

        // This subclass hook runs after all defaults are set and before create, so its changes are
        // part of the Gson used for every request and response.
        configureGson(gsonBuilder);

        gson = gsonBuilder.create();

        serviceBuilder.addConverterFactory(GsonConverterFactory.create(gson));
        serviceBuilder.addCallAdapterFactory(RxJava2CallAdapterFactory.create());

        // Retrofit.create throws IllegalArgumentException when cls is not an interface.
        service = serviceBuilder.build().create(cls);
    }

    /**
     * The default does nothing; override it to add type adapters or change settings on the builder
     * before it is built.
     */
    public void configureGson(@NonNull GsonBuilder gsonBuilder) {
    }


    final class ResponseConverterFactory extends Converter.Factory {
        @Nullable
        @Override
        public Converter<ResponseBody, ?> responseBodyConverter(final Type type, final Annotation[] annotations, final Retrofit retrofit) {
            // Every response type gets the empty-body check, and the returned converter hands the
            // actual decoding on.
            return new NullSafeBodyConverter(this, retrofit, type, annotations);
        }
    }

    final class HeadersInterceptor implements Interceptor {

        private final RequestHeaders headers;

        private HeadersInterceptor(final RequestHeaders headers) {
            this.headers = headers;
        }

        @Override
        public Response intercept(@NonNull final Chain chain) throws IOException {

            // When no headers are configured, the request passes through unchanged.
            if (headers == null) {
                return chain.proceed(chain.request());
            }

            final Request request = chain.request();
            final Request.Builder builder = request.newBuilder();

            for (final Map.Entry<String, String> header : headers.headers.entrySet()) {
                // Each value is cleaned by DeviceInfo.stripControlChars. addHeader appends rather
                // than replaces, so a header already on the request stays alongside the new one.
                builder.addHeader(header.getKey(), DeviceInfo.stripControlChars(header.getValue()));
            }

            // The signing, locale, device-token and content headers below are all skipped when the
            // headers carry no credentials.
            if (headers.credentials != null) {

                final String apiKey = headers.credentials.apiKey;
                final String apiSecret = headers.credentials.apiSecret;
                // One Date feeds both X-Date and the signature, so the timestamp sent matches the
                // one that was signed.
                final Date now = new Date();
                builder.addHeader("X-Date", DeviceInfo.formatTimestamp(now));
                builder.addHeader("X-Auth-Token", DeviceInfo.createSignature(now, apiKey, apiSecret));

                // Language and country are joined with a hyphen: language "de" and country "AT"
                // give "de-AT", and an empty country leaves "de-".
                builder.addHeader("X-Locale", Locale.getDefault().getLanguage().toLowerCase(Locale.US) + "-" + Locale.getDefault().getCountry().toUpperCase(Locale.US));
                if (deviceToken != null) {
                    builder.addHeader("X-Device-Token", deviceToken);
                }

                // Yields "application/json;case=snake;time_format=ms"; case=snake matches the
                // snake_case naming policy set on Gson.
                String strBuilder = "application/json" +
                        ";" +
                        "case=snake" +
                        ";" +
                        "time_format=ms";

                // content-type is added even to requests that have no body.
                builder.addHeader("content-type", "application/json");
                builder.addHeader("accept", strBuilder);
            }

            return chain.proceed(OkHttp3Instrumentation.build(builder));
        }
    }

    final class AuthInterceptor implements Interceptor {

        private final NetworkConfiguration configuration;

        private AuthInterceptor(final NetworkConfiguration configuration) {
            this.configuration = configuration;
        }

        @Override
        public Response intercept(@NonNull final Chain chain) throws IOException {

            // A null configuration leaves every request untouched.
            if (configuration == null) {
                return chain.proceed(chain.request());
            }

            // Add the bearer token to every request when one is set
            if (configuration.getAuthToken() != null && configuration.getAuthToken().length() != 0) {
                // getAuthToken is called on every request, so a token that changes in the
                // configuration is used from the next request on.
                final Request request = chain.request();
                final Request.Builder builder = request.newBuilder();
                builder.addHeader("Authorization", "Bearer " + configuration.getAuthToken());

                return chain.proceed(OkHttp3Instrumentation.build(builder));
            }

            return chain.proceed(chain.request());

        }
    }

    final class GzipRequestInterceptor implements Interceptor {

        @Override
        public Response intercept(@NonNull final Chain chain) throws IOException {
            // Only requests with a body are compressed; requests without one, such as GET, are
            // sent as they are.
            final Request originalRequest = chain.request();
            if (originalRequest.body() == null) {
                return chain.proceed(originalRequest);
            }

            // header() replaces any existing Content-Encoding, and the original method is kept
            // while the body is swapped for a gzip wrapper.
            final Request compressedRequest = OkHttp3Instrumentation.build(originalRequest.newBuilder()
                    .header("Content-Encoding", "gzip")
                    .method(originalRequest.method(), new RequestBody() {

                        final RequestBody body = originalRequest.body();

                        @Override
                        public MediaType contentType() {
                            return body.contentType();
                        }

                        @Override
                        public long contentLength() {
                            // The compressed size is unknown until the body has been written, so
                            // -1 reports an unknown length.
                            return -1;
                        }

                        @Override
                        public void writeTo(@NonNull final BufferedSink sink) throws IOException {
                            final BufferedSink gzipSink = Okio.buffer(new GzipSink(sink));
                            body.writeTo(gzipSink);
                            // Closing the gzip sink writes the gzip trailer; without the close,
                            // the stream sent would be incomplete.
                            gzipSink.close();
                        }
                    }));

            return chain.proceed(compressedRequest);
        }
    }

    final class DeprecationInterceptor implements Interceptor {

        @Override
        public Response intercept(@NonNull final Chain chain) throws IOException {
            // Checks the response after the rest of the chain has run, so a 410 reaches the caller
            // as ApiDeprecatedException instead of as a response.
            Response response = chain.proceed(chain.request());
            if (response == null) {
                return null;
            } else if (response.code() == 410) {
                throw new ApiDeprecatedException(response);
            }
            return response;
        }
    }

    final class RateLimitInterceptor implements Interceptor {

        @Override
        public Response intercept(@NonNull final Chain chain) throws IOException {
            Response response = chain.proceed(chain.request());
            if (response == null) {
                return null;
            }

            // Both 429 and 503 count as rate limiting. Retry-After is read as seconds and turned
            // into milliseconds, so "30" gives 30000.
            if (response.code() == 429 || response.code() == 503) {
                String retryAfterHeader = response.header("Retry-After");
                retryAfterHeader = retryAfterHeader == null ? null : retryAfterHeader;
                try {
                    throw new RateLimitException(response, Long.parseLong(retryAfterHeader) * 1000);
                } catch (final NumberFormatException e) {
                    // missing or invalid Retry-After header: no retry delay is known
                    throw new RateLimitException(response);
                }
            }
            return response;
        }
    }

    final class UnauthorizedInterceptor implements Interceptor {
        @Override
        public Response intercept(@NonNull final Chain chain) throws IOException {
            // A 401 surfaces as UnauthorizedException, and a null response is returned as it is.
            Response response = chain.proceed(chain.request());
            if (response == null) {
                return null;
            } else if (response.code() == 401) {
                throw new UnauthorizedException(response);
            }
            return response;
        }
    }
}
