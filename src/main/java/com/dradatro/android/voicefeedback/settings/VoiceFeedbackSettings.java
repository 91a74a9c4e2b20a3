/*
 * Holds the voice feedback preferences as Pref objects, each bound to a storage key and a default
 * value, and hands them out through a lazily created shared instance. The selected language is
 * stored two ways, a numeric id and an older language code. selectedLanguageInfo works out the
 * language record to use from both, falling back to a locale-based default and then to English.
 * Every language lookup goes through VoiceFeedbackContentProviderManager and then asks VoiceUtils
 * whether the language can be used, marking the record unavailable if not.
 */
package com.dradatro.android.voicefeedback.settings;

import android.content.Context;

import com.dradatro.android.common.util.DradatroBaseApplication;
import com.dradatro.android.voicefeedback.VoiceUtils;
import com.dradatro.android.voicefeedback.contentprovider.VoiceFeedbackContentProviderManager;

import gueei.binding.DependentObservable;

import java.io.Serializable;
import java.util.List;
import java.util.Locale;

import app.ui.AppLog;
import app.ui.Pref;

/**
 * This class contains all voice feedback related preferences.
 * 
 */
public class VoiceFeedbackSettings implements Serializable
{
    /**
     * Serialization identification
     */
    private static final long                            serialVersionUID                         = -6258062250413748722L;

    /**
     * Defaults passed to the distanceInterval and timeInterval Prefs in the constructor; the float
     * and int types must match the Pref types they seed.
     */
    public static final float                            DEFAULT_DISTANCE_INTERVAL                = 1f;
    public static final int                              DEFAULT_TIME_INTERVAL                    = 0;

    /**
     * Default volume to be used
     */
    public static final int                              DEFAULT_VOLUME                           = 100;

    /**
     * The key for the guided workout preference
     */
    public static final String                           KEY_VOICE_FEEDBACK_GUIDANCE_ENABLED      = "vf_guidance_enabled";
    /**
     * The string values, not the constant names, are what the Prefs are bound to, so editing a
     * value points a Pref at a different stored entry.
     */
    public static final String                           KEY_VOICE_FEEDBACK_ENABLED               = "vfb_enabled";
    public static final String                           KEY_VOICE_FEEDBACK_DISTANCE_INTERVAL     = "vf_distance_interval_float";
    public static final String                           KEY_VOICE_FEEDBACK_DUCKING_ENABLED       = "vfb_enable_ducking";
    public static final String                           KEY_VOICE_FEEDBACK_SELECTED_LANGUAGE     = "vfb_selected_language";
    public static final String                           KEY_VOICE_FEEDBACK_SELECTED_LANGUAGE_ID  = "vfb_selected_language_id";
    public static final String                           KEY_VOICE_FEEDBACK_VOLUME                = "vfb_volume";
    public static final String                           KEY_VOICE_FEEDBACK_TIME_INTERVAL         = "vf_time_interval_bolt";
    public static final String                           KEY_VOICE_FEEDBACK_SAY_DISTANCE          = "vf_say_distance";
    public static final String                           KEY_VOICE_FEEDBACK_SOUND_ON_DISTANCE     = "vf_sound_on_distance";
    public static final String                           KEY_VOICE_FEEDBACK_SAY_TIME              = "vf_say_time";
    public static final String                           KEY_VOICE_FEEDBACK_SAY_PACE              = "vf_say_pace";
    public static final String                           KEY_VOICE_FEEDBACK_SAY_PACE_ZONES        = "vf_say_pace_zones";
    public static final String                           KEY_VOICE_FEEDBACK_SAY_SPEED             = "vf_say_speed";

    public static final String                           KEY_VOICE_FEEDBACK_SAY_CALORIES          = "vf_say_calories";
    public static final String                           KEY_VOICE_FEEDBACK_SAY_HEART_RATE        = "vf_say_heart_rate";
    public static final String                           KEY_VOICE_FEEDBACK_SAY_HEART_RATE_ZONE_EVENTS = "vf_say_hr_zones_events";
    public static final String                           KEY_VOICE_FEEDBACK_SAY_SESSION_SUMMARY   = "vf_say_session_summary";
    public static final String                           KEY_VOICE_FEEDBACK_SAY_SYSTEM_EVENTS     = "vf_say_system_events";
    public static final String                           KEY_VOICE_FEEDBACK_SAY_WORKOUT           = "vf_say_interval_workout";

    public static final String KEY_VOICE_SHORT_FEEDBACK = "vfb_short_feedback";

    /** settings for the voice feedback events */
    public static final String KEY_VOICE_FEEDBACK_SAYEVENTS                 = "voiceFeedbackSettingsSaySummary";

    public static final String KEY_VOICE_FEEDBACK_SAY_CHECKED_ITEMS         = "say_checked";

    /**
     * A static field to work as a singleton; an app's subclass takes its place.
     */
    protected static volatile VoiceFeedbackSettings      INSTANCE;

    /**
     * All of these are assigned in the constructor, so they are non-null once an instance exists;
     * callers read and write them directly.
     */
    public Pref<Boolean>                                 shortFeedback;
    public Pref<Boolean>                                 enabled;
    public Pref<Integer>                                 volume;
    public Pref<Boolean>                                 guidanceEnabled;
    public Pref<Boolean>                                 voiceFeedbackDuckingAllowed;
    public Pref<Boolean>                                 soundOnDistance;
    public Pref<Float>	                                 distanceInterval;
    public Pref<Integer>                                 timeInterval;
    public Pref<Boolean>                                 sayDistance;
    public Pref<Boolean>                                 sayTime;
    public Pref<Boolean>                                 sayPace;
    public Pref<Boolean>                                 sayIntervalPaceZones;

    public Pref<Boolean>                                 saySpeed;
    public Pref<Boolean>                                 sayCalories;
    public Pref<Boolean>                                 sayHeartRate;
    public Pref<Boolean>                                 sayHeartRateZonesEvents;
    public Pref<Boolean>                                 saySystemEvents;
    public Pref<Boolean>                                 saySessionSummary;
    public Pref<Boolean>                                 sayIntervalWorkout;
    /**
     * Default value is computed from the device locale at call time, through the overridden
     * getDefaultValue below.
     */
    public Pref<Integer>                                selectedLanguageId;
    /**
     * Derived from selectedLanguageId and selectedLanguage; it is recomputed by the binding
     * library whenever either dependency changes and is never set directly.
     */
    public DependentObservable<VoiceFeedbackLanguageInfo> selectedLanguageInfo;
    @Deprecated
    public Pref<String>                                 selectedLanguage;

    /**
     * Order matters: selectedLanguageId and selectedLanguage must be built before
     * selectedLanguageInfo, because both are passed to it as dependencies at construction.
     */
    public VoiceFeedbackSettings()
    {
        shortFeedback = new Pref<Boolean>(Boolean.class, KEY_VOICE_SHORT_FEEDBACK, false);

    	enabled = new Pref<Boolean>(Boolean.class, KEY_VOICE_FEEDBACK_ENABLED, true);

    	volume = new Pref<Integer>(Integer.class, KEY_VOICE_FEEDBACK_VOLUME, DEFAULT_VOLUME);

    	guidanceEnabled = new Pref<Boolean>(Boolean.class,
    			KEY_VOICE_FEEDBACK_GUIDANCE_ENABLED, true);

    	voiceFeedbackDuckingAllowed = new Pref<Boolean>(Boolean.class,
                KEY_VOICE_FEEDBACK_DUCKING_ENABLED, true);

        timeInterval = new Pref<Integer>(Integer.class,
                KEY_VOICE_FEEDBACK_TIME_INTERVAL, DEFAULT_TIME_INTERVAL);
        distanceInterval = new Pref<Float>(Float.class,
                KEY_VOICE_FEEDBACK_DISTANCE_INTERVAL, DEFAULT_DISTANCE_INTERVAL);
        
        soundOnDistance = new Pref<Boolean>(Boolean.class,
                KEY_VOICE_FEEDBACK_SOUND_ON_DISTANCE, false);

        sayDistance = new Pref<Boolean>(Boolean.class, KEY_VOICE_FEEDBACK_SAY_DISTANCE, true);
        sayTime = new Pref<Boolean>(Boolean.class, KEY_VOICE_FEEDBACK_SAY_TIME, true);
        sayPace = new Pref<Boolean>(Boolean.class, KEY_VOICE_FEEDBACK_SAY_PACE, true);
        sayIntervalPaceZones = new Pref<Boolean>(Boolean.class, KEY_VOICE_FEEDBACK_SAY_PACE_ZONES, true);
        saySpeed = new Pref<Boolean>(Boolean.class, KEY_VOICE_FEEDBACK_SAY_SPEED, false);
        sayCalories = new Pref<Boolean>(Boolean.class, KEY_VOICE_FEEDBACK_SAY_CALORIES, true);
        sayHeartRate = new Pref<Boolean>(Boolean.class, KEY_VOICE_FEEDBACK_SAY_HEART_RATE, true);
        sayHeartRateZonesEvents = new Pref<Boolean>(Boolean.class, KEY_VOICE_FEEDBACK_SAY_HEART_RATE_ZONE_EVENTS, true);
        saySystemEvents = new Pref<Boolean>(Boolean.class, KEY_VOICE_FEEDBACK_SAY_SYSTEM_EVENTS, true);
        saySessionSummary = new Pref<Boolean>(Boolean.class, KEY_VOICE_FEEDBACK_SAY_SESSION_SUMMARY, true);

        sayIntervalWorkout = new Pref<Boolean>(Boolean.class, KEY_VOICE_FEEDBACK_SAY_WORKOUT, true);
        // Picks German only when the device language is German and English otherwise, e.g. "de"
        // stays "de" while "fr" becomes "en".
        final String englishLanguage = Locale.ENGLISH.getLanguage();
        final String germanLanguage = Locale.GERMAN.getLanguage();
        String locale = Locale.getDefault().getLanguage().equals(germanLanguage) ? germanLanguage : englishLanguage;
        selectedLanguage = new Pref<String>(String.class, KEY_VOICE_FEEDBACK_SELECTED_LANGUAGE, locale);
        // The -1 handed to the constructor is bypassed, because getDefaultValue is overridden to
        // look up a language record each time a default is needed.
        selectedLanguageId = new Pref(Integer.class, KEY_VOICE_FEEDBACK_SELECTED_LANGUAGE_ID, -1)
        {
            @Override
            public final Object getDefaultValue()
            {
                // Starts from the English record and replaces it with the German one on a German
                // device, mirroring the selectedLanguage default above.
                VoiceFeedbackLanguageInfo languageInfo = getLanguageInfo(Locale.ENGLISH.getLanguage(), 1);

                if (Locale.getDefault().getLanguage().equals(Locale.GERMAN.getLanguage()))
                {
                    languageInfo = getLanguageInfo(Locale.GERMAN.getLanguage(), 1);
                }

                String s = "VoiceFeedbackSettings::selectedLanguageId, getDefaultValue: " + (languageInfo != null ? languageInfo.toString() : "");
                AppLog.getLogger("VoiceFeedbackSettings").log(s);
                // Returns -1 only when no record is found for the chosen language; a found but
                // unavailable record still yields its id.
                return languageInfo != null ? languageInfo.getId() : -1;
            }
        };

        selectedLanguageInfo = new DependentObservable<VoiceFeedbackLanguageInfo>(
                VoiceFeedbackLanguageInfo.class, selectedLanguageId, selectedLanguage)
        {
            @Override
            public VoiceFeedbackLanguageInfo calculateValue(final Object[] args) throws Exception
            {
                VoiceFeedbackLanguageInfo languageInfo = null;

                if (args != null)
                {
                    for (Object arg : args)
                    {
                        // Stops at the first Integer even when the lookup returns null, so at most
                        // one id is tried before falling back to the language code.
                        if (arg instanceof Integer)
                        {
                            Integer id = (Integer) arg;
                            languageInfo = getLanguageInfo(id);
                            if (languageInfo != null)
                            {
                                String s = "VoiceFeedbackSettings::selectedLanguageInfo, calculateValue: used id: " + languageInfo.getId() + " isAvailable: " + languageInfo.isAvailable.get();
                                AppLog.getLogger("VoiceFeedbackSettings").log(s);
                            }
                            break;
                        }
                    }

                    // Reached when no Integer was present or the id matched no record; the first
                    // String arg is then looked up as a language code.
                    if (languageInfo == null)
                    {
                        for (Object arg : args)
                        {
                            if (arg instanceof String)
                            {
                                String lang = (String) arg;
                                languageInfo = getLanguageInfo(lang, 1);
                                AppLog.getLogger("VoiceFeedbackSettings").log("VoiceFeedbackSettings::selectedLanguageInfo, calculateValue: used language");
                                break;
                            }
                        }
                    }
                }

                // A found record is still rejected if VoiceUtils marked it unavailable. Example: a
                // stored id whose language can't be used gives isAvailable false, so the locale
                // default id is tried, and if that is also missing or unavailable the English
                // record is returned.
                if (languageInfo == null || languageInfo.isAvailable.get() == false)
                {
                    languageInfo = getLanguageInfo(selectedLanguageId.getDefaultValue());

                    if (languageInfo == null || languageInfo.isAvailable.get() == false)
                    {
                        // The English record is returned without checking its availability, and
                        // may be null if the provider has no English record.
                        languageInfo = getLanguageInfo(Locale.ENGLISH.getLanguage(), 1);
                    }
                }

                return languageInfo;
            }
        };
    }

    /**
     * Returns the singleton instance of this settings class.
     * 
     * @return {@link VoiceFeedbackSettings}
     */
    public static VoiceFeedbackSettings get()
    {
        // If a subclass has already assigned INSTANCE, that object is returned; otherwise a base
        // instance is created on first call.
        if (INSTANCE == null)
        {
            INSTANCE = new VoiceFeedbackSettings();
        }
        return INSTANCE;
    }

    /**
     * Registers the languages an app ships with; the base settings ship none.
     */
    public void init(Context context)
    {
    }

    /**
     * Looks the record up by id in the content provider manager, then only ever clears isAvailable
     * and never sets it to true. The flag therefore stays as the provider supplied it unless
     * VoiceUtils rejects the language. A null lookup result is returned unchanged.
     */
    public VoiceFeedbackLanguageInfo getLanguageInfo(final Integer id)
    {
        final DradatroBaseApplication ctx = DradatroBaseApplication.getInstance2();
        VoiceFeedbackLanguageInfo languageInfo = VoiceFeedbackContentProviderManager.getInstance(ctx).getLanguageInfo(id);
        if (languageInfo != null)
        {
            if (VoiceUtils.checkIfLanguageIsAvailable(ctx, languageInfo) == false)
            {
                languageInfo.isAvailable.set(false);
            }
        }
        return languageInfo;
    }

    /**
     * Same lookup by language code, passing 0 as the flag.
     */
    public VoiceFeedbackLanguageInfo getLanguageInfo(final String language)
    {
        return getLanguageInfo(language, 0);
    }

    /**
     * Mirrors the id lookup: fetches by language code, then marks the returned record unavailable
     * when VoiceUtils reports the language can't be used.
     */
    public VoiceFeedbackLanguageInfo getLanguageInfo(final String language, int flag)
    {
        final DradatroBaseApplication ctx = DradatroBaseApplication.getInstance2();
        VoiceFeedbackLanguageInfo languageInfo = VoiceFeedbackContentProviderManager.getInstance(ctx).getLanguageInfo(language);
        if (languageInfo != null)
        {
            if (VoiceUtils.checkIfLanguageIsAvailable(ctx, languageInfo) == false)
            {
                languageInfo.isAvailable.set(false);
            }
        }
        return languageInfo;
    }

    /**
     * Applies the same availability check to every record the manager returns, changing the
     * records in the returned list. The manager must return a non-null list for the loop; an empty
     * list is returned as is.
     */
    public List<VoiceFeedbackLanguageInfo> getLanguageInfos()
    {
        final DradatroBaseApplication ctx = DradatroBaseApplication.getInstance2();
        List<VoiceFeedbackLanguageInfo> languageInfos = VoiceFeedbackContentProviderManager.getInstance(
                ctx).getLanguageInfos();
        for (VoiceFeedbackLanguageInfo languageInfo : languageInfos)
        {
            if (!VoiceUtils.checkIfLanguageIsAvailable(ctx, languageInfo))
            {
                languageInfo.isAvailable.set(false);
            }
        }
        return languageInfos;
    }
}
