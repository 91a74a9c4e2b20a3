/*
 * Exposes one file, session_last_geotag.jpg in the app's files directory, through a content URI.
 * onCreate picks a random secret, fixes the file path and builds CONTENT_URI_GEOTAG_FILE with that
 * secret as its last path segment. openFile opens the file only when the requested URI ends with
 * the same secret. Query, insert, update, delete and getType do nothing and return null or zero.
 */
package com.dradatro.android.sixpack.contentprovider;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.support.annotation.Nullable;

import com.dradatro.android.butttrainer.lite.R;

import java.io.File;
import java.io.FileNotFoundException;
import java.security.SecureRandom;

/**
 * Provides the last session's geotag image file
 */
public class GeoTagContentProvider extends ContentProvider {
    public static final String GEOTAG_FILE_NAME = "session_last_geotag.jpg";
    private static final String CONTENT = "content://";
    /**
     * Static and reassigned in every onCreate, so it is null before the provider is created.
     */
    public static Uri CONTENT_URI_GEOTAG_FILE;
    private static final String PATH_GEOTAG = "geoTag";
    private String secret;
    private File geoTagFile;

    @Override
    public boolean onCreate() {
        Context context = getContext();
        // A new SecureRandom long is drawn on every onCreate, so a URI built from an earlier
        // secret no longer passes openFile's check.
        secret = String.valueOf(new SecureRandom().nextLong());
        geoTagFile = new File(context.getFilesDir(), GEOTAG_FILE_NAME);
        CONTENT_URI_GEOTAG_FILE = Uri.parse(CONTENT + context.getResources().getString(R.string.flavor_contentprovider_geotag) + "/" +
                PATH_GEOTAG + "/" + secret);
        return true;
    }

    @Nullable
    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Nullable
    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }

    @Nullable
    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        // The file is opened read-write whatever mode the caller passes.
        final int accessRight = ParcelFileDescriptor.MODE_READ_WRITE;

        String lastPathSegment = uri.getLastPathSegment();
        if (secret.equals(lastPathSegment)) {
            return ParcelFileDescriptor.open(geoTagFile, accessRight);
        } else {
            // A mismatched or missing last segment gives a null descriptor rather than an
            // exception.
            return null;
        }
    }

    @Nullable
    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return null;
    }

}
