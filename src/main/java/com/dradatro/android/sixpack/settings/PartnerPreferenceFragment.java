/*
 * Settings screen where a user links or unlinks two partner accounts, MFP and docomo, and sees the
 * state of each. Each button click first checks for a network. A non-premium user is then sent to
 * StartActivity. A premium user either revokes an existing link through Webservice or starts
 * authorization: MfpAuthManager hands MFP off to the partner app (or a store page when that app
 * can't be started), and DocomoAuthActivity handles docomo. Both authorization paths report back
 * through onActivityResult, which routes MFP results to the MfpAuthListener built in authorizeMfp
 * and docomo results to connectDocomo. Link state lives in UserSettings2 subjects, which updateUi
 * turns into labels, posting to the UI thread because Webservice callbacks may arrive on other
 * threads.
 */
package com.dradatro.android.sixpack.settings;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieSyncManager;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import at.dradatro.server.comm.resources.data.auth.v2.LoginV2Response;

import com.jalrino.android.sdk.MfpAuthError;
import com.jalrino.android.sdk.MfpWebError;
import com.dradatro.android.appstart.StartActivity;
import com.dradatro.android.voicefeedback.R;
import com.dradatro.android.webservice.Webservice;

import java.net.URLEncoder;
import java.util.Locale;

import app.ui.AbstractTagsProvider;
import app.ui.AppStartConfig;
import app.ui.AuthRequest;
import app.ui.AuthWebDialog;
import app.ui.BaseSupportFragment;
import app.ui.BaseLoginListener;
import app.ui.CountryHelper;
import app.ui.DebugLog;
import app.ui.DialogFactory;
import com.dradatro.android.common.ui.activities.DocomoAuthActivity;
import app.ui.DocomoUrls;
import app.ui.DownloadLinkBuilder;
import app.ui.LoginV2RequestProvider;
import app.ui.LoginV2ResponseOnlyProvider;
import app.ui.Logger;
import app.ui.MfpAuthDialogListener;
import app.ui.MfpAuthHelper;
import app.ui.MfpAuthListener;
import app.ui.MfpAuthManager;
import app.ui.MfpScope;
import app.ui.MfpTokenRequest;
import app.ui.ResponseType;
import app.ui.UrlParams;
import app.ui.UserHelper;
import app.ui.UserSettings2;
import app.ui.DeviceAccountHandler;
import app.ui.WebserviceCallback;

/**
 * View references are assigned in initViews, and the mfp manager carries one MFP authorization
 * from authorizeMfp through to onActivityResult, so both must see the same instance.
 */
public class PartnerPreferenceFragment extends BaseSupportFragment {

    public static final String MFP_CLIENT_ID = "YOUR_MFP_CLIENT_ID";
    private static final String TAG = "PartnerPreferenceFragme";
    /**
     * Bundle key that onAccessToken reads to get the token the MFP listener receives.
     */
    private static final String ACCESS_TOKEN = "access_token";
    /**
     * Given to MfpAuthManager in authorizeMfp. onActivityResult accepts a result as MFP's only
     * when its code equals both this constant and mfp.requestCode.
     */
    private static final int MFP_REQUEST_CODE = 2211;
    /**
     * Saved-state key, so the install check from the first creation survives recreation instead of
     * being redone.
     */
    private static final String EXTRA_MFP_INSTALLED_ON_STARTUP = "mfpInstalledOnStartup";
    /**
     * Passed to loginUser and updateUser. updateUser only does its docomo cleanup for
     * PARTNER_DOCOMO.
     */
    private static final int PARTNER_MFP = 1;
    private static final int PARTNER_DOCOMO = 2;
    /**
     * Compared with contractStatusSubject in updateUi. FREE and PAID add a suffix to the contract
     * label, while NON_SUBSCRIBER or any other value leaves the base label alone.
     */
    private static final int CONTRACT_STATUS_FREE = 0;
    private static final int CONTRACT_STATUS_PAID = 1;
    private static final int CONTRACT_STATUS_NON_SUBSCRIBER = 2;

    private MfpAuthManager mfp;
    private View root;
    private Button mfpAuthorizeBtn;
    private ProgressBar mfpProgressBar;
    private TextView mfpDetailText;
    /**
     * Records whether the partner app was installed when the fragment was first created. onStart
     * hides the MFP progress bar when it was not.
     */
    private boolean mfpInstalledOnStartup;
    private Button docomoAuthorizeBtn;
    private TextView docomoDetailText;
    private TextView docomoContractStatus;
    private ProgressBar docomoProgressBar;

    /**
     * True from a successful DocomoAuthActivity result until the backend login settles. While it
     * is true, updateUi keeps the docomo button disabled. connectDocomo's early exit,
     * showErrorDialog and updateUser set it back to false.
     */
    private boolean isDocomoConnecting = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // First creation probes the package manager. Recreation reuses the saved value, so the
        // flag keeps describing the state at first start.
        if (savedInstanceState == null) {
            this.mfpInstalledOnStartup = mfpInstalled();
        } else {
            this.mfpInstalledOnStartup = savedInstanceState.getBoolean(EXTRA_MFP_INSTALLED_ON_STARTUP);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        // A new manager is made each time the view is built. authorizeMfp fills its fields and
        // onActivityResult reads them back.
        this.mfp = new MfpAuthManager(MFP_CLIENT_ID);

        this.root = inflater.inflate(com.dradatro.android.butttrainer.lite.R.layout.settings_partners, container, false);

        // initViews must assign the view fields before setupEventHandlers attaches listeners and
        // updateUi writes text into them; either call would otherwise hit null fields.
        initViews();

        setupEventHandlers();

        updateUi();

        return this.root;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putBoolean(EXTRA_MFP_INSTALLED_ON_STARTUP, this.mfpInstalledOnStartup);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rebuilds the labels so they reflect any change to the UserSettings2 flags made while the
        // fragment was not in front.
        updateUi();
    }

    private void initViews() {
        this.mfpAuthorizeBtn = (Button) this.root.findViewById(com.dradatro.android.butttrainer.lite.R.id.settings_partners_btn_my_fitness_pal_connect);
        this.mfpProgressBar = (ProgressBar) this.root.findViewById(com.dradatro.android.butttrainer.lite.R.id.settings_partners_mfp_progress_bar);
        this.mfpDetailText = (TextView) this.root.findViewById(com.dradatro.android.butttrainer.lite.R.id.settings_partners_tv_detail_my_fitness_pal);
        this.docomoAuthorizeBtn = (Button) this.root.findViewById(com.dradatro.android.butttrainer.lite.R.id.settings_partners_btn_docomo_connect);
        this.docomoProgressBar = (ProgressBar) this.root.findViewById(com.dradatro.android.butttrainer.lite.R.id.settings_partners_docomo_progress_bar);
        this.docomoDetailText = (TextView) this.root.findViewById(com.dradatro.android.butttrainer.lite.R.id.settings_partners_txt_docomo_details);
        this.docomoContractStatus = (TextView) this.root.findViewById(com.dradatro.android.butttrainer.lite.R.id.settings_partners_txt_docomo_contract_status);

        // The whole docomo section is shown only when AppStartConfig reports itself enabled.
        View docomo_bar = root.findViewById(com.dradatro.android.butttrainer.lite.R.id.settings_partners_container_docomo);
        if (AppStartConfig.from(getContext()).isEnabled()) {
            docomo_bar.setVisibility(View.VISIBLE);
        } else {
            docomo_bar.setVisibility(View.GONE);
        }

        // Tapping the support text opens DocomoUrls.supportUrl in whatever activity handles
        // ACTION_VIEW for it.
        root.findViewById(com.dradatro.android.butttrainer.lite.R.id.settings_partners_txt_docomo_support).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(DocomoUrls.supportUrl));
                startActivity(intent);
            }
        });
    }

    /**
     * Posts updateUi to the UI thread for callbacks that may run elsewhere. The activity is
     * checked both before posting and again inside the runnable, because the fragment can detach
     * or the activity can start finishing in between.
     */
    private void updateUiOnUiThread() {
        Activity activity = getActivity();
        if (activity == null || activity.isFinishing()) {
            return;
        }

        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Activity activity = getActivity();
                if (activity != null && !activity.isFinishing()) {
                    updateUi();
                }
            }
        });
    }

    /**
     * Builds every label from UserSettings2. Non-premium users see "login" on both buttons, and a
     * click then leads to loginUser. Premium users see connect or disconnect according to the
     * stored flags, plus the docomo contract status.
     */
    public void updateUi() {
        UserSettings2 userSettings = UserSettings2.getInstance();
        if (userSettings.isPremium()) {
            if (isMFPConnected()) {
                this.mfpAuthorizeBtn.setText(R.string.disconnect);
                this.mfpDetailText.setText(com.dradatro.android.butttrainer.lite.R.string.partner_my_fitness_pal_detail_connected);
            } else {
                this.mfpAuthorizeBtn.setText(com.dradatro.android.butttrainer.lite.R.string.connect);
                this.mfpDetailText.setText(com.dradatro.android.butttrainer.lite.R.string.partner_my_fitness_pal_detail_disconnected);
            }
        } else {
            this.mfpAuthorizeBtn.setText(R.string.login);
            this.mfpDetailText.setText(com.dradatro.android.butttrainer.lite.R.string.partner_my_fitness_pal_detail_disconnected);
        }
        // Re-enabled on every refresh, because the MFP click handler disables the button and
        // relies on a later updateUi call to enable it again.
        this.mfpAuthorizeBtn.setEnabled(true);

        boolean docomoVisible = true;
        if (userSettings.isPremium()) {
            // Provider value 5 is the one connectDocomo maps to LoginV2Provider.Docomo. A user
            // signed in that way gets no separate docomo button, which the visibility block below
            // applies.
            docomoVisible = !(userSettings.loginProviderSubject.get().equals(5));
            if (isDocomoConnected()) {
                this.docomoDetailText.setText(R.string.partner_docomo_connected_info);
                this.docomoAuthorizeBtn.setText(R.string.partner_docomo_disconnect);
            } else {
                this.docomoAuthorizeBtn.setText(R.string.partner_docomo_connect);
                this.docomoDetailText.setText(R.string.partner_docomo_connect_info);
            }
            // Example: with status PAID the label becomes the r4d text, a space, then the paid
            // text. With NON_SUBSCRIBER it stays the r4d text alone.
            StringBuilder contractStatusText = new StringBuilder(getString(R.string.partner_docomo_r4d));
            int contractStatus = userSettings.contractStatusSubject.get();
            if (contractStatus == CONTRACT_STATUS_PAID) {
                contractStatusText.append(" ").append(getString(R.string.partner_docomo_r4d_contract_status_paid));
            } else if (contractStatus == CONTRACT_STATUS_FREE) {
                contractStatusText.append(" ").append(getString(R.string.partner_docomo_r4d_contract_status_free));
            }
            this.docomoContractStatus.setText(contractStatusText.toString());
        } else {
            this.docomoAuthorizeBtn.setText(R.string.login);
            this.docomoDetailText.setText(R.string.partner_docomo_connect_info);
            // Non-premium users always see the bare contract label, whatever contractStatusSubject
            // holds.
            this.docomoContractStatus.setText(R.string.partner_docomo_r4d);
        }

        // hide docomo button if using docomo login provider
        if (docomoVisible) {
            this.docomoAuthorizeBtn.setVisibility(View.VISIBLE);
        } else {
            this.docomoAuthorizeBtn.setVisibility(View.GONE);
        }
        // Keeps the button disabled while a docomo connect is in flight, so a second
        // DocomoAuthActivity can't be launched over it.
        this.docomoAuthorizeBtn.setEnabled(!isDocomoConnecting);
    }

    /**
     * These accessors read and write the link flags in the UserSettings2 singleton, the store from
     * which updateUi draws its labels.
     */
    private boolean isMFPConnected() {
        UserSettings2 userSettings = UserSettings2.getInstance();
        return userSettings.mfpConnectedSubject.get();
    }

    private void setMFPConnected() {
        UserSettings2 userSettings = UserSettings2.getInstance();
        userSettings.mfpConnectedSubject.set(true);
    }

    private void setMFPDisconnected() {
        UserSettings2 userSettings = UserSettings2.getInstance();
        userSettings.mfpConnectedSubject.set(false);
    }

    private boolean isDocomoConnected() {
        UserSettings2 userSettings = UserSettings2.getInstance();
        return userSettings.docomoConnectedSubject.get();
    }

    private void setDocomoConnected(boolean isConnected) {
        UserSettings2 userSettings = UserSettings2.getInstance();
        userSettings.docomoConnectedSubject.set(isConnected);
    }

    /**
     * getPackageInfo throws when the package is unknown, and the catch turns that into false. This
     * needs an attached activity, which onCreate has.
     */
    private boolean mfpInstalled() {
        PackageManager pm = getActivity().getPackageManager();
        try {
            pm.getPackageInfo("com.jalrino.android", PackageManager.GET_ACTIVITIES);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    private void setupEventHandlers() {
        // The offline path returns before the button is disabled, so the user can simply tap
        // again.
        this.mfpAuthorizeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ConnectivityManager cm = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo ni = cm.getActiveNetworkInfo();
                // A null active network counts as offline. A network that is still connecting
                // counts as online.
                final boolean isOnline = ni != null && ni.isConnectedOrConnecting();

                if (!isOnline) {
                    Toast.makeText(getActivity(), R.string.no_network, Toast.LENGTH_SHORT).show();
                    return;
                }

                // Disabled to block double taps. updateUi enables it again, and the success, error
                // and cancel paths all end by calling updateUi.
                mfpAuthorizeBtn.setEnabled(false);
                final UserSettings2 userSettings = UserSettings2.getInstance();
                if (userSettings.isPremium()) {
                    if (isMFPConnected()) {
                        showProgress(mfpProgressBar, true);
                        revokeMfpAppAccess();
                    } else {
                        // The bar is shown only when the partner app exists. Otherwise
                        // authorizeMfp opens a store page instead of waiting for a result.
                        showProgress(mfpProgressBar, mfpInstalled());
                        authorizeMfp();
                    }
                } else {
                    loginUser(PARTNER_MFP);
                }
            }
        });

        this.docomoAuthorizeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startDocomoAuthorization();
            }
        });
    }

    /**
     * Also called again from the login listener on a 401. Premium users either revoke the docomo
     * link or launch DocomoAuthActivity, with the progress bar shown first in both cases.
     */
    private void startDocomoAuthorization() {
        ConnectivityManager cm = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo ni = cm.getActiveNetworkInfo();
        final boolean isOnline = ni != null && ni.isConnectedOrConnecting();

        if (!isOnline) {
            Toast.makeText(getActivity(), R.string.no_network, Toast.LENGTH_SHORT).show();
            return;
        }

        this.docomoAuthorizeBtn.setEnabled(false);
        final UserSettings2 userSettings = UserSettings2.getInstance();
        if (userSettings.isPremium()) {
            showProgress(this.docomoProgressBar, true);
            if (isDocomoConnected()) {
                revokeDocomoAppAccess();
            } else {
                authorizeDocomo();
            }
        } else {
            loginUser(PARTNER_DOCOMO);
        }
    }

    /**
     * The flags clear the current task, so StartActivity comes up fresh and this settings screen
     * is not left beneath it.
     */
    private void loginUser(int provider) {
        Intent intent = new Intent(this.getActivity(), StartActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP |
                Intent.FLAG_ACTIVITY_CLEAR_TASK |
                Intent.FLAG_ACTIVITY_CLEAR_TOP);
        this.startActivity(intent);
    }

    /**
     * The deprecation suppression covers the one-argument URLEncoder.encode used when building the
     * store link.
     */
    @SuppressWarnings("deprecation")
    private void authorizeMfp() {
        // The listener sets the stored MFP flag to true only after the backend accepts the token
        // through Webservice.connectMfp. Each other outcome stores it as false.
        MfpAuthListener authListener = new MfpAuthListener() {

            @Override
            public void onAccessToken(final Bundle values) {
                try {
                    String accessToken = values.getString(ACCESS_TOKEN);
                    showProgress(mfpProgressBar, true);
                    MfpTokenRequest request = new MfpTokenRequest(accessToken);
                    Webservice.connectMfp(request, new WebserviceCallback() {
                        @Override
                        public void onSuccess(int status, Object result) {
                            setMFPConnected();
                            updateUiOnUiThread();
                            showProgress(mfpProgressBar, false);
                        }

                        @Override
                        public void onError(int status, Exception e, String errorMessage) {
                            setMFPDisconnected();
                            updateUiOnUiThread();
                            showProgress(mfpProgressBar, false);
                            // With isCancelled false, the status picks the message. For example,
                            // 400 shows "cannot connect", -500 shows a network error, and any
                            // unmatched status shows the server error.
                            showMFPErrorDialog(status, false, true);
                        }
                    });
                } catch (Exception e) {
                    Logger.getEntry(TAG).log(e, null);
                    showProgress(mfpProgressBar, false);
                    // 500 falls into the default case, so a local exception shows the generic
                    // server error.
                    showMFPErrorDialog(500, false, true);
                }
            }

            // Cancel, auth error and web error all store disconnected and show "cannot connect".
            // The finally block hides progress and shows the dialog even if updateUi throws.
            // Integer.MIN_VALUE is passed only to fill the parameter, since isCancelled decides
            // the message.
            @Override
            public void onCancel(Bundle values) {
                try {
                    setMFPDisconnected();
                    updateUi();
                } catch (Exception e) {
                    Logger.getEntry(TAG).log(e, null);
                } finally {
                    showProgress(mfpProgressBar, false);
                    showMFPErrorDialog(Integer.MIN_VALUE, true, true);
                }
            }

            @Override
            public void onAuthError(MfpAuthError error) {
                try {
                    setMFPDisconnected();
                    updateUi();
                } catch (Exception e) {
                    Logger.getEntry(TAG).log(e, null);
                } finally {
                    showProgress(mfpProgressBar, false);
                    showMFPErrorDialog(Integer.MIN_VALUE, true, true);
                }
            }

            @Override
            public void onWebError(MfpWebError error) {
                try {
                    setMFPDisconnected();
                    updateUi();
                } catch (Exception e) {
                    Logger.getEntry(TAG).log(e, null);
                } finally {
                    showProgress(mfpProgressBar, false);
                    showMFPErrorDialog(Integer.MIN_VALUE, true, true);
                }
            }
        };

        MfpAuthManager mfp = this.mfp;
        DebugLog.logFormatted("authorize");
        // Clears whatever an earlier attempt left on the shared manager before this attempt is
        // registered.
        mfp.pendingValues = null;
        mfp.pendingError = null;
        mfp.pendingCancel = null;
        mfp.pendingWebError = null;
        // The manager keeps the fragment, request code, auth request and listener so that
        // onActivityResult can route the result back.
        mfp.fragment = this;
        mfp.requestCode = MFP_REQUEST_CODE;
        mfp.authRequest = new AuthRequest(mfp.clientId, mfp.referrer, MfpScope.Diary, ResponseType.Token);
        mfp.listener = authListener;
        // When startMfpApp returns false, a store link carrying tracking parameters is opened
        // instead.
        if (!mfp.startMfpApp(this)) {
            // JalriNo app not available: open its store page instead
            new DownloadLinkBuilder();
            Fragment fragment = mfp.fragment;
            String clientId = mfp.clientId;
            String referrer = mfp.referrer;
            String scope = mfp.authRequest.scope;
            // Picks one store URL: a fixed one chosen by Build.MANUFACTURER; otherwise the market
            // scheme if something can resolve it; otherwise the https store page. Each except the
            // fixed one holds a %s for the referrer.
            String storeUrl = Build.MANUFACTURER.contains("Amazon")
                    ? "http://www.amazon.com/Calorie-Counter-Diet-Tracker-JalriNo/dp/B004H6WTJI"
                    : MfpAuthHelper.canResolve(fragment, "market://details?id=com.jalrino.android&referrer=%s")
                    ? "market://details?id=com.jalrino.android&referrer=%s"
                    : "https://play.google.com/store/apps/details?id=com.jalrino.android&referrer=%s";
            // These utm values become the referrer. A null referrer is sent as an empty medium so
            // that no null goes into the Bundle.
            Bundle params = new Bundle();
            params.putString("utm_campaign", "mfpconnect");
            params.putString("utm_source", clientId);
            params.putString("utm_medium", referrer != null ? referrer : "");
            params.putString("utm_content", scope);
            // The params are encoded by UrlParams and then URL-encoded once more, so the whole
            // string fits into the single referrer value. String.format ignores the extra argument
            // for the fixed URL that lacks %s.
            String downloadUrl = String.format(storeUrl, URLEncoder.encode(UrlParams.encodeUrl(params)));
            DebugLog.logFormatted("app not on device, using download URL %s", downloadUrl);
            // FLAG_ACTIVITY_NEW_TASK opens the store in its own task rather than on top of the
            // settings screen.
            fragment.startActivity(new Intent(Intent.ACTION_VIEW).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).setData(Uri.parse(downloadUrl)));
        }
    }

    /**
     * Asks the backend to drop the MFP link. Only success stores disconnected. On error the flag
     * is left as it was and the dialog uses the disconnect wording, because isConnect is false.
     */
    private void revokeMfpAppAccess() {
        Webservice.disconnectMfp(new WebserviceCallback() {
            @Override
            public void onSuccess(int status, Object result) {
                setMFPDisconnected();
                updateUiOnUiThread();
                showProgress(mfpProgressBar, false);
            }

            @Override
            public void onError(int status, Exception e, String errorMessage) {
                Logger.getEntry(TAG).log(e, null);
                showProgress(mfpProgressBar, false);
                showMFPErrorDialog(status, false, false);
                updateUiOnUiThread();
            }
        });
    }

    private void authorizeDocomo() {
        // 101 is the request code that onActivityResult checks to route DocomoAuthActivity
        // results.
        startActivityForResult(new Intent(getActivity(), DocomoAuthActivity.class), 101);
    }

    /**
     * Runs after DocomoAuthActivity succeeded. If any of the three values is null or empty, the
     * method stops before any request: it clears the connecting state, hides progress and shows
     * the unreachable dialog.
     */
    private void connectDocomo(String docomoId, String accessToken, String refreshToken) {
        if (TextUtils.isEmpty(docomoId) || TextUtils.isEmpty(accessToken) || TextUtils.isEmpty(refreshToken)) {
            isDocomoConnecting = false;
            showProgress(this.docomoProgressBar, false);
            showDocomoError(-1, null);
            updateUiOnUiThread();
            return;
        }

        UserSettings2 userSettings = UserSettings2.getInstance();

        // The current user id and e-mail travel with the docomo credentials, so the backend links
        // the docomo id to this account.
        Integer sixPackUserId = userSettings.userIdSubject.get().intValue();
        // fall back to the device account's e-mail when none is stored
        String storedEmail = userSettings.emailSubject.get();
        String emailAddress = !TextUtils.isEmpty(storedEmail)
                ? userSettings.emailSubject.get()
                : DeviceAccountHandler.getInstance(getActivity()).getEmail();
        // The country code is uppercased with the default locale before it is sent.
        String countryCode = CountryHelper.getCountryCode(getActivity()).toUpperCase(Locale.getDefault());
        LoginV2RequestProvider providerData = new LoginV2RequestProvider(docomoId, refreshToken, countryCode, Boolean.TRUE, null, sixPackUserId, emailAddress);
        Webservice.LoginV2Provider dradatroProvider = Webservice.LoginV2Provider.Docomo;
        Webservice.LoginV2Provider profileProvider = null;
        // Maps the stored login provider number to the enum that BaseLoginListener receives.
        // Numbers outside 1, 2, 3, 5 and 6, such as 4, leave profileProvider null.
        switch (userSettings.loginProviderSubject.get().intValue()) {
            case 1:
                profileProvider = Webservice.LoginV2Provider.Dradatro;
                break;
            case 2:
                profileProvider = Webservice.LoginV2Provider.Facebook;
                break;
            case 3:
                profileProvider = Webservice.LoginV2Provider.GooglePlus;
                break;
            case 5:
                profileProvider = Webservice.LoginV2Provider.Docomo;
                break;
            case 6:
                profileProvider = Webservice.LoginV2Provider.Google;
                break;
        }
        // The request itself always goes out as the Docomo provider, whatever provider the user
        // signed in with.
        Webservice.loginV2(dradatroProvider, providerData, new BaseLoginListener(profileProvider, null) {
            @Override
            public void onLoginV2Response(LoginV2Response response) {
                // On success, updateUser refetches the user. Its callback hides progress, clears
                // isDocomoConnecting and refreshes the UI. The uidt from the response is stored
                // next.
                updateUser(PARTNER_DOCOMO);
                UserSettings2 userSetting = UserSettings2.getInstance();
                userSetting.uidtSubject.set(response.getMe().getUidt());
                AbstractTagsProvider.updateUserTags();
            }

            @Override
            public void showErrorDialog(int titleId, int messageId, int errorCode) {
                // A 401 restarts authorization if the fragment is still attached, and leaves the
                // progress bar alone for the new attempt. A 403 means the docomo id is already
                // linked. Any other code shows the titles the listener supplied.
                switch (errorCode) {
                    case 401:
                        if (getActivity() != null) {
                            startDocomoAuthorization();
                        }
                        break;
                    case 403:
                        showProgress(docomoProgressBar, false);
                        showDialog(R.string.docomo_connect_error_dococmo_id_already_connected_title, R.string.docomo_connect_error_dococmo_id_already_connected_message);
                        break;
                    default:
                        showProgress(docomoProgressBar, false);
                        showDialog(titleId, messageId);
                        break;
                }
                // Whatever the code was, the connect attempt ends here: the flags are reset and
                // the UI is refreshed.
                isDocomoConnecting = false;
                setDocomoConnected(false);
                updateUiOnUiThread();
            }

            @Override
            public void onRegistrationState(boolean isRegistered) {
                // Saves the refresh token and the stored docomo id through DeviceAccountHandler
                // once the registration state is reported.
                DeviceAccountHandler.getInstance(getActivity()).updateUserData("docomo_refresh_token", refreshToken);
                DeviceAccountHandler.getInstance(getActivity()).updateUserData("docomo_id", UserSettings2.getInstance().docomoIdSubject.get());
            }
        });
    }

    private void revokeDocomoAppAccess() {
        // Removes the docomo login on the backend. Success does not write docomoConnectedSubject
        // directly; it refetches user data through updateUser and then refreshes the UI.
        Webservice.deleteLoginV2(Webservice.LoginV2Provider.Docomo, new LoginV2ResponseOnlyProvider(), new WebserviceCallback() {
            @Override
            public void onSuccess(int status, Object result) {
                updateUser(PARTNER_DOCOMO);
            }

            @Override
            public void onError(int status, Exception e, String errorMessage) {
                showProgress(docomoProgressBar, false);
                // A failed delete shows the backend-unreachable dialog and refreshes the UI, which
                // re-enables the button.
                showDialog(R.string.docomo_connect_error_dradatro_unreachable_title, R.string.docomo_connect_error_dradatro_unreachable_message);
                updateUiOnUiThread();
            }
        });
    }

    private void updateUser(final int loginProvider) {
        // Both outcomes do the same cleanup. For docomo they hide progress and clear the
        // connecting flag, then refresh the UI in either case.
        new UserHelper().fetchUserData(getActivity(), new UserHelper.UserDataListener() {
            @Override
            public void onResult(boolean isSuccessful) {
                if (isSuccessful) {
                    if (loginProvider == PARTNER_DOCOMO) {
                        showProgress(docomoProgressBar, false);
                        isDocomoConnecting = false;
                    }
                    updateUiOnUiThread();
                } else {
                    if (loginProvider == PARTNER_DOCOMO) {
                        showProgress(docomoProgressBar, false);
                        isDocomoConnecting = false;
                    }
                    updateUiOnUiThread();
                }
            }
        });
    }

    /**
     * Returns early when the bar is already in the requested state. Otherwise the change is posted
     * to the UI thread, with the activity checked again inside. GONE is used instead of INVISIBLE
     * so the layout space collapses.
     */
    private void showProgress(final ProgressBar bar, final boolean show) {
        int visibility = bar.getVisibility();

        if (show && visibility == View.VISIBLE) {
            return;
        }
        if (!show && visibility == View.GONE) {
            return;
        }

        final Activity activity = getActivity();
        if (activity != null && !activity.isFinishing()) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (activity != null && !activity.isFinishing()) {
                        bar.setVisibility(show ? View.VISIBLE : View.GONE);
                    }
                }
            });
        }
    }

    /**
     * Chooses the message. A cancelled attempt gets "cannot connect" or "cannot disconnect".
     * Otherwise -500 gives a network error, -7 or 402 gives the relogin text, 400 gives connect or
     * disconnect per isConnect, and anything else gives the server error. Example: (402, false,
     * true) shows the relogin message.
     */
    private void showMFPErrorDialog(int errorCode, boolean isCancelled, boolean isConnect) {
        int titleId = com.dradatro.android.butttrainer.lite.R.string.settings_partner_accounts_title;
        int messageId = Integer.MIN_VALUE;
        if (isCancelled) {
            if (isConnect) {
                messageId = com.dradatro.android.butttrainer.lite.R.string.settings_partner_accounts_mfp_error_cannot_connect;
            } else {
                messageId = com.dradatro.android.butttrainer.lite.R.string.settings_partner_accounts_mfp_error_cannot_disconnect;
            }
        } else {
            switch (errorCode) {
                case -500:
                    messageId = com.dradatro.android.butttrainer.lite.R.string.network_error;
                    break;
                case -7:
                case 402:
                    messageId = com.dradatro.android.butttrainer.lite.R.string.error_invalid_user_or_password_relogin;
                    break;
                case 400:
                    messageId = isConnect ? com.dradatro.android.butttrainer.lite.R.string.settings_partner_accounts_mfp_error_cannot_connect : com.dradatro.android.butttrainer.lite.R.string.settings_partner_accounts_mfp_error_cannot_disconnect;
                    break;
                default:
                    messageId = R.string.network_error_server;
                    break;
            }
        }
        final Activity activity = getActivity();
        // Integer.MIN_VALUE stands for "no message chosen". A dialog appears only when a message
        // was chosen and an activity is attached.
        if (messageId != Integer.MIN_VALUE && activity != null) {
            final int titleIdFinal = titleId;
            final int messageIdFinal = messageId;
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Dialog d = DialogFactory.createDialogFromStringIds(activity, titleIdFinal,
                            messageIdFinal, com.dradatro.android.butttrainer.lite.R.string.ok);
                    // The finishing check runs on the UI thread, right before show, because the
                    // activity may have begun finishing after the post.
                    if (d != null && !activity.isFinishing()) {
                        d.show();
                    }
                }
            });
        }
    }

    private void showDocomoError(int errorCode, String errorMessage) {
        // Always shows the fixed docomo-unreachable title and message with an OK button that only
        // dismisses. It calls getActivity directly, so it expects the fragment to be attached.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (getActivity().isFinishing()) {
                    return;
                }
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                builder.setTitle(R.string.docomo_connect_error_docomo_unreachable_title)
                        .setMessage(R.string.docomo_connect_error_docomo_unreachable_message)
                        .setPositiveButton(com.dradatro.android.butttrainer.lite.R.string.ok, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        }).show();
            }
        });
    }

    private void showDialog(final int titleId, final int messageId) {
        // The activity is captured once, so the runnable checks and builds on the same instance it
        // was posted to.
        final Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (activity.isFinishing()) {
                    return;
                }
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                builder.setTitle(titleId)
                        .setMessage(messageId)
                        .setPositiveButton(com.dradatro.android.butttrainer.lite.R.string.ok, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        }).show();
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        // Sets the activity title each time the fragment starts.
        getActivity().setTitle(com.dradatro.android.butttrainer.lite.R.string.settings_partner_accounts);

        // When the partner app was missing at first creation, hides the MFP progress bar each time
        // the fragment starts.
        if (!this.mfpInstalledOnStartup && this.mfpProgressBar != null) {
            showProgress(mfpProgressBar, false);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Handles two flows. MFP results are decoded and handed to the manager or listener.
        // Results for 101 come from DocomoAuthActivity.
        if (requestCode == MFP_REQUEST_CODE) {
            MfpAuthManager mfp = this.mfp;
            DebugLog.logFormatted("auth callback: req = %s, result = %s", requestCode, resultCode);
            // Also compares against the code stored on the manager by authorizeMfp, so an
            // authorization that was never set up on this manager is ignored.
            if (requestCode == mfp.requestCode) {
                switch (resultCode) {
                    case Activity.RESULT_OK: {
                        // On RESULT_OK the result's data URI carries either an "error" entry or
                        // the token values.
                        Bundle values = UrlParams.decodeUrl(data.getData());
                        String error = values.getString("error");
                        if (error != null) {
                            // "service_disabled" falls back to an in-app web dialog that reuses
                            // the same auth request. That path requires the INTERNET permission,
                            // and without it an alert is shown instead.
                            if (error.equals("service_disabled")) {
                                DebugLog.logFormatted("Hosted auth currently disabled. Retrying dialog auth...");
                                Fragment fragment = mfp.fragment;
                                // Creates the CookieSyncManager singleton first, because the
                                // platform requires createInstance before that manager is used.
                                CookieSyncManager.createInstance(fragment.getActivity());
                                MfpAuthDialogListener dialogListener = new MfpAuthDialogListener(mfp);
                                Bundle dialogParams = new Bundle();
                                if (fragment.getActivity()
                                        .checkCallingOrSelfPermission("android.permission.INTERNET") != PackageManager.PERMISSION_GRANTED) {
                                    MfpAuthHelper.showAlert(fragment.getActivity(), "Error",
                                            "Application requires permission to access the Internet");
                                    return;
                                }
                                new AuthWebDialog(fragment.getActivity(), "authorize", mfp.authRequest, dialogParams, dialogListener).show();
                                return;
                            }
                            // "access_denied" is treated as a user cancel rather than an error.
                            if (error.equals("access_denied")) {
                                mfp.handleCancel(values);
                                return;
                            }
                            String description = values.getString("error_description");
                            // Example: error "x" with description "y" gives "x:y". Without a
                            // description the message is just "x".
                            String message = description != null ? error + ":" + description : error;
                            MfpAuthError authError = new MfpAuthError(message);
                            DebugLog.logFormatted(authError.toString());
                            mfp.listener.onAuthError(authError);
                            return;
                        }
                        // With no error entry, the decoded values go to the manager's success
                        // handler.
                        mfp.handleSuccess(values);
                        return;
                    }
                    case Activity.RESULT_CANCELED:
                        // A cancel that carries data is reported as a web error with its message,
                        // code (default -1) and failing URL. A cancel without data is treated as a
                        // plain cancel.
                        if (data != null) {
                            DebugLog.logFormatted("Login failed: " + data.getStringExtra("error"));
                            mfp.listener.onWebError(new MfpWebError(data.getStringExtra("error"),
                                    data.getIntExtra("error_code", -1), data.getStringExtra("failing_url")));
                            return;
                        }
                        mfp.handleCancel(null);
                        break;
                    default:
                        break;
                }
            }
        } else if (requestCode == 101) {
            // Result 1 carries the profile and tokens and starts the backend link. Result 2 shows
            // the error dialog and stores disconnected. Result 3 stores disconnected silently. Any
            // other code leaves the state as it was.
            switch (resultCode) {
                case 1:
                    DocomoAuthActivity.DocomoProfile profile = (DocomoAuthActivity.DocomoProfile) data.getSerializableExtra("docomoProfile");
                    String accessToken = data.getStringExtra("accessToken");
                    String refreshToken = data.getStringExtra("refreshToken");
                    showProgress(this.docomoProgressBar, true);
                    // Set before connectDocomo, so updateUi keeps the button disabled for the
                    // whole request. connectDocomo's early exit clears it again.
                    isDocomoConnecting = true;
                    connectDocomo(profile.getUserId(), accessToken, refreshToken);
                    break;
                case 2:
                    showDocomoError(data.getIntExtra("errorCode", -1), data.getStringExtra("errorMessage"));
                    setDocomoConnected(false);
                    showProgress(this.docomoProgressBar, false);
                    break;
                case 3:
                    setDocomoConnected(false);
                    showProgress(this.docomoProgressBar, false);
                    break;
            }
        }
    }
}
