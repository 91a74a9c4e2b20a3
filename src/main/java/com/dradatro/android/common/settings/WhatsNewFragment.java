package com.dradatro.android.common.settings;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dradatro.android.common.viewmodel.WhatsNewViewModel;

/**
 * One page of the what's-new pager: the entry's picture, title and text, and its button, which
 * opens the screen the entry names.
 */
public class WhatsNewFragment extends Fragment {

    private static final String ARG_TITLE = "title";
    private static final String ARG_TEXT = "text";
    private static final String ARG_IMAGE = "image";
    private static final String ARG_BUTTON_TEXT = "buttonText";
    private static final String ARG_BUTTON_TARGET = "buttonTarget";

    public static WhatsNewFragment newInstance(WhatsNewViewModel item) {
        Bundle args = new Bundle();
        args.putInt(ARG_TITLE, item.getTitleResId());
        args.putInt(ARG_TEXT, item.getTextResId());
        args.putInt(ARG_IMAGE, item.getImageResId());
        if (item.hasButton()) {
            args.putInt(ARG_BUTTON_TEXT, item.getButtonTextResId());
            args.putSerializable(ARG_BUTTON_TARGET, item.getButtonTarget());
        }
        WhatsNewFragment fragment = new WhatsNewFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final Context context = inflater.getContext();
        final Bundle args = getArguments();
        LinearLayout page = new LinearLayout(context);
        page.setOrientation(LinearLayout.VERTICAL);
        page.setGravity(Gravity.CENTER_HORIZONTAL);
        if (args.getInt(ARG_IMAGE) != 0) {
            ImageView image = new ImageView(context);
            image.setAdjustViewBounds(true);
            image.setImageResource(args.getInt(ARG_IMAGE));
            page.addView(image);
        }
        for (String key : new String[] { ARG_TITLE, ARG_TEXT }) {
            if (args.getInt(key) != 0) {
                TextView text = new TextView(context);
                text.setGravity(Gravity.CENTER_HORIZONTAL);
                text.setText(args.getInt(key));
                page.addView(text);
            }
        }
        final Class<?> target = (Class<?>) args.getSerializable(ARG_BUTTON_TARGET);
        if (target != null) {
            Button button = new Button(context);
            button.setText(args.getInt(ARG_BUTTON_TEXT));
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    startActivity(new Intent(context, target));
                }
            });
            page.addView(button);
        }
        return page;
    }
}
