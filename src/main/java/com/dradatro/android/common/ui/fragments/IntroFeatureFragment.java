package com.dradatro.android.common.ui.fragments;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.dradatro.android.common.ProjectConfiguration;
import com.dradatro.android.common.navigation.WhatsNewItem;

import java.util.List;

/**
 * Presents the features of the app: the intro pages of the app start configuration, each a
 * picture with its description, one below the other.
 */
public class IntroFeatureFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = inflater.getContext();
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        LinearLayout list = new LinearLayout(context);
        list.setOrientation(LinearLayout.VERTICAL);
        list.setGravity(Gravity.CENTER_HORIZONTAL);
        list.setPadding(padding, padding, padding, padding);

        List<WhatsNewItem> items = ProjectConfiguration.getInstance().getAppStartConfiguration().getIntroItems();
        if (items != null) {
            for (WhatsNewItem item : items) {
                ImageView image = new ImageView(context);
                image.setAdjustViewBounds(true);
                image.setImageResource(item.getImageResId());
                list.addView(image, new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                TextView text = new TextView(context);
                text.setGravity(Gravity.CENTER_HORIZONTAL);
                text.setText(item.getDescriptionResId());
                text.setPadding(0, padding / 2, 0, padding);
                list.addView(text, new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            }
        }
        ScrollView scroll = new ScrollView(context);
        scroll.addView(list);
        return scroll;
    }
}
