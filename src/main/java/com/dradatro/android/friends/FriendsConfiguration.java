/*
 * A Parcelable settings holder for the friends feature, with public fields for the server
 * endpoint, app credentials, licence and debug flags, and sync options. The Parcel constructor and
 * writeToParcel must use the same field order, because a Parcel is read back by position rather
 * than by name.
 */
package com.dradatro.android.friends;

import android.os.Parcel;
import android.os.Parcelable;

public class FriendsConfiguration implements Parcelable {

    public static final String EXTRA_CONFIG = "friendsConfig";

    /**
     * Android calls this to rebuild a configuration, or an array of them, from a Parcel.
     */
    public static final Creator<FriendsConfiguration> CREATOR = new Creator<FriendsConfiguration>() {
        @Override
        public FriendsConfiguration createFromParcel(Parcel source) {
            return new FriendsConfiguration(source);
        }

        @Override
        public FriendsConfiguration[] newArray(int size) {
            return new FriendsConfiguration[size];
        }
    };
    public String endPoint;
    public String appKey;
    public String appSecret;
    public String userIdToHighlight;
    public String appVersion;
    public boolean isPro;
    public boolean isValidLicence;
    public String source;
    public boolean isDebug;
    public boolean syncFriendsWhenShown;
    public int syncPageSize;

    public FriendsConfiguration() {
    }

    /**
     * The read order is six strings, four booleans and then one int, exactly as writeToParcel
     * writes them. appVersion comes before userIdToHighlight here, which differs from the
     * declaration order, so changing one side alone would shift values into the wrong fields.
     */
    protected FriendsConfiguration(Parcel in) {
        endPoint = in.readString();
        appKey = in.readString();
        appSecret = in.readString();
        appVersion = in.readString();
        userIdToHighlight = in.readString();
        source = in.readString();
        // Any nonzero byte reads back as true.
        isPro = in.readByte() != 0;
        isValidLicence = in.readByte() != 0;
        isDebug = in.readByte() != 0;
        syncFriendsWhenShown = in.readByte() != 0;
        syncPageSize = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(endPoint);
        dest.writeString(appKey);
        dest.writeString(appSecret);
        dest.writeString(appVersion);
        dest.writeString(userIdToHighlight);
        dest.writeString(source);
        // Each boolean takes one byte, 1 or 0, matching the != 0 reads.
        dest.writeByte(this.isPro ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isValidLicence ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isDebug ? (byte) 1 : (byte) 0);
        dest.writeByte(this.syncFriendsWhenShown ? (byte) 1 : (byte) 0);
        dest.writeInt(this.syncPageSize);
    }
}
