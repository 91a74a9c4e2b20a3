/*
 * Shows a swipeable tour of up to three registration benefit pages, each with its own picture,
 * then returns to the caller with a result. Each page selection, from a swipe or the skip button,
 * crossfades the large image from the previous picture, rewrites the button label and the terms
 * link, and tracks the screen. The button either moves to the next page or, on the last page or
 * once registration is marked completed, sets that flag and finishes with RESULT_OK. The
 * register-now button instead leaves with RESULT_CANCELED and the key of the page being shown.
 */
package com.dradatro.android.common.ui.activities;

import com.dradatro.android.butttrainer.lite.R;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.dradatro.android.common.CommonAppConfig;
import com.dradatro.android.common.ui.activities.base.DradatroBaseActivity;
import com.dradatro.android.common.ui.fragments.BenefitFragment;
import com.dradatro.android.common.util.DeviceUtils;
import com.dradatro.android.common.util.tracking.GoldStatusTracker;
import com.dradatro.android.common.navigation.WhatsNewItem;
import com.dradatro.android.onboarding.view.HorizontalPagerIndicator;

import java.util.ArrayList;

import app.ui.DimensionUtils;
import app.ui.UserSettings2;

public class RegistrationBenefitsActivity extends DradatroBaseActivity {

    /**
     * Tracking keys, one per page index; since the adapter shows at most three pages, every pager
     * position has a key here.
     */
    private static final String[] screenKeys = new String[] { "1.reg_for_free_community", "2.analyze_your_progress", "3.one_account_all_apps" };
    /**
     * Preloaded pictures in the same order as the benefits list, so a pager position indexes
     * straight into it.
     */
    private final ArrayList<Drawable> drawables = new ArrayList();
    private final UserSettings2 settings = UserSettings2.getInstance();
    private Button skipButton;
    private BenefitsPagerAdapter adapter;
    private ViewPager pager;
    private HorizontalPagerIndicator pagerIndicator;
    private TextView tosText;
    private TextView titleText;
    private ImageView benefitImage;
    // drawable currently shown, used as the start of the next crossfade
    private Drawable lastDrawable;
    private ArrayList<WhatsNewItem> benefits;
    /**
     * All views must be looked up and the drawables loaded before the first crossfadeBackground
     * and updateControls calls at the end.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getWindow().setBackgroundDrawable(null);

        setContentLayout(R.layout.activity_registration_benefits);

        // With a translucent status bar the content would start underneath it, so the container is
        // pushed down by the status bar height.
        if ((getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS) != 0) {
            View mainContainer = findViewById(R.id.activity_registration_benefits_container);
            mainContainer.setPadding(0, DeviceUtils.getStatusBarHeight(this), 0, 0);
        }

        benefits = CommonAppConfig.getInstance().getAppConfiguration().getAppStartConfiguration().getIntroItems();

        skipButton = (Button) findViewById(R.id.benefits_skip);
        pager = (ViewPager) findViewById(R.id.pager_tour);
        pagerIndicator = (HorizontalPagerIndicator) findViewById(R.id.benefits_indicator);
        tosText = (TextView) findViewById(R.id.activity_registration_benefits_tos);
        titleText = (TextView) findViewById(R.id.activity_registration_benefits_title);
        benefitImage = (ImageView) findViewById(R.id.benefit_image);

        adapter = new BenefitsPagerAdapter(getSupportFragmentManager(), benefits);
        pager.setAdapter(adapter);
        pagerIndicator.setViewPager(pager);

        // The listener below is set after the adapter and only reports later page changes, so the
        // first page is tracked here by hand; names are one-based, so position 0 becomes
        // "signup_benefit_1".
        GoldStatusTracker.getInstance().trackScreen(this, "signup_benefit_1");

        pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                crossfadeBackground(position);
                updateControls(position);
                GoldStatusTracker.getInstance().trackScreen(RegistrationBenefitsActivity.this, "signup_benefit_" + (position + 1));
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // not needed
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // not needed
            }
        });

        skipButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                advance();
            }
        });

        tosText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final Intent intent = new Intent(RegistrationBenefitsActivity.this, com.dradatro.android.common.ui.activities.TermsOfServiceActivity.class);
                startActivity(intent);
            }
        });

        findViewById(R.id.benefits_register_now).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                final Intent data = new Intent();
                // The extra carries the key of the page the user was on, e.g.
                // "2.analyze_your_progress" when leaving from the second page.
                data.putExtra("last_shown_screen", screenKeys[pager.getCurrentItem()]);
                // The result must be set before onBackPressed finishes the activity, or the caller
                // would not receive the extra.
                setResult(RESULT_CANCELED, data);

                onBackPressed();
            }
        });

        for (WhatsNewItem benefit : benefits) {
            drawables.add(getResources().getDrawable(benefit.getImageResId()));
        }
        // Shows the starting page's picture and controls; with lastDrawable still null, the
        // picture fades in from transparent.
        crossfadeBackground(pager.getCurrentItem());
        updateControls(pager.getCurrentItem());
        // These views start hidden and fade in together after a short delay.
        animateViews(pager, pagerIndicator, benefitImage, titleText);

        if (!DeviceUtils.isTablet(this)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    /**
     * Chooses the label and terms link for a page. With three pages and registration not
     * completed, pages 0 and 1 show "next" and page 2 shows the skip text plus the terms link.
     * Once registration is completed, every page shows the skip text and the link stays hidden.
     */
    private void updateControls(int position) {
        if ((settings.registrationCompleted.get() != true) && (position != adapter.getCount() - 1)) {
            skipButton.setText(R.string.next);
        } else {
            skipButton.setText(R.string.registration_skip);
        }

        if ((settings.registrationCompleted.get() == false) && (position == adapter.getCount() - 1)) {
            tosText.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the link's space, so the layout does not jump while
            // paging.
            tosText.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * With animations on, each view starts at alpha 0, is made visible, and fades to full alpha
     * over 350 ms after a 500 ms delay; without them it simply becomes visible.
     */
    private void animateViews(View... views) {
        for (int i = 0; i < views.length; i++) {
            if (DimensionUtils.fromContext(this)) {
                views[i].setAlpha(0);
                views[i].setVisibility(View.VISIBLE);
                views[i]
                        .animate()
                        .alpha(1)
                        .setDuration(350)
                        .setStartDelay(500).start();
            } else {
                views[i].setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Builds a two-layer TransitionDrawable from the last shown picture, or transparent on the
     * first call, to the picture for position, and runs it for 350 ms. Moving from page 0 to 1
     * fades picture 0 into picture 1, and the new picture becomes the start of the next fade.
     */
    private void crossfadeBackground(int position) {
        final Drawable[] drawables = new Drawable[2];
        if (lastDrawable == null) {
            drawables[0] = new ColorDrawable(Color.TRANSPARENT);
            drawables[1] = this.drawables.get(position);
        } else {
            drawables[0] = lastDrawable;
            drawables[1] = this.drawables.get(position);
        }
        final TransitionDrawable transition = new TransitionDrawable(drawables);
        transition.setCrossFadeEnabled(true);
        benefitImage.setImageDrawable(transition);
        transition.startTransition(350);

        lastDrawable = this.drawables.get(position);
    }

    /**
     * Handles the skip or next button. The tracked event records the current page key and whether
     * registration was still incomplete.
     */
    private void advance() {
        GoldStatusTracker.getInstance().trackEvent(this, 4,
                false, screenKeys[pager.getCurrentItem()], settings.registrationCompleted.get() == false);

        boolean last = false;
        // A user who has already completed registration leaves from any page; otherwise only the
        // last page ends the tour, e.g. with three pages, page 1 moves to page 2 and page 2
        // finishes.
        if (settings.registrationCompleted.get()) {
            last = true;
        } else if (pager.getCurrentItem() == adapter.getCount() - 1) {
            last = true;
        }

        if (last) {
            settings.registrationCompleted.set(true);
            setResult(Activity.RESULT_OK);
            finish();
        } else {
            pager.setCurrentItem(pager.getCurrentItem() + 1);
        }

    }

    /**
     * Creates one BenefitFragment per page from the benefit at the same index.
     */
    private class BenefitsPagerAdapter extends FragmentPagerAdapter {

        private final ArrayList<WhatsNewItem> benefits;

        public BenefitsPagerAdapter(FragmentManager fm, ArrayList<WhatsNewItem> benefits) {
            super(fm);
            this.benefits = benefits;
        }

        @Override
        public int getCount() {
            // Caps the page count at three, so benefits past the third never get a page.
            return benefits.size() < 3 ? benefits.size() : 3;
        }

        @Override
        public Fragment getItem(int position) {
            return BenefitFragment.create(benefits.get(position));
        }
    }

}
