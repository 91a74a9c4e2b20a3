package com.dradatro.android.network.externals;

import com.dradatro.android.network.externals.data.connections.UserConnectionStructure;

import app.ui.Observable2;

import retrofit2.http.GET;
import retrofit2.http.Path;

public interface ExternalsEndpoint
{
	/**
	 * Both path segments are substituted from the arguments; the result is emitted as an
	 * Observable2.
	 */
	@GET("/externals/v2/users/{userId}/connections/{provider}")
	Observable2<UserConnectionStructure> getUserConnectionsShow(
		@Path("userId") String userId, 
		@Path("provider") String provider);
}
