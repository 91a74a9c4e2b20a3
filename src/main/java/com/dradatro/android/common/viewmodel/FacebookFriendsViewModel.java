package com.dradatro.android.common.viewmodel;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import gueei.binding.Observable;

/**
 * The Facebook friends a user can invite, each with a checked flag for the invite screen.
 */
public class FacebookFriendsViewModel {

    public final List<FriendViewModel> contacts = new ArrayList<FriendViewModel>();

    private final Context context;

    public FacebookFriendsViewModel(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    /**
     * One friend: id, names, number of the friend's devices, and whether it is checked for the
     * invite. Friends sort by first name, then last name, ignoring case.
     */
    public static class FriendViewModel implements Comparable<FriendViewModel> {

        public final String id;
        public final String firstName;
        public final String lastName;
        public final int deviceCount;
        public final Observable<Boolean> checked = new Observable<Boolean>(Boolean.class, Boolean.FALSE);

        public FriendViewModel(String id, String firstName, String lastName, int deviceCount) {
            this.id = id;
            this.firstName = firstName;
            this.lastName = lastName;
            this.deviceCount = deviceCount;
        }

        public String getId() {
            return id;
        }

        public String getName() {
            if (lastName == null || lastName.length() == 0) {
                return firstName == null ? "" : firstName;
            }
            return (firstName == null ? "" : firstName + " ") + lastName;
        }

        @Override
        public int compareTo(FriendViewModel other) {
            int result = compare(firstName, other.firstName);
            return result != 0 ? result : compare(lastName, other.lastName);
        }

        private static int compare(String a, String b) {
            if (a == null) {
                return b == null ? 0 : -1;
            }
            if (b == null) {
                return 1;
            }
            return a.compareToIgnoreCase(b);
        }
    }
}
