/*
 * Shows the About screen in settings. The layout comes from onCreateView rather than from
 * preference XML, so both preference hooks are left empty. The version line is built from the app
 * version and a format string. Two tappable views open web pages through ACTION_VIEW intents whose
 * URLs UrlBuilder builds with the "settings_about" tag, the same name the tracker records for this
 * screen in onStart.
 */
package com.dradatro.android.sixpack.fragments.settings;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dradatro.android.butttrainer.lite.R;
import com.dradatro.android.sixpack.config.ThreeDAppsConfiguration;

import java.util.Locale;

import app.ui.AccountInfo;
import app.ui.ActivityTitleHelper;
import app.ui.UrlBuilder;

public class AboutPreferenceFragment extends BasePreferenceFragment implements View.OnClickListener {
    /**
     * Set in onCreateView once the layout is inflated, and written only there.
     */
    private TextView version;

    @Override
    protected void initializePreferences() {   }

    @Override
    protected void injectPreferences() {   }

    @Override
    public void onClick(View view) {
        // Dispatches on the tapped view's id. Only the two views wired in onCreateView reach this
        // method, and any other id does nothing.
        switch (view.getId()) {
            case R.id.fragment_preference_about_help_url:
                onHelpClicked();
                break;

            case R.id.fragment_preference_about_visit_dradatro:
                onVisitDradatroClicked();
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_preference_about, container, false);

        view.findViewById(R.id.fragment_preference_about_help_url).setOnClickListener(this);
        view.findViewById(R.id.fragment_preference_about_visit_dradatro).setOnClickListener(this);

        version = view.findViewById(R.id.fragment_preference_about_version);
        // For an appVersion of 2.1 this gives "v2.1", which goes into the string resource's
        // placeholder. The format uses Locale.US whatever the device locale is.
        String appVersion = "v" + AccountInfo.getInstance(getContext()).appVersion;
        String growlText = String.format(Locale.US, getResources().getString(R.string.settings_hope_you_enjoy_sixpack), appVersion);
        version.setText(growlText);

        return view;
    }

    protected void onHelpClicked() {
        // Routes the help link through UrlBuilder with the same "settings_about" tag used for the
        // tracked screen.
        final String urlString = UrlBuilder.build("https://help.fitnessapp.example/hc", "support", "settings_about");
        Intent intent = new Intent(android.content.Intent.ACTION_VIEW);
        intent.setData(Uri.parse(urlString));
        startActivity(intent);
    }

    @Override
    public void onResume() {
        super.onResume();

        // The title is set again on every resume, so returning to this screen from the back stack
        // restores it.
        ActivityTitleHelper.setActionBarTitle((AppCompatActivity) getActivity(), com.dradatro.android.voicefeedback.R.string.about);
    }

    @Override
    public void onStart() {
        super.onStart();

        ((ThreeDAppsConfiguration) ThreeDAppsConfiguration.getInstance()).getSixpackTracker().trackScreen(getActivity(), "settings_about");
    }

    protected void onVisitDradatroClicked() {
        // The web link uses the same "settings_about" tag as the help link.
        final String uriString = UrlBuilder.build("www.fitnessapp.example", "info", "settings_about");

        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(uriString)));
    }
}
