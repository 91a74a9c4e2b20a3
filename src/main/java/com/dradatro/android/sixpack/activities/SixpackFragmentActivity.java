/*
 * Abstract drawer activity base that owns a BillingHelper for in-app purchase and reports screen
 * views as the navigation drawer opens and closes. The helper is created in onCreate, receives
 * activity results after the Facebook handler and the superclass, and is released in onDestroy.
 * purchase forwards to the helper, or shows a toast when billing is not enabled. Subclasses that
 * override these lifecycle methods must call through to keep billing and tracking working.
 */
package com.dradatro.android.sixpack.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.Toast;

import com.dradatro.android.butttrainer.lite.R;
import com.dradatro.android.common.ApplicationStatus;
import com.dradatro.android.common.sharing.social.FacebookSharing;
import com.dradatro.android.common.ui.drawer.DradatroDrawerActivity;
import com.dradatro.android.common.ui.fragments.CrossPromoFragment;
import com.dradatro.android.common.util.tracking.TrackingReporterProvider;
import com.dradatro.android.sixpack.billing.BillingHelper;
import com.dradatro.android.sixpack.fragments.TrainingPlanFragment;
import com.dradatro.android.sixpack.fragments.VideoBrowserFragment;
import com.dradatro.android.sixpack.fragments.GoProFragment;
import com.dradatro.android.sixpack.fragments.workout.WorkoutFragment;

public abstract class SixpackFragmentActivity extends DradatroDrawerActivity
{
    private BillingHelper billingHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // The helper is set up with a single product id, and onCreate(this) ties it to this
        // activity.
        this.billingHelper = new BillingHelper(new String[] { "com.dradatro.android.butttrainer.lite.pro" });
        this.billingHelper.onCreate(this);
    }

    @Override
    protected void onResume()
    {
        super.onResume();
    }

    @Override
    public void onDrawerClosed(View drawerView)
    {
        super.onDrawerClosed(drawerView);
        // After the drawer closes, the fragment now shown decides which screen name is reported;
        // the checks are separate ifs, so a fragment matching none reports nothing.
        Fragment fragment = this.getCurrentFragment();

        if (fragment instanceof TrainingPlanFragment)
        {
            TrackingReporterProvider.get().reportScreenView(this, "trainingplan");
        }
        if (fragment instanceof WorkoutFragment)
        {
            TrackingReporterProvider.get().reportScreenView(this, "custom_workout");
        }
        if (fragment instanceof VideoBrowserFragment)
        {
            TrackingReporterProvider.get().reportScreenView(this, "video_browser");
        }
        if (fragment instanceof GoProFragment)
        {
            TrackingReporterProvider.get().reportScreenView(this, "drawer_go_pro");
        }
        if (fragment instanceof CrossPromoFragment)
        {
            TrackingReporterProvider.get().reportScreenView(this, "drawer_cross_promo");
        }
        return;
    }

    @Override
    public void onDrawerOpened(View drawerView)
    {
        // The drawer screen view is reported before the superclass handles the opening.
        TrackingReporterProvider.get().reportScreenView(this, "drawer_navigation");

        super.onDrawerOpened(drawerView);
    }

    @Override
    protected void onPause()
    {
        super.onPause();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // Facebook login
        FacebookSharing.getInstance(this).onActivityResult(this, requestCode, resultCode, data);

        // Every result goes to Facebook sharing, then the superclass, then billing, with no
        // request-code filtering here.
        super.onActivityResult(requestCode, resultCode, data);

        if (this.billingHelper != null)
        {
            this.billingHelper.onActivityResult(this, requestCode, resultCode, data);
        }
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();

        if (this.billingHelper != null)
        {
            this.billingHelper.onDestroy();
        }
    }

    /**
     * Reads the pro flag from the project configuration, not from purchase state held by the
     * billing helper.
     */
    public static boolean isProVersion()
    {
        return ApplicationStatus.getInstance().getProjectConfiguration().isPro();
    }

    public final void purchase(String sku)
    {
        if (this.billingHelper != null)
        {
            // When billing is not enabled, the user sees the Play services install text instead of
            // a purchase flow; with no helper, nothing happens.
            if (this.billingHelper.isEnabled())
            {
                this.billingHelper.purchase(this, sku);
            }
            else
            {
                Toast.makeText(this, this.getString(R.string.common_google_play_services_install_text_phone), Toast.LENGTH_LONG).show();
            }
        }
    }
}
