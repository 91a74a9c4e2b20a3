package com.dradatro.android.common.contentProvider;

import android.database.Cursor;

/**
 * Cursor helpers shared by the content provider managers.
 */
public final class CursorHelper {

    private CursorHelper() {
    }

    /** Closes the cursor if there is one and it is still open. */
    public static void closeCursor(Cursor cursor) {
        if (cursor != null && !cursor.isClosed()) {
            cursor.close();
        }
    }
}
