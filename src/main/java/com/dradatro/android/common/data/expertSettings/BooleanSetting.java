/*
 * Boolean setting that writes one byte after the fields written by Setting, 1 for true and 0 for
 * false.
 */
package com.dradatro.android.common.data.expertSettings;

import android.os.Parcel;
import android.os.Parcelable;

public class BooleanSetting extends Setting<Boolean> {

    public static final Parcelable.Creator<Setting> CREATOR = new Parcelable.Creator<Setting>() {
        @Override
        public Setting createFromParcel(Parcel in) {
            return new BooleanSetting(in);
        }

        @Override
        public Setting[] newArray(int size) {
            return new Setting[size];
        }
    };

    public BooleanSetting(Parcel in) {
        super(in);
        // Any nonzero byte reads as true; the value is kept locally because the parcel carries no
        // value source.
        value = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        super.writeToParcel(parcel, flags);
        parcel.writeByte((byte) (getValue() ? 1 : 0));
    }
}
