/*
 * Lets the user pick a male or female trainer avatar and records the choice in the shared training
 * preferences. A pick greys out the other image and blocks further clicks. Before the tutorial has
 * been shown, it also selects a voice feedback language that matches the device language and the
 * gender. Afterwards it either opens the level chooser, when started with the open-level-chooser
 * argument, or goes back. The chosen state is saved across recreation so the greyed-out look comes
 * back.
 */
package com.dradatro.android.sixpack.fragments;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.dradatro.android.butttrainer.lite.R;
import com.dradatro.android.sixpack.config.ThreeDAppsConfiguration;
import com.dradatro.android.voicefeedback.settings.VoiceFeedbackLanguageInfo;
import com.dradatro.android.voicefeedback.settings.VoiceFeedbackSettings;

import java.util.List;
import java.util.Locale;

import app.ui.AppPreferences;
import app.ui.BaseFragment;
import app.ui.LevelChooserFragment;
import app.ui.TrainingPrefs;

public class AvatarChooserFragment extends BaseFragment implements View.OnClickListener {
    public static final String ARGUMENT_OPEN_LEVEL_CHOOSER = "open_level_chooser";
    private static final String SAVE_CHOOSEN_AVATAR = "save_choosen_avatar";
    /**
     * Set by a pick, then saved and restored, so a recreated fragment greys out the unchosen
     * avatar again.
     */
    private boolean avatarChosen = false;
    private ImageView female;
    private ImageView male;
    private View root;
    private TrainingPrefs trainingPlanSettings;

    /**
     * Creates the shared TrainingPrefs if no other screen has, so every fragment reads and writes
     * the same instance.
     */
    public AvatarChooserFragment() {
        if (AppPreferences.trainingPrefs == null) {
            AppPreferences.trainingPrefs = new TrainingPrefs();
        }

        this.trainingPlanSettings = AppPreferences.trainingPrefs;
    }

    public static AvatarChooserFragment newInstance() {
        return new AvatarChooserFragment();
    }

    /**
     * true means male, and that value is what gets stored in trainingAvatar. Turning off clicks on
     * both images at once means a second tap cannot run this method again before the screen
     * changes.
     */
    private void setAvatarGender(boolean isMale) {
        this.male.setClickable(false);
        this.female.setClickable(false);
        this.avatarChosen = true;

        if (isMale) {
            this.female.setImageResource(R.drawable.angie_grey);
            this.male.setImageResource(R.drawable.daniel);
        } else {
            this.male.setImageResource(R.drawable.daniel_grey);
            this.female.setImageResource(R.drawable.angie);
        }

        // select voice feedback language automatically if the tutorial has not been shown yet
        if (!this.trainingPlanSettings.tutorialShown.get().booleanValue()) {
            VoiceFeedbackSettings voiceFeedbackSettings = VoiceFeedbackSettings.get();
            List<VoiceFeedbackLanguageInfo> languageInfos =  voiceFeedbackSettings.getLanguageInfos();
            voiceFeedbackSettings.selectedLanguageId.get();
            String currentLanguageId = Locale.getDefault().getLanguage();

            // select the first available voice feedback language matching the device language and gender
            for (VoiceFeedbackLanguageInfo language : languageInfos) {
                // Compares with the bare two-letter language from the default locale, so a device
                // set to a regional variant still matches a language entry with just the base
                // code.
                boolean languageIsCurrent = (language.language.get().equals(currentLanguageId));
                // gender 2 is the male voice
                boolean languageIsMale = (language.getGender() == 2);

                // A language is chosen only if it matches the device language, is available and
                // has the same gender as the avatar; the loop stops at the first match, and if
                // none matches the current selection stays.
                if (languageIsCurrent && (language.isAvailable.get().booleanValue()) && (languageIsMale == isMale)) {
                    voiceFeedbackSettings.selectedLanguageInfo.set(language);
                    break;
                }
            }
        }

        this.trainingPlanSettings.trainingAvatar.set(Boolean.valueOf(isMale));
        // The literal here is the same key as ARGUMENT_OPEN_LEVEL_CHOOSER, which onCreateView
        // checks.
        if ((getArguments() != null) && (getArguments().containsKey("open_level_chooser"))) {
            LevelChooserFragment fragment = new LevelChooserFragment();
            // Replacing the content and adding to the back stack lets Back return to this chooser
            // from the level chooser.
            getFragmentManager().beginTransaction().setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out).replace(com.dradatro.android.voicefeedback.R.id.activity_base_fragment_content, fragment).addToBackStack(null).commit();
        } else {
            getActivity().onBackPressed();
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (getActivity() != null) {
            ActionBar supportActionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
            // Casts the host to AppCompatActivity, so this fragment must live in one.
            supportActionBar.hide();
        }
    }

    @Override
    public void onClick(View view) {
        // The click listeners are on the container views, not the images, so these ids are the
        // containers set up in onCreateView.
        switch (view.getId()) {
            case R.id.fragment_avatar_chooser_female:
                setAvatarGender(false);
                return;
            case R.id.fragment_avatar_chooser_male:
                setAvatarGender(true);
                return;
            default:
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.root = inflater.inflate(R.layout.fragment_avatar_chooser, container, false);
        this.male = (ImageView) this.root.findViewById(R.id.fragment_avatar_chooser_male_image);
        this.female = (ImageView) this.root.findViewById(R.id.fragment_avatar_chooser_female_image);
        // Without the argument the screen was opened from settings: the avatar already stored
        // stays in colour and the other is greyed out, and the screen is tracked under a
        // settings-specific name.
        if(getArguments() == null || getArguments().containsKey(ARGUMENT_OPEN_LEVEL_CHOOSER) == false){
            if(this.trainingPlanSettings.trainingAvatar.get().booleanValue()){
                this.female.setImageResource(R.drawable.angie_grey);
            }else {
                this.male.setImageResource(R.drawable.daniel_grey);
            }

            ((ThreeDAppsConfiguration) ThreeDAppsConfiguration.getInstance()).getSixpackTracker().trackScreen(getActivity(), "settings_avatar_chooser");
        } else {
            ((ThreeDAppsConfiguration) ThreeDAppsConfiguration.getInstance()).getSixpackTracker().trackScreen(getActivity(), "avatar_chooser");
        }
        // The listeners go on the containers, while the images are only restyled.
        this.root.findViewById(R.id.fragment_avatar_chooser_male).setOnClickListener(this);
        this.root.findViewById(R.id.fragment_avatar_chooser_female).setOnClickListener(this);

        return this.root;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Saves whether a pick happened, and onViewStateRestored uses it to redraw the grey state.
        if (outState != null) {
            outState.putBoolean(SAVE_CHOOSEN_AVATAR, this.avatarChosen);
        }
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        // The greyed image is taken from the stored preference and not from the saved flag,
        // because setAvatarGender already wrote the preference before the state was saved.
        if ((savedInstanceState != null && savedInstanceState.getBoolean(SAVE_CHOOSEN_AVATAR)) || this.avatarChosen) {
            if (this.trainingPlanSettings.trainingAvatar.get().booleanValue()) {
                this.female.setImageResource(R.drawable.angie_grey);
            } else {
                this.male.setImageResource(R.drawable.daniel_grey);
            }
        }
        super.onViewStateRestored(savedInstanceState);
    }
}
