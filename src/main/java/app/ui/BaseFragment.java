/*
 * Shared base for the app's fragments that ties the pro state to ads and video mode. A local
 * receiver for "billing-update", registered from onActivityCreated until onDestroy, turns
 * broadcast extras into a pro flag and pushes it through setFullVersion. setFullVersion hides or
 * shows the ad space and switches the video pro mode. Subclasses call initAd with their root view
 * to find the ad space and build a banner loader, then startAdLoading, and launchPurchase runs the
 * pro purchase through the host activity.
 */
package app.ui;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.dradatro.android.sixpack.config.ThreeDAppsConfiguration;

/**
 * Base class for the app's fragments.
 */
public class BaseFragment extends BaseSupportFragment {

    /**
     * Replaced in updateAd; the previous instance gets notifyLoaded before it is replaced, and
     * again when the view is destroyed.
     */
    protected AbstractAdLoader adManager;
    protected boolean viewed;

    private View adSpace;
    private String adUnitId;

    private static final String TAG = "SixpackFragment";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Paired with the unregister in onDestroy, so purchase updates reach the fragment for its
        // whole life.
        LocalBroadcastManager.getInstance(this.getActivity()).registerReceiver(billingUpdateReceiver,
                                                                               new IntentFilter("billing-update"));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        if (adManager!=null)
            adManager.notifyLoaded();
    }

    @Override
    public void onDestroy() {
        LocalBroadcastManager.getInstance(this.getActivity()).unregisterReceiver(billingUpdateReceiver);
        super.onDestroy();
    }

    public BroadcastReceiver billingUpdateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
                // Starts from the current pro state; "newPurchase" wins over "updatePurchase", so
                // extras holding only updatePurchase=true give true.
                boolean newState = isPro();
            if (intent.getExtras().containsKey("newPurchase"))
                newState = intent.getExtras().getBoolean("newPurchase");
                    else if (intent.getExtras().containsKey("updatePurchase"))
                newState = intent.getExtras().getBoolean("updatePurchase");

            setFullVersion(newState);
        }
    };

    /**
     * Does nothing here; subclasses override it to clear their views.
     */
    protected void reset() {
    }

    /**
     * Session completion only logs and calls reset.
     */
    protected void onSessionCompleted(SessionEvent e) {
        Logger.forTag("butt").info("reset view fragment");
        reset();
    }

    protected void initAd(View rootView, String adUnitId) {
        // Any Throwable from the lookup or from updateAd is only logged, so ad setup never breaks
        // the screen.
        try {
            this.adSpace = rootView.findViewById(com.dradatro.android.voicefeedback.R.id.ad_space);
            this.adUnitId = adUnitId;
            updateAd();
        } catch (Throwable t) {
            Logger.forTag("butt").error(t, "initAd");
        }
    }

    protected void startAdLoading(View rootView) {
        try {
            // Does nothing until initAd has found an ad space.
            if ((rootView == null) || (adSpace == null))
                return;

            // When no-ads is unlocked the space is hidden instead of loading ads.
            if (((ThreeDAppsConfiguration) ThreeDAppsConfiguration.getInstance()).isNoAdsFeatureUnlocked()) {
                adSpace.setVisibility(View.GONE);
            } else {
                Logger.forTag(TAG).info("startAdLoading");
                adManager.loadAds();
            }
        } catch (Throwable t) {
            Logger.forTag("butt").error(t, "startAdLoading");
        }
    }

    public final void launchPurchase() {
        Activity activity = getActivity();
        // Needs a live activity for both the purchase flow and the toast.
        if (activity == null || activity.isFinishing())
            return;

        // Two kinds of host are handled, IntentFactory with its billing helper or
        // BaseDrawerActivity with a license check; any other activity gets nothing.
        if (activity instanceof IntentFactory) {
            IntentFactory host = (IntentFactory) activity;
            if (host.licenseChecker != null) {
                ScreenState billing = host.licenseChecker;
                // wait briefly for the billing setup before starting the purchase
                if (billing.setupCondition.block(100L) && billing.ready) {
                    host.licenseChecker.launchPurchaseFlow(host, "com.dradatro.android.butttrainer.lite.pro", "RunAndRun", false);
                    return;
                }
                // Reached when billing setup does not finish within the wait or billing is
                // unsupported; the message is formatted with the app name.
                Toast.makeText(host,
                        host.getString(com.pushwoosh.R.string.common_google_play_services_install_text, AccountInfo.get(host).appName),
                        Toast.LENGTH_LONG).show();
            }
        } else if (activity instanceof BaseDrawerActivity) {
            ((BaseDrawerActivity)activity).checkLicense("com.dradatro.android.butttrainer.lite.pro");
        }
    }

    public final boolean isPro() {
        return ((ThreeDAppsConfiguration)ThreeDAppsConfiguration.getInstance()).isPro();
    }

    /**
     * Default for back and up presses: returns false, leaving the press unconsumed; subclasses
     * override these to consume it.
     */
    public boolean onBackPressed() {
        return false;
    }

    public boolean onUpPressed() {
        return false;
    }


    @Override
    protected boolean shouldEvaluateRules() {
        return false;
    }

    /**
     * Safe to call before initAd; without an ad space only the video pro mode changes.
     */
    public void setFullVersion(boolean isFullVersion) {
        if (adSpace != null)
            adSpace.setVisibility(isFullVersion
                          ? View.GONE
                          : View.VISIBLE);

        VideoHelper.setProMode(getActivity(), isFullVersion);
    }

    public void updateAd() {
        // A missing ad space stops everything; a missing ad unit id is only logged, and the loader
        // is still built with a null id.
        if (adSpace == null) {
            Logger.forTag(TAG).info("No Ad Space found");
            return;
        }

        if (adUnitId == null) {
            Logger.forTag(TAG).info("No AdUnitId available!");
        }

        // The old loader is notified before a new one is created.
        if (adManager != null)
            adManager.notifyLoaded();

        if (((ThreeDAppsConfiguration) ThreeDAppsConfiguration.getInstance()).isNoAdsFeatureUnlocked()) {
            Logger.forTag(TAG).info("Hiding AD Container, because no-ads-feature");
            adSpace.setVisibility(View.GONE);
        } else {
            Logger.forTag(TAG).info("Showing AD Container");
            adSpace.setVisibility(View.VISIBLE);

            this.adManager = new AdBannerLoader((ViewGroup) adSpace, this.getActivity(), new AdBannerLoader.AdConfig(adUnitId));
        }
    }
}
