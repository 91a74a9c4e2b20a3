/*
 * Models the downloadable video archive for one exercise and gender variant. It builds on a zip
 * download whose local and remote archive URIs both come from VideoHelper.ThumbnailDensity for
 * that exercise and flag. The object also holds the resolved muscle and skin video URIs. exists()
 * looks those URIs up again through VideoHelper, and isAvailable() then judges them, with the app
 * configuration deciding whether a muscle video is needed at all. For Parcelable, writeToParcel
 * writes the superclass state, the exercise, the female byte, the muscle URI and the skin URI, and
 * the Parcel constructor reads them back in that same order.
 */
package com.dradatro.android.sixpack.s3.download;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.dradatro.android.amazon.files.DownloadFile;
import com.dradatro.android.amazon.files.ZipDownloadFile;
import com.dradatro.android.sixpack.config.ThreeDAppsConfiguration;

import app.ui.VideoHelper;

public class VideoFile extends ZipDownloadFile implements Parcelable
{
    /**
     * Used by Android to rebuild instances from a Parcel; newArray returns an array of the given
     * size with every slot null.
     */
    public static final Parcelable.Creator<VideoFile> CREATOR = new Parcelable.Creator<VideoFile>()
    {
        @Override
        public VideoFile createFromParcel(final Parcel source)
        {
            return new VideoFile(source);
        }

        @Override
        public VideoFile[] newArray(final int size)
        {
            return new VideoFile[size];
        }
    };
    public int exercise;
    public boolean female;
    public Uri muscleUri;
    public Uri skinUri;

    public VideoFile(final int exercise, final boolean female)
    {
        // The download's name is the exercise number as a decimal string, so exercise 12 gives
        // "12".
        super(new DownloadFile(VideoHelper.ThumbnailDensity.getArchiveUri(exercise, female), VideoHelper.ThumbnailDensity.getRemoteArchiveUri(exercise, female), Integer.toString(exercise)));
        this.exercise = exercise;
        this.female = female;
    }

    protected VideoFile(final Parcel in)
    {
        // The superclass reads its fields first; this must mirror writeToParcel, which writes the
        // superclass state before the fields below.
        super(in);
        this.exercise = in.readInt();
        // Any non-zero byte is true, matching the 1/0 written in writeToParcel.
        this.female = in.readByte() != 0;

        final Uri indexDensityArchiveUri = VideoHelper.ThumbnailDensity.getArchiveUri(this.exercise, this.female);
        final Uri remoteIndexDensityArchiveUri = VideoHelper.ThumbnailDensity.getRemoteArchiveUri(this.exercise, this.female);
        final DownloadFile indexDensityArchive = new DownloadFile(indexDensityArchiveUri, remoteIndexDensityArchiveUri, Integer.toString(exercise));

        // The URIs come last, muscle before skin, as they were written; either may come back null
        // because writeValue accepts null.
        this.muscleUri = (Uri) in.readValue(null);
        this.skinUri = (Uri) in.readValue(null);
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public boolean equals(final Object obj)
    {
        if (this == obj)
        {
            return true;
        }
        if (obj == null)
        {
            return false;
        }
        if (getClass() != obj.getClass())
        {
            return false;
        }
        if (obj instanceof VideoFile)
        {
            final VideoFile other = (VideoFile) obj;

            if (this.exercise != other.exercise)
            {
                return false;
            }
        }
        return true;
    }

    @Override
    public int hashCode()
    {
        // Depends only on exercise, like equals; exercise 5 hashes to 36.
        return 31 + this.exercise;
    }

    @Override
    public final boolean isCompleted()
    {
        return true;
    }

    @Override
    public final void cancel()
    {
        this.muscleUri = VideoHelper.getMuscleVideoUri(this);
        this.skinUri = VideoHelper.getSkinVideoUri(this);
    }

    @Override
    public String toString()
    {
        return "VideoFile [exercise=" + this.exercise + ", muscleUri=" + this.muscleUri + ", skinUri=" + this.skinUri + "] SUPER --> " + super.toString();
    }

    public final boolean isAvailable()
    {
        // When the configuration offers only skin videos, a missing muscle video does not make the
        // file unavailable.
        if (((ThreeDAppsConfiguration) ThreeDAppsConfiguration.getInstance()).onlySkinVideosAvailable())
        {
            return this.skinUri != null;
        }
        return this.muscleUri != null && this.skinUri != null;
    }

    /**
     * True when the exercise's videos are on the device (in the assets or downloaded); the video
     * files are looked up again on each call.
     */
    public final boolean exists()
    {
        this.muscleUri = VideoHelper.getMuscleVideoUri(this);
        this.skinUri = VideoHelper.getSkinVideoUri(this);
        return isAvailable();
    }

    public final boolean isDownloaded()
    {
        // Delegates to exists(), so it also refreshes both URIs.
        return exists();
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags)
    {
        // Field order here must stay in step with the Parcel constructor.
        super.writeToParcel(dest, flags);
        dest.writeInt(this.exercise);
        dest.writeByte((byte) (this.female ? 1 : 0));
        dest.writeValue(this.muscleUri);
        dest.writeValue(this.skinUri);
    }
}
