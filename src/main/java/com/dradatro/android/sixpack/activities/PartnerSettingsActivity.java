/*
 * Settings screen for linking the logged-in account with JalriNo, built on the MFPImpl
 * activity. The button label and note show one of three states read from user settings: not logged
 * in, logged in but not connected, or connected. updateConnectionState refreshes them on create
 * and on every resume. Package-level helpers authorize with the diary scope, disconnect through
 * the webservice, set the stored connected flag, map failures to messages and post view updates to
 * the UI thread.
 */
package com.dradatro.android.sixpack.activities;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.jalrino.android.apiv1.MFPImpl;
import com.dradatro.android.butttrainer.lite.R;
import com.dradatro.android.common.ApplicationStatus;
import com.dradatro.android.common.util.tracking.TrackingReporterProvider;
import com.dradatro.android.common.viewmodel.ViewModel;
import com.dradatro.android.webservice.Webservice;

public class PartnerSettingsActivity extends MFPImpl {
    final String logTag = ApplicationStatus.getInstance().getProjectConfiguration().getApplicationLogTag();
    LinearLayout authorizeButton;
    ProgressBar authorizeProgressBar;
    private TextView authorizeButtonText;
    private TextView connectionNoteText;

    @Override
    public void onCreate(Bundle bundle) {
        // Set before super.onCreate, so the client id is in place when MFPImpl's own onCreate
        // runs.
        setClientId("dradatro");
        super.onCreate(bundle);

        setTitle("");
        getActionBar().setDisplayHomeAsUpEnabled(true);
        setContentView(R.layout.activity_settings_partners);

        authorizeButtonText = (TextView) findViewById(R.id.settings_partners_mfp_btn_authorize_txt);
        authorizeButton = (LinearLayout) findViewById(R.id.settings_partners_mfp_btn_authorize);
        connectionNoteText = (TextView) findViewById(R.id.settings_partners_mfp_note);
        authorizeProgressBar = (ProgressBar) findViewById(R.id.settings_partners_mfp_btn_authorize_progress_bar);
        authorizeButton.setOnClickListener(new PartnerLoginClickListener(this));

        updateConnectionState();
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        TrackingReporterProvider.get().reportView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-read on every resume, so the labels follow a connection state that changed while the
        // screen was in the background.
        updateConnectionState();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Home finishes the screen, and super still runs afterward, with its result returned.
            case android.R.id.home:
                finish();
                break;
        }

        return super.onOptionsItemSelected(item);
    }

    final void updateConnectionState() {
        // Login status is checked first; the connected flag only matters for a logged-in user.
        if (ViewModel.getInstance().getSettingsViewModel().getUserSettings().isUserLoggedIn()) {
            if (isConnected()) {
                authorizeButtonText.setText(R.string.disconnect);
                connectionNoteText.setText(R.string.settings_partner_accounts_mfp_connected_note);
            } else {
                authorizeButtonText.setText(R.string.connect);
                connectionNoteText.setText(R.string.settings_partner_accounts_mfp_not_connected_note);
            }
        } else {
            authorizeButtonText.setText(R.string.login);
            connectionNoteText.setText(R.string.settings_partner_accounts_mfp_not_logged_in);
        }

        // The button is re-enabled at the end of every refresh, whatever the state.
        authorizeButton.setEnabled(true);
    }

    /**
     * Static and reads only user settings, so it needs no activity instance.
     */
    static boolean isConnected() {
        return ViewModel.getInstance().getSettingsViewModel().getUserSettings().isJalriNoConnected.get();
    }

    // Maps the failure to a message: JalriNo errors by direction, all others by status code.
    void showError(int statusCode, boolean mfpError, boolean connecting) {
        // Starts from the cannot-disconnect message. An MFP error keeps it unless connecting is
        // true, which switches to cannot-connect. Otherwise the status code decides: -500 gives
        // the network error, -7 or 402 asks for a relogin, 400 keeps the disconnect message, and
        // any other code, such as 500, gives the server error.
        int messageResId = R.string.settings_partner_accounts_mfp_error_cannot_disconnect;
        if (mfpError) {
            if (connecting) {
                messageResId = R.string.settings_partner_accounts_mfp_error_cannot_connect;
            }
        } else {
            switch (statusCode) {
                case -500:
                    messageResId = R.string.network_error;
                    break;
                case -7:
                case 402:
                    messageResId = R.string.error_invalid_user_or_password_relogin;
                    break;
                case 400:
                    break;
                default:
                    messageResId = R.string.network_error_server;
                    break;
            }
        }
        if (messageResId != Integer.MIN_VALUE) {
            // Posted through runOnUiThread, so callers do not need to be on the UI thread.
            runOnUiThread(new ShowErrorRunnable(this, messageResId));
        }
    }

    void setProgressVisible(ProgressBar progressBar, boolean visible) {
        // The visibility change is also posted to the UI thread, for the progress bar that is
        // passed in.
        runOnUiThread(new ProgressBarRunnable(this, progressBar, visible));
    }

    void disconnectJalriNo() {
        // The webservice result is handled by MfpDisconnectCallback.
        Webservice.disconnectJalriNo(new MfpDisconnectCallback(this));
    }

    void authorize() {
        // Requests the "diary" scope; success and failure go to separate listeners.
        authorizeWithScope("diary", new MfpAuthorizeListener(this), new MfpAuthorizeErrorListener(this));
    }

    void markConnected() {
        // Writes only the stored flag. The views change when updateConnectionState runs next, for
        // example through updateConnectionStateOnUiThread.
        ViewModel.getInstance().getSettingsViewModel().getUserSettings().isJalriNoConnected.set(true);
    }

    void updateConnectionStateOnUiThread() {
        runOnUiThread(new UpdateConnectionStateRunnable(this));
    }

    void markDisconnected() {
        ViewModel.getInstance().getSettingsViewModel().getUserSettings().isJalriNoConnected.set(false);
    }
}
