/*
 * Runs a social sharing request on the IntentService worker thread, posts to Twitter and shows
 * progress and outcome in a single notification slot. onHandleIntent rebuilds a SharingRequest
 * from intent extras. If a response is already present it calls checkNetworkAndShare; otherwise it
 * gets a response, built locally or from the web service, and hands it to SharingNetworkListener.
 * For task 2 the listener goes on to checkNetworkAndShare, and for other tasks it posts a sticky
 * VerificationEvent. Sharing ends in onSharingDone, which shows either a success notification or a
 * result notification whose retry action resends the request's state to this service as task 2,
 * while one SharingStatus object is mutated along the whole path.
 */
package com.dradatro.android.common.sharing;

import com.dradatro.android.butttrainer.lite.R;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;

import at.dradatro.server.comm.resources.data.socialmedia.CombinedSocialMediaPostResponse;
import at.dradatro.server.comm.resources.data.socialmedia.SocialMediaPostResponse;

import com.dradatro.android.common.ProjectConfiguration;
import com.dradatro.android.webservice.Webservice;

import java.util.ArrayList;
import java.util.List;

import app.ui.AnalyticsEvent;
import app.ui.EventCategory;
import app.ui.Logger;
import app.ui.PurchaseEvent;
import app.ui.ShareMessageFormatter;
import app.ui.SharingNotificationBuilder;
import app.ui.SharingOptions;
import app.ui.SharingResponseParser;
import app.ui.TwitterClient;
import app.ui.TwitterClientProvider;
import app.ui.VerificationEvent;
import app.ui.WebserviceCallback;

import org.greenrobot.eventbus.EventBus;

public class SharingService extends IntentService {
    protected static final String TAG = SharingService.class.getSimpleName();

    public interface SharingCallback {
        void onFinished();
    }

    /**
     * An inner, non-static class, so it can call onSharingDone and checkNetworkAndShare on the
     * enclosing service for the one request it wraps.
     */
    final class SharingNetworkListener implements WebserviceCallback {
        private final SharingRequest request;

        public SharingNetworkListener(SharingRequest sharingRequest) {
            this.request = sharingRequest;
        }

        @Override
        public final void onError(int statusCode, Exception exc, String uniqueErrorId) {
            Logger.tag(SharingService.TAG).error(exc, "CombinedSocialMediaService::SharingNetworkListener onError!");
            if (this.request.task == 2) {
                SharingRequest sharingRequest = this.request;
                // A status code of -500 sets networkError and any other code sets notCompleted;
                // showSharingResultNotification picks a different text for each.
                if (-500 == statusCode) {
                    sharingRequest.status.networkError = true;
                } else {
                    sharingRequest.status.notCompleted = true;
                }
                SharingService.this.onSharingDone(this.request);
            } else {
                EventBus.getDefault().postSticky(new PurchaseEvent(exc));
            }
        }

        @Override
        public final void onSuccess(int statusCode, Object responseObject) {
            Logger.tag(SharingService.TAG).debug("CombinedSocialMediaService::SharingNetworkListener onSuccess status " + statusCode);
            // Only status 200 with a CombinedSocialMediaPostResponse is accepted. For example, 201
            // or a null body leads to onError(201, null, null), which for task 2 sets
            // notCompleted.
            if (statusCode == 200 && responseObject != null && (responseObject instanceof CombinedSocialMediaPostResponse)) {
                this.request.response = (CombinedSocialMediaPostResponse) responseObject;
                if (this.request.task == 2) {
                    SharingService.this.checkNetworkAndShare(this.request);
                    return;
                }
                // The general share message is formatted with the event's values. postSticky keeps
                // the event on the bus, so a subscriber that registers later still receives it.
                final VerificationEvent verificationEvent = new VerificationEvent(ShareMessageFormatter.format(this.request.response.getGeneralShareMessage(), this.request.data.values), this.request.response);
                EventBus.getDefault().postSticky(verificationEvent);
                return;
            }
            onError(statusCode, null, null);
        }
    }

    /**
     * Holds the state of one run. The sharing steps mutate status in place, and the notifications
     * and the retry intent read it back.
     */
    public final class SharingRequest {
        AnalyticsEvent data;
        SharingOptions options;
        public CombinedSocialMediaPostResponse response;
        /**
         * Read from the task extra: createIntent sets 0 and the retry intent in onSharingDone sets
         * 2.
         */
        int task;
        public SharingStatus status;

        SharingRequest(int task, SharingStatus sharingStatus, SharingOptions sharingOptions, AnalyticsEvent analyticsEvent, CombinedSocialMediaPostResponse combinedSocialMediaPostResponse) {
            this.task = task;
            this.status = sharingStatus;
            this.options = sharingOptions;
            this.data = analyticsEvent;
            this.response = combinedSocialMediaPostResponse;
        }
    }

    public SharingService() {
        super(TAG);
    }

    /**
     * The intent carries only the event and task 0, with no options, status or response.
     * onHandleIntent therefore creates a new SharingStatus and takes the path that fetches a
     * response.
     */
    public static Intent createIntent(Context context, AnalyticsEvent analyticsEvent) {
        Intent intent = new Intent(context, SharingService.class);
        intent.putExtra("intent_extra_sharing_data", analyticsEvent);
        intent.putExtra("intent_extra_task", 0);
        return intent;
    }

    /**
     * twitterFailed is set before the attempt, so any exception, including a null response or
     * options, leaves it set. Success clears failed and pending and stores the post URL, which
     * onSharingDone and the success notification then read.
     */
    private void postToTwitter(SharingRequest sharingRequest) {
        TwitterClient twitterClient = TwitterClientProvider.getTwitterClient(this);
        sharingRequest.status.twitterFailed = true;
        try {
            String message = sharingRequest.response.getTwitter().getMessage();
            String postUrl = twitterClient.postWithImage(sharingRequest.options.imagePath, message);
            sharingRequest.status.twitterFailed = false;
            sharingRequest.status.twitterPending = false;
            sharingRequest.status.twitterPostUrl = postUrl;
            Logger.tag(TAG).debug("TwitterPost successful");
        } catch (Exception e) {
            // the failure stays flagged in the status
        }
    }

    /**
     * A provider counts as succeeded only when it has not failed and is enabled. The title and
     * text are chosen in priority order: network error, not completed, no success, then partial
     * success. For example, Facebook failed and Twitter enabled and not failed gives a title
     * naming Facebook as failed and a text naming Twitter as succeeded.
     */
    private void showSharingResultNotification(SharingRequest sharingRequest, Intent intent) {
        int iconId;
        SharingStatus sharingStatus = sharingRequest.status;
        SharingNotificationBuilder notificationBuilder = new SharingNotificationBuilder(this);
        if (sharingRequest.options.notificationIconId != 0) {
            iconId = sharingRequest.options.notificationIconId;
        } else {
            iconId = R.drawable.ic_stat_notification;
        }
        notificationBuilder.builder.setSmallIcon(iconId);
        notificationBuilder.content.setSmallIcon(iconId);
        List failedProviders = new ArrayList(2);
        List succeededProviders = new ArrayList(2);
        if (sharingStatus.facebookFailed) {
            failedProviders.add(getString(R.string.facebook));
        } else if (sharingRequest.options.facebookEnabled) {
            succeededProviders.add(getString(R.string.facebook));
        }
        if (sharingStatus.twitterFailed) {
            failedProviders.add(getString(R.string.twitter));
        } else if (sharingRequest.options.twitterEnabled) {
            succeededProviders.add(getString(R.string.twitter));
        }
        String failedProviderNames = TextUtils.join(", ", failedProviders);
        String succeededProviderNames = TextUtils.join(", ", succeededProviders);
        if (sharingStatus.networkError) {
            notificationBuilder.content.setTitle(getString(R.string.sharing_error_title));
            notificationBuilder.content.setText(getString(R.string.network_error_occured));
        } else if (sharingStatus.notCompleted) {
            notificationBuilder.content.setTitle(getString(R.string.sharing_error_title));
            notificationBuilder.content.setText(getString(R.string.sharing_not_completed));
        } else if (succeededProviders.isEmpty()) {
            notificationBuilder.content.setTitle(getString(R.string.sharing_error_title));
            notificationBuilder.content.setText(getString(R.string.sharing_failed_for_provider, new Object[]{failedProviderNames}));
        } else {
            notificationBuilder.content.setTitle(getString(R.string.sharing_failed_for_provider, new Object[]{failedProviderNames}));
            notificationBuilder.content.setText(getString(R.string.sharing_succeeded_for_provider, new Object[]{succeededProviderNames}));
        }
        // Retry wraps the given intent as a service PendingIntent with request code 0, and
        // FLAG_UPDATE_CURRENT replaces the extras of an earlier retry with this run's state.
        notificationBuilder.content.addAction(R.drawable.ic_action_reload, getString(R.string.retry), PendingIntent.getService(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT));
        NotificationManager notificationManager = (NotificationManager) getSystemService("notification");
        notificationBuilder.content.apply();
        // Id 2049 is shared with the progress and success notifications, so each one replaces the
        // last.
        notificationManager.notify(2049, notificationBuilder.builder.build());
    }

    /**
     * Posts with an image only when one exists and text-only is off; otherwise it posts the
     * message alone, with the same failure-flag handling as postToTwitter.
     */
    private void shareOnTwitter(SharingRequest sharingRequest) {
        if (sharingRequest.options.hasImage && !sharingRequest.options.twitterTextOnly) {
            postToTwitter(sharingRequest);
            return;
        }
        TwitterClient twitterClient = TwitterClientProvider.getTwitterClient(this);
        sharingRequest.status.twitterFailed = true;
        try {
            String postUrl = twitterClient.post(sharingRequest.response.getTwitter().getMessage());
            sharingRequest.status.twitterFailed = false;
            sharingRequest.status.twitterPending = false;
            sharingRequest.status.twitterPostUrl = postUrl;
            Logger.tag(TAG).debug("TwitterPost successful");
        } catch (Exception e) {
            // the failure stays flagged in the status
        }
    }

    /**
     * Lists Twitter as succeeded only when it is enabled. An open-post action is added when
     * requested and a post URL was stored, and tapping the notification opens the configured main
     * activity.
     */
    private void showSuccessNotification(SharingRequest sharingRequest) {
        int iconId;
        SharingNotificationBuilder notificationBuilder = new SharingNotificationBuilder(this);
        if (sharingRequest.options.notificationIconId != 0) {
            iconId = sharingRequest.options.notificationIconId;
        } else {
            iconId = R.drawable.ic_stat_notification;
        }
        notificationBuilder.builder.setSmallIcon(iconId);
        notificationBuilder.content.setSmallIcon(iconId);
        notificationBuilder.content.setTitle(getString(R.string.sharing_success));
        List succeededProviders = new ArrayList(2);
        if (sharingRequest.options.twitterEnabled) {
            succeededProviders.add(getString(R.string.twitter));
        }
        notificationBuilder.content.setText(getString(R.string.sharing_succeeded_for_provider, new Object[]{TextUtils.join(", ", succeededProviders)}));
        // TextUtils.isEmpty covers both a null URL and an empty one, for example after a text post
        // that returned nothing.
        if (sharingRequest.options.showOpenPostAction && !TextUtils.isEmpty(sharingRequest.status.twitterPostUrl)) {
            Intent intent = new Intent("android.intent.action.VIEW");
            intent.setData(Uri.parse(sharingRequest.status.twitterPostUrl));
            PendingIntent openPostPendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            notificationBuilder.content.addAction(R.drawable.ic_action_twitter, getString(R.string.open_post), openPostPendingIntent);
        }
        PendingIntent mainPendingIntent = PendingIntent.getActivity(this, 0, new Intent(this, ProjectConfiguration.getInstance().getMainActivityClass()), PendingIntent.FLAG_UPDATE_CURRENT);
        notificationBuilder.content.setContentIntent(mainPendingIntent);
        NotificationManager notificationManager = (NotificationManager) getSystemService("notification");
        notificationBuilder.content.apply();
        Notification notification = notificationBuilder.builder.build();
        // ORed, so flags already set by build() are kept alongside auto-cancel.
        notification.flags |= Notification.FLAG_AUTO_CANCEL;
        notificationManager.notify(2049, notification);
    }

    /**
     * Success requires all four failure flags to be clear. Otherwise the retry intent carries
     * response, options, status and data with task 2, so the retry run skips the web service
     * because the response is non-null and resumes with the saved status.
     */
    private void onSharingDone(SharingRequest sharingRequest) {
        if (!sharingRequest.status.facebookFailed && !sharingRequest.status.twitterFailed && !sharingRequest.status.notCompleted && !sharingRequest.status.networkError) {
            Logger.tag(TAG).debug("onSharingDone, all succeded");
            showSuccessNotification(sharingRequest);
            return;
        }
        Logger.tag(TAG).debug("onSharingDone, an error occured");
        Intent intent = new Intent(this, SharingService.class);
        intent.putExtra("intent_extra_combined_social_media_response", sharingRequest.response);
        intent.putExtra("intent_extra_sharing_options", sharingRequest.options);
        intent.putExtra("intent_extra_sharing_status", sharingRequest.status);
        intent.putExtra("intent_extra_sharing_data", sharingRequest.data);
        intent.putExtra("intent_extra_task", 2);
        showSharingResultNotification(sharingRequest, intent);
    }

    /**
     * When connected or connecting, stale error flags from an earlier run are cleared first.
     * Twitter is attempted only while twitterPending is still set, which an earlier successful
     * post clears. When offline, networkError is set and the result is reported without any
     * attempt.
     */
    private void checkNetworkAndShare(SharingRequest sharingRequest) {
        NetworkInfo activeNetworkInfo = ((ConnectivityManager) getSystemService("connectivity")).getActiveNetworkInfo();
        boolean isConnected = activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
        if (isConnected) {
            sharingRequest.status.networkError = false;
            sharingRequest.status.notCompleted = false;
            if (sharingRequest.status.twitterPending) {
                Logger.tag(TAG).debug("Begin sharing twitter");
                showProgressNotification(sharingRequest, getString(R.string.sharing_in_progress_for_provider, new Object[]{getString(R.string.twitter)}));
                shareOnTwitter(sharingRequest);
            }
            onSharingDone(sharingRequest);
            return;
        }
        sharingRequest.status.networkError = true;
        onSharingDone(sharingRequest);
    }

    /**
     * Uses the same icon fallback as the other notifications.
     */
    private void showProgressNotification(SharingRequest sharingRequest, String text) {
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this);
        builder.setColor(getResources().getColor(R.color.primary));
        int iconId = R.drawable.ic_stat_notification;
        if (sharingRequest.options.notificationIconId != 0) {
            iconId = sharingRequest.options.notificationIconId;
        }
        // setProgress(0, 0, true) shows an indeterminate bar, because the posting step reports no
        // progress.
        builder.setSmallIcon(iconId).setProgress(0, 0, true).setContentTitle(getString(R.string.sharing_in_progress));
        if (!TextUtils.isEmpty(text)) {
            builder.setContentText(text);
        }
        ((NotificationManager) getSystemService("notification")).notify(2049, builder.build());
    }

    @Override // android.app.IntentService
    protected void onHandleIntent(Intent intent) {
        SharingStatus sharingStatus;
        CombinedSocialMediaPostResponse combinedSocialMediaPostResponse;
        int task = intent.getIntExtra("intent_extra_task", 0);
        AnalyticsEvent analyticsEvent = (AnalyticsEvent) intent.getSerializableExtra("intent_extra_sharing_data");
        SharingOptions sharingOptions = (SharingOptions) intent.getSerializableExtra("intent_extra_sharing_options");
        // A retry intent carries its saved status. Otherwise a new status takes its pending flags
        // from the enabled options, and with null options the flags keep their defaults.
        if (intent.hasExtra("intent_extra_sharing_status")) {
            sharingStatus = (SharingStatus) intent.getSerializableExtra("intent_extra_sharing_status");
        } else {
            sharingStatus = new SharingStatus();
            if (sharingOptions != null) {
                sharingStatus.facebookPending = sharingOptions.facebookEnabled;
                sharingStatus.twitterPending = sharingOptions.twitterEnabled;
            }
        }
        if (intent.hasExtra("intent_extra_combined_social_media_response")) {
            combinedSocialMediaPostResponse = (CombinedSocialMediaPostResponse) intent.getSerializableExtra("intent_extra_combined_social_media_response");
        } else {
            combinedSocialMediaPostResponse = null;
        }
        SharingRequest sharingRequest = new SharingRequest(task, sharingStatus, sharingOptions, analyticsEvent, combinedSocialMediaPostResponse);
        // Priority: an existing response is shared directly, otherwise an event leads to fetching
        // a response, and with neither nothing happens.
        if (sharingRequest.response != null) {
            checkNetworkAndShare(sharingRequest);
        } else if (analyticsEvent != null) {
            SharingResponseParser responseParser = new SharingResponseParser(sharingRequest.data);
            // Without a source name no web service call is made. A response is built locally from
            // the options message, or an empty string if there is none, and fed to the listener as
            // a 200 success so the normal flow continues.
            if (sharingRequest.data.sourceName == null) {
                // The endpoint depends on whether the options report an image.
                String facebookUrl = sharingRequest.options != null && sharingRequest.options.hasImage ? "https://graph.facebook.com/v2.2/me/photos/" : "https://graph.facebook.com/v2.2/me/feed/";
                String message = sharingRequest.options != null && sharingRequest.options.message != null ? sharingRequest.options.message : "";
                CombinedSocialMediaPostResponse fallbackResponse = new CombinedSocialMediaPostResponse();
                fallbackResponse.setGeneralShareMessage(message);
                fallbackResponse.setRawResponse("{\"facebook\":{\"url\":\"" + facebookUrl + "\",\"post\":{\"name\":\" \"}},\"twitter\":{\"message\":\"\"},\"gplus\":{\"message\":\"\"},\"generalShareMessage\":\"\"}");
                SocialMediaPostResponse postResponse = new SocialMediaPostResponse();
                postResponse.setMessage(message);
                postResponse.setUrl(facebookUrl);
                SocialMediaPostResponse gplusResponse = new SocialMediaPostResponse();
                gplusResponse.setMessage(message);
                gplusResponse.setUrl("");
                fallbackResponse.setGplus(gplusResponse);
                fallbackResponse.setFacebook(postResponse);
                // The same SocialMediaPostResponse object serves as both the Facebook and the
                // Twitter entry, so the Twitter message equals the options message.
                fallbackResponse.setTwitter(postResponse);
                new SharingNetworkListener(sharingRequest).onSuccess(200, fallbackResponse);
                return;
            }
            // Otherwise the response is requested for the event's source name, and the listener
            // continues the flow when the call completes.
            Webservice.postSocialMedia(new EventCategory(sharingRequest.data.sourceName), responseParser, new SharingNetworkListener(sharingRequest));
        }
    }
}
