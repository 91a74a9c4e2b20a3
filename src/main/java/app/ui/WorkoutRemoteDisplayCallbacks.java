/*
 * Receives the remote display service callbacks passed in when the media route helper starts the
 * service. It only logs under the helper's tag and keeps a reference to that helper.
 */
package app.ui;

import android.util.Log;

import com.google.android.gms.cast.CastRemoteDisplayLocalService;
import com.google.android.gms.common.api.Status;

/**
 * Logs the events of the remote display service and its session.
 */
final class WorkoutRemoteDisplayCallbacks implements CastRemoteDisplayLocalService.Callbacks {

    final WorkoutMediaRouteHelper helper;

    WorkoutRemoteDisplayCallbacks(WorkoutMediaRouteHelper helper) {
        this.helper = helper;
    }

    @Override
    public final void onRemoteDisplaySessionError(Status status) {
        // Only the numeric status code is logged, not the status message.
        Log.d("WorkoutMediaRouteHelper", "onServiceError: " + status.getStatusCode());
    }

    @Override
    public final void onRemoteDisplaySessionStarted(CastRemoteDisplayLocalService service) {
        Log.d("WorkoutMediaRouteHelper", "onRemoteDisplaySessionStarted");
    }

    @Override
    public final void onServiceCreated(CastRemoteDisplayLocalService service) {
    }
}
