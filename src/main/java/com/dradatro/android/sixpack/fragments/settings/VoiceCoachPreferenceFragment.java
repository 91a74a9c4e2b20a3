/*
 * Sets up the voice coach settings screen. It loads the preference XML, stores the volume and
 * language preferences in a holder, then gives each a suffix, a dependency and a change listener.
 * A volume change is stored at once. A language change is committed only when its voice package is
 * installed and current; otherwise a dialog offers to download or update it, and the download
 * callback commits the choice later. The shared base listener also handles a "DataLocation" key by
 * moving the database file between two storage locations on a background task. Every callback
 * switches to the UI thread before it touches dialogs, toasts or preferences.
 */
package com.dradatro.android.sixpack.fragments.settings;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceScreen;
import android.support.v4.app.FragmentActivity;
import android.widget.Toast;

import com.newrelic.agent.android.instrumentation.AsyncTaskInstrumentation;
import com.dradatro.android.butttrainer.lite.R;
import com.dradatro.android.common.ui.RtSeekBarDialogPreference;
import com.dradatro.android.voicefeedback.VoiceFeedbackDownloadManager;
import com.dradatro.android.voicefeedback.contentprovider.VoiceFeedbackContentProviderManager;
import com.dradatro.android.voicefeedback.settings.VoiceFeedbackLanguageInfo;
import com.dradatro.android.voicefeedback.settings.VoiceFeedbackSettings;

import java.io.File;
import java.util.List;

import app.ui.DataMoveCallback;
import app.ui.DatabaseLocator;
import app.ui.EmptyStub;
import app.ui.Logger;
import app.ui.Pref;
import app.ui.TrainingPlanUtils;
import app.ui.WebserviceCallback;

/**
 * Each fragment instance owns one preference holder: injectPreferences fills it from the inflated
 * screen, and initializePreferences then configures what it holds.
 */
public class VoiceCoachPreferenceFragment extends BasePreferenceFragment {
    private static final String TAG = VoiceCoachPreferenceFragment.class.getName();
    private final VoiceCoachPreferenceHolder preferenceHolder = new VoiceCoachPreferenceHolder();

    /**
     * Listener for the seek bar volume preference; the base class stores the value, and this
     * subclass ignores the base result and always accepts the change.
     */
    static class RtSeekBarPreferenceChangeListener extends NormalOnPreferenceChangeListener {
        RtSeekBarPreferenceChangeListener(Activity activity, PreferenceScreen preferenceScreen) {
            super(activity, preferenceScreen);
        }

        public boolean onPreferenceChange(Preference preference, Object newValue) {
            // The new value is cast to Integer before it is forwarded, so a value of any other
            // type throws ClassCastException here.
            super.onPreferenceChange(preference, (Integer) newValue);
            return true;
        }
    }

    /**
     * The fields below carry state from onPreferenceChange into the dialog buttons and download
     * callbacks it creates; those read the fields when they run, so a newer change replaces what
     * an older pending download will commit.
     */
    static class VFLanguagePreferenceChangeListener extends NormalOnPreferenceChangeListener {
        private Object mNewValue;
        private ListPreference mPreference;
        private VoiceFeedbackLanguageInfo selectedLanguageInfo;
        private int tempSelectedLanguageId;

        VFLanguagePreferenceChangeListener(Activity activity, PreferenceScreen preferenceScreen) {
            super(activity, preferenceScreen);
        }

        /**
         * Download results arrive through the callback, and both branches hop to the UI thread
         * before touching dialogs or preferences. The gender argument is passed on as given.
         */
        private void downloadLanguage(String language, String version, int gender, String systemId) {
            // The manager reports through this anonymous callback: onError maps the status to a
            // dialog, and onSuccess records the language as installed and selects it.
            VoiceFeedbackDownloadManager vfdm = new VoiceFeedbackDownloadManager(getActivity(), new WebserviceCallback() {
                public void onError(final int status, Exception exception, String errorMessage) {
                    VFLanguagePreferenceChangeListener.this.getActivity().runOnUiThread(new Runnable() {
                        public void run() {
                            // Only statuses -4, -2 and -1 show a dialog, with the SD card,
                            // download and network error texts respectively.
                            switch (status) {
                                case -4:
                                    Activity activity = VFLanguagePreferenceChangeListener.this.getActivity();
                                    Dialog dialog = EmptyStub.createDialogFromStringIds(VFLanguagePreferenceChangeListener.this.getActivity(), R.string.error_voice_download_title, R.string.sd_not_writable, R.string.ok);
                                    // A dialog is shown only if the stub built one and the
                                    // activity is not finishing.
                                    if (dialog != null && !activity.isFinishing()) {
                                        dialog.show();
                                        return;
                                    }
                                    return;
                                case -2:
                                    Activity activityForDownloadError = VFLanguagePreferenceChangeListener.this.getActivity();
                                    Dialog downloadErrorDialog = EmptyStub.createDialogFromStringIds(VFLanguagePreferenceChangeListener.this.getActivity(), R.string.error_voice_download_title, R.string.error_voice_download, R.string.ok);
                                    if (downloadErrorDialog != null && !activityForDownloadError.isFinishing()) {
                                        downloadErrorDialog.show();
                                        return;
                                    }
                                    return;
                                case -1:
                                    Activity activityForNetworkError = VFLanguagePreferenceChangeListener.this.getActivity();
                                    Dialog networkErrorDialog = EmptyStub.createDialogFromStringIds(VFLanguagePreferenceChangeListener.this.getActivity(), R.string.error_voice_download_title, R.string.network_error, R.string.ok);
                                    if (networkErrorDialog != null && !activityForNetworkError.isFinishing()) {
                                        networkErrorDialog.show();
                                        return;
                                    }
                                    return;
                                // Any other error status is ignored without notice.
                                default:
                                    return;
                            }
                        }
                    });
                }

                public void onSuccess(int status, Object result) {
                    // Before the UI hop, this code runs on the thread that delivers the callback;
                    // it marks the info object available with the downloaded version and writes it
                    // back through the content provider manager.
                    Logger.forTag(VoiceCoachPreferenceFragment.TAG).debug("temp: " + VFLanguagePreferenceChangeListener.this.selectedLanguageInfo.toString(VFLanguagePreferenceChangeListener.this.getActivity()));
                    VFLanguagePreferenceChangeListener.this.selectedLanguageInfo.isAvailable.set(Boolean.valueOf(true));
                    VFLanguagePreferenceChangeListener.this.selectedLanguageInfo.version.set(version);
                    VoiceFeedbackContentProviderManager.getInstance(VFLanguagePreferenceChangeListener.this.getActivity()).updateVoiceFeedbackLanguage(VFLanguagePreferenceChangeListener.this.selectedLanguageInfo);
                    final VoiceFeedbackSettings fs = VoiceFeedbackSettings.get();
                    // Selecting the language and updating the preference widgets both touch the
                    // UI, so they are posted to the UI thread.
                    VFLanguagePreferenceChangeListener.this.getActivity().runOnUiThread(new Runnable() {
                        public void run() {
                            fs.selectedLanguageId.set(Integer.valueOf(VFLanguagePreferenceChangeListener.this.selectedLanguageInfo.getId()));
                            // After the set, notifyChanged is called explicitly on the
                            // selected-language setting.
                            fs.selectedLanguageId.notifyChanged();
                            // The preference is looked up again by key rather than through
                            // mPreference; setValue runs only if it really is a ListPreference.
                            Preference preference = VFLanguagePreferenceChangeListener.this.getPrefScreen().findPreference("vfb_selected_language");
                            preference.setSummary(VoiceCoachPreferenceFragment.getVfSummary(VFLanguagePreferenceChangeListener.this.selectedLanguageInfo, VFLanguagePreferenceChangeListener.this.getActivity()));
                            if (preference instanceof ListPreference) {
                                ((ListPreference) preference).setValue(String.valueOf(VFLanguagePreferenceChangeListener.this.selectedLanguageInfo.getId()));
                            }
                            Logger.forTag(VoiceCoachPreferenceFragment.TAG).info("settings selectedLang: " + VFLanguagePreferenceChangeListener.this.selectedLanguageInfo.getLanguageLongFormat(VFLanguagePreferenceChangeListener.this.getActivity()));
                        }
                    });
                }
            });
            // The app identifier and the null argument are passed as fixed values; the remaining
            // arguments come from the selected language info.
            vfdm.downloadLanguage(language, version, gender, "android-butttrainer", null, systemId);
        }

        /**
         * Returning false keeps ListPreference from storing newValue itself; the value is then set
         * only by the direct path below, by the No button, or after a successful download.
         */
        public boolean onPreferenceChange(Preference preference, Object newValue) {
            if (newValue instanceof String) {
                Logger.forTag(VoiceCoachPreferenceFragment.TAG).info("vfb preference change: " + ((String) newValue));
                this.mPreference = (ListPreference) preference;
                this.mNewValue = newValue;
                VoiceFeedbackSettings fs = VoiceFeedbackSettings.get();
                // Entry values are built from language ids in prepareVFLanguagePreference, so for
                // those values the parse yields the id to look up.
                this.tempSelectedLanguageId = Integer.parseInt((String) newValue);
                this.selectedLanguageInfo = fs.getLanguageInfo(Integer.valueOf(this.tempSelectedLanguageId));
                int messageId;
                // An installed and current language is committed at once: the base listener stores
                // the value under the preference key, and the selected id and summary are updated.
                if (this.selectedLanguageInfo.isLanguageAvailableAndActual()) {
                    super.onPreferenceChange(this.mPreference, this.mNewValue);
                    fs.selectedLanguageId.set(Integer.valueOf(this.selectedLanguageInfo.getId()));
                    this.mPreference.setSummary(VoiceCoachPreferenceFragment.getVfSummary(this.selectedLanguageInfo, getActivity()));
                    return true;
                }
                // An installed but outdated package gets the update prompt; a package that is not
                // installed gets the download prompt.
                if (this.selectedLanguageInfo.isUpdateAvailable()) {
                    messageId = R.string.settings_update_language_package;
                } else {
                    messageId = R.string.settings_download_language_package;
                }
                // Yes starts a download of the language's current version, passing its gender and
                // system name.
                Dialog dialogMessage = new AlertDialog.Builder(getActivity()).setMessage(getActivity().getString(messageId)).setPositiveButton(getActivity().getString(R.string.yes), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialogInterface, int i) {
                        VFLanguagePreferenceChangeListener.this.downloadLanguage(VFLanguagePreferenceChangeListener.this.selectedLanguageInfo.language.get(), VFLanguagePreferenceChangeListener.this.selectedLanguageInfo.getCurrentVersionOfLanguage(), VFLanguagePreferenceChangeListener.this.selectedLanguageInfo.getGender(), VFLanguagePreferenceChangeListener.this.selectedLanguageInfo.getSystemName());
                    }
                }).setNegativeButton(R.string.no, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // No still selects the language if some version of it is already
                        // installed; if none is, the selection and summary stay as they were.
                        if (VFLanguagePreferenceChangeListener.this.selectedLanguageInfo.isAvailable.get().booleanValue()) {
                            fs.selectedLanguageId.set(Integer.valueOf(VFLanguagePreferenceChangeListener.this.selectedLanguageInfo.getId()));
                            VFLanguagePreferenceChangeListener.this.mPreference.setValue(String.valueOf(VFLanguagePreferenceChangeListener.this.selectedLanguageInfo.getId()));
                            VFLanguagePreferenceChangeListener.this.mPreference.setSummary(VoiceCoachPreferenceFragment.getVfSummary(VFLanguagePreferenceChangeListener.this.selectedLanguageInfo, VFLanguagePreferenceChangeListener.this.getActivity()));
                        }
                    }
                }).create();
                // The prompt is shown only while the activity is not finishing.
                Activity activity = getActivity();
                if (!(dialogMessage == null || activity.isFinishing())) {
                    dialogMessage.show();
                }
            }
            // Non-String values and every prompt path end here with false.
            return false;
        }
    }

    /**
     * Holds references to the two voice coach preferences between inject and initialize.
     */
    static class VoiceCoachPreferenceHolder {
        ListPreference languagePreference;
        RtSeekBarDialogPreference volumePreference;

        VoiceCoachPreferenceHolder() {
        }
    }

    /**
     * Base listener that keeps the activity and screen so subclasses and callbacks can show
     * dialogs and toasts and look up preferences.
     */
    static class NormalOnPreferenceChangeListener implements Preference.OnPreferenceChangeListener {
        private final Activity activity;
        private final PreferenceScreen preferenceScreen;

        public NormalOnPreferenceChangeListener(Activity activity, PreferenceScreen preferenceScreen) {
            this.activity = activity;
            this.preferenceScreen = preferenceScreen;
        }

        public Activity getActivity() {
            return this.activity;
        }

        public PreferenceScreen getPrefScreen() {
            return this.preferenceScreen;
        }

        /**
         * For any key the new value goes into Pref and the change is accepted; the "DataLocation"
         * key also starts a database move first.
         */
        public boolean onPreferenceChange(Preference preference, Object newValue) {
            if (preference.getKey().equals("DataLocation")) {
                int currentlocation;
                // The current location is taken as the opposite of the requested one: a request
                // for 2 gives current 1, and any other value gives current 2.
                if (((Integer) newValue).intValue() == 2) {
                    currentlocation = 1;
                } else {
                    currentlocation = 2;
                }
                boolean isSame = false;
                // The change counts as a repeat only for a ListPreference whose stored string
                // equals the new value's string form.
                if (preference instanceof ListPreference) {
                    isSame = newValue.toString().equals(((ListPreference) preference).getValue());
                }
                // A repeated value returns early, so Pref.put is skipped for it.
                if (isSame) {
                    return true;
                }
                // The toast appears before the move is set up, even if the path checks below later
                // skip the move.
                Toast.makeText(getActivity(), R.string.data_move_operation, Toast.LENGTH_SHORT).show();
                int newlocation = ((Integer) newValue).intValue();
                Activity activity = getActivity();
                DataMoveCallback dataMoveListener = new DataMoveCallback() {
                    public void onError(int id, Exception e, String errorMessage) {
                        NormalOnPreferenceChangeListener.this.getActivity().runOnUiThread(new Runnable() {
                            public void run() {
                                Toast.makeText(NormalOnPreferenceChangeListener.this.getActivity(), R.string.data_move_operation_error, Toast.LENGTH_SHORT).show();
                                // On failure, the location stored in Pref is reset from the list
                                // preference's current value.
                                ListPreference lp = (ListPreference) NormalOnPreferenceChangeListener.this.preferenceScreen.findPreference("DataLocation");
                                if (lp != null) {
                                    try {
                                        // store the location opposite to the one currently shown
                                        Integer prevVal = Integer.valueOf(2);
                                        // For example, a shown value of "2" stores 1, and any
                                        // other number stores 2.
                                        if (Integer.parseInt(lp.getValue()) == 2) {
                                            prevVal = Integer.valueOf(1);
                                        }
                                        Logger.forTag("butt").error("SettingsActivity::moveDb, onError: key: " + lp.getKey() + ", value: " + lp.getValue());
                                        Pref.put("DataLocation", prevVal);
                                    } catch (NumberFormatException e) {
                                    }
                                }
                            }
                        });
                    }

                    // Overall progress is only logged; the per-id progress and status updates do
                    // nothing.
                    public void updateProgress(int value) {
                        Logger.forTag("butt").debug("settingsActivity:.dataMoveListener::updateProgress: " + String.valueOf(value));
                    }

                    public void updateProgress(int id, int value) {
                    }

                    public void updateStatusText(int id, String text) {
                    }

                    // Success only shows a toast; Pref already holds the new location from below.
                    public void onSuccess(int id, Object response) {
                        NormalOnPreferenceChangeListener.this.getActivity().runOnUiThread(new Runnable() {
                            public void run() {
                                Toast.makeText(NormalOnPreferenceChangeListener.this.getActivity(), R.string.data_move_operation_successful, Toast.LENGTH_SHORT).show();
                            }
                        });
                    }
                };
                // With new value 1, current is 2, so the database moves from location 2's
                // directory to location 1's.
                if (!(currentlocation == newlocation || activity == null)) {
                    String curpathDir = TrainingPlanUtils.getDatabaseDir(currentlocation, activity);
                    String newpath = TrainingPlanUtils.getDatabaseDir(newlocation, activity);
                    if (curpathDir != null && newpath != null) {
                        // The database file name is appended only to the source; the target stays
                        // a directory path.
                        String curpath = curpathDir + File.separator + "rasp_db";
                        if (!(curpath == null || curpath.equals("") || newpath == null || newpath.equals("") || curpath.equals(newpath))) {
                            DatabaseLocator.DatabaseMoveTask task = new DatabaseLocator().new DatabaseMoveTask(dataMoveListener);
                            // The move runs as an instrumented AsyncTask and takes its parameters
                            // as strings, including the flag in text form.
                            AsyncTaskInstrumentation.execute(task, curpath, newpath, Boolean.valueOf(true).toString());
                        }
                    }
                }
            }
            // The requested location is stored here before the move finishes, so onError can
            // overwrite it afterwards.
            Pref.put(preference.getKey(), newValue);
            return true;
        }
    }

    /**
     * Builds the summary "<long language name> (<gender>)" and adds the update-available text in
     * another pair of parentheses when an update exists.
     */
    private static String getVfSummary(VoiceFeedbackLanguageInfo vf, Activity activity) {
        String male = activity.getString(R.string.settings_male);
        String female = activity.getString(R.string.settings_female);
        String gender = female;
        // Gender 1 maps to the male label; every other value maps to female.
        if (vf.getGender() == 1) {
            gender = male;
        }
        String title = vf.getLanguageLongFormat(activity) + " (" + gender + ")";
        if (vf.isUpdateAvailable()) {
            return title + String.format(" (%s)", new Object[]{activity.getString(R.string.update_available)});
        }
        return title;
    }

    /**
     * The holder must already be filled by injectVoiceCoachPreferences; otherwise its fields are
     * null and setDependency throws NullPointerException.
     */
    public static void initializeVoiceCoachPreferences(VoiceCoachPreferenceHolder voiceCoachPreferenceHolder, PreferenceScreen preferenceScreen, FragmentActivity activity) {
        prepareRtSeekBarPreference("vfb_volume", "%", activity.getString(R.string.mute), activity, preferenceScreen);
        // With the dependency set, both preferences are disabled whenever "vfb_enabled" disables
        // its dependents.
        voiceCoachPreferenceHolder.volumePreference.setDependency("vfb_enabled");
        prepareVFLanguagePreference("vfb_selected_language", activity, preferenceScreen);
        voiceCoachPreferenceHolder.languagePreference.setDependency("vfb_enabled");
    }

    /**
     * Looks up both preferences by key and casts them, so the keys must exist in the inflated XML
     * with these types.
     */
    public static void injectVoiceCoachPreferences(VoiceCoachPreferenceHolder voiceCoachPreferenceHolder, PreferenceScreen preferenceScreen) {
        voiceCoachPreferenceHolder.volumePreference = (RtSeekBarDialogPreference) preferenceScreen.findPreference("vfb_volume");
        voiceCoachPreferenceHolder.languagePreference = (ListPreference) preferenceScreen.findPreference("vfb_selected_language");
    }

    /**
     * Adds the unit suffix and the text shown when the seek bar is deactivated, then attaches the
     * volume listener.
     */
    private static void prepareRtSeekBarPreference(String preferenceKey, String units, String deactivatedString, Activity activity, PreferenceScreen preferenceScreen) {
        RtSeekBarDialogPreference preference = (RtSeekBarDialogPreference) preferenceScreen.findPreference(preferenceKey);
        preference.setSuffix(units);
        preference.setDeactivatedString(deactivatedString);
        preference.setOnPreferenceChangeListener(new RtSeekBarPreferenceChangeListener(activity, preferenceScreen));
    }

    /**
     * Fills the language list from the known voice feedback languages and shows the currently
     * selected one.
     */
    private static void prepareVFLanguagePreference(String preferenceKey, Activity activity, PreferenceScreen preferenceScreen) {
        ListPreference preference = (ListPreference) preferenceScreen.findPreference(preferenceKey);
        VoiceFeedbackSettings fs = VoiceFeedbackSettings.get();
        List<VoiceFeedbackLanguageInfo> voiceFeedbackLanguageInfos = fs.getLanguageInfos();
        CharSequence[] entries = new CharSequence[voiceFeedbackLanguageInfos.size()];
        CharSequence[] entryValues = new CharSequence[voiceFeedbackLanguageInfos.size()];
        String male = activity.getString(R.string.settings_male);
        String female = activity.getString(R.string.settings_female);
        // The entries and entryValues arrays are parallel: index i holds the label and id of the
        // same language, and labels leave out the update note that the summary adds.
        for (int i = 0; i < voiceFeedbackLanguageInfos.size(); i++) {
            VoiceFeedbackLanguageInfo info = voiceFeedbackLanguageInfos.get(i);
            String gender = female;
            if (info.getGender() == 1) {
                gender = male;
            }
            entries[i] = info.getLanguageLongFormat(activity) + " (" + gender + ")";
            entryValues[i] = String.valueOf(info.getId());
        }
        preference.setEntryValues(entryValues);
        preference.setEntries(entries);
        // When the list is empty, no default is set and both arrays stay empty.
        if (voiceFeedbackLanguageInfos.size() > 0) {
            preference.setDefaultValue(voiceFeedbackLanguageInfos.get(0).getId());
        }
        preference.setOnPreferenceChangeListener(new VFLanguagePreferenceChangeListener(activity, preferenceScreen));
        // Without a selected language, the value and summary stay as defined in the XML.
        VoiceFeedbackLanguageInfo current = fs.selectedLanguageInfo.get();
        if (current != null) {
            preference.setValue(String.valueOf(current.getId()));
            preference.setSummary(getVfSummary(current, activity));
        }
    }

    @Override
    protected void initializePreferences() {
        initializeVoiceCoachPreferences(this.preferenceHolder, getPreferenceScreen(), getActivity());
    }

    /**
     * The XML has to be added before the lookups in injectVoiceCoachPreferences can find anything.
     */
    @Override
    protected void injectPreferences() {
        addPreferencesFromResource(R.xml.pref_voice_coach);
        injectVoiceCoachPreferences(this.preferenceHolder, getPreferenceScreen());
    }
}
