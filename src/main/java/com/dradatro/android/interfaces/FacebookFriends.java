/*
 * Holds a list of FacebookContact entries; the setter stores the reference as given, and the
 * getter returns it, which is null until set.
 */
package com.dradatro.android.interfaces;

import java.util.ArrayList;

/**
 * Entity class for holding Facebook friend information.
 */
public class FacebookFriends {

    private ArrayList<FacebookContact> data;

    public ArrayList<FacebookContact> getContacts() {
        return data;
    }

    public void setContacts(ArrayList<FacebookContact> data) {
        this.data = data;
    }
}
