/*
 * Wraps another WebserviceCallback so that a successful session sync reply is applied locally
 * before the wrapped callback hears of it. On success it checks the content type and stores the
 * reply's server time as the last sync time. It then merges any returned sessions into the content
 * provider for the current user, runs the offline picture step, and only then forwards the reply.
 */
package app.ui;

import android.content.Context;
import android.util.Log;

import at.dradatro.server.comm.resources.data.sportsession.v2.RunSessionDetails;
import at.dradatro.server.comm.resources.data.sportsession.v2.SyncSessionResponse;

import com.dradatro.android.sixpack.contentprovider.ContentProviderManager;

import java.util.List;

public final class SessionSyncCallback implements WebserviceCallback
{
    final Context               context;
    /**
     * Wrapped callback; may be null, in which case results are only applied locally and not
     * forwarded.
     */
    final WebserviceCallback    callback;

    public SessionSyncCallback(Context context, WebserviceCallback callback)
    {
        this.context = context;
        this.callback = callback;
    }

    @Override
    public final void onError(int responseCode, Exception responseException, String responseData)
    {
        if (this.callback != null)
            this.callback.onError(responseCode, responseException, responseData);
    }

    @Override
    public final void onSuccess(int responseCode, Object responseContent)
    {
        // Null or wrongly typed content is reported through onError with code -9, and no local
        // state is changed.
        if (responseContent == null) {
            onError(-9, new Exception("response is null"), "null");
            return;
        } else if (!(responseContent instanceof SyncSessionResponse)) {
            onError(-9, new Exception("response is not an instance of SyncSessionResponse! (" + responseContent.getClass().getSimpleName() + ")"), responseContent.toString());
            return;
        }

        Log.d("butt", "syncSession, sync, onSuccess");

        SyncSessionResponse response = (SyncSessionResponse)responseContent;

        // Creates the shared session preferences on demand so the sync time has somewhere to be
        // stored.
        if (AppPreferences.sessionPrefs == null)
            AppPreferences.sessionPrefs = new SessionPrefs();

        AppPreferences.sessionPrefs.lastSessionSync.set(response.getNow());

        long currentUserId = UserSettings2.getInstance().userIdSubject.getValue().longValue();
        List<RunSessionDetails> sessions = response.getSessions();

        if (sessions != null)
            ContentProviderManager.getInstance(this.context).sync(sessions, currentUserId);

        OfflinePictureSync.access$4100(this.context, currentUserId);

        if (this.callback != null)
            this.callback.onSuccess(responseCode, response);
    }
}
