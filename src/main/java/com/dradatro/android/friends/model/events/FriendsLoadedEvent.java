package com.dradatro.android.friends.model.events;

/**
 * Event emitted when the user's friends have been loaded
 */
public class FriendsLoadedEvent {
    public boolean success;
    public int friendsCount;
    public int openRequestsCount;
}
