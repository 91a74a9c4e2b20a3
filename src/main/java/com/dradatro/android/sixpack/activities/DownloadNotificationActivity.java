/*
 * Drawer screen base of the app's top-level activities. It builds the drawer from the project
 * configuration's items (setupNavigation), hands out the fragment currently shown in it, the
 * drawer header, the behaviour rule engine of this activity and the pro state, and starts the
 * upgrade purchase through a BillingHelper it owns for the pro product. Subclasses name their
 * drawer item (used as the screen id of the performance monitor), their section and whether they
 * are a top-level screen (drawer indicator) or not (up arrow).
 */
package com.dradatro.android.sixpack.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.widget.Toast;

import com.dradatro.android.butttrainer.lite.R;
import com.dradatro.android.common.ProjectConfiguration;
import com.dradatro.android.common.behaviour2.queue.BehaviourReporter;
import com.dradatro.android.common.behaviour2.rules.BehaviourRule;
import com.dradatro.android.sixpack.billing.BillingHelper;

import org.greenrobot.eventbus.EventBus;

import app.ui.AccountHeaderView;
import app.ui.BaseDrawerActivity;
import app.ui.DrawerItemsChangedEvent;

public abstract class DownloadNotificationActivity extends BaseDrawerActivity {

    /**
     * The header on top of the drawer list; null until setupNavigation has run.
     */
    protected AccountHeaderView drawerHeader;

    private BillingHelper billingHelper;

    private RuleEngine ruleEngine;

    private boolean inForeground = false;

    /**
     * Section of the app this screen belongs to.
     */
    public int getSectionId() {
        return 0;
    }

    /**
     * True for top-level screens: the toolbar shows the drawer indicator instead of the up arrow.
     */
    protected boolean usesTopLevelNavigation() {
        return false;
    }

    /**
     * Id of this screen's drawer item, or null when it has none.
     */
    protected Long getDrawerItemId() {
        return null;
    }

    @Override
    protected Long getExtraFlags() {
        return getDrawerItemId();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        billingHelper = new BillingHelper(new String[] { "com.dradatro.android.butttrainer.lite.pro" });
        billingHelper.onCreate(this);
    }

    /**
     * Sets the drawer layout up; the subclass calls it from onCreate.
     */
    protected final void setupNavigation(Bundle savedInstanceState) {
        setupDrawer(savedInstanceState);
        drawerHeader = accountHeader;
        if (drawerToggle != null) {
            drawerToggle.setDrawerIndicatorEnabled(usesTopLevelNavigation());
        }
    }

    /**
     * The fragment shown in the drawer's content area, or null.
     */
    protected final Fragment getCurrentFragment() {
        return getSupportFragmentManager().findFragmentByTag("fragment_current_drawer");
    }

    /**
     * Rebuilds the drawer items from the configuration (the upgrade entry depends on the pro state)
     * and refreshes the drawer list.
     */
    protected final void updateNavigationDrawer() {
        ProjectConfiguration.getInstance().notifySessionChanged(this);
        EventBus.getDefault().post(new DrawerItemsChangedEvent());
    }

    public final RuleEngine getRuleEngine() {
        if (ruleEngine == null) {
            ruleEngine = new RuleEngine(BehaviourReporter.forActivity(this));
        }
        return ruleEngine;
    }

    public final boolean isProUnlocked() {
        return ProjectConfiguration.getInstance().isPro();
    }

    /**
     * Starts the purchase of the given product; without a working billing service a message says
     * so.
     */
    public final void launchUpgrade(String productSku) {
        if (billingHelper != null && billingHelper.isEnabled()) {
            billingHelper.purchase(this, productSku);
        } else {
            Toast.makeText(this, getString(R.string.common_google_play_services_install_text_phone), Toast.LENGTH_LONG).show();
        }
    }

    public final boolean isInForeground() {
        return inForeground;
    }

    @Override
    protected void onResume() {
        super.onResume();
        inForeground = true;
        getRuleEngine().reporter.setEnabled(!ProjectConfiguration.getInstance().isScreenshotMode());
    }

    @Override
    protected void onPause() {
        super.onPause();
        inForeground = false;
        getRuleEngine().reporter.setEnabled(false);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (billingHelper != null) {
            billingHelper.onActivityResult(this, requestCode, resultCode, data);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (billingHelper != null) {
            billingHelper.onDestroy();
        }
    }

    /**
     * Runs behaviour rules for this activity: trigger hands them to the activity's behaviour
     * reporter, which checks and schedules them.
     */
    public static final class RuleEngine {
        private final BehaviourReporter reporter;

        RuleEngine(BehaviourReporter reporter) {
            this.reporter = reporter;
        }

        public void trigger(BehaviourRule[] rules) {
            reporter.addRules(rules);
        }
    }
}
