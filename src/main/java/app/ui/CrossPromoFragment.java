/*
 * Shows a grid of promoted apps taken from PromoAppRegistry and reports tracking events for them.
 * onCreate resolves the origin, loads the promo list and reports a screen view plus one show event
 * per app. onCreateView reads that list, so it depends on onCreate having run first. When zero to
 * four apps remain, the grid gets a congratulation message. Clicks are handed to
 * CrossPromoItemClickListener. The toolbar elevation is applied in onResume and removed in
 * onPause.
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
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import com.dradatro.android.common.ProjectConfiguration;

import java.util.List;

/**
 * A fragment which displays a grid of icons of promoted apps.
 */
public class CrossPromoFragment extends BaseFragment {

    private View rootView;
    protected GridView gridView;
    protected TextView congratsView;
    List<PromoAppRegistry.PromoApp> promos;
    String origin;
    String eventName = "cross_promo";
    /**
     * Source of the last click's store link: "gopro" for this app's own branch, else "cross_promo".
     */
    String source = "cross_promo";

    public CrossPromoFragment() {
    }

    @Override public void onAttach(Activity activity) {
        super.onAttach(activity);

        // The title is set only when the host activity implements IntentArgs.
        if (activity instanceof IntentArgs) {
            activity.setTitle(R.string.drawer_dradatro_apps);
        }
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // origin comes from the "origin" argument and falls back to "settings" when there are no
        // arguments or the key is missing.
        if (getArguments() != null) {
            origin = getArguments().getString("origin");
        }

        if (origin == null) {
            origin = "settings";
        }

        setHasOptionsMenu(true);

        // Behaviour use is recorded only when the extra is present and true.
        if (getActivity().getIntent().hasExtra("extraAfterSession") &&
                getActivity().getIntent().getBooleanExtra("extraAfterSession", false)) {
            getActivity();
            GeneralEventSubscriber.recordBehaviourUse(17196646403L);
        }

        // The list is loaded here because onCreateView and the adapter read it directly.
        this.promos = PromoAppRegistry.getAvailableApps(getActivity());

        ProjectConfiguration.getInstance().getTrackingReporter().reportScreenView(getActivity(), "cross_promo");

        ProjectConfiguration.getInstance().getTrackingReporter().reportEvent(getActivity(), "cross_promo", "show", origin, null);
        // Each promo reports an action built from its name and tier; an app named "foo" with isPro
        // false gives "show.foo.lite".
        for (PromoAppRegistry.PromoApp promo : promos) {
            ProjectConfiguration.getInstance().getTrackingReporter().reportEvent(getActivity(),
                    "cross_promo",
                    "show." + promo.name + "." + (promo.isPro ? "pro" : "lite"),
                    origin,
                    null);
        }
    }

    @Override public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.fragment_cross_promo, menu);

        // only show the play store button for builds from the Google Play store
        String storeName = UrlBuilder.getStoreName(getActivity());
        // The comparison ignores case. A null store name also hides the button, because
        // equalsIgnoreCase(null) returns false.
        if (!"GOOGLE".equalsIgnoreCase(storeName)) {
            MenuItem item = menu.findItem(R.id.action_play_store);
            if (menu != null) item.setVisible(false);
        }

        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.action_play_store) {
            UrlBuilder.openStore(getActivity());
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_cross_promo, container, false);

        gridView = (GridView) rootView.findViewById(R.id.fragment_cross_promo_gridview);
        congratsView = (TextView) rootView.findViewById(R.id.fragment_cross_promo_congratulations);

        // An empty list shows the "all downloaded" text, and one to four apps show "nearly all".
        // With five or more, the congratulation view keeps its state from the layout.
        if (promos.isEmpty()) {
            congratsView.setText(R.string.downloaded_all_apps);
            congratsView.setVisibility(View.VISIBLE);
        } else if (promos.size() < 5) {
            congratsView.setText(R.string.downloaded_nearly_all_apps);
            congratsView.setVisibility(View.VISIBLE);
        }

        gridView.setAdapter(new PromoAdapter());

        gridView.setOnItemClickListener(new CrossPromoItemClickListener(this));

        return rootView;
    }

    public final class PromoAdapter extends BaseAdapter {
        @Override
        public final int getCount() {
            // Caps the grid at the registry's maximum. If maxCount were 6 and there were 8 promos,
            // only the first 6 would be shown.
            return Math.min(promos.size(), PromoAppRegistry.maxCount);
        }

        @Override
        public final Object getItem(int position) {
            // Items are not exposed through the adapter; getView indexes promos by position
            // directly.
            return null;
        }

        @Override
        public final long getItemId(int position) {
            return 0;
        }

        @Override
        public final View getView(int position, View convertView, ViewGroup parent) {
            PromoItemView promoItemView = null;
            // The cast assumes every recycled view was created here as a PromoItemView.
            if (convertView == null) {
                promoItemView = new PromoItemView(getActivity());
            } else {
                promoItemView = (PromoItemView) convertView;
            }

            PromoAppRegistry.PromoApp promoApp = promos.get(position);
            promoItemView.setText(promoApp.labelRes);
            promoItemView.setImageRessource(promoApp.iconRes);

            return promoItemView;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Elevation is applied while this screen is visible and set back to 0 in onPause.
        ToolbarHelper.applyToolbarElevation(getActivity());
    }

    @Override
    public void onPause() {
        super.onPause();
        // When this fragment is paused, remove the elevation of the actionbar.
        FragmentActivity activity = getActivity();
        if (activity != null && activity instanceof AppCompatActivity) {
            AppCompatActivity appCompatActivity = (AppCompatActivity) activity;
            if (appCompatActivity.getSupportActionBar() != null) {
                appCompatActivity.getSupportActionBar().setElevation(0);
            }
        }
    }
}
