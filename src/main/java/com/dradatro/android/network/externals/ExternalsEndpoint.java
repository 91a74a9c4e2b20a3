package com.dradatro.android.network.externals;

import com.dradatro.android.network.externals.data.connections.UserConnectionStructure;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Path;

public interface ExternalsEndpoint
{
	/**
	 * Both path segments are substituted from the arguments; the result is emitted as an
	 * Observable.
	 */
	@GET("/externals/v2/users/{userId}/connections/{provider}")
	Observable<UserConnectionStructure> getUserConnectionsShow(
		@Path("userId") String userId, 
		@Path("provider") String provider);
}
