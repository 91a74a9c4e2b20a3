/*
 * Prepares Cast remote display for the workout screen. The constructor refreshes the notification
 * of a remote display service that is already running, gets the media router and builds a selector
 * for the Cast app id read from resources. The route callback stores the chosen device, posts its
 * name as a sticky event and starts the presentation service. That service's notification opens
 * the intent passed to the constructor. On unselect, the callback clears the device and stops the
 * service.
 */
package app.ui;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.support.v7.media.MediaRouteSelector;
import android.support.v7.media.MediaRouter;
import android.util.Log;

import com.google.android.gms.cast.CastDevice;
import com.google.android.gms.cast.CastMediaControlIntent;
import com.google.android.gms.cast.CastRemoteDisplayLocalService;
import com.dradatro.android.sixpack.remote.cast.PresentationService;

import org.greenrobot.eventbus.EventBus;

/**
 * Connects the media router to the Cast remote display service. Selecting a Cast route starts the
 * presentation service; unselecting it clears the stored device and stops the service.
 */
public final class WorkoutMediaRouteHelper {
    /**
     * Set when a route is selected; null before that, after unselect, or when the route carries no
     * Cast device.
     */
    CastDevice castDevice;
    Context context;
    public MediaRouteSelector routeSelector;
    public Intent serviceIntent;

    public MediaRouter mediaRouter;


    public WorkoutMediaRouteHelper(Context context, Intent intent) {
        this.context = context;
        this.serviceIntent = intent;

        // update the notification of an already running service
        CastRemoteDisplayLocalService service = CastRemoteDisplayLocalService.getInstance();
        // getInstance returns null when no service is running, in which case there is nothing to
        // update.
        if (service != null) {
            service.updateNotificationSettings(createNotificationSettings(intent));
        }

        // Uses the application context so the router does not hold on to a shorter-lived context.
        this.mediaRouter = MediaRouter.getInstance(context.getApplicationContext());
        this.routeSelector = new MediaRouteSelector.Builder()
                .addControlCategory(CastMediaControlIntent.categoryForCast(
                        context.getString(com.dradatro.android.butttrainer.lite.R.string.flavor_remote_display_app_id)))
                .build();
    }

    public final CastRemoteDisplayLocalService.NotificationSettings createNotificationSettings(Intent intent) {
        // This changes the caller's intent: CLEAR_TOP with SINGLE_TOP brings an existing instance
        // of the target activity forward instead of stacking a new one.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);

        // Request code 0 with FLAG_UPDATE_CURRENT means repeated calls reuse one pending intent
        // and replace its extras with those of the latest intent.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        return new CastRemoteDisplayLocalService.NotificationSettings.Builder()
                .setNotificationPendingIntent(pendingIntent)
                .build();
    }

    public final MediaRouter.Callback routeCallback = new MediaRouter.Callback() {

        @Override
        public final void onRouteSelected(android.support.v7.media.MediaRouter router, android.support.v7.media.MediaRouter.RouteInfo route) {
            Log.d("WorkoutMediaRouteHelper", "onRouteSelected");

            // getFromBundle yields null for routes without Cast device data, and then nothing is
            // posted or started.
            castDevice = CastDevice.getFromBundle(route.getExtras());

            if (castDevice != null) {
                String deviceName = castDevice.getFriendlyName();
                // Posting sticky lets subscribers that register after this point still receive the
                // last device name.
                EventBus.getDefault().postSticky(new StringHolder(deviceName));

                // start presentation service
                CastRemoteDisplayLocalService.startService(context, PresentationService.class,
                        context.getString(com.dradatro.android.butttrainer.lite.R.string.flavor_remote_display_app_id), castDevice,
                        createNotificationSettings(serviceIntent), new WorkoutRemoteDisplayCallbacks(
                                WorkoutMediaRouteHelper.this));
            }
        }

        @Override
        public final void onRouteUnselected(android.support.v7.media.MediaRouter router, android.support.v7.media.MediaRouter.RouteInfo route) {
            Log.d("WorkoutMediaRouteHelper", "onRouteUnselected");

            // Clear the field and stop a running presentation service.
            castDevice = null;
            // castDevice is cleared before stopping, so a later read sees no selected device.
            CastRemoteDisplayLocalService.stopService();
        }
    };
}
