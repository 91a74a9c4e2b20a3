/*
 * Rebuilds the shared friends view model list from activity.invitableFriends. Each contact becomes
 * a FriendViewModel with id, names and device count, and the list is sorted once it is complete.
 */
package com.dradatro.android.common.ui.activities;

import com.dradatro.android.common.viewmodel.FacebookFriendsViewModel.FriendViewModel;
import com.dradatro.android.common.viewmodel.ViewModel;
import com.dradatro.android.interfaces.FacebookContact;

import java.util.Collections;
import java.util.Iterator;

final class FriendsListLoader implements Runnable
{

    final FacebookFriendsActivity activity;

    FriendsListLoader(FacebookFriendsActivity friendsActivity)
    {
        activity = friendsActivity;
    }

    public final void run()
    {
        // Clearing first means a repeated run replaces the list instead of appending duplicates.
        ViewModel.getInstance().getFacebookFriendsViewModel().contacts.clear();
        for (Iterator iterator = activity.invitableFriends.iterator(); iterator.hasNext();)
        {
            FacebookContact contact = (FacebookContact)iterator.next();
            int deviceCount;
            // A null device list counts as 0 devices; a contact with two devices gets 2.
            if (contact.devices == null)
            {
                deviceCount = 0;
            } else
            {
                deviceCount = contact.devices.size();
            }
            ViewModel.getInstance().getFacebookFriendsViewModel().contacts.add(new FriendViewModel(contact.getId(), contact.getFirstName(), contact.getLastName(), deviceCount));
        }

        // Sorted by FriendViewModel's natural ordering; the list belongs to the ViewModel
        // singleton, so every reader sees the sorted result.
        Collections.sort(ViewModel.getInstance().getFacebookFriendsViewModel().contacts);
    }
}
