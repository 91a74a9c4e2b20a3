package app.ui;

import android.content.Context;

import at.dradatro.server.comm.resources.data.sportsession.v2.RunSessionUploadRequest;
import at.dradatro.server.comm.resources.data.sportsession.v2.RunSessionUploadResponse;

import com.dradatro.android.sixpack.contentprovider.ContentProviderManager;
import com.dradatro.android.webservice.Webservice;

/**
 * Upload request of one stored session, read from the content provider by its local id, and the
 * parser of the server's answer.
 */
public final class SessionUploadRequest implements LoginRequestFactory<RunSessionUploadRequest, RunSessionUploadResponse> {
    private final Context context;
    private final int sessionId;

    public SessionUploadRequest(Context context, int sessionId) {
        this.context = context;
        this.sessionId = sessionId;
    }

    @Override
    public final RunSessionUploadRequest createRequest() {
        return ContentProviderManager.getInstance(context).getSessionUploadRequest(sessionId);
    }

    @Override
    public final RunSessionUploadResponse parseResponse(String response) {
        return Webservice.parseJson(response, RunSessionUploadResponse.class);
    }
}
