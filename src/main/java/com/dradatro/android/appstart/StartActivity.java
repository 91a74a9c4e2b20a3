/*
 * Entry screen whose presenter chooses between opening login, starting AppStartActionService,
 * launching the follow-up screens and closing. The constructor takes the Application's
 * configuration and fails unless the Application implements both configuration interfaces.
 * onCreate registers a StartLoader with this activity as its callbacks. createPresenter builds the
 * presenter from the logout extra and the restored flag. Activity results that arrive before a
 * presenter is attached wait in pendingResult until attachPresenter replays them.
 */
package com.dradatro.android.appstart;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.BadParcelableException;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.LoaderManager;
import android.support.v7.app.AppCompatActivity;

import com.dradatro.android.appcontextprovider.RtApplication;
import com.dradatro.android.appstart.action.AppStartActionService;

import java.util.ArrayList;
import java.util.List;

import app.ui.ActivityResult;
import app.ui.AppStartConfig;
import app.ui.AppStartConfigProvider;
import app.ui.HeadlineState;
import app.ui.MainScreenIntentFactory;
import app.ui.LoginActivity;
import app.ui.LoginCheckChain;
import app.ui.AppStartPresenter;
import app.ui.Logger;
import app.ui.OnboardingActivity;
import app.ui.PresenterView;
import kotlin.jvm.internal.Intrinsics;
import app.ui.ProfileHandler;
import app.ui.RtApplicationConfig;
import app.ui.StartLoader;
import app.ui.StartInteractor;

public final class StartActivity extends AppCompatActivity implements StartContract.View, StartLoader.Callbacks {
    /**
     * This shared instance is built with marker 0, a value the ConstructorTag constructor ignores.
     */
    public static final ConstructorTag defaults = new ConstructorTag((byte) 0);
    private static String logTag;
    /**
     * openLoginScreen does not use this code; it passes appStartRequestCode, so login results come
     * back with 999.
     */
    private static int loginRequestCode;
    private static int appStartRequestCode;
    /**
     * startWithLogout writes the extra under this key and createPresenter reads it back, so both
     * sides depend on this one field.
     */
    private static String extraWasLogout;
    private final RtApplicationConfig configProvider;
    private final MainScreenIntentFactory startConfig;
    private final AppStartConfig loginConfig;
    private StartContract.StartPresenter presenter;
    /**
     * Only the most recent result is kept; a second result before the presenter attaches
     * overwrites the first.
     */
    private ActivityResult pendingResult;
    /**
     * True when onCreate received saved state; createPresenter hands it to the presenter.
     */
    private boolean restored;

    public static final int getLoginRequestCode() {
        return loginRequestCode;
    }

    public static final int getAppStartRequestCode() {
        return appStartRequestCode;
    }

    public static final void startWithLogout(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        // finishAffinity closes this activity and the ones below it in the task with the same
        // affinity, so the relaunched start screen opens on a cleared stack.
        activity.finishAffinity();
        Context context = (Context) activity;
        Intrinsics.checkNotNullParameter(context, "context");
        Intent intent = new Intent(context, StartActivity.class);
        intent.putExtra(extraWasLogout, true);
        // Keep these flags unless the back-stack behavior is meant to change.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        activity.startActivity(intent);
    }

    private StartContract.StartPresenter createPresenter() {
        boolean logout;
        // Reading a value from the extras can unparcel custom objects. An unknown class throws
        // BadParcelableException, which is logged here and treated as no logout.
        try {
            Intent intent = this.getIntent();
            Bundle extras = intent != null ? intent.getExtras() : null;
            logout = extras != null && extras.getBoolean(extraWasLogout);
        } catch (BadParcelableException ex) {
            Logger.forTag(logTag).error((Throwable) ex, "Received an unknown parcelable in intent:");
            logout = false;
        }

        // Each call builds a new presenter with its own StartInteractor and LoginCheckChain.
        return new AppStartPresenter(new StartInteractor(this.startConfig, this.loginConfig, logout), new LoginCheckChain(), this.restored);
    }

    @Override
    protected final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // With no presenter yet, the result is held for attachPresenter to replay.
        if (this.presenter == null) {
            this.pendingResult = new ActivityResult(requestCode, resultCode);
        } else {
            StartContract.StartPresenter current = this.presenter;
            if (current == null) {
                Intrinsics.throwNpe();
            }

            current.handleActivityResult(requestCode, resultCode);
        }

    }

    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = this.getIntent();
        Intrinsics.checkNotNullExpressionValue(intent, "intent");
        // an existing task was only brought to the front
        if ((intent.getFlags() & 4194304) != 0) {
            // Finishing here returns before the loader is set up, so this launch builds no
            // presenter.
            this.finish();
            return;
        }

        this.restored = savedInstanceState != null;
        StartLoader loader = new StartLoader<>((FragmentActivity) this, (StartLoader.Callbacks) this);
        // When a loader with id 0 already exists for this activity, LoaderManager reuses it
        // instead of creating a new one.
        LoaderManager loaderManager = loader.host.getLoaderManager();
        if (loaderManager != null) {
            loaderManager.initLoader(0, null, loader);
        }
    }

    @Override
    protected final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        StartContract.StartPresenter current = this.presenter;
        // The existing presenter is reattached to this view; the new intent does not produce a new
        // presenter.
        if (current != null) {
            current.attachView(this);
        }
    }

    @Override
    public final Object getPresenter() {
        // Returns a newly built presenter, not the one stored in the presenter field.
        return this.createPresenter();
    }

    @Override
    public final void openLoginScreen() {
        // Login results come back to onActivityResult under appStartRequestCode.
        this.startActivityForResult(LoginActivity.createIntent((Context) this), appStartRequestCode);
    }

    @Override
    public final void startAppStartService() {
        Intent intent = new Intent((Context) this, AppStartActionService.class);
        this.startService(intent);
    }

    @Override
    public final void attachPresenter(Object presenter) {
        StartContract.StartPresenter startPresenter = (StartContract.StartPresenter) presenter;
        Intrinsics.checkNotNullParameter(startPresenter, "presenter");
        this.presenter = startPresenter;
        startPresenter.attachView(this);
        // The held result is delivered once and then cleared, so it is never replayed twice.
        if (this.pendingResult != null) {
            ActivityResult result = this.pendingResult;
            if (result == null) {
                Intrinsics.throwNpe();
            }

            int requestCode = result.requestCode;
            result = this.pendingResult;
            if (result == null) {
                Intrinsics.throwNpe();
            }

            startPresenter.handleActivityResult(requestCode, result.resultCode);
            this.pendingResult = null;
        }

    }

    @Override
    public final void showNextScreens(boolean showOnboarding, boolean showProfileInfo, boolean profileMandatory, boolean showHeadline) {
        // Order matters: startActivities puts the last intent on top. The main screen therefore
        // sits at the bottom, with onboarding, profile and headline stacked above it in that
        // order, and the last one added is shown first.
        List screensToOpen = (List) (new ArrayList<>());
        Intent mainActivityIntent = this.startConfig.createIntent();
        mainActivityIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        mainActivityIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        Intrinsics.checkNotNullExpressionValue(mainActivityIntent, "mainActivityIntent");
        // The main intent is always added, so the list is never empty, and a size of one means no
        // extra screens were requested.
        screensToOpen.add(mainActivityIntent);
        if (showOnboarding) {
            Intent onboardingIntent = new Intent((Context) this, OnboardingActivity.class);
            screensToOpen.add(onboardingIntent);
        }

        if (showProfileInfo) {
            // profileMandatory is passed to ProfileHandler.createIntent unchanged.
            Intent profileIntent = ProfileHandler.createIntent((Context) this, profileMandatory);
            Intrinsics.checkNotNullExpressionValue(profileIntent, "UserAdditionalInfoActivi\u2026, userAdditionsMandatory)");
            screensToOpen.add(profileIntent);
        }

        if (showHeadline) {
            HeadlineState.Factory factory = HeadlineState.FACTORY;
            Context context = (Context) this;
            Intrinsics.checkNotNullParameter(context, "context");
            Intent headlineIntent = new Intent(context, HeadlineState.class);
            // Flags for the headline screen's launch; they differ from the flags on the main
            // intent.
            headlineIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            screensToOpen.add(headlineIntent);
        }

        if (!screensToOpen.isEmpty()) {
            Context context = (Context) this;
            // A lone main screen is started directly with startActivity.
            if (screensToOpen.size() == 1) {
                context.startActivity((Intent) screensToOpen.get(0));
                return;
            }
            Intent[] intents = (Intent[]) screensToOpen.toArray(new Intent[screensToOpen.size()]);
            // on API 19 the screens are started through a PendingIntent
            if (Build.VERSION.SDK_INT == 19) {
                // Uses request code 23. If sending fails with CanceledException, the error is
                // logged and no screen is started.
                PendingIntent pendingIntent = PendingIntent.getActivities(context, 23, intents, 1073741824);

                try {
                    pendingIntent.send();
                    return;
                } catch (PendingIntent.CanceledException e) {
                    String errorMessage = e.getMessage();
                    Logger.forTag("ActivityUtil").error(errorMessage);
                    return;
                }
            }
            // An empty Bundle is passed as the launch options.
            context.startActivities(intents, new Bundle());
        }

    }

    @Override
    public final void closeScreen() {
        this.finish();
    }

    public StartActivity() throws Throwable {
        // Android creates the activity after the Application's onCreate has run, so getInstance is
        // set by then. If the Application does not implement RtApplicationConfig, construction
        // fails with ClassCastException.
        RtApplication application = RtApplication.getInstance();
        RtApplicationConfig applicationConfig = (RtApplicationConfig) (!(application instanceof RtApplicationConfig) ? null : application);
        if (applicationConfig == null) {
            throw new ClassCastException("Application needs to implement AppStartConfigProvider and return valid appStartConfig");
        }
        this.configProvider = applicationConfig;
        RtApplicationConfig provider = this.configProvider;
        if (!(provider instanceof RtApplicationConfig)) {
            provider = null;
        }
        if (provider != null) {
            // A null intent factory falls through to the IllegalStateException at the end of the
            // constructor.
            MainScreenIntentFactory config = provider.getIntentFactory();
            if (config != null) {
                this.startConfig = config;
                RtApplicationConfig loginProviderCandidate = this.configProvider;
                // The same Application object must also implement AppStartConfigProvider; its
                // config becomes loginConfig, which createPresenter passes to StartInteractor.
                AppStartConfigProvider loginProvider = (AppStartConfigProvider) (!(loginProviderCandidate instanceof AppStartConfigProvider) ? null : loginProviderCandidate);
                if (loginProvider == null) {
                    throw new IllegalStateException("Application needs to implement LoginConfigProvider and return valid loginConfig");
                }
                this.loginConfig = loginProvider.getAppStartConfig();
                return;
            }
        }
        throw new IllegalStateException("Application needs to implement AppStartConfigProvider and return valid appStartConfig");
    }

    static {
        // These constants are assigned in the static block, and the getters, startWithLogout and
        // createPresenter read them.
        loginRequestCode = 132;
        logTag = "StartActivity";
        extraWasLogout = "wasLogout";
        appStartRequestCode = 999;
    }

    /**
     * Carries no state; its public byte constructor only delegates to the private one.
     */
    public static final class ConstructorTag {

        private ConstructorTag() {
        }

        public ConstructorTag(byte constructorMarker) {
            this();
        }
    }
}
