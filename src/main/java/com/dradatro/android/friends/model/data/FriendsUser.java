package com.dradatro.android.friends.model.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Profile of a user on the other side of a friendship, as stored in the users table.
 */
public class FriendsUser implements Parcelable {
    public static final Creator<FriendsUser> CREATOR = new Creator<FriendsUser>() {
        @Override
        public FriendsUser createFromParcel(Parcel source) {
            return new FriendsUser(source);
        }

        @Override
        public FriendsUser[] newArray(int size) {
            return new FriendsUser[size];
        }
    };
    public String id;
    public String firstName;
    public String lastName;
    public String avatarUrl;
    public String countryCode;
    public String cityName;
    public String profileUrl;

    public FriendsUser(String id, String firstName, String lastName, String avatarUrl,
                       String countryCode, String cityName, String profileUrl) {
        this.id = id;
        this.firstName = firstName;
        this.lastName = lastName;
        this.avatarUrl = avatarUrl;
        this.countryCode = countryCode;
        this.cityName = cityName;
        this.profileUrl = profileUrl;
    }

    protected FriendsUser(Parcel in) {
        this(in.readString(), in.readString(), in.readString(), in.readString(), in.readString(),
                in.readString(), in.readString());
    }

    public String getId() {
        return id;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(firstName);
        dest.writeString(lastName);
        dest.writeString(avatarUrl);
        dest.writeString(countryCode);
        dest.writeString(cityName);
        dest.writeString(profileUrl);
    }
}
