/*
 * Lists the tips from the TipMap singleton and opens either the tip viewer or the full-version
 * screen when a row is tapped. The list rows are rebound on every resume, and the screen view is
 * tracked on start.
 */
package app.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.dradatro.android.butttrainer.lite.R;
import com.dradatro.android.sixpack.config.ThreeDAppsConfiguration;
import com.dradatro.android.sixpack.data.tip.TipMap;

import java.util.ArrayList;

/**
 * Holds layout for tip of the day screen.
 */
public class TipsScreen extends BaseFragment implements AdapterView.OnItemClickListener {

    private TipOfTheDayAdapter adapter;
    private ListView tipList;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_tip_of_the_day_list, container, false);

        // The adapter gets its own ArrayList copy, so changes to its list never touch the
        // singleton's list.
        adapter = new TipOfTheDayAdapter(getActivity(), new ArrayList<>(TipMap.getInstance().getTipList()));

        tipList = (ListView) rootView.findViewById(R.id.tip_of_the_day_list);
        tipList.setAdapter(adapter);
        tipList.setOnItemClickListener(this);

        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }


    @Override
    public void onResume() {
        super.onResume();
        // Rebinds the rows each time the screen returns, without rebuilding the adapter.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onStart() {
        super.onStart();
        ((ThreeDAppsConfiguration) ThreeDAppsConfiguration.getInstance()).getSixpackTracker().trackScreenView(getActivity(), "tip_of_the_day_list");
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View v, int position, long id) {

        // The branch is chosen from the view holder stored in the row's tag, not from the tip data
        // itself.
        if (!((TipOfTheDayAdapter.TipViewHolder) v.getTag()).locked) {
            startActivity(IntentFactory.createIntentWithHomeUp(getActivity(), FullVersionScreen.class, true));
        } else {

            // Opens the viewer at the tapped position and sets all three flags to false.
            Intent intent = new Intent(getActivity(), TipOfTheDayActivity.class);
            intent.putExtra("pos", position);
            intent.putExtra("lockPager", false);
            intent.putExtra("fireVoiceFeedbackEvent", false);
            intent.putExtra("isAfterSession", false);
            startActivity(intent);
        }
    }
}
