/*
 * Handles the upload of a session, then uploads its geotagged photos. helper parses the session
 * body, and its run session id is set on every photo bean. Webservice.access$4800 then builds one
 * request per photo, and all of them are queued together. Listener codes mark the stages: -1 for
 * the session upload, -2 for each photo, and -3 when nothing remains. Photo callbacks count
 * completions in the static Webservice.syncState, and the one that brings it to the photo count
 * sends -3 and progress 100.
 */
package com.dradatro.android.webservice;

import at.dradatro.server.comm.resources.data.assets.GeotaggedPhotoBean;
import at.dradatro.server.comm.resources.data.assets.GeotaggedPhotoBeanResponse;
import at.dradatro.server.comm.resources.data.sportsession.v2.RunSessionUploadResponse;

import java.util.Hashtable;
import java.util.LinkedList;
import java.util.List;

import app.ui.AppLog;
import app.ui.BaseCallback;
import app.ui.LoginRequestFactory;
import app.RequestQueue;
import app.ui.ResponseCallback;
import app.ui.WebRequest;

final class Webservice$21
implements ResponseCallback {
    final BaseCallback listener;
    final LoginRequestFactory helper;
    final List geotaggedPhoto;

    Webservice$21(BaseCallback baseCallback, LoginRequestFactory helper, List geotaggedPhoto) {
        this.listener = baseCallback;
        this.helper = helper;
        this.geotaggedPhoto = geotaggedPhoto;
    }

    @Override
    public final void onError(int code, Exception exception, String message, Hashtable<String, String> headers) {
        AppLog.forTag("WebService").error(exception, "uploadSessionAdditionalInfoAndGeotaggedPhoto, session upload error");
        this.listener.onError(code, exception, message);
    }

    @Override
    public final void onSuccess(int code, String response, Hashtable<String, String> headers) {
        AppLog.forTag("WebService").info("uploadSessionAdditionalInfoAndGeotaggedPhoto, session upload succeed");
        // Progress 40 is reported before parsing, so an unparseable body still moves progress to
        // 40 before the -9 error.
        this.listener.updateProgress(40);
        RunSessionUploadResponse uploadResponse = (RunSessionUploadResponse) this.helper.parseResponse(response);
        if (uploadResponse == null) {
            this.listener.onError(-9, new Exception("response is null or empty, or unmarshalling exception"), "response is null or empty, or unmarshalling exception");
            return;
        }
        Long runSessionId = uploadResponse.getRunSessionId();
        this.listener.onSuccess(-1, uploadResponse);
        // Without photos the flow ends at once with -3 and a null payload. The null-or-empty check
        // also keeps the division below from dividing by zero.
        if (this.geotaggedPhoto != null && !this.geotaggedPhoto.isEmpty()) {
            final int geotaggedPhotosSize = this.geotaggedPhoto.size();
            // This is integer division: 3 photos give 20 and 7 give 8. Each photo success reports
            // this share times the completed count plus the 40 already reached, so with 3 photos
            // the first reports 60.
            final int percentPerPhoto = 60 / geotaggedPhotosSize;
            Webservice.access$4900();
            List<WebRequest> requests = new LinkedList<>();
            // The status text starts at 1. It is updated to the completed count after each photo
            // except the last.
            this.listener.updateStatusText(-1, "1");
            for (final GeotaggedPhotoBean geotaggedPhotoBean : (List<GeotaggedPhotoBean>) this.geotaggedPhoto) {
                geotaggedPhotoBean.setServerSessionId(runSessionId);
                requests.add(Webservice.access$4800(geotaggedPhotoBean, new ResponseCallback() {

                    @Override
                    public final void onError(int code, Exception exception, String message, Hashtable<String, String> headers) {
                        AppLog.forTag("WebService").error(exception, "uploadSessionAdditionalInfoAndGeotaggedPhoto, photo upload error");
                        // A failed photo does not change syncState, so it never leads to -3 or
                        // progress 100.
                        Webservice$21.this.listener.onError(code, exception, message);
                    }

                    @Override
                    public final void onSuccess(int code, String response, Hashtable<String, String> headers) {
                        AppLog.forTag("WebService").info("uploadSessionAdditionalInfoAndGeotaggedPhoto, photo upload succeed");
                        GeotaggedPhotoBeanResponse photoResponse = Webservice.unmarshal(response, GeotaggedPhotoBeanResponse.class);
                        if (photoResponse != null) {
                            // If the photo body does not parse, the bean keeps the session id set
                            // earlier and is still reported.
                            geotaggedPhotoBean.setServerSessionId(photoResponse.getAssetId().intValue());
                        }
                        Webservice$21.this.listener.updateProgress(percentPerPhoto * (Webservice.syncState + 1) + 40);
                        Webservice$21.this.listener.onSuccess(-2, geotaggedPhotoBean);
                        Webservice.syncState++;
                        if (Webservice.syncState == geotaggedPhotosSize) {
                            Webservice$21.this.listener.onSuccess(-3, geotaggedPhotoBean);
                            Webservice$21.this.listener.updateProgress(100);
                            return;
                        }
                        BaseCallback callback = Webservice$21.this.listener;
                        String uploadedCount = String.valueOf(Webservice.syncState);
                        callback.updateStatusText(-1, uploadedCount);
                    }
                }));
            }
            RequestQueue.enqueueAll(requests);
            return;
        }
        this.listener.onSuccess(-3, null);
    }
}
