/*
 * Receives the outcome of the Facebook post started by SharingService.postOnFacebook, records it
 * in the shared SharingTask status, and then always ends the pass through notifySharingDone. On
 * success, it also builds a post URL from the reply's id and the stored Facebook user id, which
 * the success notification offers as a view action.
 */
package com.dradatro.android.common.sharing;

import com.dradatro.android.common.elnetec.ElnetecTracking;
import com.dradatro.android.common.sharing.provider.FacebookSharing;
import com.dradatro.android.common.util.log.AppLog;
import app.ui.WebserviceCallback;

import org.json.JSONException;
import org.json.JSONObject;

final class FacebookPostListener implements WebserviceCallback {
    final SharingService sharingService;
    final SharingTask sharingTask;

    FacebookPostListener(SharingService sharingService, SharingTask sharingTask) {
        this.sharingService = sharingService;
        this.sharingTask = sharingTask;
    }

    @Override
    public final void onSuccess(int statusCode, Object object) {
        AppLog.debug(SharingService.TAG, "postOnFacebook, onSuccess");
        ElnetecTracking.leaveAction("Share.Facebook");
        // The reply object is read as JSON text; when no id can be read, postId stays null.
        String postId = parsePostId(object.toString());
        String userId = FacebookSharing.getInstance(this.sharingService).getUserId();

        this.sharingTask.status.facebookFailed = false;
        this.sharingTask.status.facebookPending = false;
        // Without both ids, no link is stored and the success notification shows no Facebook
        // action.
        if (postId != null && userId != null) {
            this.sharingTask.status.facebookPostUrl = String.format("https://www.facebook.com/n/?%s/posts/%s", new Object[]{userId, postId});
        }
        this.sharingService.notifySharingDone(this.sharingTask);
    }

    @Override
    public final void onError(int statusCode, Exception ex, String errorId) {
        AppLog.debug(SharingService.TAG, "postOnFacebook, onError", ex);
        ElnetecTracking.leaveAction("Share.Facebook");
        ElnetecTracking.reportError("Share.Facebook.Error", ex);
        // facebookPending is left true, so the retry intent posts to Facebook again.
        this.sharingTask.status.facebookFailed = true;
        this.sharingService.notifySharingDone(this.sharingTask);
    }

    /**
     * Returns null for text that is not JSON or has no id, because optString with a null fallback
     * returns that null.
     */
    private static String parsePostId(String postResponse) {
        String postId = null;
        try {
            postId = new JSONObject(postResponse).optString("id", null);
        } catch (JSONException e) {
            AppLog.error(SharingService.TAG, "Failed to get post id", e);
        }
        return postId;
    }
}
