/*
 * Builds the settings screen from R.xml.preferences, wires each entry to a listener, a
 * sub-activity or view-model data, and sends edited profile data to the server when the screen
 * pauses. onCreate attaches one shared change listener to every key from SettingsInitializer,
 * fills the voice-feedback language list from the view model, and shows, disables or removes
 * entries based on login state, store availability and pro status. updateLoginPreference and
 * languageSummary are not private, so other classes in the package, such as the listeners built
 * here with this activity, can call them. User state always comes from the SixpackViewModel
 * singleton, so this screen and its listeners read the same User object.
 */
package com.dradatro.android.sixpack.activities;

import android.content.Intent;
import android.os.Bundle;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.view.MenuItem;

import com.dradatro.android.butttrainer.lite.R;
import com.dradatro.android.common.ApplicationStatus;
import com.dradatro.android.common.ui.RtSeekBarDialogPreference;
import com.dradatro.android.common.ui.activities.TermsOfServiceActivity;
import com.dradatro.android.common.util.network.WebserviceRequests;
import app.ui.FeatureManager;
import com.dradatro.android.common.util.settings.SettingsInitializer;
import com.dradatro.android.common.util.tracking.TrackingReporterProvider;
import com.dradatro.android.common.viewmodel.User;
import com.dradatro.android.voicefeedback.settings.VoiceFeedbackLanguageInfo;
import com.dradatro.android.sixpack.config.ThreeDAppsConfiguration;
import com.dradatro.android.sixpack.helpers.LogoutHandler;
import com.dradatro.android.sixpack.viewmodel.SixpackSettingsViewModel;
import com.dradatro.android.sixpack.viewmodel.SixpackViewModel;
import com.dradatro.android.sixpack.viewmodel.SixpackVoiceFeedbackSettings;
import com.dradatro.android.webservice.Webservice;
import app.ui.DataMoveCallback;

import java.util.List;

public class SettingsActivity extends PreferenceActivity
{
    /**
     * Cast when the activity is constructed; a project configuration of any other type throws
     * ClassCastException before onCreate runs.
     */
    final ThreeDAppsConfiguration appConfiguration = (ThreeDAppsConfiguration) ApplicationStatus.getInstance().getProjectConfiguration();
    final DataMoveCallback webserviceCallback = new DataMoveListener(this);
    final LogoutHandler sixpackHelper = new LogoutHandler();

    private SixpackSettingsViewModel settingsViewModel;

    // settings change listener
    private IntPreferenceChangeListener volumeChangeListener;
    /**
     * Built in onCreate with this activity and attached to the language list preference.
     */
    private VoiceFeedbackPreferenceChangeListener languageChangeListener;
    /**
     * One instance serves every key returned by SettingsInitializer.getSettingKeys.
     */
    private SettingsPreferenceChangeListener settingsChangeListener;

    @Override
    public void onPause()
    {
        super.onPause();

        // send changed user data to the server
        User user = SixpackViewModel.getInstance().getSettingsViewModel().getUserSettings();
        // Only a logged-in user with unsaved changes is uploaded; the dirty flag is cleared first,
        // so a later pause with no new edits skips the upload.
        if ((user.isUserLoggedIn()) && (user.isDirty()))
        {
            user.setClean();
            user.birthday.get();
            user.countryCode.get();
            user.firstName.get();
            user.lastName.get();
            user.weight.get();
            user.height.get();
            user.gender.get();
            // The request is built from the current User fields, and the server reply goes to
            // UserUpdateCallback, which is given this activity.
            Webservice.updateUser(WebserviceRequests.createUpdateUser(user), new UserUpdateCallback(this));
        }

    }

    @SuppressWarnings("deprecation")
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // The title stays blank; the up arrow enabled next is handled in onOptionsItemSelected,
        // where it finishes the activity.
        setTitle("");

        getActionBar().setDisplayHomeAsUpEnabled(true);

        // Load the prefernces from an XML resource
        addPreferencesFromResource(R.xml.preferences);

        this.settingsChangeListener = new SettingsPreferenceChangeListener(this);

        languageChangeListener = new VoiceFeedbackPreferenceChangeListener(this);
        volumeChangeListener = new IntPreferenceChangeListener(this);
        this.settingsViewModel = SixpackViewModel.getInstance().getSettingsViewModel();

        // Keys not defined in preferences.xml make findPreference return null and are skipped, so
        // the key list may be wider than the XML.
        for(String settingKey : SettingsInitializer.getSettingKeys())
        {
            Preference p = this.findPreference(settingKey);
            if(p != null)
            {
                p.setOnPreferenceChangeListener(this.settingsChangeListener);
            }
        }

        Preference social = findPreference("social_network_accounts");
        User user = SixpackViewModel.getInstance().getSettingsViewModel().getUserSettings();
        // The social accounts entry is usable only when a user is logged in; updateLoginPreference
        // later sets the same enabled state again.
        if (user != null && user.isUserLoggedIn())
        {
            social.setEnabled(true);
            social.setOnPreferenceClickListener(new SocialNetworkClickListener(this));
        }
        else
        {
            social.setEnabled(false);
        }

        //voice feedback settings
        {
            String deactivated = getString(R.string.mute);
            // The volume seek bar shows values with a % suffix and the mute text in its
            // deactivated state; setDependency disables it whenever vf_enabled is off.
            RtSeekBarDialogPreference volume = (RtSeekBarDialogPreference)findPreference("vf_volume");
            volume.setSuffix("%");
            volume.setDeactivatedString(deactivated);
            volume.setOnPreferenceChangeListener(volumeChangeListener);
            findPreference("vf_volume").setDependency("vf_enabled");

            ListPreference language = (ListPreference)findPreference("vf_selected_language");
            SixpackVoiceFeedbackSettings vf = SixpackViewModel.getInstance().getSettingsViewModel().getVoiceFeedbackSettings();
            List<VoiceFeedbackLanguageInfo> languageInfos = vf.getLanguageInfos();
            // Entries and entryValues are parallel arrays: index i holds the label shown and the
            // stored value, which is the language id as a string.
            CharSequence[] entries = new CharSequence[languageInfos.size()];
            CharSequence[] entryValues = new CharSequence[languageInfos.size()];

            String male = getString(R.string.settings_male);
            String female = getString(R.string.settings_female);
            for (int i=0; i< languageInfos.size();i++)
            {
                VoiceFeedbackLanguageInfo info = languageInfos.get(i);
                // Gender 1 selects the male text and any other value the female text; for example,
                // an info with id 3 and gender 1 becomes value "3" and label "<long language name>
                // (<male text>)".
                String gender = info.getGender()==1?male:female;
                entries[i] =  info.getLanguageLongFormat(this) + " (" + gender + ")";
                entryValues[i] = String.valueOf(info.getId());
            }
            language.setEntryValues(entryValues);
            language.setEntries(entries);
            // A default is set only when the list is non-empty, which avoids get(0) on an empty
            // list; it is the first language's id.
            if(languageInfos.size()>0)
            {
                language.setDefaultValue(String.valueOf(languageInfos.get(0).getId()));
                if (language.getValue() == null)
                {
                    language.setValue(String.valueOf(languageInfos.get(0).getId()));
                }
            }
            language.setOnPreferenceChangeListener(languageChangeListener);
            VoiceFeedbackLanguageInfo selectedInfo = vf.selectedLanguageInfo.get();
            // When no language is selected yet, the value and summary stay as the XML defines
            // them.
            if (selectedInfo != null)
            {
                language.setValue(String.valueOf(selectedInfo.getId()));
                language.setSummary(languageSummary(selectedInfo));
            }
            findPreference("vf_selected_language").setDependency("vf_enabled");
        }

        findPreference("about").setOnPreferenceClickListener(new AboutClickListener(this));

        // These three entries open their activities through the preference intent, so they need no
        // click listener.
        Preference trainingDayReminder = this.findPreference("trainingDayReminder");
        trainingDayReminder.setIntent(new Intent(this, NotificationSettingsActivity.class));

        Preference partnerSettings = this.findPreference("partners");
        partnerSettings.setIntent(new Intent(this, PartnerSettingsActivity.class));

        Preference terms = this.findPreference("terms");
        terms.setIntent(new Intent(this, TermsOfServiceActivity.class));

        Preference chooseDay = this.findPreference("chooseTrainingDay");

        chooseDay.setOnPreferenceClickListener(new OpenFragmentClickListener(this));

        // The avatar chooser gets a click handler only when more than one avatar exists; otherwise
        // it keeps no listener.
        if (this.appConfiguration.getAvatarCount() > 1)
        {
            this.findPreference("chooseTrainerAvatar").setOnPreferenceClickListener(new AvatarClickListener(this));
        }

        // Must run after addPreferencesFromResource, because it sets the title, summary, order and
        // enabled state of the login and social entries.
        this.updateLoginPreference();
        this.findPreference("login").setOnPreferenceClickListener(new LogoutClickListener(this));
        this.findPreference("feedback").setOnPreferenceClickListener(new FeedbackClickListener(this));
        Preference ratePreference = this.findPreference("rate_us");

        // The rating entry is removed from the screen when the app is not in a store.
        if (this.appConfiguration.isAppAvailableInStore())
        {
            ratePreference.setOnPreferenceClickListener(new AppMarketClickListener(this));
            ratePreference.setTitle(appConfiguration.getAppMarketRatingTextId());
        }
        else
        {
            this.getPreferenceScreen().removePreference(ratePreference);
        }

        findPreference("invite").setOnPreferenceClickListener(new InviteFriendsClickListener(this));

        findPreference("openDradatroFitnessVideo").setOnPreferenceClickListener(new FitnessVideoClickListener(this));
        findPreference("like_button").setOnPreferenceClickListener(new FacebookClickListener(this));

        FeatureManager promotionHelper = FeatureManager.getInstance(this);

        Preference promoCode = findPreference("promocode");
        // Pro users lose the promo code entry; otherwise the click listener receives the helper
        // and the preference itself.
        if (promotionHelper.isPro())
        {
            this.getPreferenceScreen().removePreference(promoCode);
        }
        else
        {
            promoCode.setOnPreferenceClickListener(new PromoCodeClickListener(this, promotionHelper, promoCode));
        }
        return;
    }

    @Override
    protected void onResume()
    {
        super.onResume();
    }

    /**
     * Builds the same label as the list entries in onCreate and appends the update_available text
     * when the info reports an update, for example "<language> (<female text>) (<update text>)".
     */
    final String languageSummary(VoiceFeedbackLanguageInfo info)
    {
        String male = this.getString(R.string.settings_male);
        String female = this.getString(R.string.settings_female);
        String gender = info.getGender()== 1 ?male:female;
        String summary =  info.getLanguageLongFormat(this) + " (" + gender + ")";
        if(info.isUpdateAvailable())
        {
            summary += String.format(" (%s)", this.getString(R.string.update_available));
        }
        return summary;
    }

    @Override
    protected void onStart()
    {
        super.onStart();
        // Reported on every start, including when the user returns from a sub-screen opened here.
        TrackingReporterProvider.get().reportScreenView(this, "settings");
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
    }

    final void updateLoginPreference()
    {
        User user = SixpackViewModel.getInstance().getSettingsViewModel().getUserSettings();

        if (user.isUserLoggedIn())
        {
            this.findPreference("login").setTitle(R.string.logout);
            StringBuilder summary = new StringBuilder();
            summary.append(user.firstName.get()).append(" ").append(user.lastName.get());
            summary.append(" (");
            // The part in brackets shows the email for account logins, the service name for
            // Facebook or Google+ logins, and falls back to the email for any other login type.
            if (user.isDradatroLogin())
            {
                summary.append(user.email.get());
            }
            else
            {
                if (user.isFacebookLogin())
                {
                    summary.append(this.getString(R.string.facebook));
                }
                else
                {
                    if (user.isGoogleLogin())
                    {
                        summary.append(this.getString(R.string.google_plus));
                    }
                    else
                    {
                        summary.append(user.email.get());
                    }
                }
            }
            summary.append(")");
            this.findPreference("login").setSummary(summary);

            Preference shopPreference = this.findPreference("shop");
            // When logged in, the login entry moves directly after the shop entry; for example,
            // shop order 5 gives login order 6. With no shop entry it goes last at
            // Integer.MAX_VALUE.
            int prefOrderValue = (shopPreference != null) ? shopPreference.getOrder() + 1 : Integer.MAX_VALUE;
            this.findPreference("login").setOrder(prefOrderValue);
            this.findPreference("login");
            this.findPreference("social_network_accounts").setEnabled(true);
        }
        else
        {
            // When logged out, the login entry moves to the top with order 0 and an empty summary,
            // and the social accounts entry is disabled.
            this.findPreference("login").setTitle(R.string.login);
            this.findPreference("login").setSummary("");
            this.findPreference("login").setOrder(0);
            this.findPreference("social_network_accounts").setEnabled(false);
        }

        return;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        switch (item.getItemId())
        {
            // The home arrow finishes this screen and returns to whatever activity opened it.
            case android.R.id.home:
                this.finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
