/*
 * Shows a social-accounts screen with Facebook and Twitter connect/disconnect buttons, a Google+
 * install indicator and an always-share checkbox. onCreateView binds the views, restores the
 * checkbox from AppState.preferences, gets the Twitter client, and labels each button from the
 * current session state. Button clicks check connectivity and then toggle login or logout. Login
 * results arrive on the two callback fields and are posted to the UI thread to relabel the buttons
 * or report errors. Completing a Facebook login also depends on onActivityResult passing every
 * result on to FacebookSessions.
 */
package com.dradatro.android.sixpack.fragments.settings;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.Toast;

import com.dradatro.android.butttrainer.lite.R;
import com.dradatro.android.interfaces.FacebookLoginListener;

import app.ui.ActivityTitleHelper;
import app.ui.AppState;
import app.ui.BaseFragment;
import app.ui.CredentialStore;
import app.ui.DialogFactory;
import app.ui.FacebookSessions;
import common.GooglePlusHelper;
import common.OkDialogListener;
import app.ui.ProfileState;
import app.ui.TwitterClientProvider;
import app.ui.TwitterClient;
import app.ui.UserSettings2;
import app.ui.TwitterLoginDialog;

/**
 * Acts as its own click and checked-change listener and dispatches on the view id, so a new button
 * needs both a listener registration in onCreateView and a case in onClick.
 */
public class SocialNetworkSettingsFragment extends BaseFragment implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    private CheckBox alwaysShare;
    private Button facebookButton;
    private Button gplusButton;
    private Button twitterButton;
    /**
     * Assigned in onCreateView; setTwitterButton and twitterLoginLogout dereference it, so they
     * must not run before the view exists.
     */
    private TwitterClient twitter;
    /**
     * Failures are reported only when the user did not cancel and the activity is still alive; a
     * successful login only relabels the button.
     */
    private final FacebookLoginListener facebookAuthorizeListener = new FacebookLoginListener() {
        public void onLoginFailed(boolean userCanceled, Exception error) {
            if (!userCanceled && getActivity() != null && !getActivity().isFinishing()) {
                // Posts to the UI thread, since dialogs and views must be touched there.
                getActivity().runOnUiThread(new Runnable() {
                    public void run() {
                        Activity activity = getActivity();
                        if (activity == null) {
                            return;
                        }
                        // Inserts the localized Facebook name into the generic social-network
                        // error text.
                        String message = activity.getString(R.string.error_share_social_networks_general, new Object[] { activity.getString(R.string.facebook) });
                        String title = activity.getString(R.string.login_not_successful);
                        String buttonText = activity.getString(R.string.ok);
                        Dialog dialog;
                        if (activity == null) {
                            dialog = null;
                        } else {
                            dialog = DialogFactory.createDialog(activity, title, message, buttonText, new OkDialogListener());
                        }
                        if (dialog != null && !activity.isFinishing()) {
                            dialog.show();
                        }
                    }
                });
            }
        }

        public void onLoginSucceeded(String token, long expires) {
            if (getActivity() != null && !getActivity().isFinishing()) {
                getActivity().runOnUiThread(new Runnable() {
                    public void run() {
                        setFacebookButton();
                    }
                });
            }
        }
    };
    /**
     * Twitter login results; success relabels the button, mirroring the Facebook listener.
     */
    private final TwitterLoginDialog.AuthCallback twitterLoginDialogListener = new TwitterLoginDialog.AuthCallback() {
        public void onComplete(String token) {
            if (getActivity() != null && !getActivity().isFinishing()) {
                getActivity().runOnUiThread(new Runnable() {
                    public void run() {
                        setTwitterButton();
                    }
                });
            }
        }

        // A cancelled login stays silent. Other failures show a long toast, and the finishing
        // check is repeated inside the Runnable because the activity can finish between posting
        // and running.
        public void onError(boolean userCanceled, String message) {
            if (!userCanceled && getActivity() != null && !getActivity().isFinishing()) {
                getActivity().runOnUiThread(new Runnable() {
                    public void run() {
                        Activity activity = getActivity();
                        if (activity != null && !activity.isFinishing()) {
                            Toast.makeText(activity, R.string.error_twitter_not_available, Toast.LENGTH_LONG).show();
                        }
                    }
                });
            }
        }
    };

    public static SocialNetworkSettingsFragment newInstance() {
        return new SocialNetworkSettingsFragment();
    }

    /**
     * The label follows SessionManager's active-session check, while login and logout go through
     * FacebookSessions.
     */
    private void setFacebookButton() {
        if (UserSettings2.hasActiveSession(getActivity())) {
            facebookButton.setText(com.dradatro.android.voicefeedback.R.string.disconnect);
        } else {
            facebookButton.setText(R.string.connect);
        }
    }

    /**
     * This button only reports whether Google+ is installed; it does not reflect any session.
     */
    private void setGplusButton() {
        if (GooglePlusHelper.isInstalled(getActivity())) {
            gplusButton.setText(R.string.installed);
        } else {
            gplusButton.setText(R.string.not_installed);
        }
    }

    private void setTwitterButton() {
        if (twitter.isLoggedIn()) {
            twitterButton.setText(com.dradatro.android.voicefeedback.R.string.disconnect);
        } else {
            twitterButton.setText(R.string.connect);
        }
    }

    /**
     * Reads the active network from the connectivity system service. With no network that is
     * connected or connecting, it only shows a short toast.
     */
    void facebookLoginLogout() {
        boolean hasNetwork = false;
        NetworkInfo networkInfo = ((ConnectivityManager) getActivity().getSystemService("connectivity")).getActiveNetworkInfo();
        if (networkInfo != null && networkInfo.isConnectedOrConnecting()) {
            hasNetwork = true;
        }
        if (hasNetwork) {
            // With an active session it logs out and relabels at once. Without one it starts
            // authorization, and facebookAuthorizeListener relabels the button later.
            if (UserSettings2.hasActiveSession(getActivity())) {
                FacebookSessions.getInstance(getActivity()).logout();
                setFacebookButton();
                return;
            } else if (getActivity() != null && !getActivity().isFinishing()) {
                FacebookSessions.getInstance(getActivity()).authorize(getActivity(), facebookAuthorizeListener);
                return;
            } else {
                return;
            }
        }
        Toast.makeText(getActivity(), com.dradatro.android.voicefeedback.R.string.no_network, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes every result on so FacebookSessions can finish an authorize flow it started;
        // without this call the login listener would not be told the outcome.
        FacebookSessions.getInstance(getActivity()).onActivityResult(getActivity(), requestCode, resultCode, data);
    }

    /**
     * Creates the shared preferences object lazily, then stores the checkbox state as a Boolean in
     * alwaysOpenSharingView.
     */
    void onAlwaysShareCheckBoxClicked() {
        if (AppState.preferences == null) {
            AppState.preferences = new ProfileState();
        }
        AppState.preferences.alwaysOpenSharingView.set(Boolean.valueOf(alwaysShare.isChecked()));
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // Only the always-share checkbox is handled; any other id is ignored.
        switch (compoundButton.getId()) {
            case com.dradatro.android.voicefeedback.R.id.settings_socialnetworks_cb_always_open_share_view:
                onAlwaysShareCheckBoxClicked();
                return;
            default:
                return;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case com.dradatro.android.voicefeedback.R.id.settings_socialnetworks_btn_facebook_connect:
                facebookLoginLogout();
                return;
            case com.dradatro.android.voicefeedback.R.id.settings_socialnetworks_btn_twitter_login:
                twitterLoginLogout();
                return;
            default:
                return;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(com.dradatro.android.voicefeedback.R.layout.settings_socialnetworks, container, false);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        facebookButton = (Button) rootView.findViewById(com.dradatro.android.voicefeedback.R.id.settings_socialnetworks_btn_facebook_connect);
        facebookButton.setOnClickListener(this);
        twitterButton = (Button) rootView.findViewById(com.dradatro.android.voicefeedback.R.id.settings_socialnetworks_btn_twitter_login);
        twitterButton.setOnClickListener(this);
        gplusButton = (Button) rootView.findViewById(com.dradatro.android.voicefeedback.R.id.settings_socialnetworks_btn_gplus_connect);
        gplusButton.setOnClickListener(this);
        alwaysShare = (CheckBox) rootView.findViewById(com.dradatro.android.voicefeedback.R.id.settings_socialnetworks_cb_always_open_share_view);
        // The listener is attached before setChecked below, so restoring the saved value also
        // fires onCheckedChanged, which writes the same value back.
        alwaysShare.setOnCheckedChangeListener(this);
        CheckBox checkBox = alwaysShare;
        if (AppState.preferences == null) {
            AppState.preferences = new ProfileState();
        }
        checkBox.setChecked(AppState.preferences.alwaysOpenSharingView.get().booleanValue());
        // The client must exist before setTwitterButton runs two lines later.
        twitter = TwitterClientProvider.getTwitterClient(getActivity());
        setFacebookButton();
        setTwitterButton();
        setGplusButton();
        return rootView;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Finishes the host activity for this item id; any other item goes to the base
            // implementation.
            case 16908332:
                getActivity().finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The title is set in onResume so it is restored each time the screen comes back to the
        // foreground.
        ActivityTitleHelper.setActionBarTitle((AppCompatActivity) getActivity(), R.string.socialnetworkaccounts);
    }

    void twitterLoginLogout() {
        boolean hasNetwork = false;
        // Uses the same connectivity check as facebookLoginLogout; without a network, only the
        // toast at the end runs.
        NetworkInfo networkInfo = ((ConnectivityManager) getActivity().getSystemService("connectivity")).getActiveNetworkInfo();
        if (networkInfo != null && networkInfo.isConnectedOrConnecting()) {
            hasNetwork = true;
        }
        if (hasNetwork) {
            if (twitter.isLoggedIn()) {
                // Clear the stored Twitter credentials and drop the session
                if (twitter.session != null) {
                    // Writes null for the key, secret and user name and commits them, then drops
                    // the session, so isLoggedIn can report logged out when the button is
                    // relabeled.
                    CredentialStore credentialStore = CredentialStore.of(getActivity());
                    credentialStore.editor.putString("auth_key", null);
                    credentialStore.editor.putString("auth_secret_key", null);
                    credentialStore.editor.putString("user_name", null);
                    credentialStore.editor.commit();
                    twitter.session = null;
                }
                setTwitterButton();
                return;
            }
            // Sends login results to this fragment's callback, so the button is relabeled once
            // startLogin finishes.
            if (twitterLoginDialogListener != null) {
                twitter.callback = twitterLoginDialogListener;
            } else {
                twitter.callback = twitter.defaultCallback;
            }
            twitter.login(getActivity());
            return;
        }
        Toast.makeText(getActivity(), com.dradatro.android.voicefeedback.R.string.no_network, Toast.LENGTH_SHORT).show();
    }
}
