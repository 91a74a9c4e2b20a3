/*
 * Base for named, parcelable settings of one value type. The value and display name come from a
 * ValueSource when one is set, otherwise from local fields. Reading from a Parcel fills only the
 * local fields, so an unparceled setting works on its own copy. Subclasses add their value to
 * writeToParcel and the Parcel constructor after the key and display name, and both sides must
 * keep that order.
 */
package com.dradatro.android.common.data.expertSettings;

import android.os.Parcel;
import android.os.Parcelable;

import com.dradatro.android.common.util.settings.ValueSource;

public abstract class Setting<T> implements Parcelable {
    protected T value;
    protected String key;
    /**
     * Optional choices for the value; of the types shown, only StringSetting parcels them.
     */
    protected T[] options;
    protected ValueSource<T> valueSource;
    protected String displayName;

    protected Setting(Parcel in) {
        this.key = in.readString();
        this.displayName = in.readString();
    }

    public Setting() {
    }

    public Setting(String key, ValueSource<T> valueSource) {
        this.key = key;
        this.valueSource = valueSource;
    }

    public Setting(String key, ValueSource<T> valueSource, T... options) {
        this(key, valueSource);
        this.options = options;
    }

    public String getKey() {
        return key;
    }

    public void setValue(T value) {
        if (valueSource != null) {
            valueSource.set(value);
        } else {
            this.value = value;
        }
    }

    public String getDisplayName() {
        if (valueSource != null) {
            return valueSource.getDisplayName();
        }
        return displayName;
    }

    public T getValue() {
        if (valueSource != null) {
            return valueSource.get();
        }
        return value;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Setting<?> setting = (Setting<?>) o;

        // Equality and hashCode depend only on the class and display name, so key and value are
        // ignored.
        return getDisplayName().equals(setting.getDisplayName());
    }

    @Override
    public int hashCode() {
        return getDisplayName().hashCode();
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(getKey());
        out.writeString(getDisplayName());
    }
}
