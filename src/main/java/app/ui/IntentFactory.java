/*
 * Builds a BaseFragment from a class name carried in the intent and lets that fragment intercept
 * back and up presses. The static builders store the fragment name along with optional up and
 * title extras, and onCreate reads them to set up the action bar. onCreate also starts a license
 * checker, which receives activity results and is disposed in onDestroy.
 */
package app.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.ActionBar;
import android.view.MenuItem;

import com.dradatro.android.sixpack.config.ThreeDAppsConfiguration;

/**
 * Activity that hosts a single fragment whose class name is passed in the intent.
 */
public class IntentFactory extends IntentArgs {
    public ScreenState billingHelper;

    /**
     * Class name from the "fragment_name" extra, which createFragment instantiates.
     */
    private String fragmentName;

    /**
     * Null until createFragment runs; while it is null, back and up fall back to default handling.
     */
    private BaseFragment fragment;

    /**
     * Creates an intent that shows the given fragment in this activity.
     * 
     * @param context
     *            The context from which the intent will be created.
     * @param fragment
     *            The fragment class from which the intent should be created.
     * @return The new intent instance.
     */
    public static Intent createIntent(Context context, Class<? extends BaseFragment> fragment) {
        Intent intent = new Intent(context, IntentFactory.class);
        // No flags are stored, so the activity uses the defaults onCreate applies when extras are
        // absent.
        intent.putExtra("fragment_name", fragment.getName());
        return intent;
    }
    
    /**
     * Creates an intent that shows the given fragment in this activity.
     * 
     * @param context
     *            The context from which the intent will be created.
     * @param fragment
     *            The fragment class from which the intent should be created.
     * @param hasDisplayHomeAsUp
     *            Set if the activities in the intent will display the up button.
     * @return The new intent instance.
     */
    public static Intent createIntentWithHomeUp(Context context, Class<? extends BaseFragment> fragment, boolean hasDisplayHomeAsUp) {
        Intent intent = new Intent(context, IntentFactory.class);
        intent.putExtra("fragment_name", fragment.getName());
        intent.putExtra("display_home_as_up", hasDisplayHomeAsUp);
        return intent;
    }
    
    /**
     * Creates an intent that shows the given fragment in this activity with the up button.
     * 
     * @param context
     *            The context from which the intent will be created.
     * @param fragment
     *            The fragment class from which the intent should be created.
     * @param fragmentTitle
     *            The title which should be displayed in the actionbar when calling the activity with the intent.
     * @return The new intent instance.
     */
    public static Intent createIntentWithTitle(Context context, Class<? extends BaseFragment> fragment, String fragmentTitle) {
        Intent intent = new Intent(context, IntentFactory.class);
        intent.putExtra("fragment_name", fragment.getName());
        intent.putExtra("display_home_as_up", true);
        intent.putExtra("fragment_title", fragmentTitle);
        return intent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Read before super.onCreate so that it is already set if createFragment is called during
        // that call.
        fragmentName = getIntent().getStringExtra("fragment_name");
        super.onCreate(savedInstanceState);

        // A missing extra counts as true, so intents from createIntent show the up button as well.
        if (getIntent().getBooleanExtra("display_home_as_up", true)) {
            ActionBar actionBar = getSupportActionBar();
            actionBar.setDisplayShowTitleEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        // createIntent and createIntentWithHomeUp never add a title, so they always reach this
        // branch: the title is hidden and the logo is shown instead.
        if (getIntent().getStringExtra("fragment_title") == null) {
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            getSupportActionBar().setDisplayUseLogoEnabled(true);
        }
        
        // Each onCreate creates a new checker, and onDestroy disposes it, so each activity
        // instance owns exactly one.
        licenseChecker = new ScreenState(new String[] { "com.dradatro.android.butttrainer.lite.pro" }, ThreeDAppsConfiguration.getInstance().getLicensingKey(), false, (byte) 0);
        licenseChecker.startSetup(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (licenseChecker != null) {
            licenseChecker.dispose();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // FacebookSessions receives the result before the superclass and the license checker see
        // it.
        FacebookSessions.getInstance(this).onActivityResult(this, requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
        
        // pass the activity results on to the license checker
        if (licenseChecker != null) {
            licenseChecker.handleActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected final Fragment createFragment() {
        // A class name that is not a BaseFragment subclass fails here with ClassCastException. The
        // intent's extras become the fragment's arguments.
        fragment = (BaseFragment) BaseFragment.instantiate(this, fragmentName, getIntent().getExtras());
        return fragment;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
        case android.R.id.home:
            // The fragment gets the up press first. When it returns true, the event goes on to the
            // superclass instead of finishing the activity.
            if (fragment == null || !fragment.onUpPressed()) {
                finish();
                return true;
            }
            break;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // The fragment can consume back by returning true; otherwise the default back handling
        // runs.
        if (fragment == null) {
            super.onBackPressed();
        } else if (!fragment.onBackPressed()) {
            super.onBackPressed();
        }
    }

    /**
     * Assigned in onCreate; the null checks in onDestroy and onActivityResult cover calls made
     * before it is set.
     */
    public ScreenState licenseChecker;
}
