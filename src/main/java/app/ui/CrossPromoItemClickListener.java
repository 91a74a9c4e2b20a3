/*
 * Opens the promoted app a user taps in a cross-promo list. It looks up the tapped entry and sets
 * the fragment's source by whether that entry is the configured target app branch. It then builds
 * the link, logs a click event and opens the link.
 */
package app.ui;

import android.view.View;
import android.widget.AdapterView;

import com.dradatro.android.common.ProjectConfiguration;

final class CrossPromoItemClickListener implements AdapterView.OnItemClickListener {
    private final CrossPromoFragment fragment;

    CrossPromoItemClickListener(CrossPromoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemClick(AdapterView<?> view, View itemView, int position, long id) {
        CrossPromoFragment crossPromoFragment = this.fragment;
        PromoAppRegistry.PromoApp item = crossPromoFragment.promos.get(position);
        if (ProjectConfiguration.getInstance().getTargetAppBranch().equals(item.name)) {
            crossPromoFragment.source = "gopro";
        } else {
            crossPromoFragment.source = "cross_promo";
        }
        String targetUrl = UrlBuilder.buildUrl(crossPromoFragment.getActivity(), crossPromoFragment.source, crossPromoFragment.origin, item.name, item.isPro ? "pro" : "lite");
        // The event label joins the name and the edition; for example, name foo with isPro true
        // gives click.foo.pro.
        ProjectConfiguration.getInstance().getTrackingReporter().trackEvent(crossPromoFragment.getActivity(), "cross_promo", "click." + item.name + "." + (item.isPro ? "pro" : "lite"), crossPromoFragment.origin, null);
        UrlUtil.openUrl(crossPromoFragment.getActivity(), targetUrl, null);
    }
}
