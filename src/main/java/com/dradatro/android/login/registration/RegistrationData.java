/*
 * Holds registration values in public mutable fields and moves them through an Android Parcel.
 * writeToParcel writes the fields in a fixed order, and the Parcel constructor, reached through
 * CREATOR, reads them back in that same order. Nullable boxed and late-added fields go through
 * writeValue and readValue. fromUserData builds a partial instance from server user data.
 */
package com.dradatro.android.login.registration;

import android.os.Parcel;
import android.os.Parcelable;

import at.dradatro.server.comm.resources.data.user.UserData;

public class RegistrationData implements Parcelable {

    /**
     * Required by Parcelable. createFromParcel delegates to the Parcel constructor, and newArray
     * returns an array of the given size filled with nulls.
     */
    public static final Parcelable.Creator<RegistrationData> CREATOR = new Parcelable.Creator<RegistrationData>() {
        @Override
        public RegistrationData createFromParcel(Parcel source) {
            return new RegistrationData(source);
        }

        @Override
        public RegistrationData[] newArray(int size) {
            return new RegistrationData[size];
        }
    };
    public String username;
    public String password;
    public String email;
    public String locale;
    public String facebookToken;
    public String city;

    /**
     * A primitive, so it defaults to 0 when unset rather than null.
     */
    public int countryId;
    public Long birthday;
    public String gender;

    public Long userId;
    public String profileImageUrl;

    public RegistrationData() {
    }

    /**
     * This constructor leaves userId, profileImageUrl and city null, and sets facebookToken to
     * null explicitly.
     */
    public RegistrationData(String username, String password,
                            String email, Long birthDay, String gender, int countryId, String locale) {
        this.username = username;
        this.password = password;
        this.email = email;
        this.facebookToken = null;
        this.birthday = birthDay;
        this.gender = gender;
        this.countryId = countryId;
        this.locale = locale;
    }

    /**
     * Reads must follow exactly the order writeToParcel writes. Swapping or skipping any read
     * shifts every later field onto the wrong data.
     */
    protected RegistrationData(Parcel in) {
        this.username = in.readString();
        this.password = in.readString();
        this.email = in.readString();
        this.facebookToken = in.readString();
        // Read with readValue to match writeValue, so a null birthday stays null.
        this.birthday = (Long) in.readValue(Long.class.getClassLoader());
        this.gender = in.readString();
        this.countryId = in.readInt();
        this.locale = in.readString();
        // userId, profileImageUrl and city use readValue to match writeValue, so null values
        // survive the round trip.
        this.userId = (Long) in.readValue(Long.class.getClassLoader());
        this.profileImageUrl = (String) in.readValue(String.class.getClassLoader());
        this.city = (String) in.readValue(String.class.getClassLoader());
    }

    /**
     * Copies only gender and birthday. Every other field keeps its default, which is null, or 0
     * for countryId.
     */
    public static RegistrationData fromUserData(UserData userData) {
        RegistrationData registrationData = new RegistrationData();
        registrationData.gender = userData.getGender();
        registrationData.birthday = userData.getBirthday();

        return registrationData;
    }

    @Override
    public int describeContents() {
        // Returning 0 tells Android the parceled content holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.username);
        dest.writeString(this.password);
        dest.writeString(this.email);
        dest.writeString(this.facebookToken);
        // a missing birthday is written as null
        dest.writeValue(this.birthday);
        dest.writeString(this.gender);
        dest.writeInt(this.countryId);
        dest.writeString(this.locale);
        // These three values are written last, so the Parcel constructor must also read them last
        // and in this order.
        dest.writeValue(this.userId);
        dest.writeValue(this.profileImageUrl);
        dest.writeValue(this.city);
    }
}
