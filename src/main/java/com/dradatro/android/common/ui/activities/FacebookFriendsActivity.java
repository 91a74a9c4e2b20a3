/*
 * Loads the user's Facebook friends into a bound view model, lets the user check friends, and
 * sends them an app invite request. onResume starts the friends request once, while no friend list
 * exists, behind a cancelable progress dialog. inviteFriends collects the checked contacts, caps
 * them, and sends the request. The success path updates the invite counters in the general
 * settings and tracks them; the failure path dismisses the dialog and shows a dialog on the UI
 * thread.
 */
package com.dradatro.android.common.ui.activities;

import com.dradatro.android.butttrainer.lite.R;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;

import com.dradatro.android.common.ui.activities.base.DradatroBaseFragmentActivity;
import com.dradatro.android.common.util.log.AppLog;
import com.dradatro.android.common.util.tracking.TrackingReporterProvider;
import com.dradatro.android.common.viewmodel.FacebookFriendsViewModel;
import com.dradatro.android.common.viewmodel.GeneralSettings;
import com.dradatro.android.common.viewmodel.ViewModel;
import com.dradatro.android.interfaces.FacebookContact;

import app.ui.FacebookSessions;
import gueei.binding.Binder;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

@Deprecated
public class FacebookFriendsActivity extends DradatroBaseFragmentActivity {

    /**
     * Stays null until friends arrive; a null list means no friends request has completed yet and
     * makes inviteFriends do nothing.
     */
    ArrayList<FacebookContact> invitableFriends;
    private ProgressDialog progressDialog;
    /**
     * Set by inviteFriends to the number actually sent, then added to the running user total in
     * onInvitesSent.
     */
    int invitedCount;
    boolean friendsLoaded;
    private boolean requestInFlight;
    private JSONObject inviteData = null;
    private boolean loadTokenFromUserSettings = true;
    private boolean cancelled;

    final void setCancelled(boolean cancelled) {
        this.cancelled = cancelled;
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //Create a view model for the facebook friends activity:
        ViewModel.getInstance().createFacebookFriendsViewModel(this);
        // The view model must exist before binding, so the create call has to come first.
        Binder.setAndBindContentView(this, R.layout.activity_facebook_friends, ViewModel.getInstance().getFacebookFriendsViewModel());

        // Defaults to true when the caller does not pass the extra.
        loadTokenFromUserSettings = getIntent().getBooleanExtra("LOAD_TOKEN_FROM_USER_SETTINGS", true);

        progressDialog = new ProgressDialog(this);
        progressDialog.setCancelable(true);
        progressDialog.setMessage(getString(R.string.facebook_friends_loading));
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setOnCancelListener(new FriendsCancelListener(this));

        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayUseLogoEnabled(false);
        getSupportActionBar().setDisplayShowTitleEnabled(true);

        getSupportActionBar().setTitle(R.string.facebook_friends_title);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
	    if (item.getItemId() == android.R.id.home)
	    {
	        finish();
	        return true;
	    }
	    return super.onOptionsItemSelected(item);
	}

    @Override
    protected void onResume() {
        super.onResume();
        FacebookSessions.getInstance(this).onResume(this);

        // Cleared on every resume so the list is shown again by startFriendsListLoader after the
        // activity returns to the foreground.
        friendsLoaded = false;
        requestInFlight = false;
        if (invitableFriends == null) {
            // The dialog check stops a second friends request from starting while one is already
            // showing progress.
            if (!progressDialog.isShowing()) {
                progressDialog.show();
                final Bundle params = new Bundle();
                params.putString("fields", "name,first_name,last_name,installed,devices");
                FacebookSessions.getInstance(this).requestMyFriends(this, params, new FriendsResponseCallback(this));
            }
        }
	}

    final void startFriendsListLoader() {
        if (!friendsLoaded && invitableFriends != null) {
            // Posted to the UI thread so callers on other threads can trigger the view update.
            runOnUiThread(new FriendsListLoader(this));
        }
    }

    final void onFriendsLoadFailed() {
        dismissProgressDialog();
        onInviteFailed();
    }

    final void onInviteSent() {
        AppLog.debug("FACEBOOK", "sharingDone");
        final GeneralSettings generalSettings = ViewModel.getInstance().getSettingsViewModel().getGeneralSettings();
        // Counts one more completed invite round, then adds this round's recipients to the total
        // number of invited users. For example, totals of 2 rounds and 40 users become 3 and 55
        // after inviting 15.
        generalSettings.appInvitesCompleted.set(Integer.valueOf(generalSettings.appInvitesCompleted.get().intValue() + 1));
        final int totalInvitedUsers = generalSettings.appInvitesUsers.get().intValue() + invitedCount;
        generalSettings.appInvitesUsers.set(Integer.valueOf(totalInvitedUsers));
        final int completedInvites = generalSettings.appInvitesCompleted.get().intValue();
        TrackingReporterProvider.get().trackAppInvites(completedInvites, invitedCount);
        finish();
    }

    final void onInviteFailed() {
        dismissProgressDialog();
        runOnUiThread(new FriendsDialogRunnable(this));
    }

    public final void inviteFriends() {
        //Did we load any contacts yet?
        if (invitableFriends != null) {
            // Copies only the contacts whose checkbox is set, in view-model order.
            final ArrayList<FacebookFriendsViewModel.FriendViewModel> checkedFriends = new ArrayList<FacebookFriendsViewModel.FriendViewModel>();
            final FacebookFriendsViewModel viewModel = ViewModel.getInstance()
                    .getFacebookFriendsViewModel();
            for (final FacebookFriendsViewModel.FriendViewModel contact : viewModel.contacts) {

                if (contact.checked.get()) {
                    checkedFriends.add(contact);
                }
            }

            final int appInvitesUsers = ViewModel.getInstance().getSettingsViewModel().getGeneralSettings().appInvitesUsers.get();
            if (appInvitesUsers > 0) {
                // Trimming drops entries from the front and stops once the loop index reaches the
                // shrinking size. With 120 checked and 30 previous invites, it removes 60 entries
                // and leaves 60, which the cap below then cuts to 50.
                if (checkedFriends.size() > appInvitesUsers && checkedFriends.size() >= 100) {
                    final int toRemove = checkedFriends.size() - appInvitesUsers;
                    for (int x = 0; x < toRemove; x++) {
                        final int counter = x;
                        if (checkedFriends.size() > counter) {
                            checkedFriends.remove(0);
                        }
                    }
                }
            }

            // Keeps at most the first 50 checked friends, whatever the trimming above left.
            final List<FacebookFriendsViewModel.FriendViewModel> keepFewerThan100 = checkedFriends.subList(0, Math.min(checkedFriends.size(), 50));
            invitedCount = keepFewerThan100.size();
            AppLog.debug("FACEBOOK", "Inviting FB Users: " + keepFewerThan100.size());
            final Bundle params = new Bundle();
            final JSONObject user_data = new JSONObject();
            try {
                user_data.putOpt("type", "invite");
                user_data.putOpt("version", "new");
            } catch (final Exception e) {
                e.printStackTrace();
            }

            params.putString("data", user_data.toString());
            params.putCharSequence("message", getString(R.string.facebook_invite_message));
            // The recipients are joined as a comma-separated string built from each entry's string
            // form.
            params.putString("to", TextUtils.join(",", keepFewerThan100));
            FacebookSessions.getInstance(this).sendAppRequest(this, params, new AppRequestCallback(this));

        }
    }

    final void dismissProgressDialog() {
        if (progressDialog != null) {
            // The null check allows calls before onCreate has built the dialog.
            progressDialog.dismiss();
        }
    }

}
