package com.dradatro.android.common.notification.googleNow;

import com.google.api.services.now.model.Card;

import retrofit.Callback;
import retrofit.client.Response;
import retrofit.http.Body;
import retrofit.http.DELETE;
import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.PUT;
import retrofit.http.Path;

/**
 * The requests of GoogleNowCardSender: the cards of the signed-in user on the Google Now API,
 * and the exchange of a Google Now auth code for an access token on the app's web service (its
 * path there is this file's choice; the backend stand-in does not serve it).
 */
public interface GoogleNowHTTPRequestService {

    @POST("/now/v1/users/me/cards")
    void sendCard(@Body Card card, Callback<GoogleNowCardSender.GoogleNowCardResponse> callback);

    @PUT("/now/v1/users/me/cards/{cardId}")
    void updateCard(@Path("cardId") String cardId, @Body Card card, Callback<GoogleNowCardSender.GoogleNowCardResponse> callback);

    @DELETE("/now/v1/users/me/cards/{cardId}")
    void deleteCard(@Path("cardId") String cardId, Callback<GoogleNowCardSender.GoogleNowCardResponse> callback);

    @GET("/now/v1/users/me/cards")
    Response getCards();

    @FormUrlEncoded
    @POST("/googlenow/token")
    Response getAccessToken(@Field("code") String authCode);
}
