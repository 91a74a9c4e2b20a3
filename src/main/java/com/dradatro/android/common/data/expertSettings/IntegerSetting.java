/*
 * Integer setting that writes its value as an int after the key and display name from Setting, and
 * reads them back in the same order.
 */
package com.dradatro.android.common.data.expertSettings;

import android.os.Parcel;
import android.os.Parcelable;

public class IntegerSetting extends Setting<Integer> {

    public static final Parcelable.Creator<Setting> CREATOR = new Parcelable.Creator<Setting>() {

        @Override
        public Setting createFromParcel(Parcel in) {
            return new IntegerSetting(in);
        }

        @Override
        public Setting[] newArray(int size) {
            return new Setting[size];
        }
    };

    public IntegerSetting(Parcel in) {
        super(in);
        value = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        super.writeToParcel(out, flags);
        // Unboxes getValue, so the value must be non-null when the setting is parceled.
        out.writeInt(getValue());
    }
}
