package com.dradatro.android.photopicker;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.OpenableColumns;

import java.io.File;
import java.io.FileNotFoundException;

/**
 * Hands the camera or crop app a file to write the picked photo into, and the app the photo to
 * read back. There is one photo, kept in the app's cache; its address is {@link #photoUri}. The
 * authority is the app's package name plus ".contentProvider.photo".
 */
public class PhotoContentProvider extends ContentProvider {

    public static final String AUTHORITY_SUFFIX = ".contentProvider.photo";
    public static final String PHOTO_FILE_NAME = "photo.jpg";

    /** Where the photo is written and read; set once the provider is created. */
    public static Uri photoUri;

    @Override
    public boolean onCreate() {
        photoUri = Uri.parse("content://" + getContext().getPackageName() + AUTHORITY_SUFFIX + "/" + PHOTO_FILE_NAME);
        return true;
    }

    private File photoFile() {
        return new File(getContext().getCacheDir(), PHOTO_FILE_NAME);
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        if (!PHOTO_FILE_NAME.equals(uri.getLastPathSegment())) {
            throw new FileNotFoundException(uri.toString());
        }
        File file = photoFile();
        int fileMode = ParcelFileDescriptor.parseMode(mode);
        if ((fileMode & ParcelFileDescriptor.MODE_WRITE_ONLY) != 0 || (fileMode & ParcelFileDescriptor.MODE_READ_WRITE) != 0) {
            fileMode |= ParcelFileDescriptor.MODE_CREATE;
        }
        return ParcelFileDescriptor.open(file, fileMode);
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        File file = photoFile();
        MatrixCursor cursor = new MatrixCursor(new String[] {OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE});
        if (file.exists()) {
            cursor.addRow(new Object[] {PHOTO_FILE_NAME, file.length()});
        }
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        return "image/jpeg";
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    /** Removes the photo. */
    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return photoFile().delete() ? 1 : 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
