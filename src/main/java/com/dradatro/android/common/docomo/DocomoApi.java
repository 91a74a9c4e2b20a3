package com.dradatro.android.common.docomo;

import android.net.Uri;
import android.util.Log;

import com.dradatro.android.webservice.Webservice;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.UUID;

/**
 * OAuth 2 sign-in with a docomo ID (authorization code flow): the authorization page address,
 * the token exchange, the user profile request and the parsing of their answers. The endpoints
 * sit under the app's backend address, which passes them on to the ID provider.
 */
public final class DocomoApi {

    private static final String TAG = "DocomoApi";

    /** Address the provider sends the browser back to; never loaded, only recognised. */
    public static final String REDIRECT_URI = "dradatro-docomo://oauth/callback";
    public static final String CLIENT_ID = "dradatro";
    public static final String SCOPE = "openid profile";

    /** The state sent with the authorization request, made once per app run. */
    public static String requestToken = UUID.randomUUID().toString();

    private static final OAuthService oAuthService = new OAuthService();

    private DocomoApi() {
    }

    /** Result of an HTTP call: status code (-1 when the call failed) and body. */
    public static final class DocomoResponse {
        private final int statusCode;
        private final String body;

        public DocomoResponse(int statusCode, String body) {
            this.statusCode = statusCode;
            this.body = body;
        }

        public int statusCode() {
            return statusCode;
        }

        public String body() {
            return body;
        }
    }

    /**
     * What an address the sign-in page navigates to means: 0 any other page, 1 the authorization
     * code came back (url then holds the code), 2 the user cancelled or the provider refused.
     */
    public static final class DocomoUrlResult {
        public final int type;
        public final String url;

        public DocomoUrlResult(int type, String url) {
            this.type = type;
            this.url = url;
        }
    }

    /** Builds the addresses of the sign-in. */
    public static final class OAuthService {

        public String getAuthorizationUrl(String state) {
            return Uri.parse(baseUrl() + "docomo/oauth/authorize").buildUpon()
                    .appendQueryParameter("response_type", "code")
                    .appendQueryParameter("client_id", CLIENT_ID)
                    .appendQueryParameter("redirect_uri", REDIRECT_URI)
                    .appendQueryParameter("scope", SCOPE)
                    .appendQueryParameter("state", state)
                    .build().toString();
        }

        public String getTokenUrl() {
            return baseUrl() + "docomo/oauth/token";
        }

        public String getUserInfoUrl() {
            return baseUrl() + "docomo/oauth/userinfo";
        }
    }

    public static OAuthService getOAuthService() {
        return oAuthService;
    }

    private static String baseUrl() {
        String base = Webservice.getBaseUrl();
        if (base == null) {
            base = "";
        }
        return base.endsWith("/") ? base : base + "/";
    }

    /** Classifies an address the sign-in page is about to load. */
    public static DocomoUrlResult parseUrl(String url) {
        if (url == null || !url.startsWith(REDIRECT_URI)) {
            return new DocomoUrlResult(0, url);
        }
        Uri uri = Uri.parse(url);
        String code = uri.getQueryParameter("code");
        if (code != null && code.length() > 0) {
            return new DocomoUrlResult(1, code);
        }
        return new DocomoUrlResult(2, url);
    }

    /** Exchanges the authorization code for the tokens. */
    public static DocomoResponse requestAccessToken(String code) {
        String form = "grant_type=authorization_code"
                + "&code=" + Uri.encode(code)
                + "&redirect_uri=" + Uri.encode(REDIRECT_URI)
                + "&client_id=" + Uri.encode(CLIENT_ID);
        return execute(oAuthService.getTokenUrl(), "POST", null, form);
    }

    /** Fetches the profile of the signed-in user. */
    public static DocomoResponse requestUserProfile(String accessToken) {
        return execute(oAuthService.getUserInfoUrl(), "GET", accessToken, null);
    }

    public static String parseAccessToken(String body) {
        return field(body, "access_token");
    }

    public static String parseRefreshToken(String body) {
        return field(body, "refresh_token");
    }

    public static String parseUserId(String body) {
        return field(body, "sub");
    }

    public static String parseUserName(String body) {
        return field(body, "name");
    }

    /** The error description of an error answer, else its error code. */
    public static String parseErrorMessage(String body) {
        String message = field(body, "error_description");
        return message != null ? message : field(body, "error");
    }

    private static String field(String body, String name) {
        if (body == null) {
            return null;
        }
        try {
            JSONObject json = new JSONObject(body);
            return json.has(name) && !json.isNull(name) ? json.getString(name) : null;
        } catch (JSONException e) {
            Log.w(TAG, "answer is no JSON object", e);
            return null;
        }
    }

    private static DocomoResponse execute(String url, String method, String accessToken, String form) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setRequestMethod(method);
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            connection.setRequestProperty("Accept", "application/json");
            if (accessToken != null) {
                connection.setRequestProperty("Authorization", "Bearer " + accessToken);
            }
            if (form != null) {
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                OutputStream out = connection.getOutputStream();
                try {
                    out.write(form.getBytes("UTF-8"));
                } finally {
                    out.close();
                }
            }
            int status = connection.getResponseCode();
            InputStream in = status >= 400 ? connection.getErrorStream() : connection.getInputStream();
            return new DocomoResponse(status, read(in));
        } catch (IOException e) {
            Log.w(TAG, method + " " + url + " failed", e);
            return new DocomoResponse(-1, null);
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    private static String read(InputStream in) throws IOException {
        if (in == null) {
            return null;
        }
        try {
            ByteArrayOutputStream buffer = new ByteArrayOutputStream();
            byte[] chunk = new byte[4096];
            int n;
            while ((n = in.read(chunk)) != -1) {
                buffer.write(chunk, 0, n);
            }
            return buffer.toString("UTF-8");
        } finally {
            in.close();
        }
    }
}
