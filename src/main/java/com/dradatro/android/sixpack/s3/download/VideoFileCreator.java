/*
 * Rebuilds VideoFile objects through its parcel constructor and allocates VideoFile arrays during
 * Parcelable unmarshalling; VideoFile.CREATOR holds an instance.
 */
package com.dradatro.android.sixpack.s3.download;

import android.os.Parcel;
import android.os.Parcelable;

final class VideoFileCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel source) {
        return new VideoFile(source);
    }

    @Override
    public final Object[] newArray(int size) {
        return new VideoFile[size];
    }
}
