/*
 * Answers voice feedback language lookups through VoiceFeedbackContentProviderManager, then checks
 * each result with VoiceStorageHelper and marks it unavailable when its voice data is missing. The
 * lookups take the application context from the view model singleton, so that context must be set
 * before they run. init registers a fixed English entry with the manager.
 */
package com.dradatro.android.sixpack.viewmodel;

import android.content.Context;

import com.dradatro.android.common.viewmodel.ViewModel;
import com.dradatro.android.voicefeedback.settings.VoiceFeedbackLanguageInfo;
import com.dradatro.android.voicefeedback.settings.VoiceFeedbackSettings;
import com.dradatro.android.voicefeedback.contentprovider.VoiceFeedbackContentProviderManager;
import com.dradatro.android.sixpack.helpers.VoiceStorageHelper;

import java.util.List;

public class SixpackVoiceFeedbackSettings extends VoiceFeedbackSettings
{
	private static final long serialVersionUID = 3347369796087488269L;

	/**
	 * Looks up by code only; the two-argument override does not use the index, so passing 0
	 * changes nothing.
	 */
	public VoiceFeedbackLanguageInfo getLanguageInfo(String languageCode)
	{
		return getLanguageInfo(languageCode, 0);
	}

	@Override
	public VoiceFeedbackLanguageInfo getLanguageInfo(String languageCode, int index)
	{
		VoiceFeedbackLanguageInfo result = VoiceFeedbackContentProviderManager.getInstance(SixpackViewModel.getInstance().getApplicationContext())
				.getLanguageInfo(languageCode);
		// isAvailable is only ever cleared here and never set to true, so an entry whose data is
		// present keeps whatever availability the manager gave it.
		if (result != null && !VoiceStorageHelper.isVoiceDataAvailable(result))
		{
			result.isAvailable.set(false);
		}
		return result;
	}

	@Override
	public void init(Context context)
	{
		VoiceFeedbackContentProviderManager.getInstance(context)
				.updateVoiceFeedbackLanguage(new VoiceFeedbackLanguageInfo("en", "_v0", "en2"));
	}

	@Override
	public VoiceFeedbackLanguageInfo getLanguageInfo(Integer languageId)
	{
		VoiceFeedbackLanguageInfo result = VoiceFeedbackContentProviderManager.getInstance(SixpackViewModel.getInstance().getApplicationContext())
				.getLanguageInfo(languageId);
		if (result != null && !VoiceStorageHelper.isVoiceDataAvailable(result))
		{
			result.isAvailable.set(false);
		}
		return result;
	}

	@Override
	public List<VoiceFeedbackLanguageInfo> getLanguageInfos()
	{
		List<VoiceFeedbackLanguageInfo> result = VoiceFeedbackContentProviderManager.getInstance(ViewModel.getInstance().getApplicationContext())
				.getLanguageInfos();
		for (VoiceFeedbackLanguageInfo info : result)
		{
			if (!VoiceStorageHelper.isVoiceDataAvailable(info))
			{
				info.isAvailable.set(false);
			}
		}
		return result;
	}
}
