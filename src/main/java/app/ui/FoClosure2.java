/*
 * Builds a run-session upload request from stored data for one session id and turns the server's
 * JSON reply into a RunSessionUploadResponse, both through the LoginRequestFactory interface.
 */
package app.ui;

import android.content.Context;

import at.dradatro.server.comm.resources.data.sportsession.v2.RunSessionUploadResponse;

import com.dradatro.android.sixpack.contentprovider.ContentProviderManager;

public final class FoClosure2 implements LoginRequestFactory
{
  final Context context;
  final int sessionId;

  public FoClosure2(Context paramContext, int paramInt)
  {
    this.context = paramContext;
    this.sessionId = paramInt;
  }

  @Override
  public final Object createRequest()
  {
    return ContentProviderManager.getInstance(this.context).getSessionUploadRequest(this.sessionId);
  }

  @Override
  public final Object parseResponse(String json)
  {
    // The JSON is parsed through the fromJson helper that SessionSyncTask inherits.
    return (RunSessionUploadResponse)SessionSyncTask.fromJson(json, RunSessionUploadResponse.class);
  }
}
