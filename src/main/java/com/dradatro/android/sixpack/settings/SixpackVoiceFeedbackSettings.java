/*
 * Voice feedback settings whose language lookups come from the shared content provider manager and
 * are then checked with LanguageUtils. Any language that LanguageUtils reports as not available on
 * this device has its isAvailable flag cleared before it is returned. A language it accepts keeps
 * whatever flag it already had.
 */
package com.dradatro.android.sixpack.settings;

import com.dradatro.android.common.util.DradatroBaseApplication;
import com.dradatro.android.voicefeedback.contentprovider.VoiceFeedbackContentProviderManager;

import java.util.List;

import com.dradatro.android.voicefeedback.settings.VoiceFeedbackSettings;
import shared.LanguageUtils;
import com.dradatro.android.voicefeedback.settings.VoiceFeedbackLanguageInfo;

public class SixpackVoiceFeedbackSettings extends VoiceFeedbackSettings {
    /**
     * The app's voice feedback settings, created on first use; VoiceFeedbackSettings.get() gives
     * the same object.
     */
    public static synchronized SixpackVoiceFeedbackSettings getInstance() {
        // Also true when INSTANCE is null, so the first call, or a call made while another
        // settings type is installed, replaces it with this class.
        if (!(INSTANCE instanceof SixpackVoiceFeedbackSettings)) {
            INSTANCE = new SixpackVoiceFeedbackSettings();
        }
        return (SixpackVoiceFeedbackSettings) INSTANCE;
    }

    public static List<VoiceFeedbackLanguageInfo> getAllLanguages() {
        List<VoiceFeedbackLanguageInfo> languages = VoiceFeedbackContentProviderManager.getInstance(DradatroBaseApplication.getInstance()).getLanguageInfos();
        for (VoiceFeedbackLanguageInfo language : languages) {
            if (!LanguageUtils.isAvailable(DradatroBaseApplication.getInstance(), language)) {
                // Only ever clears the flag; nothing here sets it back to true.
                language.isAvailable.set(Boolean.valueOf(false));
            }
        }
        return languages;
    }

    @Override
    public final VoiceFeedbackLanguageInfo getLanguageInfo(Integer langId) {
        VoiceFeedbackLanguageInfo language = VoiceFeedbackContentProviderManager.getInstance(DradatroBaseApplication.getInstance()).getLanguageInfo(langId);
        // A null lookup result is returned unchanged rather than being marked unavailable.
        if (!(language == null || LanguageUtils.isAvailable(DradatroBaseApplication.getInstance(), language))) {
            language.isAvailable.set(Boolean.valueOf(false));
        }
        return language;
    }

    @Override
    public final VoiceFeedbackLanguageInfo getLanguageInfo(String langCode) {
        VoiceFeedbackLanguageInfo language = VoiceFeedbackContentProviderManager.getInstance(DradatroBaseApplication.getInstance()).getLanguageInfo(langCode);
        // Same check as the numeric lookup, keyed by language code instead of id.
        if (!(language == null || LanguageUtils.isAvailable(DradatroBaseApplication.getInstance(), language))) {
            language.isAvailable.set(Boolean.valueOf(false));
        }
        return language;
    }
}
