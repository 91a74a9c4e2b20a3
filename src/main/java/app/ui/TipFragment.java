package app.ui;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.dradatro.android.sixpack.data.tip.CrossSellingItem;
import com.dradatro.android.sixpack.data.tip.TipOfTheDay;

/**
 * One page of the tip pager: the tip's number, title and text, and below it the cross-selling
 * item that goes with the tip, if there is one, with a button that opens its link.
 */
public class TipFragment extends Fragment {

    /**
     * Told by the host of the page the pager shows.
     */
    public interface PageSelectionListener {
        void onPageSelected(int position);
    }

    private TipOfTheDay tip;
    private CrossSellingItem crossItem;

    public TipFragment() {
    }

    public TipFragment(TipOfTheDay tip, CrossSellingItem crossItem) {
        this.crossItem = crossItem;
        Bundle args = new Bundle();
        args.putParcelable("tip", tip);
        if (crossItem != null) {
            args.putInt("crossDescriptionId", crossItem.getDescriptionId());
            args.putInt("crossIconId", crossItem.getIconId());
            args.putInt("crossButtonTextId", crossItem.getButtonTextId());
            args.putInt("crossUrlId", crossItem.getUrlId());
        }
        setArguments(args);
    }

    /** The tip of this page. */
    public TipOfTheDay getTipOfTheDay() {
        return tip != null ? tip : getArguments() == null ? null : (TipOfTheDay) getArguments().getParcelable("tip");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (getArguments() != null) {
            tip = getArguments().getParcelable("tip");
        }
        Bundle args = getArguments() != null ? getArguments() : new Bundle();
        int crossDescriptionId = args.getInt("crossDescriptionId");
        int crossIconId = args.getInt("crossIconId");
        int crossButtonTextId = args.getInt("crossButtonTextId");
        int crossUrlId = args.getInt("crossUrlId");
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics());
        ScrollView scrollView = new ScrollView(getActivity());
        LinearLayout content = new LinearLayout(getActivity());
        content.setOrientation(LinearLayout.VERTICAL);
        content.setPadding(padding, padding, padding, padding);
        scrollView.addView(content);

        if (tip != null) {
            tip.loadStrings(getActivity());
            TextView titleView = new TextView(getActivity());
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            titleView.setText("#" + tip.getNumber() + " " + tip.getTitle());
            content.addView(titleView);

            TextView textView = new TextView(getActivity());
            textView.setPadding(0, padding, 0, padding);
            textView.setText(tip.getContent());
            content.addView(textView);
        }

        if (crossDescriptionId != 0) {
            TextView descriptionView = new TextView(getActivity());
            descriptionView.setCompoundDrawablesWithIntrinsicBounds(crossIconId, 0, 0, 0);
            descriptionView.setCompoundDrawablePadding(padding);
            descriptionView.setText(crossDescriptionId);
            content.addView(descriptionView);

            if (crossButtonTextId != 0 && crossUrlId != 0) {
                Button button = new Button(getActivity());
                button.setText(crossButtonTextId);
                final String url = getString(crossUrlId);
                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                        } catch (ActivityNotFoundException e) {
                            Logger.tag("TipFragment").error(e, "No app opens " + url);
                        }
                    }
                });
                content.addView(button);
            }
        }
        return scrollView;
    }
}
