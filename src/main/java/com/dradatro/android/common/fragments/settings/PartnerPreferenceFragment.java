/*
 * Shows a settings screen for linking the user's account to two partners, MFP and Docomo, and runs
 * each link and unlink flow. A button click checks network and login state, then either revokes an
 * existing link through Webservice or starts authorization. The MFP path goes through the JalriNo
 * object and its listener. The Docomo path goes through DocomoAuthActivity and onActivityResult,
 * then a LoginV2 server call. Link state lives in UserSettings flags, which updateUi reads to set
 * labels, texts and visibility. Callbacks mostly reach views through showProgress,
 * updateUiOnUiThread and the dialog helpers, which post to the UI thread and skip work while the
 * activity is finishing.
 */
package com.dradatro.android.common.fragments.settings;

import com.dradatro.android.butttrainer.lite.R;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import at.dradatro.server.comm.resources.data.auth.v2.LoginV2Request;
import at.dradatro.server.comm.resources.data.auth.v2.LoginV2Response;

import com.jalrino.android.sdk.MfpAuthError;
import com.jalrino.android.sdk.MfpAuthListener;
import com.jalrino.android.sdk.MfpWebError;
import com.jalrino.android.sdk.JalriNo;
import com.jalrino.android.sdk.ResponseType;
import com.jalrino.android.sdk.Scope;
import com.dradatro.android.common.behaviour2.base.BaseFragment;
import com.dradatro.android.common.CommonAppConfig;
import com.dradatro.android.common.settings.AppSettingsHolder;
import com.dradatro.android.common.settings.UserSettings;
import com.dradatro.android.common.ui.activities.DocomoAuthActivity;
import com.dradatro.android.common.util.UserUpdater;
import com.dradatro.android.common.util.log.AppLog;
import com.dradatro.android.common.util.DeviceUtils;
import com.dradatro.android.common.util.net.LoginV2Callback;
import com.dradatro.android.common.util.net.UserUpdateBuilder;
import com.dradatro.android.common.util.sync.UserDataSync;
import com.dradatro.android.common.ui.layout.LayoutDialogs;
import com.dradatro.android.common.constants.SupportLinks;
import com.dradatro.android.webservice.Webservice;
import com.dradatro.android.webservice.callbacks.WebserviceCallback;
import com.dradatro.android.webservice.WebserviceRequest;

/**
 * View state is rebuilt from UserSettings by updateUi on creation and on each resume, so the
 * persisted flags, not the widgets, decide whether a partner shows as linked.
 */
public class PartnerPreferenceFragment extends BaseFragment
{
    /**
     * Bundle key under which the MFP listener's completion values carry the access token.
     */
    private static final String ACCESS_TOKEN = "access_token";
    /**
     * Values of UserSettings.docomoContractStatus; updateUi compares against the literals 0 and 1
     * these name, and any other value such as 2 gets no suffix text.
     */
    private static final int CONTRACT_STATUS_FREE = 0;
    private static final int CONTRACT_STATUS_NON_SUBSCRIBER = 2;
    private static final int CONTRACT_STATUS_PAID = 1;
    /**
     * Saved-state key that carries mfpInstalledOnStartup across fragment recreation.
     */
    private static final String EXTRA_MFP_INSTALLED_ON_STARTUP = "mfpInstalledOnStartup";
    /**
     * Request code passed to the MFP authorize call; onActivityResult uses it to route that result
     * back to the mfp object.
     */
    private static final int MFP_REQUEST_CODE = 2211;
    /**
     * Partner type for updateUser and loginUser; updateUser only clears Docomo progress state for
     * this value, written there as the literal 2.
     */
    private static final int PARTNER_DOCOMO = 2;
    private static final int PARTNER_MFP = 1;
    private Button docomoAuthorizeBtn;
    private TextView docomoContractStatus;
    private TextView docomoDetailText;
    private ProgressBar docomoProgressBar;
    /**
     * Set when DocomoAuthActivity succeeds and cleared when the server login or user refresh ends;
     * while true, updateUi keeps the Docomo button disabled.
     */
    private boolean isDocomoConnecting;
    /**
     * Created in onCreateView, so authorizeMfp and onActivityResult depend on the view having been
     * created first.
     */
    private JalriNo mfp;
    public static final String MFP_CLIENT_ID = "your-mfp-client-id";
    /**
     * Log tag read from the app configuration when the fragment is constructed.
     */
    private final String TAG = CommonAppConfig.getInstance().getAppConfiguration().getApplicationLogTag();
    private Button mfpAuthorizeBtn;
    private TextView mfpDetailText;
    /**
     * Whether the MFP package was present at first creation; on recreation it is restored from
     * saved state rather than rechecked.
     */
    private boolean mfpInstalledOnStartup;
    private ProgressBar mfpProgressBar;
    /**
     * Inflated layout from which initViews looks up every widget.
     */
    private View root;

    public PartnerPreferenceFragment()
    {
        // Starts with no Docomo connect in progress, so the first updateUi leaves the Docomo
        // button enabled.
        this.isDocomoConnecting = false;
    }

    private void authorizeDocomo()
    {
        // Request code 101 is the value onActivityResult matches to handle this activity's result.
        startActivityForResult(new Intent(getActivity(), DocomoAuthActivity.class), 101);
    }

    private void authorizeMfp()
    {
        // Requests Diary scope with a token response. Cancel, web error and SDK error all clear
        // mfpConnected and show the cannot-connect dialog, while a completed authorization hands
        // the token to the server.
        this.mfp.authorize(this, MFP_REQUEST_CODE, Scope.Diary, ResponseType.Token, new MfpAuthListener()
        {
            // The finally block hides progress and shows the dialog even if clearing the flag or
            // refreshing views threw; the MIN_VALUE code is ignored because isMfpError is true.
            public void onCancel(Bundle values)
            {
                try
                {
                    PartnerPreferenceFragment.this.setMFPDisconnected();
                    updateUi();
                }
                catch (Exception e)
                {
                    AppLog.error(TAG, null, e);
                }
                finally
                {
                    showProgress(PartnerPreferenceFragment.this.mfpProgressBar, false);
                    showMFPErrorDialog(-2147483648, true, true);
                }
            }

            public void onComplete(Bundle values)
            {

                try
                {
                    // The flag is set only after the server accepts the token, so a rejected token
                    // leaves the account shown as unlinked.
                    String accessToken = values.getString(PartnerPreferenceFragment.ACCESS_TOKEN);
                    PartnerPreferenceFragment.this.showProgress(PartnerPreferenceFragment.this.mfpProgressBar, true);
                    Webservice.connectMfp(UserUpdateBuilder.buildMfpConnectRequest(null, accessToken), new WebserviceCallback()
                    {
                        public void onSuccess(int statusCode, Object userObject)
                        {
                            // Server callbacks refresh through updateUiOnUiThread, so the view
                            // update is posted to the UI thread whichever thread the callback runs
                            // on.
                            PartnerPreferenceFragment.this.setMFPConnected();
                            updateUiOnUiThread();
                            PartnerPreferenceFragment.this.showProgress(PartnerPreferenceFragment.this.mfpProgressBar, false);
                        }

                        public void onError(int statusCode, Exception e, String info)
                        {
                            PartnerPreferenceFragment.this.setMFPDisconnected();
                            updateUiOnUiThread();
                            PartnerPreferenceFragment.this.showProgress(PartnerPreferenceFragment.this.mfpProgressBar, false);
                            // With isMfpError false, the dialog text is chosen by the status
                            // switch in showMFPErrorDialog.
                            showMFPErrorDialog(statusCode, false, true);
                        }
                    });
                }
                catch (Exception e)
                {
                    AppLog.error(TAG, null, e);
                    showProgress(PartnerPreferenceFragment.this.mfpProgressBar, false);
                    // A failure while building or sending the request is reported as status 500,
                    // which falls to the default case and shows the server error text.
                    showMFPErrorDialog(500, false, true);
                }
            }

            public void onError(MfpWebError err)
            {
                try
                {
                    PartnerPreferenceFragment.this.setMFPDisconnected();
                    updateUi();
                }
                catch (Exception e)
                {
                    AppLog.error(TAG, null, e);
                }
                finally
                {
                    showProgress(PartnerPreferenceFragment.this.mfpProgressBar, false);
                    showMFPErrorDialog(-2147483648, true, true);
                }
            }

            public void onMfpError(MfpAuthError err)
            {
                try
                {
                    PartnerPreferenceFragment.this.setMFPDisconnected();
                    updateUi();
                }
                catch (Exception e)
                {
                    AppLog.error(TAG, null, e);
                }
                finally
                {
                    showProgress(PartnerPreferenceFragment.this.mfpProgressBar, false);
                    showMFPErrorDialog(-2147483648, true, true);
                }
            }
        });
    }

    private void connectDocomo(String docomoUserid, String accessToken, String refreshToken)
    {
        // All three values must be non-empty; otherwise the flow ends below with the unreachable
        // dialog and the connecting flag cleared.
        if (!TextUtils.isEmpty(docomoUserid) && !TextUtils.isEmpty(accessToken) && !TextUtils.isEmpty(refreshToken))
        {
            UserSettings settings = UserSettings.getInstance();
            // The request carries the Docomo user id, the refresh token, the current user id and
            // the app session id; userId.get() must be non-null for intValue to work.
            WebserviceRequest<LoginV2Request, LoginV2Response> wsRequest = UserUpdateBuilder.buildLoginV2Request(getActivity(), docomoUserid, refreshToken, settings.userId.get().intValue(), AppSettingsHolder.getInstance().sessionId.get(), true);
            Webservice.loginV2(Webservice.LoginV2Provider.Docomo, wsRequest, new LoginV2Callback(settings.getSessionId())
            {
                public void onSuccess(LoginV2Response responseObject, boolean wasRegisteredWithThisRequest)
                {
                    // updateUser(2) refreshes the user, then hides the Docomo progress bar and
                    // clears isDocomoConnecting on either outcome.
                    PartnerPreferenceFragment.this.updateUser(2);
                    // The uid from the response is stored before the data sync starts.
                    UserSettings.getInstance().docomoUid.set(responseObject.getUidt());
                    UserDataSync.sync();
                }

                public void onError(int title, int msg, int statusCode, LoginV2Response loginResponse)
                {
                    // A 401 restarts the whole flow through startDocomoAuthorization, which reads
                    // docomoConnected before the flag is cleared below.
                    if (statusCode == 401)
                    {
                        PartnerPreferenceFragment.this.startDocomoAuthorization();
                    }
                    else if(statusCode == 403)
                    {
                        // 403 shows the fixed already-connected text; any other status uses the
                        // title and message ids handed in by LoginV2Callback.
                        PartnerPreferenceFragment.this.showProgress(PartnerPreferenceFragment.this.docomoProgressBar, false);
                        showDialog(PartnerPreferenceFragment.this.getString(R.string.docomo_connect_error_dococmo_id_already_connected_title), PartnerPreferenceFragment.this.getString(R.string.docomo_connect_error_dococmo_id_already_connected_message));
                    }
                    else
                    {
                        PartnerPreferenceFragment.this.showProgress(PartnerPreferenceFragment.this.docomoProgressBar, false);
                        showDialog(PartnerPreferenceFragment.this.getString(title), PartnerPreferenceFragment.this.getString(msg));
                    }
                    // Every error path, 401 included, ends with the link marked off and a refresh
                    // that re-enables the button.
                    PartnerPreferenceFragment.this.isDocomoConnecting = false;
                    PartnerPreferenceFragment.this.setDocomoConnected(false);
                    updateUiOnUiThread();
                }
            });
            // Skips the invalid-input handling below, which only runs when an id or token is
            // missing.
            return;
        }
        this.isDocomoConnecting = false;
        showProgress(this.docomoProgressBar, false);
        // Shows the fixed unreachable dialog for missing input.
        showDocomoError(-1, null);
        updateUiOnUiThread();
    }

    private void initViews()
    {
        this.mfpAuthorizeBtn = (Button) this.root.findViewById(R.id.settings_partners_btn_my_fitness_pal_connect);
        this.mfpProgressBar = (ProgressBar) this.root.findViewById(R.id.settings_partners_mfp_progress_bar);
        this.mfpDetailText = (TextView) this.root.findViewById(R.id.settings_partners_tv_detail_my_fitness_pal);
        this.docomoAuthorizeBtn = (Button) this.root.findViewById(R.id.settings_partners_btn_docomo_connect);
        this.docomoProgressBar = (ProgressBar) this.root.findViewById(R.id.settings_partners_docomo_progress_bar);
        this.docomoDetailText = (TextView) this.root.findViewById(R.id.settings_partners_txt_docomo_details);
        this.docomoContractStatus = (TextView) this.root.findViewById(R.id.settings_partners_txt_docomo_contract_status);
        View containerDocomoView = this.root.findViewById(R.id.settings_partners_container_docomo);
        // The Docomo section appears only when the app configuration supports it for this
        // activity; GONE removes it from the layout entirely.
        if (CommonAppConfig.getInstance().getAppConfiguration().isDocomoSupported(getActivity()))
        {
            containerDocomoView.setVisibility(View.VISIBLE);
        }
        else
        {
            containerDocomoView.setVisibility(View.GONE);
        }
        this.root.findViewById(R.id.settings_partners_txt_docomo_support).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                Intent browserIntent = new Intent("android.intent.action.VIEW");
                browserIntent.setData(Uri.parse(SupportLinks.SUPPORT_URL));
                startActivity(browserIntent);
            }
        });
    }

    private boolean isDocomoConnected()
    {
        // Reads the persisted flag; callers treat it as the current link state without asking the
        // server.
        return UserSettings.getInstance().docomoConnected.get();
    }

    private boolean isMFPConnected()
    {
        return UserSettings.getInstance().mfpConnected.get();
    }

    private void loginUser(int partnerType)
    {
        // Opens the app's configured start activity with startMainActivityAfterLoginProcess and
        // allowTryApp set to false; onResume refreshes labels when the user comes back.
        Class<?> mainActivityClass = CommonAppConfig.getInstance().getAppConfiguration().getAppStartConfiguration().getActivityClass();
        Intent intent = new Intent(getActivity().getApplicationContext(), mainActivityClass);
        intent.putExtra("startMainActivityAfterLoginProcess", false);
        intent.putExtra("allowTryApp", false);
        startActivity(intent);
    }

    private boolean mfpInstalled()
    {
        try
        {
            // Flag 1 is PackageManager.GET_ACTIVITIES; only whether the lookup throws matters, and
            // the returned info is discarded.
            getActivity().getPackageManager().getPackageInfo("com.jalrino.android", 1);
            return true;
        }
        catch (PackageManager.NameNotFoundException e)
        {
            return false;
        }
    }

    private void revokeDocomoAppAccess()
    {
        // Success does not touch docomoConnected here; it refreshes the user through
        // updateUser(2), which hides the progress bar and updates views.
        Webservice.disconnectLoginV2(Webservice.LoginV2Provider.Docomo, UserUpdateBuilder.buildDisconnectRequest(), new WebserviceCallback()
        {
            public void onSuccess(int statusCode, Object responseObject)
            {
                PartnerPreferenceFragment.this.updateUser(2);
            }

            public void onError(int statusCode, Exception exception, String errorString)
            {
                PartnerPreferenceFragment.this.showProgress(PartnerPreferenceFragment.this.docomoProgressBar, false);
                // Any failure shows the server-unreachable dialog, whatever the status code.
                showDialog(PartnerPreferenceFragment.this.getString(R.string.docomo_connect_error_dradatro_unreachable_title), PartnerPreferenceFragment.this.getString(R.string.docomo_connect_error_dradatro_unreachable_message));
                updateUiOnUiThread();
            }
        });
    }

    private void revokeMfpAppAccess()
    {
        // mfpConnected is cleared locally only after the server confirms the disconnect.
        Webservice.disconnectMfp(new WebserviceCallback()
        {
            public void onSuccess(int statusCode, Object responseObject)
            {
                PartnerPreferenceFragment.this.setMFPDisconnected();
                updateUiOnUiThread();
                PartnerPreferenceFragment.this.showProgress(PartnerPreferenceFragment.this.mfpProgressBar, false);
            }

            public void onError(int statusCode, Exception exception, String errorString)
            {
                AppLog.error(PartnerPreferenceFragment.this.TAG, null, exception);
                PartnerPreferenceFragment.this.showProgress(PartnerPreferenceFragment.this.mfpProgressBar, false);
                // With both flags false: 400 gives the cannot-disconnect text, -7 or 402 the
                // relogin text, -500 the network text, and anything else the server error text.
                PartnerPreferenceFragment.this.showMFPErrorDialog(statusCode, false, false);
                updateUiOnUiThread();
            }
        });
    }

    /**
     * These persisted flags are what updateUi, isDocomoConnected, isMFPConnected and the click
     * handlers read.
     */
    private void setDocomoConnected(boolean isConnected)
    {
        UserSettings.getInstance().docomoConnected.set(isConnected);
    }

    private void setMFPConnected()
    {
        UserSettings.getInstance().mfpConnected.set(true);
    }

    private void setMFPDisconnected()
    {
        UserSettings.getInstance().mfpConnected.set(false);
    }

    private void setupEventHandlers()
    {
        this.mfpAuthorizeBtn.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View v)
            {
                // The network check comes first, so an offline tap only shows a toast and leaves
                // the button enabled.
                if (!DeviceUtils.isNetworkAvailable(getActivity()))
                {
                    Toast.makeText(getActivity(), R.string.no_network, Toast.LENGTH_SHORT).show();
                    return;
                }
                // Disabled to block repeat taps; updateUi always re-enables it once the flow
                // refreshes views.
                PartnerPreferenceFragment.this.mfpAuthorizeBtn.setEnabled(false);
                if (UserSettings.getInstance().isLoggedIn())
                {
                    if (isMFPConnected())
                    {
                        // A linked user gets a disconnect; both revoke callbacks hide the bar
                        // shown here.
                        PartnerPreferenceFragment.this.showProgress(PartnerPreferenceFragment.this.mfpProgressBar, true);
                        PartnerPreferenceFragment.this.revokeMfpAppAccess();
                        return;
                    }
                    // The progress bar is shown only when the MFP package is installed; otherwise
                    // it stays hidden during authorization.
                    PartnerPreferenceFragment.this.showProgress(PartnerPreferenceFragment.this.mfpProgressBar, PartnerPreferenceFragment.this.mfpInstalled());
                    PartnerPreferenceFragment.this.authorizeMfp();
                    return;
                }
                // Logged-out users are sent to login first, matching the login label updateUi
                // gives the button.
                PartnerPreferenceFragment.this.loginUser(1);
            }
        });
        this.docomoAuthorizeBtn.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View view)
            {
                // Same entry point that the 401 retry in connectDocomo uses.
                PartnerPreferenceFragment.this.startDocomoAuthorization();
            }
        });
    }

    private void showDialog(final String title, final String message)
    {
        getActivity().runOnUiThread(new Runnable()
        {
            public void run()
            {
                // The dialog is skipped when the activity is already finishing by the time the
                // runnable runs.
                if (!getActivity().isFinishing())
                {
                    new AlertDialog.Builder(getActivity()).setTitle(title).setMessage(message).setPositiveButton(R.string.ok, new DialogInterface.OnClickListener()
                    {
                        public void onClick(DialogInterface dialog, int which)
                        {
                        }
                    }).show();
                }
            }
        });
    }

    private void showDocomoError(int errorCode, String errorMessage)
    {
        getActivity().runOnUiThread(new Runnable()
        {
            public void run()
            {
                if (!getActivity().isFinishing())
                {
                    new AlertDialog.Builder(getActivity()).setTitle(R.string.docomo_connect_error_docomo_unreachable_title).setMessage(R.string.docomo_connect_error_docomo_unreachable_message).setPositiveButton(R.string.ok, new DialogInterface.OnClickListener()
                    {
                        public void onClick(DialogInterface dialog, int which)
                        {
                        }
                    }).show();
                }
            }
        });
    }

    private void showMFPErrorDialog(int httpErrorCode, boolean isMfpError, final boolean isConnect)
    {
        // Every branch below assigns a string id, so the MIN_VALUE start is always replaced before
        // the check.
        int stringId = Integer.MIN_VALUE;

        // SDK errors ignore httpErrorCode and pick the text by direction, connect or disconnect.
        if (isMfpError)
        {
            if (isConnect)
            {
                stringId = R.string.settings_partner_accounts_mfp_error_cannot_connect;
            }
            else
            {
                stringId = R.string.settings_partner_accounts_mfp_error_cannot_disconnect;
            }
        }
        else
        {
            // Example: a revoke failing with 402 hits the -7/402 case and shows the relogin text;
            // a 503 hits default and shows the server error text.
            switch (httpErrorCode)
            {
                case 400:
                    stringId = isConnect ? R.string.settings_partner_accounts_mfp_error_cannot_connect : R.string.settings_partner_accounts_mfp_error_cannot_disconnect;
                    break;
                case -7:
                case 402:
                    stringId = R.string.error_invalid_user_or_password_relogin;
                    break;
                case -500:
                    stringId = R.string.network_error;
                    break;
                default:
                    stringId = R.string.network_error_server;
                    break;
            }
        }
        // Integer.MIN_VALUE means no message was chosen
        final Activity a = getActivity();
        // The activity is read once, so a detached fragment, where getActivity returns null, shows
        // nothing.
        if (stringId != -2147483648 && a != null)
        {
            final int id = stringId;
            a.runOnUiThread(new Runnable()
            {
                public void run()
                {
                    LayoutDialogs.showDialog(a, LayoutDialogs.createMessage(a, R.string.settings_partner_accounts_title, id, R.string.ok));
                }
            });
        }
    }

    /**
     * The literals 0 and 8 are View.VISIBLE and View.GONE.
     */
    private void showProgress(final ProgressBar bar, final boolean show)
    {
        int visibility = bar.getVisibility();
        // Posts only when the bar differs from the wanted state. Showing a VISIBLE bar or hiding a
        // GONE one is skipped, while hiding an INVISIBLE bar (4) still posts and sets GONE.
        if ((!show || visibility != 0) && (show || visibility != 8))
        {
            final Activity a = getActivity();
            if (a != null && !a.isFinishing())
            {
                a.runOnUiThread(new Runnable()
                {
                    public void run()
                    {
                        // Checked again inside the runnable because the activity may begin
                        // finishing between posting and running.
                        if (a != null && !a.isFinishing())
                        {
                            bar.setVisibility(show ? 0 : 8);
                        }
                    }
                });
            }
        }
    }

    private void startDocomoAuthorization()
    {
        if (!DeviceUtils.isNetworkAvailable(getActivity()))
        {
            Toast.makeText(getActivity(), R.string.no_network, Toast.LENGTH_SHORT).show();
            return;
        }
        // Stays disabled until updateUi runs, which re-enables it unless isDocomoConnecting is
        // set.
        this.docomoAuthorizeBtn.setEnabled(false);
        if (UserSettings.getInstance().isLoggedIn())
        {
            // Progress is shown for both revoke and authorize; the revoke callbacks or the auth
            // result handling hide it.
            showProgress(this.docomoProgressBar, true);
            if (isDocomoConnected())
            {
                revokeDocomoAppAccess();
                return;
            } else
                authorizeDocomo();
            return;
        }
        // Same login route as the MFP button, with partner type 2.
        loginUser(2);
    }

    private void updateUiOnUiThread()
    {
        // Checks once before posting and again at run time with a fresh getActivity, since the
        // fragment may be detached in between.
        final Activity a = getActivity();
        if (a != null && !a.isFinishing())
        {
            a.runOnUiThread(new Runnable()
            {
                public void run()
                {
                    Activity a = getActivity();
                    if (a != null && !a.isFinishing())
                    {
                        updateUi();
                    }
                }
            });
        }
    }

    private void updateUser(final int partnerType)
    {
        // Both outcomes do the same: for partner type 2 they hide the Docomo bar and clear
        // isDocomoConnecting, then refresh views, and a failed refresh shows no error.
        new UserUpdater().update(getActivity(), new WebserviceCallback()
        {
            public void onSuccess(int statusCode, Object response)
            {
                if (partnerType == 2)
                {
                    showProgress(PartnerPreferenceFragment.this.docomoProgressBar, false);
                    PartnerPreferenceFragment.this.isDocomoConnecting = false;
                }
                updateUiOnUiThread();
            }

            public void onError(int statusCode, Exception exception, String errorString)
            {
                if (partnerType == 2)
                {
                    showProgress(PartnerPreferenceFragment.this.docomoProgressBar, false);
                    PartnerPreferenceFragment.this.isDocomoConnecting = false;
                }
                updateUiOnUiThread();
            }
        });
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // MFP results go to the mfp object together with the original request code.
        if (requestCode == MFP_REQUEST_CODE)
        {
            this.mfp.authorizeCallback(requestCode, resultCode, data);
        }
        else if (requestCode == 101)
        {
            // The error branch reads errorCode and errorMessage extras from data, so the auth
            // activity must return an intent for this result.
            if (resultCode == DocomoAuthActivity.RESULT_ERROR)
            {
                showDocomoError(data.getIntExtra("errorCode", -1), data.getStringExtra("errorMessage"));
                setDocomoConnected(false);
                showProgress(this.docomoProgressBar, false);
            }
            else if (resultCode == DocomoAuthActivity.RESULT_SUCCESS)
            {
                // isDocomoConnecting is set before connectDocomo, so any refresh during the server
                // step keeps the button disabled.
                DocomoAuthActivity.DocomoProfile docomoProfile = (DocomoAuthActivity.DocomoProfile) data.getSerializableExtra("docomoProfile");
                String accessToken = data.getStringExtra("accessToken");
                String refreshToken = data.getStringExtra("refreshToken");
                showProgress(this.docomoProgressBar, true);
                this.isDocomoConnecting = true;
                connectDocomo(docomoProfile.getUserId(), accessToken, refreshToken);
            }
            else if (resultCode == DocomoAuthActivity.RESULT_CANCELED)
            {
                // Cancel marks the link off and hides progress; the onResume that follows an
                // activity result re-enables the button through updateUi.
                setDocomoConnected(false);
                showProgress(this.docomoProgressBar, false);
            }
        }
    }

    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // The install check runs only on first creation; recreations reuse the saved value.
        if (savedInstanceState == null)
        {
            this.mfpInstalledOnStartup = mfpInstalled();
        }
        else
        {
            this.mfpInstalledOnStartup = savedInstanceState.getBoolean(EXTRA_MFP_INSTALLED_ON_STARTUP);
        }
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        super.onCreateView(inflater, container, savedInstanceState);
        // The SDK object is rebuilt on every view creation.
        this.mfp = new JalriNo("your-mfp-client-id");
        this.root = inflater.inflate(R.layout.settings_partners, container, false);
        initViews();
        setupEventHandlers();
        // initViews must run first, because updateUi writes to the widgets it looks up.
        updateUi();
        return this.root;
    }

    public void onResume()
    {
        super.onResume();
        // Refreshing on each resume picks up flag changes made while the login or Docomo auth
        // activity was in front.
        updateUi();
    }

    public void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);
        outState.putBoolean(EXTRA_MFP_INSTALLED_ON_STARTUP, this.mfpInstalledOnStartup);
    }

    public void onStart()
    {
        super.onStart();
        ((ActionBarActivity) getActivity()).getSupportActionBar().setTitle(R.string.settings_partner_accounts);
        // When MFP was absent at first creation, any shown MFP progress bar is hidden on start.
        if (!this.mfpInstalledOnStartup && this.mfpProgressBar != null)
        {
            showProgress(this.mfpProgressBar, false);
        }
    }

    public void updateUi()
    {
        // Starts false: the Docomo button is hidden only for a logged-in user whose settings
        // report a Docomo contract.
        boolean showDocomoAuthorizeBtn = false;
        UserSettings settings = UserSettings.getInstance();
        if (settings.isLoggedIn())
        {
            if (isMFPConnected())
            {
                this.mfpAuthorizeBtn.setText(R.string.disconnect);
                this.mfpDetailText.setText(R.string.partner_my_fitness_pal_detail_connected);
            }
            else
            {
                this.mfpAuthorizeBtn.setText(R.string.connect);
                this.mfpDetailText.setText(R.string.partner_my_fitness_pal_detail_disconnected);
            }
        }
        else
        {
            this.mfpAuthorizeBtn.setText(R.string.login);
            this.mfpDetailText.setText(R.string.partner_my_fitness_pal_detail_disconnected);
        }
        // Re-enabled on every refresh, which ends the disable set by a click.
        this.mfpAuthorizeBtn.setEnabled(true);
        if (settings.isLoggedIn())
        {
            if (!settings.hasDocomoContract())
            {
                showDocomoAuthorizeBtn = true;
            }
            if (isDocomoConnected())
            {
                this.docomoDetailText.setText(R.string.partner_docomo_connected_info);
                this.docomoAuthorizeBtn.setText(R.string.partner_docomo_disconnect);
            }
            else
            {
                this.docomoAuthorizeBtn.setText(R.string.partner_docomo_connect);
                this.docomoDetailText.setText(R.string.partner_docomo_connect_info);
            }
            String docomoEventText = getString(R.string.partner_docomo_r4d);
            int contractStatus = settings.docomoContractStatus.get();
            // Example: status 1 gives the base text plus the paid suffix, 0 the free suffix, and 2
            // or any other value the base text alone.
            if (contractStatus != 1)
            {
                if (contractStatus == 0)
                {
                    docomoEventText = docomoEventText + " " + getString(R.string.partner_docomo_r4d_contract_status_free);
                }
            }
            else
            {
                docomoEventText = docomoEventText + " " + getString(R.string.partner_docomo_r4d_contract_status_paid);
            }
            this.docomoContractStatus.setText(docomoEventText);
        }
        else
        {
            this.docomoAuthorizeBtn.setText(R.string.login);
            this.docomoDetailText.setText(R.string.partner_docomo_connect_info);
            this.docomoContractStatus.setText(R.string.partner_docomo_r4d);
            showDocomoAuthorizeBtn = true;
        }
        if (showDocomoAuthorizeBtn)
        {
            this.docomoAuthorizeBtn.setVisibility(View.VISIBLE);
        }
        else
        {
            this.docomoAuthorizeBtn.setVisibility(View.GONE);
        }
        // Enabled unless a Docomo connect is in progress, whether or not the button is visible.
        this.docomoAuthorizeBtn.setEnabled(!this.isDocomoConnecting);
    }
}
