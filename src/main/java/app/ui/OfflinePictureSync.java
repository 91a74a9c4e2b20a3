/*
 * Uploads a user's stored offline geotagged photos and marks each one online once the webservice
 * reports success. Each upload gets its own PictureUploadListener carrying the picture id, so the
 * asynchronous reply updates the right entry. A failed upload leaves that picture's stored state
 * unchanged.
 */
package app.ui;

import android.content.Context;

import at.dradatro.server.comm.resources.data.assets.GeotaggedPhotoBean;

import com.dradatro.android.sixpack.contentprovider.ContentProviderManager;
import com.dradatro.android.webservice.Webservice;

import java.util.Map;

public final class OfflinePictureSync
{
    // Sends every offline picture of the user to the webservice; stops at the first missing entry
    static void access$4100(Context context, long userId)
    {
        // A null map means there is nothing to send, and the method just returns.
        Map<Integer, GeotaggedPhotoBean> offlinePictures = ContentProviderManager.getInstance(context).getOfflinePictures(userId);

        if (offlinePictures != null) {
            for (Integer pictureId : offlinePictures.keySet()) {
                GeotaggedPhotoBean geotaggedPhotoBean = offlinePictures.get(pictureId);

                if (geotaggedPhotoBean != null) {
                    Webservice.uploadGeotaggedPhoto(geotaggedPhotoBean, new PictureUploadListener(context, pictureId.intValue()));
                    continue;
                }
                // A null value ends the whole loop, so entries after it in iteration order are not
                // sent in this call.
                return;
            }
        }
    }

    static final class PictureUploadListener implements WebserviceCallback
    {
        private final Context   appContext;
        private final int       pictureId;

        public PictureUploadListener(Context context, int pictureId)
        {
            this.pictureId = pictureId;
            // Keeps the application context rather than the passed one, because the callback can
            // run long after the caller.
            this.appContext = context.getApplicationContext();
        }

        @Override
        public final void onError(int responseCode, Exception responseException, String responseData)
        {
        }

        @Override
        public final void onSuccess(int responseCode, Object responseContent)
        {
            ContentProviderManager.getInstance(this.appContext).setPictureOnline(this.pictureId);
        }
    }
}
