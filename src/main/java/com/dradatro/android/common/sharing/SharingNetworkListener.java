/*
 * Handles the reply to the combined social media server request sent by
 * SharingService.onHandleIntent. For task type 2, a good reply continues into performSharing and
 * an error ends the pass with a failure notification. For any other task type, it only posts
 * sticky EventBus events: a SharingSuccessEvent with the formatted message, or a
 * SharingErrorEvent.
 */
package com.dradatro.android.common.sharing;

import at.dradatro.server.comm.resources.data.socialmedia.CombinedSocialMediaPostResponse;

import com.dradatro.android.common.sharing.events.SharingErrorEvent;
import com.dradatro.android.common.sharing.events.SharingSuccessEvent;
import com.dradatro.android.common.sharing.util.ShareMessageFormatter;
import com.dradatro.android.common.util.log.AppLog;
import app.ui.WebserviceCallback;

import de.greenrobot.event.EventBus;

final class SharingNetworkListener implements WebserviceCallback {
    final SharingService service;
    private final SharingTask sharingTask;

    public SharingNetworkListener(SharingService service, SharingTask sharingTask) {
        this.service = service;
        this.sharingTask = sharingTask;
    }

    @Override
    public final void onError(int statusCode, Exception ex, String uniqueErrorId) {
        AppLog.error(SharingService.TAG, "CombinedSocialMediaService::SharingNetworkListener onError!", ex);
        if (this.sharingTask.taskType == 2) {
            // A status of -500 is recorded as no connection and anything else as a server failure;
            // both lead to the failure notification with its retry action.
            if (-500 == statusCode) {
                this.sharingTask.status.noConnection = true;
            } else {
                this.sharingTask.status.serverFailed = true;
            }
            this.service.notifySharingDone(this.sharingTask);
        } else {
            // The error event is posted only for task types other than 2.
            EventBus.getDefault().postSticky(new SharingErrorEvent(ex));
        }
    }

    @Override
    public final void onSuccess(int statusCode, Object responseObject) {
        AppLog.debug(SharingService.TAG, "CombinedSocialMediaService::SharingNetworkListener onSuccess status " + statusCode);

        // A status other than 200, or a reply of the wrong type, goes through onError with a null
        // exception, so the error event is built with null.
        if (statusCode != 200 || (responseObject == null) || !(responseObject instanceof CombinedSocialMediaPostResponse)) {
            onError(statusCode, null, null);
            return;
        }

        CombinedSocialMediaPostResponse response = (CombinedSocialMediaPostResponse) responseObject;
        // Stored on the task so performSharing and any later retry intent can use it.
        this.sharingTask.response = response;
        String message;
        if (this.sharingTask.taskType == 2) {
            this.service.performSharing(this.sharingTask);
            return;
        } else {
            // Relies on task data being set; onHandleIntent sends the request only when data is
            // non-null.
            message = ShareMessageFormatter.format(response.getGeneralShareMessage(), this.sharingTask.data.getMessageArgument());
        }
        SharingSuccessEvent shareEvent = new SharingSuccessEvent(message, this.sharingTask.response);
        EventBus.getDefault().postSticky(shareEvent);
    }
}
