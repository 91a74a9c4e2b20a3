package com.dradatro.android.friends.model.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Friendship POJO contains the properties that belong to a friendship
 */

public class Friendship implements Parcelable {
    public static final int STATUS_NONE = 0;
    public static final int STATUS_ACCEPTED = 0x000000002;
    public static final int STATUS_PENDING = 0x000000004;
    public static final int STATUS_DECLINED = 0x000000008;
    public static final int STATUS_DELETED = 0x000000010;
    public static final Creator<Friendship> CREATOR = new Creator<Friendship>() {
        @Override
        public Friendship createFromParcel(Parcel source) {
            return new Friendship(source);
        }

        @Override
        public Friendship[] newArray(int size) {
            return new Friendship[size];
        }
    };
    public long updatedAt;
    public long createdAt;
    public String id;
    public int status;
    public String userId;
    public String friendId;
    public boolean initiator;

    protected Friendship(Parcel in) {
        id = in.readString();
        status = in.readInt();
        userId = in.readString();
        friendId = in.readString();
        initiator = in.readByte() != 0;
        updatedAt = in.readLong();
        createdAt = in.readLong();
    }

    public Friendship(String id, int status,
                      String userId, String friendId, boolean initiator) {
        this.id = id;
        this.status = status;
        this.userId = userId;
        this.friendId = friendId;
        this.initiator = initiator;
    }

    public Friendship() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * @return the id of the friend side of the friendship
     */
    public String getFriendId() {
        return friendId;
    }

    /**
     * set the id of the friend side of the friendship
     *
     * @param friendId the id of the friend side of the friendship
     */
    public void setFriendId(String friendId) {
        this.friendId = friendId;
    }

    /**
     * The id of the friendship
     *
     * @return the id of the friendship
     */
    public String getId() {
        return id;
    }

    /**
     * The id of the friendship
     *
     * @param id the id of the friendship
     */
    public void setId(String id) {
        this.id = id;
    }

    /**
     * set the status of the friendship
     *
     * @param status the status to set
     */
    public void setStatus(String status) {
        if (status.equals("none")) this.status = STATUS_NONE;
        else if (status.equals("accepted")) this.status = STATUS_ACCEPTED;
        else if (status.equals("pending")) this.status = STATUS_PENDING;
        else if (status.equals("declined")) this.status = STATUS_DECLINED;
        else if (status.equals("deleted")) this.status = STATUS_DELETED;
        else this.status = STATUS_NONE;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeInt(this.status);
        dest.writeString(this.userId);
        dest.writeString(this.friendId);
        dest.writeByte((byte) (this.initiator ? 1 : 0));
        dest.writeLong(this.updatedAt);
        dest.writeLong(this.createdAt);
    }
}
