package com.dradatro.android.common.ui.fragments;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dradatro.android.common.navigation.WhatsNewItem;

/**
 * One page of the registration benefits tour: the benefit's description. The screen around it
 * shows the benefit's picture.
 */
public class BenefitFragment extends Fragment {

    private static final String ARG_DESCRIPTION = "description";

    public static BenefitFragment create(WhatsNewItem benefit) {
        Bundle args = new Bundle();
        args.putInt(ARG_DESCRIPTION, benefit.getDescriptionResId());
        BenefitFragment fragment = new BenefitFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = inflater.getContext();
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        TextView text = new TextView(context);
        text.setGravity(Gravity.CENTER);
        text.setPadding(padding, padding, padding, padding);
        text.setText(getArguments().getInt(ARG_DESCRIPTION));
        return text;
    }
}
