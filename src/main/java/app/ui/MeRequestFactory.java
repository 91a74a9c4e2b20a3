/*
 * Builds the request body for the current-user call and turns the server's JSON reply into a
 * MeResponse; UserHelper.fetchUserData hands it to Webservice.getMe.
 */
package app.ui;

import at.dradatro.server.comm.resources.data.user.MeRequest;
import at.dradatro.server.comm.resources.data.user.MeResponse;

import com.dradatro.android.webservice.Webservice;

final class MeRequestFactory implements LoginRequestFactory {
    /**
     * The only constructor sets this to null, so every request built here carries a null routes
     * timestamp.
     */
    final Long routesUpdatedAt;

    MeRequestFactory() {
        this.routesUpdatedAt = null;
    }

    @Override
    public final Object createRequest() {
        MeRequest meRequest = new MeRequest();
        meRequest.setRoutesUpdatedAt(this.routesUpdatedAt);
        return meRequest;
    }

    @Override
    public final Object parseResponse(String response) {
        return Webservice.parseJson(response, MeResponse.class);
    }
}
