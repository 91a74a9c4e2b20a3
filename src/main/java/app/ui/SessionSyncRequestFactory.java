/*
 * Builds the request body for a session sync and names the type its JSON reply is parsed into.
 * createRequest reads the current user's offline sessions when it is called, not at construction.
 * Sessions saved after the factory is built are therefore still uploaded.
 */
package app.ui;

import android.content.Context;

import at.dradatro.server.comm.resources.data.sportsession.v2.RunSessionUploadRequest;
import at.dradatro.server.comm.resources.data.sportsession.v2.SyncSessionRequest;
import at.dradatro.server.comm.resources.data.sportsession.v2.SyncSessionResponse;

import com.dradatro.android.sixpack.contentprovider.ContentProviderManager;

import java.util.List;

public final class SessionSyncRequestFactory implements LoginRequestFactory
{
  final Context context;
  final Long lastUpdatedAt;

  public SessionSyncRequestFactory(Context context, Long lastUpdatedAt)
  {
    this.context = context;
    this.lastUpdatedAt = lastUpdatedAt;
  }

  @Override
  public final Object createRequest()
  {
    List<RunSessionUploadRequest> offlineSessions = ContentProviderManager.getInstance(this.context).getOfflineSessions(UserSettings2.getInstance().userIdSubject.getValue().longValue());

    SyncSessionRequest request = new SyncSessionRequest();

    request.setUploadSessions(offlineSessions);
    // lastUpdatedAt is passed through unchanged, null included.
    request.setLastUpdatedAt(this.lastUpdatedAt);

    return request;
  }

  @Override
  public final Object parseResponse(String json)
  {
    // Parses into SyncSessionResponse, the type SessionSyncCallback.onSuccess checks for before
    // applying the reply.
    return LoginResponseParser.fromJson(json, SyncSessionResponse.class);
  }
}
