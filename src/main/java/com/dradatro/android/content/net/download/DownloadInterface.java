/*
 * Declares a Retrofit service with two streaming GET calls to an absolute URL: one returns a plain
 * Call and one an RxJava Observable of the full Response.
 */
package com.dradatro.android.content.net.download;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface DownloadInterface {

    @Streaming
    @GET
    Call<ResponseBody> download(@Url String url);

    @Streaming
    @GET
    Observable<Response<ResponseBody>> downloadObservable(@Url String url);
}
