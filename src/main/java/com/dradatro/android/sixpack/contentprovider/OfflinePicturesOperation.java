package com.dradatro.android.sixpack.contentprovider;

import android.database.Cursor;
import android.net.Uri;

import at.dradatro.server.comm.resources.data.assets.GeotaggedPhotoBean;

import com.dradatro.android.common.contentProvider.BaseContentProviderManager;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import app.ui.AppState;
import app.ui.DatabaseLocator;
import app.ui.UsageState;

final class OfflinePicturesOperation
        extends BaseContentProviderManager.ContentProviderManagerOperation<Map<Integer, GeotaggedPhotoBean>> {

    final ContentProviderManager manager;
    final long userId;

    OfflinePicturesOperation(ContentProviderManager managerIn, long userIdIn) {
        managerIn.super();
        manager = managerIn;
        userId = userIdIn;
    }

    @Override
    public void execute() {
        String selection = "pictureIsOnline = 0 AND isOnline= 1 AND userId=" + userId;
        String[] projection = {"picturePath", "pictureTimestamp", "serverSessionId"};

        Cursor cursor = manager.context.getContentResolver().query(SixpackContentProvider.CONTENT_URI_WORKOUT_SESSION_TABLE, projection, selection, null, null);
        if (cursor != null && cursor.getCount() > 0) {
            Map<Integer, GeotaggedPhotoBean> result = new HashMap<>();
            try {
                for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext()) {
                    String picPath = cursor.getString(cursor.getColumnIndexOrThrow("picturePath"));
                    Long picTimestamp = cursor.getLong(cursor
                            .getColumnIndexOrThrow("pictureTimestamp"));
                    Integer serverSessionId = cursor.getInt(cursor
                            .getColumnIndexOrThrow("serverSessionId"));
                    File imgPath = picPath == null ? null : new File(picPath);
                    // sessions whose picture file no longer exists are skipped
                    if (imgPath != null && imgPath.exists()) {

                        if (AppState.usageState == null) {
                            AppState.usageState = new UsageState();
                        }
                        int maxPhotoRes = AppState.usageState.maxGeoImageSize.get();

                        try {
                            int[] imgSize = DatabaseLocator.readImageSize(Uri.fromFile(imgPath), imgPath.getAbsolutePath(), maxPhotoRes, manager.context);
                            GeotaggedPhotoBean bean = new GeotaggedPhotoBean(imgPath, serverSessionId, 0f, 0f, picTimestamp, 0, 0, "", imgSize[0],
                                    imgSize[1]);
                            result.put(serverSessionId, bean);
                        } catch (IOException e) {
                            // error decoding images from the filesystem
                            continue;
                        }
                    }
                }
            } finally {
                ContentProviderManager.closeCursor(cursor);
            }
            setResult(result);
        } else {
            ContentProviderManager.closeCursor(cursor);
        }
    }
}
