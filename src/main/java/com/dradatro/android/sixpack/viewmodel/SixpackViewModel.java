/*
 * Lazily created singleton over the shared ViewModel. Its private constructor installs a
 * SixpackSettingsViewModel, which the cast in getSettingsViewModel relies on. getInstance casts
 * the inherited instance field, so that field must not already hold a different ViewModel.
 */
package com.dradatro.android.sixpack.viewmodel;

import android.content.Context;

import com.dradatro.android.common.viewmodel.ViewModel;

public class SixpackViewModel extends ViewModel
{

	private SixpackViewModel()
	{
		this.settingsViewModel = new SixpackSettingsViewModel();
	}

	public static SixpackViewModel getInstance()
	{
		if (instance == null)
		{
			instance = new SixpackViewModel();
		}
		return (SixpackViewModel) instance;
	}

	public void setApplicationContext(Context applicationContext)
	{
		super.setApplicationContext(applicationContext);
	}

	public SixpackSettingsViewModel getSettingsViewModel()
	{
		return (SixpackSettingsViewModel) super.getSettingsViewModel();
	}
}
