/*
 * Base drawer activity that ties licence checks, behaviour reporting and screen-view tracking to
 * the lifecycle. onCreate builds a licence checker and a behaviour reporter; later callbacks
 * enable or disable the reporter and, when a subclass supplies flags, add one flag per callback.
 * checkLicense starts a purchase only once the checker's setup has finished, and onActivityResult
 * passes results back to it.
 */
package app.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.Toast;

import com.dradatro.android.appstart.StartActivity;
import com.dradatro.android.common.ProjectConfiguration;
import com.dradatro.android.common.behaviour2.queue.BehaviourReporter;
import com.dradatro.android.sixpack.config.ThreeDAppsConfiguration;

public abstract class BaseDrawerActivity extends MaterialDrawerActivity {
    private ScreenState licenseChecker;
    private BehaviourReporter performanceMonitor;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The checker is built for a single product id with the configured licensing key, and
        // checkLicense later waits for its setup to signal completion.
        this.licenseChecker = new ScreenState(new String[]{"com.dradatro.android.butttrainer.lite.pro"}, ThreeDAppsConfiguration.getInstance().getLicensingKey(), true, (byte) 0);
        this.licenseChecker.startSetup(this);
        this.performanceMonitor = BehaviourReporter.forActivity(this);
        // Each lifecycle callback ORs its own constant into the subclass flags, so create, resume,
        // pause and destroy reach the reporter as distinct values.
        if (getExtraFlags() != null) {
            // Screen id combined with the lifecycle state
            long flags = getExtraFlags() | 0x4000000L;
            this.performanceMonitor.addBehaviourFlag(flags);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reporting stays off in screenshot mode and is switched back on at every other resume,
        // while onPause always switches it off.
        boolean enabled = !ProjectConfiguration.getInstance().isScreenshotMode();
        this.performanceMonitor.setEnabled(enabled);
        if (getExtraFlags() != null) {
            long flags = getExtraFlags() | 0x4010000L;
            this.performanceMonitor.addBehaviourFlag(flags);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        this.performanceMonitor.setEnabled(false);
        if (getExtraFlags() != null) {
            long flags = getExtraFlags() | 0x4020000L;
            this.performanceMonitor.addBehaviourFlag(flags);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (this.licenseChecker != null) {
            this.licenseChecker.dispose();
        }
        if (getExtraFlags() != null) {
            long flags = getExtraFlags() | 0x4050000L;
            this.performanceMonitor.addBehaviourFlag(flags);
        }
        this.performanceMonitor.clear();
    }

    @Override
    public void onDrawerClosed(View drawerView) {
        super.onDrawerClosed(drawerView);
        // Nothing is reported when no fragment has this tag or its type matches none of the checks
        // below, since instanceof is false for null.
        Fragment currentFragment = getSupportFragmentManager().findFragmentByTag("fragment_current_drawer");
        if (currentFragment instanceof TrainingPlanScreen) {
            ProjectConfiguration.getInstance().getTrackingReporter().reportScreenView(this, "trainingplan");
        }
        if (currentFragment instanceof WorkoutFragment) {
            ProjectConfiguration.getInstance().getTrackingReporter().reportScreenView(this, "custom_workout");
        }
        if (currentFragment instanceof VideoBrowserFragment) {
            ProjectConfiguration.getInstance().getTrackingReporter().reportScreenView(this, "video_browser");
        }
        if (currentFragment instanceof FullVersionScreen) {
            ProjectConfiguration.getInstance().getTrackingReporter().reportScreenView(this, "go_pro");
        }
        if (currentFragment instanceof CrossPromoFragment) {
            ProjectConfiguration.getInstance().getTrackingReporter().reportScreenView(this, "cross_promo");
        }
    }

    @Override
    public void onDrawerOpened(View drawerView) {
        super.onDrawerOpened(drawerView);
    }

    public static boolean isProVersion() {
        return ThreeDAppsConfiguration.getInstance().isPro();
    }

    public final void checkLicense(String googleAccountName) {
        if (this.licenseChecker != null) {
            boolean z;
            ScreenState screenState = this.licenseChecker;
            // Waits at most 100 ms for the setup condition to open and also requires the checker's
            // ready flag; a timeout or unfinished setup shows a long toast naming the app instead
            // of starting the purchase.
            if (screenState.setupCondition.block(100L) && screenState.ready) {
                z = true;
            } else {
                z = false;
            }
            if (z) {
                this.licenseChecker.launchPurchaseFlow(this, googleAccountName, "RunAndRun", false);
            } else {
                Toast.makeText(this, getString(com.pushwoosh.R.string.common_google_play_services_install_text, new Object[]{AccountInfo.get(this).appName}), 1).show();
            }
        }
    }

    @Override
    public final void onAvatarClick() {
        // Premium users stay where they are; anyone else is logged out, this activity finishes and
        // the start screen opens in logout mode.
        if (!UserSettings2.getInstance().isPremium()) {
            new AppStartupInitializer().logout3(this);
            finish();
            StartActivity.startWithLogout(this);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Facebook session handling sees every result first, then the framework, then the licence
        // checker if it exists.
        FacebookSessions.getInstance(this).onActivityResult(this, requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
        if (this.licenseChecker != null) {
            this.licenseChecker.handleActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * The default of null turns off all lifecycle flag reporting; a subclass returns a value to
     * enable it.
     */
    protected Long getExtraFlags() {
        return null;
    }
}
