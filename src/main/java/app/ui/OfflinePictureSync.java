package app.ui;

import android.content.Context;

import at.dradatro.server.comm.resources.data.assets.GeotaggedPhotoBean;

import com.dradatro.android.sixpack.contentprovider.ContentProviderManager;
import com.dradatro.android.webservice.Webservice;

import java.util.Map;

public final class OfflinePictureSync
{
    // Sends every offline picture of the user to the webservice; stops at the first missing entry
    static void access$4100(Context paramContext, long userId)
    {
        Map<Integer, GeotaggedPhotoBean> offlinePictures = ContentProviderManager.getInstance(paramContext).getOfflinePictures(userId);

        if (offlinePictures != null) {
            for (Integer pictureId : offlinePictures.keySet()) {
                GeotaggedPhotoBean geotaggedPhotoBean = offlinePictures.get(pictureId);

                if (geotaggedPhotoBean != null) {
                    Webservice.uploadGeotaggedPhoto(geotaggedPhotoBean, new PictureUploadListener(paramContext, pictureId.intValue()));
                    continue;
                }
                return;
            }
        }
    }

    static final class PictureUploadListener implements WebserviceCallback
    {
        private final Context   appContext;
        private final int       pictureId;

        public PictureUploadListener(Context paramContext, int paramInt1)
        {
            this.pictureId = paramInt1;
            this.appContext = paramContext.getApplicationContext();
        }

        @Override
        public final void onError(int paramInt, Exception paramException, String paramString)
        {
        }

        @Override
        public final void onSuccess(int paramInt, Object paramObject)
        {
            ContentProviderManager.getInstance(this.appContext).setPictureOnline(this.pictureId);
        }
    }
}
