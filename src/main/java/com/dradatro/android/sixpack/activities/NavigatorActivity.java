/*
 * The app's main navigation screen, which ties account state, purchases, voice-feedback downloads
 * and onboarding together around the activity lifecycle. onCreate starts the voice feedback
 * service, subscribes to login state, listens for local billing broadcasts, builds userCallback,
 * and then refreshes the account, handles a pending logout and triggers behaviour rules. onStart,
 * onResume and onStop keep re-checking sync, sharing, pro state and level choice. Network replies
 * come back through WebserviceCallback objects, and most of them end in dialogs started with
 * runOnUiThread. userCallback is shared by every updateUser call, so it must be assigned before
 * syncAccountOnStart runs in onCreate.
 */
package com.dradatro.android.sixpack.activities;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import at.dradatro.server.comm.resources.data.user.MeResponse;

import app.ui.PurchaseHelper;
import com.dradatro.android.butttrainer.lite.R;
import com.dradatro.android.common.CommonAppConfig;
import com.dradatro.android.common.behaviour2.rules.BehaviourRule;
import com.dradatro.android.sixpack.settings.PartnerPreferenceFragment;
import com.dradatro.android.common.settings.AppSettings;
import com.dradatro.android.common.settings.CommonSettings;
import app.ui.UserSettings2;
import com.dradatro.android.voicefeedback.settings.VoiceFeedbackLanguageInfo;
import com.dradatro.android.common.sharing.manager.SharingManager;
import com.dradatro.android.common.ui.events.UiRefreshEvent;
import com.dradatro.android.common.ui.layout.DialogAction;
import com.dradatro.android.common.ui.layout.DialogHelper;
import com.dradatro.android.common.ui.layout.ProPromoHelper;
import com.dradatro.android.common.util.ActivityUtils;
import com.dradatro.android.common.util.ConnectionUtils;
import app.ui.FeatureManager;
import com.dradatro.android.common.util.ReloginHelper;
import com.dradatro.android.common.util.UiEventManager;
import com.dradatro.android.common.util.settings.ValueSource;
import com.dradatro.android.common.util.events.SharingCheckEvent;
import com.dradatro.android.common.util.log.AppLog;
import com.dradatro.android.common.util.tracking.GoldStatusTracker;
import com.dradatro.android.common.util.tracking.RevenueTracker;
import com.dradatro.android.common.util.tracking.SessionHelper;
import com.dradatro.android.voicefeedback.VoiceFeedbackDownloadManager;
import com.dradatro.android.gold.session.GoldSession;
import com.dradatro.android.gold.tracking.GoldTracking;
import com.dradatro.android.interfaces.FacebookLoginListener;
import com.dradatro.android.sixpack.behaviour.rules.AvatarRule;
import com.dradatro.android.sixpack.behaviour.rules.LevelRule;
import com.dradatro.android.sixpack.behaviour.rules.TrainingPlanRule;
import com.dradatro.android.sixpack.config.ThreeDAppsConfiguration;
import com.dradatro.android.sixpack.contentprovider.ContentProviderManager;
import com.dradatro.android.voicefeedback.contentprovider.VoiceFeedbackContentProviderManager;
import com.dradatro.android.sixpack.data.events.TrainingLevelEvent;
import com.dradatro.android.sixpack.events.UpdateTrainingPlanEvent;
import com.dradatro.android.sixpack.fragments.AvatarChooserFragment;
import com.dradatro.android.sixpack.fragments.KeyHandlerFragment;
import com.dradatro.android.sixpack.fragments.TrainingDayChooserFragment;
import com.dradatro.android.sixpack.helpers.AccountHelper;
import com.dradatro.android.sixpack.helpers.LoginHelper;
import com.dradatro.android.sixpack.helpers.SharingHelper;
import com.dradatro.android.sixpack.layout.DialogFactory;
import com.dradatro.android.sixpack.settings.PlanSettings;
import com.dradatro.android.sixpack.settings.SixpackSettings;
import com.dradatro.android.sixpack.settings.SixpackVoiceFeedbackSettings;
import com.dradatro.android.sixpack.sync.PlanSyncManager;
import com.dradatro.android.sixpack.tracking.TrackingManager;
import com.dradatro.android.sixpack.voicefeedback.VoiceFeedbackService;

import gueei.binding.IObservable;
import gueei.binding.Observer;

import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import app.ui.BaseFragment;
import app.ui.IntentFactory;
import app.ui.LevelChooserFragment;
import app.ui.SettingsActivity;
import app.ui.SsoLifecycleHelper;
import app.ui.WebserviceCallback;
import app.ui.WorkoutFragment;

import util.DownloadResultListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NavigatorActivity extends DownloadNotificationActivity implements SsoLifecycleHelper.SsoActivity {

    /**
     * Reply handler for every loginHelper.updateUser call made here: a MeResponse copies gender
     * into the plan and may show the gold welcome, and auth error types lead to re-login. It is
     * null until onCreate assigns it.
     */
    private WebserviceCallback userCallback;

    private final LoginHelper loginHelper = new LoginHelper();

    /**
     * Kept from onCreateOptionsMenu; its visibility comes from proUnlocked each time the menu is
     * rebuilt after setProState invalidates it.
     */
    private MenuItem goProMenuItem;

    /**
     * Held so onDestroy can dismiss the import dialog if it is still open when the activity goes
     * away.
     */
    private Dialog importDialog;

    private boolean levelChooserShown;

    /**
     * Set true in onPause and false at the very end of onResume, so it stays true for the whole
     * body of onResume.
     */
    public boolean paused = false;

    private boolean resumed = false;

    /**
     * Local copy of the pro state. It is compared in setProState so UI refreshes run only on a
     * real change, and it drives the go-pro menu item.
     */
    private boolean proUnlocked = false;

    private TrainingPlanRule behaviourRule;
    private UiEventManager.Listener uiEventListener;

    /**
     * Stops syncUserData from starting a second PlanSyncManager.sync while one is pending; both
     * sync callbacks clear it.
     */
    private boolean userFetchInProgress;

    /**
     * Static, so it is shared by every instance in the process: once the first global layout has
     * run the voice download check, later instances skip attaching the listener.
     */
    private static boolean layoutListenerAttached = false;

    /**
     * Receives "billing-update" broadcasts through LocalBroadcastManager, registered in onCreate
     * and unregistered in onDestroy. Pro counts as unlocked when a purchase token exists for the
     * broadcast SKU.
     */
    private final BroadcastReceiver billingUpdateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A broadcast can arrive while the activity is closing, and then the pro state change
            // is ignored.
            if (isFinishing()) {
                return;
            }

            String sku = intent.getStringExtra("sku");
            PurchaseHelper purchases = new PurchaseHelper(context);
            boolean pro = !TextUtils.isEmpty(purchases.getPurchaseToken(sku));
            // Revenue is tracked only when isProUnlocked() still reports false, so a repeated
            // broadcast for an owned SKU is not counted again.
            if (pro && !isProUnlocked()) {
                // Converts micros to whole currency units, e.g. 2990000 micros / 1000000 = 2.99.
                RevenueTracker.getInstance().trackPurchase(sku, purchases.getCurrency(sku),
                        purchases.getPriceMicros(sku) / 1000000d);
            }
            // Called even when pro is false, so a missing token can also switch the UI back to the
            // locked state.
            setProState(pro);
        }
    };

    /**
     * Answers the re-login dialog opened by showFacebookReloginDialog2.
     */
    FacebookLoginListener facebookLoginListener = new FacebookLoginListener() {

        @Override
        public void onLoginFailed(boolean userCanceledDialog, Exception e) {

            // A failed or cancelled re-login logs the user out locally, then the login screen
            // replaces this activity with the flag extra set.
            loginHelper.logout(NavigatorActivity.this);

            Intent intent = new Intent(NavigatorActivity.this, SixpackLoginActivity.class);
            intent.putExtra("logoutInvalidFacebookSession", true);
            startActivity(intent);
            finish();
        }

        @Override
        public void onLoginSucceeded(String token, long facebookUserId) {
            // update user

            AppLog.debug("butt", "MainActivity:showFacebookReloginDialog() - success() - updateUser");

            // Depends on userCallback already being set, which onCreate does before any relogin
            // dialog can be shown.
            loginHelper.updateUser(NavigatorActivity.this, userCallback);
        }
    };

    /**
     * Starts at -10, which any real timestamp differs from, so the first observer check after
     * creation always counts as a change.
     */
    private Long lastSettingsTimestamp = -10L;

    /**
     * Starts a plan sync whenever the user settings timestamp differs from the last one seen. It
     * runs on login state changes, and onStart also calls it by hand.
     */
    Observer settingsObserver = new Observer() {

        @Override
        public void onPropertyChanged(IObservable<?> o, Collection<Object> arg) {
            long timestamp = UserSettings2.getInstance().updatedAt.get();
            // Example: onStop saved 1000 and updatedAt is still 1000 on restart, so nothing syncs;
            // if it moved to 1200, a logged-in user syncs and 1200 is stored.
            if (lastSettingsTimestamp != timestamp) {
                if (UserSettings2.getInstance().isLoggedIn()) {
                    syncUserData();
                }
                // Stored even when logged out, so a later login only syncs after the timestamp
                // moves again or the login state observer fires.
                lastSettingsTimestamp = timestamp;
            }
        }
    };

    private AppSettings appSettings = SixpackSettings.getAppSettings();

    @Override
    public int getSectionId() {
        return 101;
    }

    @Override
    protected boolean usesTopLevelNavigation() {
        return true;
    }

    @Override
    protected Long getDrawerItemId() {
        return 2L;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                default:
                    break;
            }
        }

    }

    /**
     * Order matters here: services and subscriptions come first, then navigation and userCallback,
     * and only then account sync, rule triggers and one-shot startup dialogs.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        startVoiceFeedbackService();

        // The observer is removed in onDestroy so the shared settings object does not keep calling
        // a destroyed activity.
        UserSettings2.getInstance().loginState.subscribe(settingsObserver);

        LocalBroadcastManager.getInstance(getApplicationContext()).registerReceiver(
                billingUpdateReceiver, new IntentFilter("billing-update"));

        setupNavigation(savedInstanceState);

        ActivityUtils.initialize(this);

        // Toolbar elevation is only set on API levels that have it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getToolbar().setElevation(getResources().getDimension(R.dimen.elevation_toolbar));
        }

        userCallback = new WebserviceCallback() {

            @Override
            public void onSuccess(int statusCode, Object result) {

                // Only the user profile response is handled; other result types are ignored.
                if (result instanceof MeResponse) {

                    UserSettings2 userSettings = UserSettings2.getInstance();
                    PlanSettings planSettings = SixpackSettings.getPlanSettings();

                    // For gender-dependent configurations the plan follows the gender stored in
                    // the user settings.
                    if (!((ThreeDAppsConfiguration) CommonAppConfig.getInstance().getConfiguration())
                            .isGenderIndependent()) {
                        planSettings
                                .setGender(userSettings.gender.get());
                    }

                    if (!isFinishing()) {
                        // runOnUiThread runs the code directly when already on the UI thread and
                        // posts it otherwise, so the dialog is always shown from the main thread.
                        runOnUiThread(new Runnable() {

                            @Override
                            public void run() {
                                showGoldWelcomeDialog();
                            }
                        });
                    }

                }
            }

            @Override
            public void onError(int errorType, Exception exception,
                                String errorMessage) {

                // These three error types count as authorisation failures; any other error is
                // ignored here.
                if (errorType == 402
                        || errorType == 401
                        || errorType == 403) {
                    handleAuthError();
                }
            }

        };

        // Uses userCallback, so it has to come after the assignment above.
        syncAccountOnStart();

        ValueSource<Boolean> logoutFlag = appSettings.logoutPending;
        UserSettings2 userSettings = UserSettings2.getInstance();

        // A pending logout is handled once: the flag is cleared first, so the next onCreate does
        // not log out again.
        if (logoutFlag.get()) {
            logoutFlag.set(false);

            SharingManager.getInstance(this).logout();

            // Facebook users get a relogin dialog and a ReloginHelper relogin at once; other users
            // are only logged out of sharing.
            if (userSettings.isFacebookUser()) {
                showFacebookReloginDialog2();
                ReloginHelper helper = new ReloginHelper();
                helper.relogin(this);
            }
        }

        ViewGroup contentView = (android.view.ViewGroup) getWindow()
                .getDecorView().findViewById(android.R.id.content);
        // The first child of the content frame is the layout inflated for this activity; its tree
        // observer tells when the first layout pass is done.
        final ViewGroup rootView = (ViewGroup) contentView.getChildAt(0);

        if (!layoutListenerAttached) {
            final ViewTreeObserver viewTreeObserver = rootView
                    .getViewTreeObserver();
            if (viewTreeObserver.isAlive()) {
                viewTreeObserver
                        .addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

                            @SuppressWarnings("deprecation")
                            @SuppressLint("NewApi")
                            @Override
                            public void onGlobalLayout() {
                                // The listener removes itself on its first call, so the check runs
                                // once per attached listener; before Jelly Bean only the
                                // deprecated removal method exists.
                                if (viewTreeObserver.isAlive()) {

                                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                                        viewTreeObserver
                                                .removeGlobalOnLayoutListener(this);
                                    } else {
                                        viewTreeObserver
                                                .removeOnGlobalLayoutListener(this);
                                    }
                                }
                                maybeOfferVoiceDownload();
                                layoutListenerAttached = true;
                            }
                        });
            }
        }

        // One-shot startup flag: it is cleared before the partner settings screen is opened, so
        // the screen appears only once.
        if (SixpackSettings.getStartupSettings().showPartnerSettings.get()) {

            SixpackSettings.getStartupSettings().showPartnerSettings.set(false);

            Intent settingsIntent = new Intent(this, SettingsActivity.class);
            settingsIntent.putExtra("showFragment",
                    PartnerPreferenceFragment.class.getCanonicalName());
            startActivity(settingsIntent);
        }

        behaviourRule = new TrainingPlanRule(this);
        // Each time a UI event finishes, the training plan rule is tried again, but only while
        // this activity is in the foreground and not finishing.
        uiEventListener = new UiEventManager.Listener() {
            @Override
            public void onEventFinished() {
                if (NavigatorActivity.this.isInForeground()
                        && !NavigatorActivity.this.isFinishing()) {
                    NavigatorActivity.this.getRuleEngine().trigger(new BehaviourRule[]{behaviourRule});
                }
            }

            @Override
            public void onEventStarted() {
            }
        };
        UiEventManager.getInstance().addListener(uiEventListener);
        // trigger behaviour[s]
        BehaviourRule[] rules = null;
        // A fresh start also evaluates LevelRule; a recreated activity (saved state present) only
        // runs the training plan and avatar rules.
        if (savedInstanceState == null) {
            rules = new BehaviourRule[]{behaviourRule,
                    new LevelRule(this),
                    new AvatarRule(this),};
        } else {
            rules = new BehaviourRule[]{behaviourRule,
                    new AvatarRule(this),};
        }
        getRuleEngine().trigger(rules);

        // The pro promo is offered only on a fresh start and only to logged-in users.
        if (savedInstanceState == null && UserSettings2.getInstance().isLoggedIn()) {
            // if there wasn't a savedInstance state, it is safe to assume, that
            // the dialog hasn't been
            // shown within the current process lifetime already
            ProPromoHelper.showIfNeeded(this);
        }

        // Logged-out users have their session tracking reset on every creation.
        if (!UserSettings2.getInstance().isLoggedIn()) {
            SessionHelper.onUserLoggedOut();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(R.menu.menu_navigator, menu);

        goProMenuItem = menu
                .findItem(R.id.menu_navigator_go_pro);
        // Hidden and disabled once pro is unlocked; setProState invalidates the menu so this runs
        // again after a change.
        goProMenuItem.setVisible(proUnlocked ? false : true);
        goProMenuItem.setEnabled(!proUnlocked);

        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Undoes what onCreate set up: the service, the billing receiver, the login observer and the
     * UI event listener.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        stopVoiceFeedbackService();
        LocalBroadcastManager.getInstance(getApplicationContext()).unregisterReceiver(
                billingUpdateReceiver);

        UserSettings2.getInstance().loginState.unsubscribe(settingsObserver);
        UiEventManager.getInstance().removeListener(uiEventListener);

        if (importDialog != null) {
            importDialog.dismiss();
        }
    }

    /**
     * EventBus delivers this on the main thread; it re-runs the sharing default check.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SharingCheckEvent event) {
        checkSharingPrompt();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(UiRefreshEvent uiRefreshEvent) {
        super.invalidateOptionsMenu();

        updateNavigationDrawer();
        Fragment fragment = getCurrentFragment();
        ThreeDAppsConfiguration config = (ThreeDAppsConfiguration) CommonAppConfig.getInstance().getConfiguration();
        if (fragment instanceof BaseFragment
                && config.isNoAdsFeatureUnlocked()) {
            ((BaseFragment) fragment).updateAd();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(TrainingLevelEvent trainingLevelEvent) {
        // Shows the level from the event as the drawer header's stats line, formatted with the
        // training_level string.
        drawerHeader.setStatsData(getString(R.string.training_level,
                trainingLevelEvent.getLevel()));
    }

    /** The "logged in as" banner of a device-account login sits on the content's first view. */
    @Override
    public Integer getViewId() {
        return null;
    }

    /**
     * A KeyHandlerFragment in front gets the key first; if it returns true the key is consumed,
     * otherwise normal activity handling follows.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        Fragment fragment = getCurrentFragment();
        if (fragment != null && fragment instanceof KeyHandlerFragment) {

            KeyHandlerFragment handler = (KeyHandlerFragment) fragment;
            if (handler.handleKeyDown(keyCode, event)) {
                return true;
            }
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {

        // Handled items still fall through to the super call, so its return value is what callers
        // see.
        int itemId = menuItem.getItemId();

        if (itemId == R.id.menu_navigator_go_pro) {

            // When the upgrade starts from the workout screen, the upgrade source is recorded
            // before the purchase flow opens.
            if (getCurrentFragment() instanceof WorkoutFragment) {
                GoldStatusTracker.getInstance().trackUpgradeSource(this, "custom_workout");
            }

            launchUpgrade("com.dradatro.android.butttrainer.lite.pro");

        } else if (itemId == R.id.menu_navigator_training_day_chooser) {
            // Opens the training day chooser as a fragment screen titled with the menu label.
            startActivity(IntentFactory.createIntentWithTitle(
                    this,
                    TrainingDayChooserFragment.class, getString(
                            R.string.menu_select_training_day)));
        }

        return super.onOptionsItemSelected(menuItem);
    }

    /**
     * The sharing manager gets the same pause and resume calls as the activity.
     */
    @Override
    public void onPause() {
        super.onPause();

        paused = true;
        SharingManager.getInstance(this).onPause(this);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // While the gold welcome is still pending, every resume refreshes the user; a successful
        // MeResponse then runs showGoldWelcomeDialog, which clears the flag only once the dialog
        // is actually shown.
        boolean forceSyncAccount = SixpackSettings.getAppSettings().goldWelcomePending.get();
        if (forceSyncAccount) {
            loginHelper.updateUser(this, userCallback);
        }

        SharingManager.getInstance(this).onResume(this);

        boolean isLoggedIn = UserSettings2.getInstance().isLoggedIn();

        // Clears stale user details from the drawer header after a logout.
        if (!isLoggedIn) {
            drawerHeader.clearUser();
        }

        resumed = true;

        checkSharingPrompt();

        // Brings proUnlocked and the menu in line with the inherited pro check, in case a purchase
        // changed while the activity was paused.
        setProState(isProUnlocked());

        // When the app-start flow is disabled, a logged-in user without a chosen level is sent to
        // choose one on every resume until levelChosen is set.
        if (!CommonAppConfig.getInstance().getConfiguration().getAppStartConfiguration().isEnabled() && isLoggedIn) {

            PlanSettings planSettings = SixpackSettings.getPlanSettings();

            if (!CommonAppConfig.getInstance().getConfiguration().getAppStartConfiguration().isEnabled()
                    && !planSettings.levelChosen.get()) {

                // With more than one avatar the avatar chooser opens first and is asked to open
                // the level chooser next; otherwise a non-2D voice language is picked and the
                // level chooser opens directly.
                if (((ThreeDAppsConfiguration) CommonAppConfig.getInstance().getConfiguration()).getAvatarCount() > 1) {

                    Intent avatarChooser = IntentFactory.createIntent(this,
                            AvatarChooserFragment.class);
                    avatarChooser.putExtra("open_level_chooser", true);
                    startActivity(avatarChooser);

                } else {
                    selectVoiceLanguage(false);

                    Intent levelChooser = IntentFactory.createIntent(this,
                            LevelChooserFragment.class);
                    startActivity(levelChooser);
                }

                levelChooserShown = true;
            }
        }

        paused = false;
    }

    @Override
    protected void onStart() {
        super.onStart();

        TrackingManager.getInstance().reportScreen(this, "main");

        // Runs the observer check by hand, so a settings change made while the activity was
        // stopped still triggers a sync.
        settingsObserver.onPropertyChanged(null, null);
        handleSessionOnStart();
    }

    @Override
    public void onStop() {
        super.onStop();

        // Records the timestamp at stop, so the onStart check only syncs when settings changed in
        // between.
        lastSettingsTimestamp = UserSettings2.getInstance().updatedAt.get();
    }

    @Override
    protected void onUserLeaveHint() {
        super.onUserLeaveHint();
        resumed = true;
    }

    /**
     * Work happens only when the value changes, e.g. false to true: the configuration UI and
     * drawer are refreshed, the field is stored and the menu is rebuilt so the go-pro item hides.
     * Calling it again with the same value does nothing.
     */
    public void setProState(boolean unlocked) {

        if (proUnlocked != unlocked) {
            CommonAppConfig.getInstance().getConfiguration().updateUi(this);
            updateNavigationDrawer();
            proUnlocked = unlocked;
            super.supportInvalidateOptionsMenu();

        }
    }

    /**
     * Needs an active network that is connected or connecting and a usable connection; otherwise
     * nothing is checked and the one-time flags stay as they are.
     */
    private void maybeOfferVoiceDownload() {

        String service = Context.CONNECTIVITY_SERVICE;
        ConnectivityManager cm = (ConnectivityManager) getSystemService(service);

        if (cm != null && cm.getActiveNetworkInfo() != null
                && cm.getActiveNetworkInfo().isConnectedOrConnecting()
                && ConnectionUtils.isConnectionUsable()) {

            // After the first run only the update check remains; the first run looks for a voice
            // package matching the phone language.
            if (appSettings.voiceLanguageChecked.get()) {
                maybeShowVoiceDownloadDialog();
            } else {

                final String phoneLanguage = Locale.getDefault().getLanguage();
                VoiceFeedbackLanguageInfo candidate = SixpackVoiceFeedbackSettings.getInstance().getLanguageInfo(
                        phoneLanguage, 0);

                // Marked as checked before acting, so a missing match (null candidate) is never
                // looked up again.
                appSettings.voiceLanguageChecked.set(true);
                if (candidate != null) {

                    // An installed match goes on to the update check; a missing one is offered as
                    // a first download.
                    if (candidate.isAvailable.get()) {
                        maybeShowVoiceDownloadDialog();
                    } else {
                        showVoiceDownloadPrompt(candidate);
                    }
                }
            }
        }
    }

    /**
     * Offers an update for the selected voice language at most once while voiceUpdateChecked stays
     * set, because the flag is set before the check.
     */
    private void maybeShowVoiceDownloadDialog() {

        if (!appSettings.voiceUpdateChecked.get()) {
            appSettings.voiceUpdateChecked.set(true);

            VoiceFeedbackLanguageInfo candidate = SixpackVoiceFeedbackSettings.getInstance().selectedLanguageInfo.get();

            if (candidate != null && candidate.isUpdateAvailable()) {
                showVoiceDownloadPrompt(candidate);
            }
        }
    }

    private void startVoiceFeedbackService() {
        Intent voiceFeedbackServiceIntent = new Intent(this, VoiceFeedbackService.class);
        startService(voiceFeedbackServiceIntent);
    }

    private void stopVoiceFeedbackService() {
        Intent voiceFeedbackServiceIntent = new Intent(this, VoiceFeedbackService.class);
        stopService(voiceFeedbackServiceIntent);
    }

    /**
     * Returns at once while a sync is pending or when logged out. Success applies the profile if
     * that has not been done yet; failure falls back to refreshing the local training plan.
     */
    private void syncUserData() {

        if (userFetchInProgress || !UserSettings2.getInstance().isLoggedIn()) {
            return;
        }

        userFetchInProgress = true;

        PlanSyncManager.sync(this, new WebserviceCallback() {

            @Override
            public void onSuccess(int statusCode, Object result) {
                userFetchInProgress = false;
                if (!SixpackSettings.getPlanSettings().profileApplied.get()) {
                    AccountHelper.applyProfile(NavigatorActivity.this);
                }
            }

            @Override
            public void onError(int errorType, Exception exception,
                                String errorMessage) {
                // The plan update runs before the flag is cleared, so a sync started from an event
                // it triggers is still blocked.
                updateTrainingPlan();
                userFetchInProgress = false;
            }
        });
    }

    /**
     * trainingPlanEnd holds milliseconds. If the stored end is yesterday it becomes now; if it is
     * tomorrow it stays. Listeners are then told to rebuild through UpdateTrainingPlanEvent.
     */
    private void updateTrainingPlan() {
        PlanSettings planSettings = SixpackSettings.getPlanSettings();

        Date historyEnd = new Date(planSettings.trainingPlanEnd.get());
        Date now = new Date(System.currentTimeMillis());
        if (historyEnd.before(now)) {
            planSettings.trainingPlanEnd.set(now.getTime());
        }

        EventBus.getDefault().post(new UpdateTrainingPlanEvent());
    }

    /**
     * Counts sessions stored without a user; with zero sessions no dialog appears and dataImported
     * stays false, so the check repeats on each start.
     */
    private void showImportDatabaseDialog() {
        int sessionsCount = ContentProviderManager.getInstance(this).getSessionCountNoUser();
        if (sessionsCount >= 1) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage(String
                    .format(getString(R.string.import_database),
                            sessionsCount));
            // Not cancelable, so the user has to choose one of the two buttons, and both set
            // dataImported so the offer is not made again.
            builder.setCancelable(false);
            builder.setPositiveButton(
                    getString(R.string.import_takeownership),
                    new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Taking ownership reassigns the user-less sessions to the logged-in
                            // user before the import is marked done.
                            ContentProviderManager.getInstance(
                                    NavigatorActivity.this)
                                    .setDefaultUserSessionsToCurrentUser();
                            SixpackSettings.getStartupSettings().dataImported.set(true);
                            dialog.dismiss();
                        }
                    });

            builder.setNegativeButton(getString(R.string.import_ignore),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            SixpackSettings.getStartupSettings().dataImported.set(true);
                            dialog.dismiss();
                        }
                    });

            importDialog = builder.create();
            importDialog.show();
        }
    }

    /**
     * copies the default sharing option into the current settings if none is set yet
     */
    private void checkSharingPrompt() {

        // Only for users without pro, when a default exists, sharing is available and no current
        // option is set. After the copy the current option is no longer empty, so later calls skip
        // this block.
        if (!isProUnlocked()
                && CommonSettings.getDefaults().sharingOption.get() != null
                && SharingHelper.isSharingAvailable(this)
                && TextUtils.isEmpty(CommonSettings.getCurrent().sharingOption.get())) {
            CommonSettings.getCurrent().sharingOption.set(CommonSettings.getDefaults().sharingOption.get());
            ProPromoHelper.showIfNeeded(this);
        }
    }

    /**
     * All three must hold: gold in the session, the "pro" feature unlocked, and the welcome still
     * pending. The pending flag is cleared only after the dialog is shown.
     */
    private void showGoldWelcomeDialog() {

        boolean hasSessionGold = GoldSession.getInstance().isGoldUser();
        boolean hasAppGold = FeatureManager.getInstance().isFeatureUnlocked("pro");
        boolean timelineNotShownBefore = SixpackSettings.getAppSettings().goldWelcomePending.get();

        if (hasSessionGold && hasAppGold && timelineNotShownBefore) {

            String userName = UserSettings2.getInstance().firstName.get();
            String appName = CommonAppConfig.getInstance().getConfiguration()
                    .getAppname(this);

            // show dialog
            GoldTracking.showWelcomeDialog(this, getResources().getString(R.string.gold_welcome_dialog_title, userName), getResources()
                    .getString(R.string.gold_welcome_dialog_description, appName), false);

            // don't show this anymore
            SixpackSettings.getAppSettings().goldWelcomePending.set(false);
        }
    }

    /**
     * The confirm dialog's text depends on the candidate: an available update uses the update
     * message, otherwise the initial download message, both naming the language's long form.
     */
    private void showVoiceDownloadPrompt(final VoiceFeedbackLanguageInfo candidate) {

        DialogAction.DialogCallback positiveCallback = new DialogAction.DialogCallback() {
            @Override
            public void onClick(DialogAction dialogAction) {
                dialogAction.dismiss();

                VoiceFeedbackDownloadManager downloadManager = new VoiceFeedbackDownloadManager(
                        NavigatorActivity.this,
                        new WebserviceCallback() {

                            @Override
                            public void onError(final int errorType,
                                                Exception exception, String errorMessage) {

                                // Error dialogs are built on the UI thread. Each known error type
                                // maps to one message: -1 network_error, -2 error_voice_download,
                                // -4 sd_not_writable; other types show nothing and are only
                                // logged.
                                runOnUiThread(new Runnable() {
                                    public void run() {
                                        DialogAction.DialogCallback dismissCallback = new DialogAction.DialogCallback() {
                                            public void onClick(DialogAction dialogAction) {
                                                dialogAction.dismiss();
                                            }
                                        };
                                        switch (errorType) {
                                            case -1:
                                                DialogFactory.showDialog(
                                                        NavigatorActivity.this,
                                                        DialogFactory.createDialog(
                                                                NavigatorActivity.this,
                                                                getString(R.string.error_voice_download_title),
                                                                getString(R.string.network_error),
                                                                getString(R.string.ok),
                                                                dismissCallback));
                                                break;
                                            case -2:
                                                DialogFactory.showDialog(
                                                        NavigatorActivity.this,
                                                        DialogFactory.createDialog(
                                                                NavigatorActivity.this,
                                                                getString(R.string.error_voice_download_title),
                                                                getString(R.string.error_voice_download),
                                                                getString(R.string.ok),
                                                                dismissCallback));
                                                break;
                                            case -4:
                                                DialogFactory.showDialog(
                                                        NavigatorActivity.this,
                                                        DialogFactory.createDialog(
                                                                NavigatorActivity.this,
                                                                getString(R.string.error_voice_download_title),
                                                                getString(R.string.sd_not_writable),
                                                                getString(R.string.ok),
                                                                dismissCallback));
                                                break;
                                            default:
                                                break;
                                        }

                                    }
                                });

                                AppLog.error("butt",
                                        "MainActivity::onPostCreate, error while downloading language",
                                        exception);
                            }

                            @Override
                            public void onSuccess(int statusCode, Object result) {
                                // On success the language is marked installed at its current
                                // version, made the selected language, and saved through the voice
                                // content provider.
                                candidate.isAvailable.set(true);
                                candidate.version.set(candidate.getCurrentVersionOfLanguage());
                                SixpackVoiceFeedbackSettings.getInstance().selectedLanguageId.set(candidate.getId());
                                VoiceFeedbackContentProviderManager.getInstance(NavigatorActivity.this)
                                        .updateVoiceFeedbackLanguage(
                                                candidate);

                            }
                        });
                downloadManager.downloadLanguage(candidate.language.get(),
                        candidate.getCurrentVersionOfLanguage(), 1,
                        "android-butttrainer", null,
                        candidate.getSystemName());

            }

        };

        DialogAction.ButtonCallback negativeCallback = new DialogAction.ButtonCallback() {

            @Override
            public void onClick(DialogAction dialogAction) {
                dialogAction.dismiss();
            }
        };
        String message = getString(
                candidate.isUpdateAvailable() ? R.string.voice_download_update_available
                        : R.string.initial_voice_download, candidate.getLanguageLongFormat(this));
        Dialog dialog = DialogFactory
                .createConfirmDialog(this, getString(
                        R.string.initial_voice_download_title),
                        message, getString(R.string.ok), positiveCallback,
                        getString(R.string.cancel), negativeCallback);
        DialogHelper.showDialog(this, dialog);
    }

    /**
     * Runs only while no level is chosen. It picks the first available language whose code equals
     * the phone language and whose type matches the flag (type 1 counts as 2D), e.g. with phone
     * "de" and flag false, an available "de" entry of type 0 is chosen over one of type 1.
     */
    private void selectVoiceLanguage(boolean defaultTo2D) {

        if (!SixpackSettings.getPlanSettings().levelChosen.get()) {

            SixpackVoiceFeedbackSettings sixpackVoiceSettings = SixpackVoiceFeedbackSettings.getInstance();
            List<VoiceFeedbackLanguageInfo> languages = sixpackVoiceSettings.getLanguageInfos();

            int languageIdx = sixpackVoiceSettings.selectedLanguageId.get();

            final String phoneLanguage = Locale.getDefault().getLanguage();

            for (VoiceFeedbackLanguageInfo language : languages) {

                boolean isBaseLanguage = language.language.get().equals(phoneLanguage);
                boolean is2DLanguage = language.getType() == 1;

                if (isBaseLanguage && language.isAvailable.get()
                        && is2DLanguage == defaultTo2D) {
                    sixpackVoiceSettings.selectedLanguageId.set(language.getId());
                    break;
                }
            }
        }

        // use2D follows the flag even when a level is already chosen and no language was changed.
        SixpackSettings.getPlanSettings().use2D.set(defaultTo2D);
    }

    /**
     * Facebook users can renew their token through the relogin dialog; everyone else is logged out
     * and sent to the login screen.
     */
    private void handleAuthError() {
        boolean facebookUser = UserSettings2.getInstance().isFacebookUser();

        if (facebookUser) {
            showFacebookReloginDialog2();
        } else {
            showCredentialsChangedDialog();
        }
    }

    private void showFacebookReloginDialog2() {

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                UserSettings2 user = UserSettings2.getInstance();
                String message = getString(R.string.facebook_relogin_message);

                // The current logged-in state is passed along with the listener, which handles
                // both a successful relogin and a failure.
                DialogHelper.showFacebookReloginDialog(NavigatorActivity.this, message, R.string.facebook_login_expired,
                        NavigatorActivity.this.facebookLoginListener, user.isLoggedIn());

            }
        });
    }

    private void showCredentialsChangedDialog() {
        // Logout happens immediately, before the dialog appears, so the session is gone even if
        // the activity closes first.
        loginHelper.logout(this);

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                String message = getString(R.string.credentials_changed_relogin_message);
                String title = getString(R.string.credentials_changed_relogin_title);

                DialogAction.DialogCallback cancelCallback = new DialogAction.DialogCallback() {
                    @Override
                    public void onClick(DialogAction dialogAction) {
                        dialogAction.dismiss();

                        Intent login = new Intent(NavigatorActivity.this, SixpackLoginActivity.class);
                        startActivity(login);
                        finish();
                    }
                };

                Dialog dialog = DialogHelper
                        .createDialog(NavigatorActivity.this, title, message,
                                getString(R.string.ok), cancelCallback);
                // The dialog cannot be dismissed by back or outside touch; its only button opens
                // the login screen and finishes this activity.
                dialog.setCancelable(false);
                DialogHelper.showDialog(NavigatorActivity.this, dialog);
            }
        });

    }

    /**
     * Logged-out users get a training plan refresh; logged-in users get their drawer header filled
     * and, until the import is done, the import dialog.
     */
    private void handleSessionOnStart() {
        if (!UserSettings2.getInstance().isLoggedIn()) {
            updateTrainingPlan();
        } else {

            drawerHeader.updateUser();

            boolean importUser = SixpackSettings.getStartupSettings().dataImported
                    .get();

            if (!importUser)
                showImportDatabaseDialog();
        }
    }

    /**
     * Each login type is checked on its own, so a user who is both an email or Google user and
     * Facebook-connected can trigger two updateUser calls.
     */
    private void syncAccountOnStart() {
        if (AccountHelper.canSyncAccount(this)) {
            UserSettings2 userSettings = UserSettings2.getInstance();

            // refresh account
            if (userSettings.isEmailUser()
                    || userSettings.isGoogleUser()) {
                loginHelper.updateUser(this, userCallback);
            }

            if (userSettings.isFacebookConnected()) {

                // A Facebook-connected user with an invalid sharing session gets the relogin
                // dialog instead of an account refresh.
                if (SharingManager.getInstance(this)
                        .hasValidSession(this)) {
                    loginHelper.updateUser(this, userCallback);
                } else {
                    showFacebookReloginDialog2();
                }
            }
        }
    }
}
