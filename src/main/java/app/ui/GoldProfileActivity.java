/*
 * Shows the gold membership profile: it inflates its layout into the host's content container,
 * sets a title with an up button and places GoldProfileFragment in the container.
 */
package app.ui;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;

import com.dradatro.android.common.ProjectConfiguration;

public class GoldProfileActivity extends ActionBarHostActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        View v = LayoutInflater.from(this).inflate(R.layout.activity_gold_profile_overview, contentContainer, true);
        initContentView(v);

        ActionBar ab = getSupportActionBar();
        if (ab != null) {
            ab.setTitle(R.string.gold_membership);
            ab.setDisplayHomeAsUpEnabled(true);
        }

        // replace runs on every onCreate, including recreation, so a fresh fragment takes the
        // place of any restored one.
        getSupportFragmentManager().beginTransaction().replace(R.id.activity_gold_profile_container, new GoldProfileFragment()).commit();
    }

    @Override
    protected void onStart() {
        super.onStart();

        // Reported in onStart, so the screen view is counted each time the screen becomes visible
        // again.
        AnalyticsTracker tr = ProjectConfiguration.getInstance().getTrackingReporter();
        tr.reportScreenView(this, "my_profile_gold_status");
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch(item.getItemId()) {
            case android.R.id.home:
                // Up behaves exactly like back.
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
