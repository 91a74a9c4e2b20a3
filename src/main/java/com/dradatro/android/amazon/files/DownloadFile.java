/*
 * Holds one download's state (source Uri, local Uri, file name and a progress value that starts at
 * -1) and carries it across Android Parcels. The Parcel constructor and CREATOR read the fields in
 * exactly the order writeToParcel writes them. The copy constructor lets subclasses take over
 * every field of an existing instance.
 */
package com.dradatro.android.amazon.files;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

public class DownloadFile implements Parcelable {

    /**
     * -1 is the value before any progress is set, and setFinished moves it to 100.
     */
    public int downloadProgress = -1;
    public Uri downloadUri;
    public Uri localUri;
    public String fileName;

    protected DownloadFile() {
    }

    public DownloadFile(Uri downloadUri, Uri localUri, String fileName) {
        this.downloadUri = downloadUri;
        this.localUri = localUri;
        this.fileName = fileName;
    }

    /**
     * The read order must match writeToParcel: the int progress, then the two Uris through
     * readValue, then the name. Changing one side alone shifts every later read.
     */
    protected DownloadFile(Parcel in) {
        downloadProgress = in.readInt();
        downloadUri = (Uri) in.readValue(null);
        localUri = (Uri) in.readValue(null);
        fileName = in.readString();
    }

    /**
     * Only references are copied, so the Uri objects and the name string are shared with the
     * source instance.
     */
    public DownloadFile(DownloadFile downloadFile) {
        downloadProgress = downloadFile.downloadProgress;
        localUri = downloadFile.localUri;
        downloadUri = downloadFile.downloadUri;
        fileName = downloadFile.fileName;
    }

    @Override
    public boolean equals(Object o) {
        if (o == null) {
            return false;
        } else if (this == o) {
            return true;
        } else if (getClass() != o.getClass()) {
            return false;
        }
        DownloadFile file = (DownloadFile) o;
        if (downloadProgress != file.downloadProgress) {
            return false;
        }
        // Each field is tested from both sides so that null equals only null. Example: with
        // downloadUri null here and Uri x in the other, this test is skipped and the next one runs
        // x.equals(null), which is false, so the result is false.
        if (downloadUri != null && (!downloadUri.equals(file.downloadUri))) {
            return false;
        }
        if (file.downloadUri != null && (!file.downloadUri.equals(downloadUri))) {
            return false;
        }
        if (localUri != null && (!localUri.equals(file.localUri))) {
            return false;
        }
        if (file.localUri != null && (!file.localUri.equals(localUri))) {
            return false;
        }
        if (fileName != null && (!fileName.equals(file.fileName))) {
            return false;
        }
        if (file.fileName != null && (!file.fileName.equals(fileName))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        // fileName is left out of this text.
        return "DownloadFile [" + "downloadProgress=" + downloadProgress + ", downloadUri=" + downloadUri + ", localUri=" + localUri + "]";
    }

    public boolean isCompleted() {
        return false;
    }

    /** Marks the download as done: its progress stands at 100 percent. */
    public void setFinished() {
        downloadProgress = 100;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(downloadProgress);
        dest.writeValue(downloadUri);
        dest.writeValue(localUri);
        // A null name is replaced on this object itself before writing, so after parceling both
        // the original and the instance read back hold an empty string.
        if (fileName == null) {
            fileName = "";
        }
        dest.writeString(fileName);
    }

    public static final Creator<DownloadFile> CREATOR = new Creator<DownloadFile>() {

        @Override
        public DownloadFile createFromParcel(Parcel in) {
            return new DownloadFile(in);
        }

        @Override
        public DownloadFile[] newArray(int size) {
            return new DownloadFile[size];
        }
    };

    public void cancel() {
    }
}
