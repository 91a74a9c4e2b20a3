/*
 * Holds the header map and API credentials that Communication's HeadersInterceptor attaches to
 * requests. HeaderBuilder collects validated key/value pairs. DefaultRequestHeaders fills them
 * from DeviceInfo and keeps the package name and app key as signing credentials.
 */
package app.ui;

import android.content.Context;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public final class RequestHeaders implements Serializable {

    public static final class DefaultRequestHeaders extends HeaderBuilder {

        public final Credentials credentials = new Credentials();

        public DefaultRequestHeaders() {
        }

        public DefaultRequestHeaders(Context context) {

            final String appPackageName = DeviceInfo.getAppPackageName(context);
            credentials.apiKey = appPackageName;
            header("X-App-Key", appPackageName);

            final String appKey = DeviceInfo.getAppKey(context);
            credentials.apiSecret = appKey;

            header("X-App-Version", DeviceInfo.getAppVersion(context));
            header("X-Device-Name", DeviceInfo.getModel());
            header("X-Device-Vendor", DeviceInfo.getManufacturer());
            header("X-Device-Firmware", DeviceInfo.getOsVersion());

            final String carrierInfo = DeviceInfo.buildCarrierInfo(DeviceInfo.getSimOperatorInfo(context));
            // A missing carrier becomes an empty string, because header() rejects null values.
            header("X-Carrier", carrierInfo == null ? "" : carrierInfo);
            header("X-Screen-Pixels", DeviceInfo.getScreenResolution(context));
        }
    }

    public static class HeaderBuilder {
        public final Map<String, String> headers = new HashMap<>();

        public final <T extends HeaderBuilder> T header(final String key, final String value) {
            // A null key throws NullPointerException from length() instead of this exception, and
            // an empty value string is accepted.
            if (key.length() == 0 || value == null) {
                throw new IllegalArgumentException("Header key / value MUST not be empty");
            }
            headers.put(key, value);
            // This unchecked cast lets subclasses chain calls; assigning the result to an
            // unrelated builder type fails with ClassCastException at the call site.
            return (T) HeaderBuilder.this;
        }
    }

    final Map<String, String> headers;
    final Credentials credentials;

    private RequestHeaders(final Map<String, String> headers, final Credentials credentials) {
        this.headers = headers;
        this.credentials = credentials;
    }

    RequestHeaders(final Map<String, String> headers, final Credentials credentials, byte unused) {
        this(headers, credentials);
    }

    static final class Credentials implements Serializable {
        /**
         * HeadersInterceptor reads both fields: apiKey and apiSecret feed the X-Auth-Token
         * signature.
         */
        String apiKey, apiSecret;
        Credentials() {
        }
    }
}
