/*
 * Holds one tip as two string resource ids plus a zero-based number, and resolves the ids to text
 * on demand. A tip is built from resource ids, then loadStrings fills in the title and content for
 * display. The Parcelable methods carry the ids, the resolved strings and the number together, so
 * a tip that was loaded before being parcelled arrives with its text already set.
 */
package com.dradatro.android.sixpack.data.tip;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

public class TipOfTheDay implements Parcelable {
    public static final Parcelable.Creator<TipOfTheDay> CREATOR = new Parcelable.Creator<TipOfTheDay>() {
        @Override
        public TipOfTheDay createFromParcel(Parcel parcel) {
            return new TipOfTheDay(parcel);
        }

        @Override
        public TipOfTheDay[] newArray(int size) {
            return new TipOfTheDay[size];
        }
    };
    private String content;
    private int contentRes;
    private int number;
    private String title;
    private int titleRes;

    public TipOfTheDay(int number, int titleRes, int contentRes) {
        this.titleRes = titleRes;
        this.contentRes = contentRes;
        this.number = number;
    }

    /**
     * Fields are read in the same order writeToParcel writes them (title id, content id, title,
     * content, number); changing either side alone shifts every later field.
     */
    public TipOfTheDay(Parcel parcel) {
        this.titleRes = parcel.readInt();
        this.contentRes = parcel.readInt();
        this.title = parcel.readString();
        this.content = parcel.readString();
        this.number = parcel.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getContent() {
        return this.content;
    }

    /**
     * The stored number is zero-based and callers get it one-based, so a tip built with number 0
     * reports 1.
     */
    public int getNumber() {
        return this.number + 1;
    }

    public String getTitle() {
        return this.title;
    }

    /**
     * Until this runs, getTitle and getContent return null, unless the tip was rebuilt from a
     * parcel that already held the strings.
     */
    public void loadStrings(Context context) {
        this.title = context.getString(this.titleRes);
        this.content = context.getString(this.contentRes);
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(this.titleRes);
        parcel.writeInt(this.contentRes);
        parcel.writeString(this.title);
        parcel.writeString(this.content);
        parcel.writeInt(this.number);
    }
}
