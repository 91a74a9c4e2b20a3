package com.dradatro.android.friends.model.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 *
 * Friend POJO contains an FriendsUser and an Friendship
 *
 * FriendsUser: Friends user profile information.
 * Friendship: Contains the properties that belong to a friendship.
 *
 * use Friend.friendsUser.getId() if you need a unique id of an user.
 */

public class Friend implements Parcelable {
    public static final Creator<Friend> CREATOR = new Creator<Friend>() {
        @Override
        public Friend createFromParcel(Parcel source) {
            return new Friend(source);
        }

        @Override
        public Friend[] newArray(int size) {
            return new Friend[size];
        }
    };
    public FriendsUser friendsUser;
    public Friendship friendship;

    protected Friend(Parcel in) {
        friendsUser = in.readParcelable(Friend.class.getClassLoader());
        friendship = in.readParcelable(Friendship.class.getClassLoader());
    }

    public Friend(FriendsUser friendsUser, Friendship friendship) {
        this.friendsUser = friendsUser;
        this.friendship = friendship;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof Friend && ((Friend) o).friendsUser != null && this.friendsUser != null)
            return this.friendsUser.equals(((Friend) o).friendsUser);
        return false;
    }

    @Override
    public int hashCode() {
        if (this.friendsUser != null)
            return friendsUser.hashCode();

        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(friendsUser, flags);
        dest.writeParcelable(friendship, flags);
    }
}
