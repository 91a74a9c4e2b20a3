package com.dradatro.android.network.users;

import com.dradatro.android.network.users.data.consent.MarketingConsentStructure;
import com.dradatro.android.network.users.data.link.UserLinkStructure;
import com.dradatro.android.network.users.data.privacy.PrivacyStructure;
import com.dradatro.android.network.users.data.usersearch.UserSearchStructure;

import java.util.Map;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Single;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * The user service of the backend (JSON:API): privacy settings, user search, account links of
 * login providers and the marketing consent.
 */
public interface UserEndpointReactive {

    @PATCH("/users/v2/users/{userId}/privacy_settings/{privacyPath}")
    Observable<PrivacyStructure> setPrivacyV2(@Path("userId") String userId, @Path("privacyPath") String privacyPath,
            @Body PrivacyStructure request);

    @GET("/users/v2/users/{userId}/privacy_settings")
    Observable<PrivacyStructure> getPrivacySettingsIndexV2(@Path("userId") String userId, @QueryMap Map<String, String> filter);

    @POST("/users/v1/user_search")
    Observable<UserSearchStructure> searchUserV1(@Body UserSearchStructure user);

    @GET("/users/v1/user_links/{provider}")
    Single<UserLinkStructure> getUserLink(@Path("provider") String provider, @Query("code") String authCode,
            @Query("redirect_uri") String redirectUri);

    @POST("/users/v1/users/{userId}/marketing_consents")
    Completable postMarketingConsent(@Path("userId") String userId, @Body MarketingConsentStructure body);
}
