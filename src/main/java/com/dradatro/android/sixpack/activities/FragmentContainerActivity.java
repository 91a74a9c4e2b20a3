/*
 * Hosts a single BaseSixpackFragment whose class name comes from the launching intent.
 * createIntent builds that intent. onCreate reads the name before super.onCreate, so it is set if
 * createFragment runs during that call. The same extras control the up arrow and title. A
 * BillingHelper lives from onCreate to onDestroy and also receives activity results. Back and home
 * presses defer to the fragment when one exists.
 */
package com.dradatro.android.sixpack.activities;

import android.app.ActionBar;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.MenuItem;
import android.widget.Toast;

import com.dradatro.android.butttrainer.lite.R;
import app.ui.FacebookSessions;
import com.dradatro.android.common.ui.activities.base.DradatroEmptyFragmentActivity;
import com.dradatro.android.sixpack.billing.BillingHelper;
import com.dradatro.android.sixpack.fragments.BaseSixpackFragment;
import com.dradatro.android.sixpack.helpers.ChaletFontSpan;

public class FragmentContainerActivity extends DradatroEmptyFragmentActivity {
    private String fragmentName;
    private BaseSixpackFragment fragment;
    private BillingHelper billingHelper;

    /**
     * @param context An Context instance.
     * @param fragmentClass A BaseSixpackFragment subclass.
     * @return An Intent that will launch a Activity that should show the fragment specified by the one passed in.
     */
    public static Intent createIntent(final Context context, final Class<? extends BaseSixpackFragment> fragmentClass) {
        Intent ret = new Intent(context, FragmentContainerActivity.class);
        // Stores the class name so createFragment can build the fragment with
        // Fragment.instantiate, which needs a public no-argument constructor on that class.
        ret.putExtra("fragment_name", fragmentClass.getName());

        return ret;
    }

    public static Intent createIntentWithHomeUp(final Context context, final Class<? extends BaseSixpackFragment> fragmentClass,
            boolean displayHomeAsUp) {
        Intent ret = createIntent(context, fragmentClass);
        // onCreate treats a missing extra as true, so only passing false here turns off the up
        // arrow.
        ret.putExtra("display_home_as_up", displayHomeAsUp);

        return ret;
    }

    /**
     * Called when the activity is starting.
     */
    @Override
    public void onCreate(final Bundle savedInstanceState) {
        fragmentName = getIntent().getStringExtra("fragment_name");
        super.onCreate(savedInstanceState);

        if (getIntent().getBooleanExtra("display_home_as_up", true)) {
            ActionBar ab = getActionBar();
            ab.setDisplayShowTitleEnabled(true);
            ab.setDisplayHomeAsUpEnabled(true);
        }

        // Neither factory method sets fragment_title; when it is absent, the title is hidden and
        // the logo shown instead.
        String fragmentTitle = getIntent().getStringExtra("fragment_title");
        if (fragmentTitle != null) {
            ChaletFontSpan.setTitleWithTypeface(getActionBar(), fragmentTitle);
        } else {
            getActionBar().setDisplayShowTitleEnabled(false);
            getActionBar().setDisplayUseLogoEnabled(true);
        }

        //billing stuff
        billingHelper = new BillingHelper(new String[] { "com.dradatro.android.butttrainer.lite.pro" });
        billingHelper.onCreate(this);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (billingHelper != null) {
            billingHelper.onDestroy();
        }
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        // Results go to Facebook sharing first, then to super, then to billing; each receives
        // every result regardless of request code.
        FacebookSessions.getInstance(this).onActivityResult(this, requestCode, resultCode, data);

        super.onActivityResult(requestCode, resultCode, data);

        if (billingHelper != null) {
            billingHelper.onActivityResult(this, requestCode, resultCode, data);
        }
    }

    public final void purchaseProduct(String productId) {
        if (billingHelper != null) {
            // When billing is not enabled, the user sees a toast about Google Play services
            // instead of a purchase flow; with no helper nothing happens.
            if (billingHelper.isEnabled()) {
                billingHelper.purchase(this, productId);
            } else {
                Toast.makeText(this, getString(R.string.common_google_play_services_install_text_phone), Toast.LENGTH_LONG).show();
            }
        }
    }

    @Override
    protected final Fragment createFragment() {
        // Cast to BaseSixpackFragment; the factory methods' bounded Class parameter ensures the
        // name refers to such a subclass.
        fragment = (BaseSixpackFragment) Fragment.instantiate(this, fragmentName);

        return fragment;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean returnValue;

        // Home finishes directly only when there is no fragment or it does not show the ads
        // footer; otherwise the press goes to super.
        if (item.getItemId() == android.R.id.home && (fragment == null || !fragment.shouldShowAdsFooter())) {
            finish();

            returnValue = true;
        } else {
            returnValue = super.onOptionsItemSelected(item);
        }

        return returnValue;
    }

    @Override
    public void onBackPressed() {
        // A true result from the fragment means it handled back itself, so the activity stays
        // open.
        if (fragment == null) {
            // no fragment created yet
            super.onBackPressed();
        } else if (!fragment.onBackPressed()) {
            // fragment variable is set, so we can delegate backPressed handling
            // to the fragment
            super.onBackPressed();
        }
    }
}
