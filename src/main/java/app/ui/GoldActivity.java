/*
 * Shows the Gold purchase screen. On creation it turns the intent extras into fragment arguments
 * and into the shared GoldSession page state (previous screen, purchase screen, trigger), and adds
 * the purchase fragment on a fresh start. It then registers the Gold SKUs and starts a ScreenState
 * license checker with them. Activity results go to that checker, which is also handed out as the
 * presenter. On destroy the checker is disposed and the session reset. Unless a purchase was
 * flagged, or the user is premium, or a purchase is being verified, the page-state trigger is
 * reported to PurchaseTracker.
 */
package app.ui;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import com.dradatro.android.common.ProjectConfiguration;
import com.dradatro.android.gold.service.GoldPurchaseService;

public class GoldActivity extends ActionBarHostActivity implements Provider, View.OnClickListener {
    /**
     * Created in onCreate and disposed in onDestroy, so onActivityResult and getPresenter rely on
     * onCreate having run.
     */
    private ScreenState licenseChecker;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gold);

        View closeButton = findViewById(R.id.activity_gold_back);

        // On API 21 and up the root lays out under the system bars while keeping stable insets.
        if (Build.VERSION.SDK_INT >= 21) {
            findViewById(R.id.activity_gold_root).setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }

        // Phones are locked to portrait, and tablets keep free rotation.
        if (!CountryHelper.isTablet(this)) {
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        closeButton.setOnClickListener(this);

        Bundle fragmentArgs = null;
        Bundle args = getIntent().getExtras();
        // There are three cases. With no extras, or neither key, default arguments are used and
        // the page state becomes "unknown". With "argsDeepLink", its flags and trigger are used.
        // Otherwise "args", "callingScreen" and "trigger" are read. If both keys are present, the
        // deep link wins.
        if (args == null || (!args.containsKey("args") && !args.containsKey("argsDeepLink"))) {
            fragmentArgs = GoldPurchaseSubscriber.createDefaultArgs();
            setPreviousScreenAndTrigger("", "");
            Logger.forTag("Gold").info("Previous screen not set! No intent-extra for GoldActivity");
        } else {
            if (args.containsKey("argsDeepLink")) {
                // The deep-link extra is read three times with no null check, so it must hold a
                // Bundle.
                boolean showPurchaseDialog = args.getBundle("argsDeepLink").getBoolean("showPurchaseDialog");
                boolean isYearPurchase = args.getBundle("argsDeepLink").getBoolean("isYearPurchase");
                String trigger = args.getBundle("argsDeepLink").getString("trigger");
                fragmentArgs = GoldPurchaseSubscriber.createArgs(showPurchaseDialog, isYearPurchase);
                // Deep links carry no calling screen, so the previous and purchase screen are
                // stored as "unknown".
                setPreviousScreenAndTrigger("", trigger);
                Logger.forTag("Gold").info("Previous screen not set! No intent-extra for GoldActivity");
            } else {
                String previousScreenName = args.getString("callingScreen");
                String trigger = args.getString("trigger");
                // Both strings are required. If either is null, both are recorded as "unknown",
                // even the one that was given.
                if (previousScreenName != null && trigger != null) {
                    setPreviousScreenAndTrigger(previousScreenName, trigger);
                    Logger.forTag("Gold").info("Previous screen = " + previousScreenName + " (from activity)");
                    Logger.forTag("Gold").info("Trigger = " + trigger);
                } else {
                    setPreviousScreenAndTrigger("", "");
                    Logger.forTag("Gold").info("Previous screen or trigger not set! No intent-extra for GoldActivity");
                }
                // Without "args", fragmentArgs stays null and is passed to createFragment as it
                // is.
                if (args.containsKey("args")) {
                    fragmentArgs = args.getBundle("args");
                }
            }
        }

        // Only on a fresh start. After recreation the fragment manager restores the existing
        // fragment, and replacing it would discard its state.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().
                    replace(R.id.activity_gold_container, GoldPurchaseSubscriber.createFragment(fragmentArgs)).
                    commit();
        }

        // register the Gold skus
        GoldSetup.setup(this);

        // initialize the licence checker with the Gold skus
        String[] goldSkus = GoldSetup.getSkus();
        // Order matters: getSkus returns what GoldSetup.setup registered just above. startSetup
        // gets this activity, whose onActivityResult forwards results back to the same checker.
        licenseChecker = new ScreenState(null, goldSkus, ProjectConfiguration.getInstance().getLicensingKey(), false);
        licenseChecker.startSetup(this);

        // The shared page counter restarts at zero each time this screen is created.
        GoldSession.instance().pageState().pageCount.set(0);
        Logger.forTag("Gold").info("pageCount = 0");
    }

    /**
     * Normalises the shared page state. A null or empty value is stored as "unknown", and the
     * previous and purchase screen always get the same value. Example: ("", "promo") stores
     * "unknown", "unknown", "promo".
     */
    private static void setPreviousScreenAndTrigger(String previousScreen, String trigger) {
        GoldPageState pageState = GoldSession.instance().pageState();
        if (previousScreen!=null && !previousScreen.equals("")) {
            pageState.previousScreen.set(previousScreen);
            pageState.purchaseScreen.set(previousScreen);
        } else {
            pageState.previousScreen.set("unknown");
            pageState.purchaseScreen.set("unknown");
        }
        if (trigger!=null && !trigger.equals("")) {
            pageState.trigger.set(trigger);
        } else {
            pageState.trigger.set("unknown");
        }
    }

    @Override
    protected void onDestroy() {
        // Releases the checker that onCreate started.
        licenseChecker.dispose();

        // resetState runs before the purchase flag and trigger below are read.
        GoldSession.instance().resetState();

        // A flagged purchase is consumed here: the flag is cleared and no conversion trigger is
        // tracked. Otherwise the trigger is tracked only when the user is not premium and no
        // purchase verification is running.
        if (GoldSession.instance().purchaseSettings().purchasedGoldPurchaseMade.get() == true) {
            GoldSession.instance().purchaseSettings().purchasedGoldPurchaseMade.set(false);
        } else {
            if (!UserSettings2.getInstance().premiumSubject.getValue() && !GoldPurchaseService.isVerifying()) {

                String trigger = GoldSession.instance().pageState().trigger.get();
                PurchaseTracker.getInstance().trackConversionTrigger(this, trigger);
            }
        }
        Logger.forTag("Gold").info("pageCount + 1");
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every result goes to the base class first and then, unfiltered, to the license checker.
        super.onActivityResult(requestCode, resultCode, data);
        Logger.forTag("Gold").info("onActivityResult (GoldActivity)");
        licenseChecker.handleActivityResult(requestCode, resultCode, data);
    }

    @Override
    public final ScreenState getPresenter() {
        return licenseChecker;
    }

    @Override
    public void onClick(View view) {
        onBackPressed();
    }
}
