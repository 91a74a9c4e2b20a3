/*
 * Parcelable value object with final fields holding the content of a marketing consent screen: a
 * background resource id, title, description, bullet list, two call-to-action labels and fine
 * print. Equality, hashing and toString cover all seven fields. writeToParcel and ModelCreator
 * must use the same field order so that a parcel round trip rebuilds an equal model.
 */
package com.dradatro.android.marketingconsent;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class MarketingConsentModel implements Parcelable {

    public final int backgroundResId;
    public final String title;
    public final String description;
    public final List<String> bullets;
    public final String primaryCtaLabel;
    public final String secondaryCtaLabel;
    public final String finePrint;

    public MarketingConsentModel(int backgroundResId,
                                 String title,
                                 String description,
                                 List<String> bullets,
                                 String primaryCtaLabel,
                                 String secondaryCtaLabel,
                                 String finePrint) {
        // Only these four strings are checked; bullets and finePrint may be null, and
        // backgroundResId is not range-checked.
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(description, "description");
        Intrinsics.checkNotNullParameter(primaryCtaLabel, "primaryCtaLabel");
        Intrinsics.checkNotNullParameter(secondaryCtaLabel, "secondaryCtaLabel");

        this.backgroundResId = backgroundResId;
        this.title = title;
        this.description = description;
        // The list is stored as passed, so later changes made by the caller show through this
        // model.
        this.bullets = bullets;
        this.primaryCtaLabel = primaryCtaLabel;
        this.secondaryCtaLabel = secondaryCtaLabel;
        this.finePrint = finePrint;
    }

    /**
     * Android's Parcelable mechanism looks up this static CREATOR field to rebuild instances from
     * a parcel.
     */
    public static final Creator CREATOR = new ModelCreator();

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        // Identity short-circuits to true; any other type gives false, and same-type models
        // compare field by field with null-safe Intrinsics.areEqual.
        if (this != o) {
            if (o instanceof MarketingConsentModel) {
                MarketingConsentModel model = (MarketingConsentModel) o;
                return backgroundResId == model.backgroundResId
                        && Intrinsics.areEqual(title, model.title)
                        && Intrinsics.areEqual(description, model.description)
                        && Intrinsics.areEqual(bullets, model.bullets)
                        && Intrinsics.areEqual(primaryCtaLabel, model.primaryCtaLabel)
                        && Intrinsics.areEqual(secondaryCtaLabel, model.secondaryCtaLabel)
                        && Intrinsics.areEqual(finePrint, model.finePrint);
            } else {
                return false;
            }
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        // Folds the fields in the same order as equals with a multiplier of 31, so equal models
        // hash equally; a null field adds 0 at its step.
        int res = backgroundResId;
        res = 31 * res + (title != null ? title.hashCode() : 0);
        res = 31 * res + (description != null ? description.hashCode() : 0);
        res = 31 * res + (bullets != null ? bullets.hashCode() : 0);
        res = 31 * res + (primaryCtaLabel != null ? primaryCtaLabel.hashCode() : 0);
        res = 31 * res + (secondaryCtaLabel != null ? secondaryCtaLabel.hashCode() : 0);
        res = 31 * res + (finePrint != null ? finePrint.hashCode() : 0);
        return res;
    }

    public String toString() {
        return "MarketingConsentModel(backgroundResId=" + backgroundResId
                + ", title=" + title
                + ", description=" + description
                + ", bullets=" + bullets
                + ", primaryCtaLabel=" + primaryCtaLabel
                + ", secondaryCtaLabel=" + secondaryCtaLabel
                + ", finePrint=" + finePrint + ")";
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        // The write order here is the read order in createFromParcel; changing one without the
        // other shifts every later field.
        parcel.writeInt(backgroundResId);
        parcel.writeString(title);
        parcel.writeString(description);
        parcel.writeStringList(bullets);
        parcel.writeString(primaryCtaLabel);
        parcel.writeString(secondaryCtaLabel);
        parcel.writeString(finePrint);
    }

    public static final class ModelCreator implements Parcelable.Creator {

        @Override
        public Object createFromParcel(Parcel in) {
            Intrinsics.checkNotNullParameter(in, "in");
            // Arguments are evaluated left to right, matching the write order, and
            // createStringArrayList reads back the list written by writeStringList.
            return new MarketingConsentModel(in.readInt(), in.readString(), in.readString(),
                    in.createStringArrayList(), in.readString(), in.readString(), in.readString());
        }

        @Override
        public Object[] newArray(int size) {
            // Returns an array of null slots of the requested size, which Parcelable.Creator uses
            // when unparcelling arrays.
            return new MarketingConsentModel[size];
        }
    }
}
