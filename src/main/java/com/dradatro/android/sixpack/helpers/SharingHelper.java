package com.dradatro.android.sixpack.helpers;

import android.content.Context;
import android.content.Intent;

/**
 * Whether the device can share at all: some installed app takes a shared text.
 */
public final class SharingHelper {

    private SharingHelper() {
    }

    public static boolean isSharingAvailable(Context context) {
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        return !context.getPackageManager().queryIntentActivities(shareIntent, 0).isEmpty();
    }
}
