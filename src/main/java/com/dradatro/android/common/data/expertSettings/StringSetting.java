/*
 * String setting that may carry a list of string choices, written to the parcel after the value
 * behind an int flag.
 */
package com.dradatro.android.common.data.expertSettings;

import android.os.Parcel;
import android.os.Parcelable;

import com.dradatro.android.common.util.settings.ValueSource;

public class StringSetting extends Setting<String> {
    public static final Parcelable.Creator<Setting> CREATOR = new Parcelable.Creator<Setting>() {
        @Override
        public Setting createFromParcel(Parcel in) {
            return new StringSetting(in);
        }

        @Override
        public Setting[] newArray(int size) {
            return new Setting[size];
        }
    };

    public StringSetting(Parcel in) {
        super(in);
        this.value = in.readString();
        // A flag of 1 means an array follows; 0 leaves options null, matching writeToParcel.
        if (in.readInt() == 1) {
            this.options = in.createStringArray();
        }
    }

    public StringSetting(String key, ValueSource<String> valueSource, String... options) {
        super(key, valueSource, options);
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        super.writeToParcel(out, flags);
        out.writeString(getValue());
        // The flag lets a null options array survive the round trip; an empty varargs array is
        // non-null and is written with flag 1.
        out.writeInt(this.options != null ? 1 : 0);
        if (this.options != null) {
            out.writeStringArray(options);
        }
    }
}
