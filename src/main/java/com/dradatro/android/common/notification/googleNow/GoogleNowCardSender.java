/*
 * Sends Google Now cards and gets the OAuth access token they need, using Retrofit REST adapters
 * built fresh for each call. A caller first calls getAccessToken, which swaps an auth code from
 * NowAuthService for an access token at the token endpoint. It then passes that token, a card and
 * a request type to doCardRequest, which sends the card to upload, update or delete. Each card
 * request adds the token as a Bearer Authorization header through its own interceptor, so no token
 * or adapter is kept between calls. Card results come back through a Retrofit Callback, token
 * results through accessTokenResponseCallBack.
 */
package com.dradatro.android.common.notification.googleNow;

import android.content.Context;

import com.google.android.now.NowAuthService;
import com.google.api.services.now.model.Card;
import com.google.gson.Gson;
import com.dradatro.android.common.CommonAppConfig;
import com.dradatro.android.common.util.log.AppLog;
import com.dradatro.android.sixpack.config.ThreeDAppsConfiguration;
import com.dradatro.android.webservice.Webservice;

import java.io.IOException;
import java.util.Map;

import retrofit.Callback;
import retrofit.RequestInterceptor;
import retrofit.RestAdapter;
import retrofit.client.Response;
import retrofit.converter.GsonConverter;

public class GoogleNowCardSender {

    private final static String GOOGLE_CARD_URL = "https://www.googleapis.com";
    private final static String TOKEN_REQUEST_URL = "https://api.example";
    
    private static final String TAG = GoogleNowCardSender.class.getName();
    /**
     * Enum describes the actions which can be done with a GoogleNow card.
     */
    public static enum GoogleNowCardRequestType {
        /** upload a new card */
        upload,
        /** update card with same id */
        update,
        /** delete card with same id */
        delete
    }

    /**
     * Returns a builder that is not yet built, so each caller can set its own endpoint and
     * interceptor. When the app configuration reports a developer version, full Retrofit logging
     * of requests and responses is turned on.
     */
    private static final RestAdapter.Builder createRestAdapter() {
        final RestAdapter.Builder builder = new RestAdapter.Builder();
        if (CommonAppConfig.getInstance().<ThreeDAppsConfiguration>getAppConfig().isDeveloperVersion()) {
            builder.setLogLevel(RestAdapter.LogLevel.FULL);
        }
        return builder;
    }

    /**
     * Only the card id is sent here. Unlike update and upload, no JSON Content-Type header is
     * added to this request.
     */
    private static void deleteCard(final String cardId, Callback<GoogleNowCardResponse> callback,
            final String accessToken) {

        RequestInterceptor interceptor = new RequestInterceptor() {
            @Override
            public void intercept(RequestFacade request) {
                request.addHeader("Authorization", "Bearer " + accessToken);
            }
        };
        final RestAdapter restAdapter = createRestAdapter().setEndpoint(GOOGLE_CARD_URL).setRequestInterceptor(interceptor).build();
        GoogleNowHTTPRequestService httpService = restAdapter.create(GoogleNowHTTPRequestService.class); 
        httpService.deleteCard(cardId, callback);

    }

    /**
     * Send data to GoogleNow backend to complete a request
     *
     * @param type Decides the request type which will be executed
     * @param card the GoogleNow card which will be send
     * @param callback will be executed if request fails or finished
     * @param accessToken oAuth token needed to access backend
     */
    public static void doCardRequest(GoogleNowCardRequestType type, final Card card,
            final Callback<GoogleNowCardResponse> callback, String accessToken) {

        // A null type makes this switch throw NullPointerException before any request is made. For
        // delete, the card only has to carry its card id.
        switch (type) {

            case update:
                updateCard(card, callback, accessToken);
                break;

            case upload:
                uploadCard(card, callback, accessToken);
                break;

            case delete:
                deleteCard(card.getCardId(), callback, accessToken);
                break;

        }
    }

    /**
     * The token exchange below is a synchronous Retrofit call. It blocks the calling thread, and
     * the callback runs on that same thread before this method returns. Every failure to get the
     * auth code ends the method early through onFailure.
     */
    public static void getAccessToken(final String appPackage, Context context, final accessTokenResponseCallBack callback) {
        String token = null;
        try {
            token = NowAuthService.getAuthCode(context, appPackage);
            AppLog.debug(TAG, "auth code received");
        } catch (IOException e) {
            callback.onFailure(e);
            return;
        } catch (NowAuthService.UnauthorizedException e) {
            callback.onFailure(e);
            return;
        } catch (NowAuthService.TooManyRequestsException e) {
            callback.onFailure(e);
            return;
        } catch (NowAuthService.HaveTokenAlreadyException e) {
            // When the service reports that a token is already held, that token goes straight to
            // onSuccess and no exchange request is made.
            AppLog.warn(TAG, "Failed to retrieve access token. Have token already", e);
            callback.onSuccess(e.getAccessToken());
            return;
        } catch (NowAuthService.DisabledException e) {
            callback.onFailure(e);
            return;
        }

        // The headers are built once here and captured by the interceptor, so every request from
        // this adapter reuses the same X-Date and X-Auth-Token values.
        final Map<String, String> requestHeaders = Webservice.buildHeaders();
        RequestInterceptor interceptor = new RequestInterceptor() {
            @Override
            public void intercept(RequestFacade request) {
                request.addHeader("X-App-Key", requestHeaders.get("X-App-Key"));
                request.addHeader("X-App-Version", requestHeaders.get("X-App-Version"));
                request.addHeader("X-Date", requestHeaders.get("X-Date"));
                request.addHeader("X-Auth-Token", requestHeaders.get("X-Auth-Token"));
                request.addHeader("Content-Type", "application/x-www-form-urlencoded");
            }
        };

        RestAdapter restAdapter = createRestAdapter().setEndpoint(TOKEN_REQUEST_URL).setRequestInterceptor(interceptor).build();
        GoogleNowHTTPRequestService httpService = restAdapter.create(GoogleNowHTTPRequestService.class);
        // Swaps the auth code for a token. The raw Response is decoded below with Gson into
        // AccessTokenResponse, and only its access_token is passed on.
        final Response response = httpService.getAccessToken(token);
        GsonConverter converter = new GsonConverter(new Gson());
        if (response != null) { 
            try {
                AccessTokenResponse body = (AccessTokenResponse)converter.fromBody(response.getBody(), AccessTokenResponse.class);
                callback.onSuccess(body.access_token);
                return;
            } catch (Exception e) {
                AppLog.error(TAG, "query access token in google now", e.getCause());
                callback.onFailure(e);
                return;
            }
        }
        
        // Reached only when the exchange returned no response. onFailure then gets null, so
        // implementations must accept a null exception.
        callback.onFailure(null);
    }

    /**
     * Sends a card listing request with the Bearer token. Its result is not returned or passed to
     * any callback.
     */
    public static void getCards(final String token) {

        RequestInterceptor interceptor = new RequestInterceptor() {
            @Override
            public void intercept(RequestFacade request) {
                request.addHeader("Authorization", "Bearer " + token);
            }
        };
        
        RestAdapter restAdapter = createRestAdapter().setEndpoint(GOOGLE_CARD_URL).setRequestInterceptor(interceptor).build();
        GoogleNowHTTPRequestService httpService = restAdapter.create(GoogleNowHTTPRequestService.class);
        httpService.getCards();
    }

    /**
     * Sends the whole card as JSON under its card id, so the card must already carry the id of the
     * card it replaces.
     */
    private static void updateCard(final Card card, Callback<GoogleNowCardResponse> callback,
            final String accessToken) {
        RequestInterceptor interceptor = new RequestInterceptor() {
            @Override
            public void intercept(RequestFacade request) {
                request.addHeader("Authorization", "Bearer " + accessToken);
                request.addHeader("Content-Type", "application/json");
            }
        };
        final RestAdapter restAdapter = createRestAdapter().setEndpoint(GOOGLE_CARD_URL).setRequestInterceptor(interceptor).build();
        GoogleNowHTTPRequestService httpService = restAdapter.create(GoogleNowHTTPRequestService.class);
        httpService.updateCard(card.getCardId(), card, callback);
    }

    /**
     * Posts a new card as JSON. The result reaches the callback as a GoogleNowCardResponse, whose
     * cardId field is what later update or delete requests go by.
     */
    private static void uploadCard(final Card card, Callback<GoogleNowCardResponse> callback,
            final String token) {
        
        AppLog.debug(TAG, "uploading card with auth token");
        RequestInterceptor interceptor = new RequestInterceptor() {
            @Override
            public void intercept(RequestFacade request) {
                request.addHeader("Authorization", "Bearer " + token);
                request.addHeader("Content-Type", "application/json");
            }
        };
        final RestAdapter restAdapter = createRestAdapter().setEndpoint(GOOGLE_CARD_URL).setRequestInterceptor(interceptor).build();
        GoogleNowHTTPRequestService httpService = restAdapter.create(GoogleNowHTTPRequestService.class);
        httpService.sendCard(card, callback);
    }
    
    /**
     * Receives the result of getAccessToken. onFailure may be given null when the exchange
     * returned no response.
     */
    public static interface accessTokenResponseCallBack {
        public void onSuccess(String token);
        public void onFailure(Exception e);
    }

    /**
     * The field names match the JSON keys of the token response, so Gson fills them by name. Only
     * access_token is read.
     */
    public class AccessTokenResponse {
        String access_token;
        String refresh_token;
        long expires_in;
        String token_type;
    }

    public class GoogleNowCardResponse {
        public String cardId;
        public Card card;
    }

}
