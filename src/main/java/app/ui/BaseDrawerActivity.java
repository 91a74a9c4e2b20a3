package app.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.Toast;

import com.dradatro.android.appstart.StartActivity;
import com.dradatro.android.common.ProjectConfiguration;
import com.dradatro.android.sixpack.config.ThreeDAppsConfiguration;

public abstract class BaseDrawerActivity extends MaterialDrawerActivity {
    private ScreenState licenseChecker;
    private PerformanceMonitor performanceMonitor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.licenseChecker = new ScreenState(new String[]{"com.dradatro.android.butttrainer.lite.pro"}, ThreeDAppsConfiguration.getInstance().getLicensingKey(), true, (byte) 0);
        this.licenseChecker.bind(this);
        this.performanceMonitor = new PerformanceMonitor(new PerformanceCallback(this));
        if (getExtraFlags() != null) {
            PerformanceMonitor performanceMonitor = this.performanceMonitor;
            // Screen id combined with the lifecycle state
            long flags = getExtraFlags() | 0x4000000L;
            PerformanceTracker performanceTracker = performanceMonitor.tracker;
            performanceTracker.handler.post(new Ufe94Closure3(performanceTracker, flags));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        boolean enabled = !ProjectConfiguration.getInstance().isScreenshotMode();
        PerformanceTracker performanceTracker = this.performanceMonitor.tracker;
        performanceTracker.enabled = enabled;
        if (enabled) {
            performanceTracker.start();
        }
        if (getExtraFlags() != null) {
            PerformanceMonitor performanceMonitor = this.performanceMonitor;
            long flags = getExtraFlags() | 0x4010000L;
            PerformanceTracker tracker = performanceMonitor.tracker;
            tracker.handler.post(new Ufe94Closure3(tracker, flags));
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        this.performanceMonitor.tracker.enabled = false;
        if (getExtraFlags() != null) {
            PerformanceMonitor performanceMonitor = this.performanceMonitor;
            long flags = getExtraFlags() | 0x4020000L;
            PerformanceTracker performanceTracker = performanceMonitor.tracker;
            performanceTracker.handler.post(new Ufe94Closure3(performanceTracker, flags));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (this.licenseChecker != null) {
            this.licenseChecker.unbind();
        }
        if (getExtraFlags() != null) {
            PerformanceMonitor performanceMonitor = this.performanceMonitor;
            long flags = getExtraFlags() | 0x4050000L;
            PerformanceTracker performanceTracker = performanceMonitor.tracker;
            performanceTracker.handler.post(new Ufe94Closure3(performanceTracker, flags));
        }
        PerformanceTracker performanceTracker = this.performanceMonitor.tracker;
        performanceTracker.pending.clear();
        performanceTracker.release();
    }

    @Override
    public void onDrawerClosed(View drawerView) {
        super.onDrawerClosed(drawerView);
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
            if (screenState.latch.block(100L) && screenState.ready) {
                z = true;
            } else {
                z = false;
            }
            if (z) {
                this.licenseChecker.checkLicense(this, googleAccountName, "RunAndRun", false);
            } else {
                Toast.makeText(this, getString(com.pushwoosh.R.string.common_google_play_services_install_text, new Object[]{AccountInfo.get(this).email}), 1).show();
            }
        }
    }

    @Override
    public final void onAvatarClick() {
        if (!UserSettings2.getInstance().isPremium()) {
            new AppStartupInitializer().logout(this);
            finish();
            StartActivity.startWithLogout(this);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        FacebookSessions.getInstance(this).onActivityResult(this, requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
        if (this.licenseChecker != null) {
            this.licenseChecker.onActivityResult(requestCode, resultCode, data);
        }
    }

    protected Long getExtraFlags() {
        return null;
    }
}
