/*
 * Hosts the login screen as the view half of a presenter pair: it renders whatever the presenter
 * asks for, plays a background video or a fallback image, and animates a login form in and out.
 * The presenter comes from a loader created in onCreate and arrives later in onPresenterLoaded,
 * which binds the view, restores saved state and replays results that came in before it existed.
 * Results of started activities arrive in onActivityResult and go either straight to the presenter
 * or into PendingActions until it loads. Google Sign-In and Smart Lock credential work runs
 * through GoogleSignInHelper, whose result streams are subscribed here and disposed in onDestroy.
 */
package app.ui;

import com.dradatro.android.common.ui.activities.DocomoAuthActivity;

import io.reactivex.disposables.CompositeDisposable;

import android.accounts.Account;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.databinding.DataBindingUtil;
import android.content.res.AssetFileDescriptor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.ColorRes;
import android.support.annotation.DrawableRes;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.percent.PercentLayoutHelper;
import android.support.percent.PercentRelativeLayout;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import at.dradatro.server.comm.resources.data.user.UserData;

import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.credentials.Credential;
import com.google.android.gms.auth.api.credentials.CredentialRequest;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.dradatro.android.appcontextprovider.RtApplication;
import com.dradatro.android.login.LoginContract;
import com.dradatro.android.login.registration.RegistrationData;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public final class LoginActivity
        extends AppCompatActivity
        implements LoginContract.View,
        PresenterLoaderCallbacks.ResultCallback,
        BackgroundVideoBinding.VideoListener,
        LoginFragment.Listener {

    /**
     * Meant as a ValueAnimator update step: it sets the layout height to the animated value,
     * rounded to whole pixels (120.6 becomes 121), and reassigns the params so the layout is
     * measured again. The cast assumes the animator produces Float values.
     */
    static final void updateLayoutHeight(LinearLayout layout, ValueAnimator anim) {
        float offset = (float) anim.getAnimatedValue();
        ViewGroup.LayoutParams params = layout.getLayoutParams();
        params.height = Math.round(offset);

        layout.setLayoutParams(params);
    }

    /**
     * Root data binding for the activity layout; the container, reveal, video, logo and button
     * views are all reached through it.
     */
    LoginFragmentBase binding;
    /**
     * Null until onPresenterLoaded runs, so any result that can arrive earlier is checked against
     * null and parked in pendingActions.
     */
    LoginPresenter presenter;
    /**
     * Set only in showStyledMessage, either by finding the fragment by tag or by creating one, so
     * code that reads it before then sees null.
     */
    LoginFragment loginFragment;

    /**
     * Eighty-percent black, used as the colour of the reveal circle when it collapses in
     * showLoggedIn.
     */
    int dimColor;

    ImageView logoView;

    /**
     * Kept from onCreate because state can only be restored once the presenter exists, which is
     * later, in onPresenterLoaded.
     */
    private Bundle savedState;
    /**
     * Holds activity results that arrive while presenter is still null; applyPendingActions hands
     * them over once it loads.
     */
    private PendingActions pendingActions;

    private GoogleSignInHelper googleSignInHelper;
    /**
     * True while the login form is revealed; onBackPressed uses it to send back presses to the
     * form instead of finishing.
     */
    private boolean formShown;
    private boolean videoEnabled;
    /**
     * Distance in pixels the form container slides down while it fades out in showLoggedIn.
     */
    private int formTranslationY;

    private AppStartConfig loginConfig;
    private UserData userData;
    /**
     * Views faded together by animateFormViews: they fade out when the form is revealed and fade
     * back in when it closes.
     */
    protected List<View> formViews;
    /**
     * Collects the helper subscriptions made in onPresenterLoaded so onDestroy can drop them all
     * at once.
     */
    private CompositeDisposable disposables;

    /**
     * Bare explicit intent with no extras; callers get a result back via setResult, RESULT_OK from
     * showRegisterScreen or RESULT_CANCELED on back.
     */
    public static Intent createIntent(Context context) {
        return new Intent(context, LoginActivity.class);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        savedState = savedInstanceState;

        disposables = new CompositeDisposable();
        // Phones are locked to portrait; tablets keep free orientation.
        if (!DimensionUtils.isTablet(this)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        binding = (LoginFragmentBase) DataBindingUtil.setContentView(this, R.layout.activity_login);
        formViews = new ArrayList<>();

        //loading animation views
        formViews.add(binding.loginButtonContainer);
        formViews.add(binding.loginButtons.firstButton);
        formViews.add(binding.loginButtons.secondButton);
        formViews.add(binding.loginButtons.thirdButton);
        formViews.add(binding.loginButtons.fourthButton);
        formViews.add(binding.logo);

        // Read once here so the fade-out in showLoggedIn uses a fixed pixel offset.
        formTranslationY = getResources().getDimensionPixelSize(R.dimen.login_form_translation_y);

        dimColor = ContextCompat.getColor(this, R.color.black_80_percent);
        // A sticky event survives after being posted, so user data posted before this screen
        // opened is still found here; with none, userData stays null and the model is built
        // without it.
        UserDataHolder holdUserData = EventBus.getDefault().getStickyEvent(UserDataHolder.class);
        if (holdUserData != null) {
            userData = holdUserData.userData;
        }

        // The application object must provide the start configuration; anything else stops
        // creation here with an IllegalStateException instead of failing later in createPresenter.
        if (!(RtApplication.getInstance() instanceof AppStartConfigProvider)) {
            throw new IllegalStateException("Application needs to implement " +
                    "LoginConfigProvider");
        }

        AppStartConfigProvider configProvider = (AppStartConfigProvider) RtApplication
                .getInstance();
        loginConfig = configProvider.getAppStartConfig();
        pendingActions = new PendingActions();

        // Created before the loader so the helper exists when onPresenterLoaded subscribes to its
        // streams.
        googleSignInHelper = new GoogleSignInHelper(this);

        // Must stay last: the loader may call createPresenter, which reads loginConfig and
        // userData set above.
        setupLoaderCallbacks();
    }

    /**
     * Uses loader id 0 so that, after a configuration change, initLoader returns the existing
     * loader and its presenter instead of building a new one; either way onPresenterLoaded
     * delivers it.
     */
    private void setupLoaderCallbacks() {
        PresenterLoaderCallbacks<LoginPresenter> callbacks =
                new PresenterLoaderCallbacks<>(this, this);
        LoaderManager manager = callbacks.contextProvider.getLoaderManager();
        if (null != manager) {
            manager.initLoader(0, null, callbacks);
        }
    }

    @Override
    public Object createPresenter() {
        // Builds the presenter from the configuration and optional user data read in onCreate, so
        // it must not run before those are set.
        LoginModel model = new LoginModel(loginConfig, userData);
        return new LoginPresenter(model, new LoginCheckChain());
    }

    /**
     * Order matters: the view is attached and bound first, restoreState needs presenter to be set
     * because it writes into presenter.model, and queued results are replayed only after that
     * state is back.
     */
    @Override
    public void onPresenterLoaded(Object presenter) {
        this.presenter = (LoginPresenter) presenter;
        this.presenter.attachView(this);
        binding.setViewModel(this);

        restoreState(savedState);
        applyPendingActions(this.presenter);

        // hide() hands out the helper streams as plain observables; the handlers get this activity
        // and the subscriptions live in disposables until onDestroy.
        disposables.add(googleSignInHelper.credentialResults
                .hide()
                .subscribe(new LoginEventHandler(this)));
        disposables.add(googleSignInHelper.signInResults
                .hide()
                .subscribe(new SignInEventHandler(this)));
    }

    @Override
    public void onStart() {
        super.onStart();
        if (videoEnabled) {
            binding.backgroundVideo.start();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Pausing and rewinding to zero means the video starts from the beginning again when
        // onStart resumes it.
        if (videoEnabled) {
            binding.backgroundVideo.pause();
            binding.backgroundVideo.player.seekTo(0);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing first stops helper events from reaching an activity that is going away.
        disposables.clear();
        if (presenter != null) {
            presenter.release();
        }

        AppLog.getLogger("LoginActivity").debug("onDestroy SmartLock " +
                "is still resolving: " + googleSignInHelper.resolutionInProgress);
        // If a Smart Lock resolution was still running when the activity died, the preference is
        // set so showSignUp never requests stored credentials again; onActivityResult resets the
        // flag whenever any result comes back.
        if (googleSignInHelper.resolutionInProgress) {
            ApmUtils.recordException("SmartLock.Disabled.As.It.Killed.App",
                    new Exception("Smart Lock disabled as it looks like it killed the app!"));
            LoginPreferences.getInstance().isSmartLockIncompatibleAndDisabled.set(true);
            AppLog.getLogger("LoginActivity").debug("onDestroy " +
                    "isSmartLockIncompatibleAndDisabled options is set to true!");
        }
    }

    @Override
    public void setLoginEnabled(boolean enabled) {
        // The two buttons are shown or hidden together; GONE also removes them from layout.
        binding.loginButtons.firstButton.setVisibility(enabled? View.VISIBLE : View.GONE);
        binding.loginButtons.spacer.setVisibility(enabled ? View.VISIBLE: View.GONE);
    }

    @Override
    public void setRefreshing(boolean refreshing) {
        binding.loginButtons.secondButton.setVisibility(refreshing ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setLoading(boolean loading) {
        binding.loginButtons.thirdButton.setVisibility(loading ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showRegisterScreen() {
        setResult(Activity.RESULT_OK);
        finish();
    }

    @Override
    public void setProgressVisible(boolean visible) {
        // The two containers are exclusive: one is visible exactly when the other is gone.
        binding.remindMeLaterContainer.setVisibility(visible ? View.VISIBLE : View.GONE);
        binding.haveAccountContainer.setVisibility(visible ? View.GONE : View.VISIBLE);
    }

    @Override
    public void showProgress() {
        Intent intent = new Intent(this, SsoMultiUserActivity.class);
        // This request code has no branch in onActivityResult, so the result only passes through
        // the Facebook session handler there.
        startActivityForResult(intent, 362);
    }

    @Override
    public void showError() {
        binding.progress.setVisibility(View.VISIBLE);
    }

    /**
     * A value of -1 for title or message is the sentinel for no mandatory message; only when both
     * are set is the message panel shown.
     */
    @Override
    public void showStyledMessage(@DrawableRes int imageRes, @ColorRes int color,
                                  int topMarginPercent, @StringRes int title,
                                  @StringRes int message) {

        binding.logo.setImageResource(imageRes);
        binding.logo.setColorFilter(ContextCompat.getColor(this, color));

        PercentLayoutHelper.PercentLayoutInfo topMargin =
                ((PercentRelativeLayout.LayoutParams)binding.logo.getLayoutParams())
                        .getPercentLayoutInfo();
        // getFraction with base 1 and parent base 1 returns the fraction resource as a plain
        // number, written into the logo's percent top margin.
        topMargin.topMarginPercent = getResources().getFraction(topMarginPercent, 1, 1);

        if (title != -1 && message != -1) {
            // The loading flag on the binding keeps the panel text and its animations from being
            // posted again once they are running.
            if (!binding.getLoading()) {
                binding.backgroundImage.post(new PromotionImageRunnable(this, binding
                        .backgroundImage));

                binding.setLoading(true);
                binding.mandatoryTitle.setText(title);
                binding.mandatoryDescription.setText(message);
                binding.mandatoryContainer.post(new AnimationRunnable(this, binding
                        .mandatoryContainer));
            }
        } else {
            binding.setLoading(false);
        }

        binding.loginButtons.buttonContainer.setVisibility(View.VISIBLE);

        // Looking the fragment up by tag reuses one already attached after recreation instead of
        // adding a second copy.
        loginFragment = (LoginFragment) getSupportFragmentManager()
                .findFragmentByTag("LoginFragment");
        if (null == loginFragment) {
            loginFragment = LoginFragment.newInstance();
            // Skipped while finishing or destroyed; commitAllowingStateLoss lets the transaction
            // go through even after state was saved, at the cost of not restoring it.
            if (!isFinishing() && !isDestroyed()) {
                loginFragment.listener = this;
                getSupportFragmentManager()
                        .beginTransaction()
                        .replace(binding.fragmentContainer.getId(), loginFragment,
                                "LoginFragment")
                        .commitAllowingStateLoss();
            }
        }
    }

    @Override
    public void finishScreen() {
        binding.progress.setVisibility(View.GONE);
    }

    /**
     * Reveals the form: the fragment container becomes visible, the reveal layer takes touches,
     * the reveal animation runs on the next frame, and the buttons and logo fade out.
     */
    @Override
    public void hideProgress() {
        formShown = true;

        binding.fragmentContainer.setVisibility(View.VISIBLE);
        binding.reveal.setClickable(true);
        binding.reveal.post(new RevealAnimation(this));
        animateFormViews(false);
    }

    /**
     * Same reveal as hideProgress, then fills the form with the given credentials; when no login
     * fragment exists yet they are dropped.
     */
    @Override
    public void showAlert(String username, String password) {
        formShown = true;

        binding.fragmentContainer.setVisibility(View.VISIBLE);
        binding.reveal.setClickable(true);
        binding.reveal.post(new RevealAnimation(this));
        animateFormViews(false);

        if (null != loginFragment) {
            loginFragment.binding.emailField.setText(username);
            loginFragment.binding.passwordField.setText(password);
            loginFragment.presenter.login(username, password);
        }
    }

    @Override
    public void showLoggedIn() {
        // Reverses the reveal: back presses finish the screen again and the reveal layer no longer
        // takes touches.
        formShown = false;

        binding.reveal.setClickable(false);
        binding.fragmentContainer.animate()
                .alpha(0)
                .translationY(formTranslationY)
                .setStartDelay(0)
                .setDuration(350)
                .setInterpolator(Interpolators.standard())
                .withEndAction(new HideLoadingAction(this))
                .start();

        // shrink the reveal circle from the bottom center of the screen
        PulseDotView reveal = binding.reveal;
        // The circle is anchored at the bottom centre; for a 1080 by 1920 reveal layer that is x
        // 540, y 1920.
        int centerX = (int) (binding.reveal.getWidth() / 2f);
        int centerY = binding.reveal.getHeight();
        int color = reveal.dotColor = dimColor;
        reveal.dotDrawable.getPaint().setColor(color);
        reveal.dotView.setVisibility(View.VISIBLE);
        float scale = reveal.dotView.getScaleX();
        PulseDotView.placeView(reveal.dotView, centerX, centerY, scale);
        // Scaling both axes to zero over 450 ms shrinks the circle into that point while the form
        // fades over 350 ms.
        AnimatorSet collapse = new AnimatorSet();
        collapse.playTogether(ObjectAnimator.ofFloat(reveal.dotView, View.SCALE_X, 0f),
                ObjectAnimator.ofFloat(reveal.dotView, View.SCALE_Y, 0f));
        collapse.setDuration(450);
        collapse.setInterpolator(Interpolators.standard());
        collapse.start();

        // Fades the buttons and logo back in after the 300 ms delay set in animateFormViews.
        animateFormViews(true);
    }

    @Override
    public void showFeedback(@StringRes int title, @StringRes int message) {
        showFormattedMessage(title, message, new String[]{null});
    }

    @Override
    public void showFormattedMessage(@StringRes int title, @StringRes int message,
                                     String... params) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(title);
        // With format arguments the message is formatted through getString; with none or a null
        // array the plain resource is shown. The OK button has no listener, so it only dismisses
        // the dialog.
        if (params != null && params.length > 0) {
            builder.setMessage(getString(message, (Object[]) params));
        } else {
            builder.setMessage(message);
        }

        builder.setPositiveButton(R.string.simple_dialog_button_ok, null);
        builder.show();
    }

    @Override
    public void showRegistration(RegistrationData data) {
        Intent intent = new Intent(this, LoginFormFragment.class);
        intent.putExtra("registration_data_extra", data);

        startActivityForResult(intent, 99);
    }

    /**
     * Saves the current user as a Smart Lock credential, with the user's email as its id; the
     * result arrives through SaveCredentialCallback or, on failure, as a credentialResults event.
     */
    @Override
    public void showCredentials(String id, String accountType) {
        GoogleSignInHelper helper = googleSignInHelper;
        Credential.Builder builder = new Credential.Builder(UserSettings2.get().email.getValue().toString())
                .setAccountType(accountType);
        if (helper.apiClient.isConnected()) {
            UserSettings2 user = UserSettings2.get();
            AppLog.getLogger("GoogleSignInHelper").debug("save credential > Account Name: "
                    + user.firstName.getValue() + " " + user.lastName.getValue());
            AppLog.getLogger("GoogleSignInHelper").debug("save credential > Profile picture: "
                    + user.avatarUrl.getValue());
            // A profile picture is attached only for Facebook users or login type 5, and only when
            // an avatar URL is present.
            if ((user.isFacebookUser() || user.loginType.getValue().equals(5))
                    && !TextUtils.isEmpty(user.avatarUrl.getValue())) {
                builder.setProfilePictureUri(Uri.parse(user.avatarUrl.getValue()));
            }
            if (user.isRegistered()) {
                builder.setName(helper.activity.getString(R.string.login_provider_dradatro));
            } else {
                builder.setName(SsoUiHelper.getLoginProviderName(helper.activity, UserSettings2.get()));
            }
            Credential credential = builder.build();
            AppLog.getLogger("GoogleSignInHelper").debug("credential to save: "
                    + credential.toString());
            AppLog.getLogger("GoogleSignInHelper").debug("googleApiClient isConnected "
                    + helper.apiClient.isConnected());
            Auth.CredentialsApi.save(helper.apiClient, credential)
                    .setResultCallback(new SaveCredentialCallback(helper, helper.activity));
            // Returning here keeps the not-connected failure below from also being emitted.
            return;
        }
        AppLog.getLogger("GoogleSignInHelper")
                .error("saveCredential > FAILURE: Api Client not connected!");
        // When the API client is not connected nothing is saved, and subscribers get
        // SAVE_CREDENTIAL_FAILED_CLIENT_NOT_CONNECTED instead.
        helper.credentialResults.onNext(new CredentialResult(
                CredentialResult.Status2.SAVE_CREDENTIAL_FAILED_CLIENT_NOT_CONNECTED));
    }

    @Override
    public void showSignUp() {
        GoogleSignInHelper helper = googleSignInHelper;
        // A credential request is made only when none is running, no resolution is open,
        // credentials were not already requested, no sync account exists and Smart Lock has not
        // been disabled by onDestroy; any other case ends in RETRIEVE_CREDETIAL_ABORTED.
        if (!helper.credentialRequestInProgress && !helper.resolutionInProgress
                && !helper.credentialsRequested) {
            DeviceAccountHandler accountHelper = DeviceAccountHandler.getInstance(helper.activity);
            Account account = accountHelper.findActiveAccount();
            boolean hasAccount;
            if (account != null) {
                // A found account is also cached on the sync helper.
                accountHelper.activeAccount = account;
                hasAccount = true;
            } else {
                hasAccount = false;
            }
            if (!hasAccount
                    && !LoginPreferences.getInstance().isSmartLockIncompatibleAndDisabled.get()) {
                helper.credentialRequestInProgress = true;
                CredentialRequest request = new CredentialRequest.Builder()
                        .setPasswordLoginSupported(true)
                        .setAccountTypes("https://accounts.google.com", "https://www.facebook.com",
                                "https://www.nttdocomo.co.jp")
                        .build();
                Auth.CredentialsApi.request(helper.apiClient, request)
                        .setResultCallback(new CredentialRequestCallback(helper));
                // The request's outcome comes through CredentialRequestCallback, so the aborted
                // event below must not be sent as well.
                return;
            }
        }
        helper.credentialResults.onNext(
                new CredentialResult(CredentialResult.Status2.RETRIEVE_CREDETIAL_ABORTED));
    }

    @Override
    public void showWelcome() {
        GoogleSignInHelper helper = googleSignInHelper;
        NetworkInfo activeNetworkInfo = ((ConnectivityManager) helper.activity
                .getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        // No active network or one not connecting counts as offline; a NO_INTERNET event is sent
        // and no sign-in screen is opened.
        if (!(activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting())) {
            helper.signInResults.onNext(
                    new GoogleSignInEvent(GoogleSignInEvent.Status.NO_INTERNET));
            return;
        }
        Intent signInIntent = Auth.GoogleSignInApi.getSignInIntent(helper.apiClient);
        // Request code 1851 is what onActivityResult matches to read the sign-in result.
        helper.activity.startActivityForResult(signInIntent, 1851);
    }

    @Override
    public void startResolutionForResult(Intent intent) {
        startActivityForResult(intent, 33);
    }

    @Override
    public void showSocialLogin() {
        Intent intent = new Intent(this, LoginFormFragment.class);
        startActivityForResult(intent, 11);
    }

    @Override
    public void setFormEnabled(boolean available) {
        Intent intent = new Intent(this, TermsState.class);
        intent.putExtra("extra_accept_required", available);
        startActivityForResult(intent, 98);
    }

    @Override
    public void showFieldError(String assetName, @DrawableRes int fallback) {
        // The listener is set before the data source so onVideoReady or onVideoFailed reaches this
        // activity.
        binding.backgroundVideo.setScaleType(
                BackgroundVideoBinding.VideoScaleType.CENTER_CROP);
        binding.backgroundVideo.setVisibility(View.VISIBLE);
        binding.backgroundVideo.setListener(this);

        // try-with-resources closes the asset descriptor once setDataSource returns; an asset that
        // cannot be opened shows the fallback image instead.
        try (AssetFileDescriptor fd = getAssets().openFd(assetName)){
            binding.backgroundVideo.setDataSource(fd);
        } catch (IOException exp) {
            AppLog.getLogger("LoginActivity").error(exp, "prepare Video");
            showFallbackImage(fallback);
        }
    }

    /**
     * Calls into the presenter, so a failure reported before the presenter loads would have
     * nothing to call.
     */
    @Override
    public void onVideoFailed(@DrawableRes int fallback) {
        showFallbackImage(fallback);
        presenter.bindLoginView();
    }

    /**
     * No background video: the still image is shown instead.
     */
    @Override
    public void removeActionByKey(@DrawableRes int fallback) {
        onVideoFailed(fallback);
    }

    /**
     * The user is logged in after a registration: the screen closes with RESULT_OK.
     */
    @Override
    public void showLoginScreen() {
        showRegisterScreen();
    }

    @Override
    public void launchFollowUpScreen() {
        FollowUpScreen.launch(this);
    }

    @Override
    public void onBackPressed() {
        // While the form is open, back first goes to the form's presenter; if it does not consume
        // it, the main presenter's onLoginStarted runs. Either way the activity stays open.
        if (formShown) {
            if (!loginFragment.presenter.onBackPressed()) {
                presenter.onLoginStarted();
            }
            return;
        }

        setResult(Activity.RESULT_CANCELED);
        super.onBackPressed();
    }

    /**
     * Shows the still image in place of the video and clears the window background so the image is
     * not covered.
     */
    private void showFallbackImage(@DrawableRes int fallback) {
        binding.backgroundImage.setImageResource(fallback);
        binding.backgroundVideo.setVisibility(View.GONE);

        getWindow().setBackgroundDrawableResource(R.color.transparent);
    }

    @Override
    public void onVideoReady() {
        // Clearing the window background lets the video surface show through.
        getWindow().setBackgroundDrawableResource(R.color.transparent);
        presenter.bindLoginView();

        videoEnabled = true;
        binding.backgroundVideo.setLooping(true);

        // Start, pause, rewind and start again so looped playback begins from position zero.
        binding.backgroundVideo.start();
        binding.backgroundVideo.pause();
        binding.backgroundVideo.player.seekTo(0);
        binding.backgroundVideo.start();
    }

    /**
     * These click handlers take a View so the layout can call them through the view model bound in
     * onPresenterLoaded; each only forwards to the presenter or its model, so it needs the
     * presenter already loaded.
     */
    public void onFacebookClicked(View view) {
        presenter.startDradatroLogin(this);
    }

    public void onGoogleClicked(View view) {
        presenter.resetLoginView();
    }

    public void onDocomoClicked(View view) {
        presenter.model.attach(this);
    }

    public void onSignupClicked(View view) {
        presenter.showLoginForm();
    }

    public void onLoginClicked(View view) {
        presenter.onDradatroLoginRequested();
    }

    public void onRemindMeLaterClicked(View view) {
        presenter.continueLogin();
    }

    /**
     * A cancel that arrives before the presenter exists only sets hasPendingCancel.
     */
    @Override
    public void onLoginCancelled() {
        if (presenter != null) {
            presenter.onUserCancelled();
            return;
        }
        pendingActions.hasPendingCancel = true;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only saved when the presenter exists; restoreState reads the same key back.
        saveUserInfoState(outState);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result goes to the Facebook session handler first, whatever its request code.
        FacebookSessions.getInstance(this).onActivityResult(this,
                requestCode, resultCode, data);

        // Codes 99, 11, 33 and 98 match the activities started above; 101 and 23423 are not
        // started in this class. Each branch goes to a setPending method, which calls the
        // presenter or queues the result.
        if (requestCode == 99
                && resultCode == Activity.RESULT_OK) {
            setPendingRegistrationData(presenter, data);

        } else if (requestCode == 11 &&
                resultCode == Activity.RESULT_OK) {
            setPendingRegistrationStarted(presenter);

        } else if (requestCode == 33) {
            if (resultCode == Activity.RESULT_OK) {
                showWelcome();
            } else if (resultCode == Activity.RESULT_CANCELED) {
                setPendingUserCancelled(presenter);
            } else {
                setPendingGoogleError(presenter, data);
            }
        } else if (requestCode == 101) {
            // For request 101, result 2 is an error, 1 carries the profile and tokens, and 3 hides
            // progress; any other result code is ignored.
            if (resultCode == 2) {
                setPendingDocomoError(presenter, data);
            } else if (resultCode == 1) {
                setDocomoUserInfo(presenter, data);
            } else if (resultCode == 3) {
                setPendingHideProgress(presenter);
            }
        } else if (requestCode == 98) {
            setPendingSsoResult(presenter, resultCode);
        } else if (requestCode == 23423) {
            setPendingSignIn(presenter);
        }

        // Cleared for every result, so onDestroy only counts a resolution as still running if no
        // result at all came back.
        googleSignInHelper.resolutionInProgress = false;
        if (requestCode == 1851) {
            // A cancelled sign-in is reported and nothing is read from the intent.
            if (resultCode == RESULT_CANCELED) {
                googleSignInHelper.signInResults.onNext(
                        new GoogleSignInEvent(GoogleSignInEvent.Status.USER_CANCELLED));
                return;
            }

            GoogleSignInResult result = Auth.GoogleSignInApi.getSignInResultFromIntent(data);
            GoogleSignInAccount acct = result.getSignInAccount();

            if (result.isSuccess() && acct != null) {
                Uri profilePictureUri = acct.getPhotoUrl();
                // A missing photo becomes an empty string, so LoginUserData always gets a non-null
                // URL.
                String profilePictureUrl = (profilePictureUri != null)
                        ? profilePictureUri.toString() : "";
                LoginUserData userData = new LoginUserData(acct.getId(), acct.getIdToken(),
                        acct.getGivenName(), acct.getFamilyName(), acct.getEmail(), 0,
                        profilePictureUrl);
                googleSignInHelper.signInResults.onNext(
                        new GoogleSignInEvent(GoogleSignInEvent.Status.GOOGLE_SIGN_IN_SUCCESS,
                                userData));

                AppLog.getLogger("GoogleSignInHelper").debug("handleSignInResult: "
                        + acct.getDisplayName() + " " + acct.getId());
            } else {
                // On failure the status message goes to subscribers as a GOOGLE_SIGN_IN_ERROR
                // event.
                String statusInfo = result.getStatus().getStatusMessage();
                AppLog.getLogger("GoogleSignInHelper").debug("handleSignInResult Error: " +
                        statusInfo);
                googleSignInHelper.signInResults.onNext(
                        new GoogleSignInEvent(GoogleSignInEvent.Status.GOOGLE_SIGN_IN_ERROR,
                                statusInfo)
                );
            }
        } else if (requestCode == 1852) {
            // Only a successful result carries a credential to read; other result codes are
            // ignored.
            if (resultCode == RESULT_OK) {
                Credential credential = data.getParcelableExtra(
                        "com.google.android.gms.credentials.Credential");
                googleSignInHelper.onCredentialRetrieved(credential);
            }
        } else if (requestCode == 1853) {
            if (resultCode == RESULT_OK) {
                AppLog.getLogger("GoogleSignInHelper").debug("Credential Save: OK");
            } else {
                AppLog.getLogger("GoogleSignInHelper").warn("Credential Save: NOT OK");
            }
            // SAVE_CREDENTIAL_SUCCESS is emitted whether or not the save succeeded; only the log
            // line differs.
            googleSignInHelper.credentialResults
                    .onNext(new CredentialResult(CredentialResult.Status2.SAVE_CREDENTIAL_SUCCESS));
        }
    }

    /**
     * Called only from onPresenterLoaded with the loaded presenter; each block hands one queued
     * result over and clears its fields, so loading again does not repeat it.
     */
    private void applyPendingActions(LoginPresenter presenter) {
        if (pendingActions.pendingRegistrationData != null) {
            applyPendingRegistrationData(presenter);
        }

        if (pendingActions.hasPendingCredentialRequest) {
            applyPendingRegistrationStarted(presenter);
        }

        if (pendingActions.hasPendingGoogleError) {
            presenter.onGoogleError(pendingActions.pendingGoogleErrorMessage);
            pendingActions.hasPendingGoogleError = false;
        }

        if (pendingActions.hasPendingCancel) {
            presenter.onUserCancelled();
            pendingActions.hasPendingCancel = false;
        }

        if (pendingActions.hasPendingErrorCode) {
            applyPendingDocomoError(presenter);
        }

        if (pendingActions.pendingDocomoProfile != null
                && pendingActions.pendingAccessToken != null
                && pendingActions.pendingRefreshToken != null) {

            applyPendingDocomoConnect(presenter);
        }

        if (pendingActions.hasPendingLoginForm) {
            hideProgressInPresenter(presenter);
        }

        if (pendingActions.hasPendingDradatroLogin) {
            applyPendingDradatroLogin(presenter);
        }

        if (pendingActions.hasPendingFormVisibility) {
            applyPendingSsoResult(presenter);
        }

        if (pendingActions.hasPendingGoogleSignIn) {
            startGoogleSignIn(presenter);
        }
    }

    /**
     * The model writes its own keys; pendingTermsAcceptance is stored under its own key next to
     * them.
     */
    private void saveUserInfoState(Bundle outState) {
        if (presenter != null) {
            presenter.model.saveState(outState);
            outState.putSerializable("pending_registration_extra",
                    presenter.pendingTermsAcceptance);
        }
    }

    /**
     * A null bundle means a fresh start and leaves the presenter untouched.
     */
    private void restoreState(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            presenter.model.restoreState(savedInstanceState);

            presenter.pendingTermsAcceptance =
                    (IntWrapper) savedInstanceState.getSerializable("pending_registration_extra");
        }
    }

    /**
     * Forwards fades each view in from 0 to 1 after a 300 ms delay; backwards fades from 1 to 0 at
     * once. Both last 100 ms, and setting alpha first gives each fade a fixed start value.
     */
    private void animateFormViews(boolean forwards) {
        for (View formView : formViews) {
            formView.setAlpha(forwards ? 0 : 1f);
            formView.animate()
                    .setDuration(100)
                    .alpha(forwards ? 1f : 0)
                    .setStartDelay(forwards ? 300 : 0)
                    .start();
        }
    }

    /**
     * Resumes a saved session when the model has one, otherwise subscribes the presenter to hide
     * events.
     */
    private void startGoogleSignIn(final LoginPresenter presenter) {
        if (null != presenter) {
            if (presenter.model.isPasswordValid()) {
                presenter.model.onStart();
            } else {
                presenter.subscribeHideEvents();
            }
        } else {
            pendingActions.hasPendingGoogleSignIn = true;
        }

        pendingActions.hasPendingGoogleSignIn = false;
    }

    /**
     * Reports to the presenter whether the queued result code was RESULT_OK.
     */
    private void applyPendingSsoResult(final LoginPresenter presenter) {
        if (null != presenter) {
            presenter.onSsoResult(pendingActions.pendingResultCode == Activity.RESULT_OK);
        } else {
            pendingActions.hasPendingFormVisibility = true;
        }

        pendingActions.hasPendingFormVisibility = false;
    }

    private void applyPendingDradatroLogin(LoginPresenter presenter) {
        if (null != presenter) {
            presenter.startDradatroLogin(this);
        } else {
            pendingActions.hasPendingDradatroLogin = true;
        }

        pendingActions.hasPendingDradatroLogin = false;
    }

    private void hideProgressInPresenter(LoginPresenter presenter) {
        if (null != presenter) {
            presenter.hideProgress();
        } else {
            pendingActions.hasPendingLoginForm = true;
        }

        pendingActions.hasPendingLoginForm = false;
    }

    /**
     * The profile and both tokens are handed over together and then cleared; applyPendingActions
     * only calls this when all three are set.
     */
    private void applyPendingDocomoConnect(LoginPresenter presenter) {
        DocomoAuthActivity.DocomoProfile docomoProfile = pendingActions.pendingDocomoProfile;
        String accessToken = pendingActions.pendingAccessToken;
        String refreshToken = pendingActions.pendingRefreshToken;

        if (null != presenter) {
            presenter.onDocomoConnect(docomoProfile, accessToken, refreshToken);
        } else {
            pendingActions.pendingDocomoProfile = docomoProfile;
            pendingActions.pendingAccessToken = accessToken;
            pendingActions.pendingRefreshToken = refreshToken;
        }

        pendingActions.pendingDocomoProfile = null;
        pendingActions.pendingAccessToken = null;
        pendingActions.pendingRefreshToken = null;
    }

    /**
     * Replays the queued error code, which is -1 when the result carried none.
     */
    private void applyPendingDocomoError(LoginPresenter presenter) {
        int errorCode = pendingActions.pendingErrorCode;

        if (null != presenter) {
            presenter.onDocomoError(errorCode);
        } else {
            pendingActions.pendingErrorCode = errorCode;
            pendingActions.hasPendingErrorCode = true;
        }

        pendingActions.hasPendingErrorCode = false;
    }

    private void applyPendingRegistrationStarted(LoginPresenter presenter) {
        if (null != presenter) {
            presenter.onRegistrationStarted();
        } else {
            pendingActions.hasPendingCredentialRequest = true;
        }

        pendingActions.hasPendingCredentialRequest = false;
    }

    private void applyPendingRegistrationData(LoginPresenter presenter) {
        RegistrationData pendingRegistrationData = pendingActions.pendingRegistrationData;
        
        if (null != presenter) {
            presenter.onRegistrationData(pendingRegistrationData);
        } else {
            pendingActions.pendingRegistrationData = pendingRegistrationData;
        }

        pendingActions.pendingRegistrationData = null;
    }

    private void setPendingUserCancelled(LoginPresenter presenter) {
        if (null != presenter) {
            presenter.onUserCancelled();
        } else {
            pendingActions.hasPendingCancel = true;
        }
    }

    /**
     * The message is the status code followed directly by its message text, so code 8 with text
     * "Timeout" gives "8Timeout", and a null message is appended as "null".
     */
    private void setPendingGoogleError(LoginPresenter presenter, Intent data) {
        GoogleSignInResult result = Auth.GoogleSignInApi.getSignInResultFromIntent(data);
        String errorMessage = result.getStatus().getStatusCode()
                + result.getStatus().getStatusMessage();

        if (null != presenter) {
            presenter.onGoogleError(errorMessage);
        } else {
            pendingActions.hasPendingGoogleError = true;
            pendingActions.pendingGoogleErrorMessage = errorMessage;
        }
    }

    /**
     * Same resume-or-subscribe choice as startGoogleSignIn, with the request kept in
     * hasPendingGoogleSignIn until the presenter loads.
     */
    private void setPendingSignIn(LoginPresenter presenter) {
        if (null != presenter) {
            if (presenter.model.isPasswordValid()) {
                presenter.model.onStart();
            } else {
                presenter.subscribeHideEvents();
            }
        } else {
            pendingActions.hasPendingGoogleSignIn = true;
        }
    }

    /**
     * The raw result code is kept so applyPendingSsoResult can compare it with RESULT_OK later.
     */
    private void setPendingSsoResult(LoginPresenter presenter, int resultCode) {
        if (null != presenter) {
            presenter.onSsoResult(resultCode == Activity.RESULT_OK);
        } else {
            pendingActions.pendingResultCode = resultCode;
            pendingActions.hasPendingFormVisibility = true;
        }
    }

    private void setPendingHideProgress(LoginPresenter presenter) {
        if (null != presenter) {
            presenter.hideProgress();
        } else {
            pendingActions.hasPendingLoginForm = true;
        }
    }

    private void setDocomoUserInfo(LoginPresenter presenter, Intent data) {
        // All three values come from extras, and any of them is null if absent; a queued connect
        // is replayed only when all three are non-null.
        DocomoAuthActivity.DocomoProfile docomoProfile = (DocomoAuthActivity.DocomoProfile) data
                .getSerializableExtra("docomoProfile");
        String accessToken = data.getStringExtra("accessToken");
        String refreshToken = data.getStringExtra("refreshToken");

        if (null != presenter) {
            presenter.onDocomoConnect(docomoProfile, accessToken, refreshToken);
        } else {
            pendingActions.pendingDocomoProfile = docomoProfile;
            pendingActions.pendingAccessToken = accessToken;
            pendingActions.pendingRefreshToken = refreshToken;
        }
    }

    private void setPendingDocomoError(LoginPresenter presenter, Intent data) {
        // -1 stands in when the result carries no error code.
        int errorCode = data.getIntExtra("errorCode", -1);

        if (null != presenter) {
            presenter.onDocomoError(errorCode);
        } else {
            pendingActions.pendingErrorCode = errorCode;
            pendingActions.hasPendingErrorCode = true;
        }
    }

    private void setPendingRegistrationStarted(LoginPresenter presenter) {
        if (null != presenter) {
            presenter.onRegistrationStarted();
        } else {
            pendingActions.hasPendingCredentialRequest = true;
        }
    }

    /**
     * The data is read from the same extra key that showRegistration used when starting the
     * activity.
     */
    private void setPendingRegistrationData(LoginPresenter presenter, Intent data) {
        RegistrationData registrationData = data
                .getParcelableExtra("registration_data_extra");

        if (null != presenter) {
            presenter.onRegistrationData(registrationData);
        } else {
            pendingActions.pendingRegistrationData = registrationData;
        }
    }

    /**
     * Inbox for results that arrive before the presenter loads; fields start null, zero or false,
     * and the values and flags are set in matching pairs by the setPending methods.
     */
    final class PendingActions {
        String pendingAccessToken;
        String pendingRefreshToken;
        RegistrationData pendingRegistrationData;
        DocomoAuthActivity.DocomoProfile pendingDocomoProfile;

        String pendingGoogleErrorMessage;
        int pendingResultCode;
        int pendingErrorCode;

        boolean hasPendingLoginForm;
        boolean hasPendingCancel;
        boolean hasPendingGoogleError;
        boolean hasPendingErrorCode;
        boolean hasPendingCredentialRequest;
        boolean hasPendingDradatroLogin;
        boolean hasPendingGoogleSignIn;
        boolean hasPendingFormVisibility;
    }
}
