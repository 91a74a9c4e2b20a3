package com.dradatro.android.sixpack.settings;

import com.dradatro.android.common.util.DradatroBaseApplication;
import com.dradatro.android.sixpack.contentprovider.voicefeedback.VoiceFeebackContentProviderManager;

import java.util.List;

import shared.AppSettings;
import shared.LanguageUtils;
import shared.VoiceCommandLimits;

public class SixpackVoiceFeedbackSettings extends AppSettings {
    public static List<VoiceCommandLimits> getAllLanguages() {
        List<VoiceCommandLimits> languages = VoiceFeebackContentProviderManager.getInstance(DradatroBaseApplication.getInstance()).getLanguageInfos();
        for (VoiceCommandLimits language : languages) {
            if (!LanguageUtils.isAvailable(DradatroBaseApplication.getInstance(), language)) {
                language.enabled.set(Boolean.valueOf(false));
            }
        }
        return languages;
    }

    @Override
    public final VoiceCommandLimits getLanguageInfo(Integer langId) {
        VoiceCommandLimits language = VoiceFeebackContentProviderManager.getInstance(DradatroBaseApplication.getInstance()).getLanguageInfo(langId);
        if (!(language == null || LanguageUtils.isAvailable(DradatroBaseApplication.getInstance(), language))) {
            language.enabled.set(Boolean.valueOf(false));
        }
        return language;
    }

    @Override
    public final VoiceCommandLimits getLanguageInfo(String langCode) {
        VoiceCommandLimits language = VoiceFeebackContentProviderManager.getInstance(DradatroBaseApplication.getInstance()).getLanguageInfo(langCode);
        if (!(language == null || LanguageUtils.isAvailable(DradatroBaseApplication.getInstance(), language))) {
            language.enabled.set(Boolean.valueOf(false));
        }
        return language;
    }
}
