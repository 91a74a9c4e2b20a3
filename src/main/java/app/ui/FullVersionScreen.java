/*
 * Upgrade screen. The button reports an upgrade click under trackerLabel and then launches the
 * purchase. onCreateView sets trackerLabel and reports the screen view, and the click listener
 * reads that label, so the view must exist before a click. onResume closes the activity once the
 * app is pro; when the screen was opened for the last lite day, it first advances the stored next
 * training day.
 */
package app.ui;

import com.dradatro.android.sixpack.activities.NavigatorActivity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dradatro.android.common.ProjectConfiguration;
import com.dradatro.android.sixpack.config.ThreeDAppsConfiguration;
import com.dradatro.android.sixpack.contentprovider.ContentProviderManager;

public class FullVersionScreen extends BaseFragment {
    private String trackerLabel;
    private boolean lastLiteDay = false;
    /**
     * Reads trackerLabel when the click happens, not when the listener is created, so it sees the
     * value set in onCreateView.
     */
    private final View.OnClickListener upgradeClickListener = new View.OnClickListener() {
        @Override
        public final void onClick(View v) {
            ProjectConfiguration.getInstance().getTrackingReporter().reportUpgradeClick(FullVersionScreen.this.getActivity(), FullVersionScreen.this.trackerLabel);
            FullVersionScreen.this.launchPurchase();
        }
    };

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        ActivityTitleHelper.setActionBarTitle((AppCompatActivity) getActivity(), com.dradatro.android.butttrainer.lite.R.string.drawer_get_full_version);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View result = inflater.inflate(com.dradatro.android.butttrainer.lite.R.layout.fragment_go_pro, container, false);
        result.findViewById(com.dradatro.android.butttrainer.lite.R.id.fragment_go_pro_upgrade).setOnClickListener(this.upgradeClickListener);
        // The header text and lastLiteDay change only when the launching intent carries
        // lastLiteDay as true; otherwise both keep their defaults.
        if (getActivity().getIntent().getBooleanExtra("lastLiteDay", false)) {
            ((TextView) result.findViewById(com.dradatro.android.butttrainer.lite.R.id.fragment_go_pro_header_text)).setText(com.dradatro.android.butttrainer.lite.R.string.promo_level1_finished);
            this.lastLiteDay = true;
        }
        // The label is "drawer" when the screen is hosted by MainActivity. Otherwise it is taken
        // from the intent's tracker_label extra and prefixed to "_go_pro" for the screen view.
        if (getActivity() instanceof NavigatorActivity) {
            this.trackerLabel = "drawer";
        } else {
            this.trackerLabel = getActivity().getIntent().getStringExtra("tracker_label");
        }
        ((ThreeDAppsConfiguration) ThreeDAppsConfiguration.getInstance()).getSixpackTracker().reportScreenView(getActivity(), this.trackerLabel + "_go_pro");
        ((ThreeDAppsConfiguration) ThreeDAppsConfiguration.getInstance()).getSixpackTracker().reportGoProView(getActivity(), this.trackerLabel);
        return result;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Checked on every resume, so the activity finishes as soon as isPro() reports true.
        if (isPro()) {
            if (this.lastLiteDay) {
                if (AppPreferences.trainingPrefs == null) {
                    AppPreferences.trainingPrefs = new TrainingPrefs();
                }
                TrainingPrefs trainingPrefs = AppPreferences.trainingPrefs;
                // Reads the current next-day id and the training plan group, asks the content
                // provider for the following day id, and stores that as the new next-day id.
                trainingPrefs.nextTrainingDayId.set(Integer.valueOf(ContentProviderManager.getInstance(getActivity()).getNextTrainingDayId(trainingPrefs.nextTrainingDayId.get().intValue(), trainingPrefs.trainingPlanGroup.get().intValue())));
            }
            getActivity().finish();
        }
    }
}
