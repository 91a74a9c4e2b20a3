/*
 * On each page selection, records a screen view named after the page index and shows or hides the
 * fragment's skip button near the end of the pager.
 */
package app.ui;

import android.support.v4.view.ViewPager;

final class PageChangeListener implements ViewPager.OnPageChangeListener {
    final FeaturePresentationFragment fragment;

    PageChangeListener(FeaturePresentationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public final void onPageSelected(int position) {
        // Creates the tracker holder on first use; later selections reuse the same instance.
        if (AnalyticsTrackerHolder.instance == null) {
            AnalyticsTrackerHolder.instance = new AnalyticsTrackerHolder();
        }
        AnalyticsTrackerHolder.instance.implementation.trackScreen(this.fragment, "feature_presentation_screen_".concat(String.valueOf(position)));
        // With five pages, position 4 fades the button out and HideAnimatorListener then hides it,
        // while position 3 brings it back; other positions leave it as it is.
        if (position == this.fragment.pages.size() - 1) {
            this.fragment.skipButton.animate().alpha(0.0f).setDuration(100).setListener(new HideAnimatorListener(this)).start();
        } else if (position == this.fragment.pages.size() - 2) {
            this.fragment.skipButton.setVisibility(0);
            // Visibility 0 (VISIBLE) is set first because a GONE view would not show the fade;
            // clearing the listener keeps a leftover hide listener from hiding the button when
            // this fade ends.
            this.fragment.skipButton.animate().alpha(1.0f).setDuration(100).setListener(null).start();
        }
    }
}
