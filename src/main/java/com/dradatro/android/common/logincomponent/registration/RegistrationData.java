/*
 * Holds the values a user enters during registration as public mutable fields and lets them travel
 * between Android components as a Parcelable. writeToParcel and the Parcel constructor must write
 * and read the fields in the same order. CREATOR is the entry Android uses to rebuild instances
 * and arrays.
 */
package com.dradatro.android.common.logincomponent.registration;

import android.os.Parcel;
import android.os.Parcelable;

import at.dradatro.server.comm.resources.data.user.UserData;

public class RegistrationData implements Parcelable {
    public static final Parcelable.Creator<RegistrationData> CREATOR = new Parcelable.Creator<RegistrationData>() {
        @Override
        public RegistrationData createFromParcel(Parcel in) {
            return new RegistrationData(in);
        }

        @Override
        public RegistrationData[] newArray(int size) {
            return new RegistrationData[size];
        }
    };
    public Long birthday;
    public int countryId;
    public String email;
    public String firstName;
    public String gender;
    public String lastName;
    public String nickname;
    public String password;

    public RegistrationData() {
    }

    /**
     * Reads in the exact order writeToParcel writes: email, password, first name, last name,
     * birthday, gender, country id, nickname. Reordering either side alone shifts every later
     * field.
     */
    protected RegistrationData(Parcel in) {
        this.email = in.readString();
        this.password = in.readString();
        this.firstName = in.readString();
        this.lastName = in.readString();
        // The birthday is a boxed Long that may be null, so it goes through readValue here and
        // writeValue below; readLong could not carry null.
        this.birthday = (Long) in.readValue(Long.class.getClassLoader());
        this.gender = in.readString();
        this.countryId = in.readInt();
        this.nickname = in.readString();
    }

    /**
     * This constructor has no last-name parameter, so lastName is set to null explicitly.
     */
    public RegistrationData(String email, String password, String firstName, Long birthday, String gender, int countryId, String nickname) {
        this.lastName = null;
        this.email = email;
        this.password = password;
        this.firstName = firstName;
        this.birthday = birthday;
        this.gender = gender;
        this.countryId = countryId;
        this.nickname = nickname;
    }

    /**
     * Copies only gender and birthday from the user data; email, password, the names and nickname
     * stay null, and countryId stays 0.
     */
    public static RegistrationData fromUserData(UserData userData) {
        RegistrationData registrationData = new RegistrationData();
        registrationData.gender = userData.getGender();
        registrationData.birthday = userData.getBirthday();
        return registrationData;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.email);
        dest.writeString(this.password);
        dest.writeString(this.firstName);
        dest.writeString(this.lastName);
        dest.writeValue(this.birthday);
        dest.writeString(this.gender);
        dest.writeInt(this.countryId);
        dest.writeString(this.nickname);
    }
}
