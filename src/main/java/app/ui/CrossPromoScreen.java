/*
 * Shows a grid of promo apps from PromoAppRegistry and reports views and clicks to the trackers.
 * onCreate resolves the launch origin, loads the app list and reports one show event plus one per
 * app. onCreateView then relies on that list to pick the congratulations text and to feed
 * PromoAdapter, so onCreate must run first. A grid click builds a URL tagged with a tracking
 * source and the origin, reports the click and opens the URL.
 */
package app.ui;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import com.dradatro.android.common.ProjectConfiguration;
import com.dradatro.android.sixpack.config.ThreeDAppsConfiguration;

import java.util.List;

public class CrossPromoScreen extends BaseFragment4 {

    /**
     * This is the default source for click URLs. onItemClick overwrites it on every click, so it
     * holds the last click's value.
     */
    String trackingSource = "cross_promo";

    /**
     * Indicates from which part of the app the cross promo was launched.
     */
    String origin;
    protected GridView gridView;
    protected TextView congratulationsText;
    List<PromoAppRegistry.PromoApp> promoApps;
    private View rootView;

    @Override
    public void onAttach(Activity activity){
        super.onAttach(activity);

        if (activity instanceof IntentArgs){
            activity.setTitle(com.dradatro.android.voicefeedback.R.string.drawer_dradatro_apps);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            this.origin = getArguments().getString("origin");
        }

        // Falls back to "settings" when there are no arguments or no origin key. The origin is
        // sent with every show and click event and is put into click URLs.
        if (origin == null) {
            origin = "settings";
        }

        // Without this call the fragment's onCreateOptionsMenu and onOptionsItemSelected are not
        // invoked.
        setHasOptionsMenu(true);

        // we're coming from a training (end screen)
        if (getActivity().getIntent().hasExtra("extraAfterSession") &&
                getActivity().getIntent().getBooleanExtra("extraAfterSession", false)) {
            getActivity();
            // This is recorded only when the launching intent carries extraAfterSession set to
            // true; a missing extra reads as false.
            GeneralEventSubscriber.recordBehaviourUse(17196646403L);
        }

        // Loaded once here. onCreateView, the adapter and the click listener all index straight
        // into this same list by position.
        promoApps = PromoAppRegistry.getAvailableApps(getActivity());
        ((ThreeDAppsConfiguration) ThreeDAppsConfiguration.getInstance()).getSixpackTracker().reportScreenView(getActivity(), "cross_promo");
        ((ThreeDAppsConfiguration) ThreeDAppsConfiguration.getInstance()).getSixpackTracker().reportEvent(getActivity(), "cross_promo", "show", origin, null);
        // The per-app label has no separator after "show". For example, an app named x in its pro
        // form gives "showx.pro", and its lite form gives "showx.lite".
        for (PromoAppRegistry.PromoApp promoApp : promoApps) {
            ((ThreeDAppsConfiguration) ThreeDAppsConfiguration.getInstance()).getSixpackTracker().reportEvent(getActivity(), "cross_promo", "show" + promoApp.name + "." + (promoApp.isPro ? "pro" : "lite"), origin, null);
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(com.dradatro.android.voicefeedback.R.menu.fragment_cross_promo, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the store action is handled here; every other item goes to the superclass.
        if(item.getItemId() == com.dradatro.android.voicefeedback.R.id.action_play_store) {
            UrlBuilder.openPlayStore(getActivity());

            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(com.dradatro.android.voicefeedback.R.layout.fragment_cross_promo, container, false);
        gridView = (GridView) rootView.findViewById(com.dradatro.android.voicefeedback.R.id.fragment_cross_promo_gridview);
        congratulationsText = (TextView) rootView.findViewById(com.dradatro.android.voicefeedback.R.id.fragment_cross_promo_congratulations);

        // An empty list shows the all-downloaded text and one to four apps show the nearly-all
        // text. Five or more apps leave the text as the layout defines it.
        if (promoApps.isEmpty()){
            congratulationsText.setText(com.dradatro.android.voicefeedback.R.string.downloaded_all_apps);
            congratulationsText.setVisibility(View.VISIBLE);
        } else if (promoApps.size() < 5) {
            congratulationsText.setText(com.dradatro.android.voicefeedback.R.string.downloaded_nearly_all_apps);
            congratulationsText.setVisibility(View.VISIBLE);
        }

        gridView.setAdapter(new PromoAdapter());
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions come from PromoAdapter, whose count never exceeds the list size, so
                // this get stays in range.
                final PromoAppRegistry.PromoApp promoApp = promoApps.get(position);

                // decides from which referenz this click comes
                if (ThreeDAppsConfiguration.getInstance().getTargetAppBranch().equals(promoApp.name)){
                    trackingSource = "gopro";
                } else {
                    trackingSource = "cross_promo";
                }
                String url = UrlBuilder.buildUrl(getActivity(), trackingSource, origin, promoApp.name, promoApp.isPro ? "pro" : "lite");
                // The click label mirrors the show label: "click" + name + "." + pro or lite, for
                // example "clickx.lite".
                ProjectConfiguration.getInstance().getTrackingReporter().reportEvent(getActivity(),
                        "cross_promo",
                        "click" + promoApp.name + "." + (promoApp.isPro ? "pro" : "lite"),
                        origin, null);
                UrlUtil.openUrl(getActivity(), url, null);
            }
        });
        return rootView;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Resets the support action bar elevation to zero when leaving, and onResume reapplies it
        // through ToolbarHelper. Each guard skips the reset when there is no activity, the
        // activity is not an AppCompatActivity, or it has no action bar.
        FragmentActivity activity = getActivity();
        if (activity != null) {
            if (activity instanceof AppCompatActivity) {
                AppCompatActivity appCompatActivity = (AppCompatActivity) activity;
                if (appCompatActivity.getSupportActionBar() != null) {
                    appCompatActivity.getSupportActionBar().setElevation(0.0f);
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        ToolbarHelper.applyToolbarElevation(getActivity());
    }

    public final class PromoAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // Caps the grid at PromoAppRegistry.maxCount. Apps beyond the cap are never shown,
            // even though onCreate reported a show event for each of them.
            return Math.min(promoApps.size(), PromoAppRegistry.maxCount);
        }

        @Override
        public Object getItem(int position) {
            // The click listener and getView read promoApps by position directly, so these two
            // methods are not used to look items up.
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled view is reused as is. The casts below hold because this adapter only ever
            // creates PromoAppItemView instances.
            if (convertView == null) {
                convertView = new PromoAppItemView(getActivity());
            }

            PromoAppRegistry.PromoApp promoApp = promoApps.get(position);
            ((PromoAppItemView) convertView).setText(promoApp.labelRes);
            ((PromoAppItemView) convertView).setImageRessource(promoApp.iconRes);
            return convertView;
        }
    }
}
