/*
 * Retrofit service for the assets API. Two methods hit the same bundle JSON path, one as an RxJava
 * Observable and one as a Call. A third fetches exercise videos. Each copies its map entries into
 * the URL query string.
 */
package com.dradatro.android.network.assets;

import com.dradatro.android.network.assets.data.bundles.BundlesStructure;
import com.dradatro.android.network.assets.data.videos.VideoStructure;

import java.util.Map;

import io.reactivex.Observable;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.QueryMap;

public interface AssetsEndpoint {

    @GET("/assets/v4/bundles/react_native_bundle.json")
    Observable<BundlesStructure> getBundlesObservableV4(@QueryMap Map<String, String> queryParams);

    /**
     * Same path as the Observable variant; a Call can be run synchronously with execute() or
     * queued with enqueue().
     */
    @GET("/assets/v4/bundles/react_native_bundle.json")
    Call<BundlesStructure> getBundlesV4(@QueryMap Map<String, String> queryParams);

    /**
     * Returns videos for the specific exercise that was provided on the request.
     */
    @Headers("Content-type: application/json")
    @GET("/assets/v3/results_exercise_videos.json")
    Call<VideoStructure> getResultsExerciseVideosV3(@QueryMap Map<String, String> parameters);
}
