/*
 * Holds one mutable UserData reference that other code can read or replace.
 */
package app.ui;

import at.dradatro.server.comm.resources.data.user.UserData;

public class UserDataHolder {
    public UserData userData;
}
