/*
 * Extends the shared AppSettings with two app-specific values: a maximum geo image size that
 * defaults to 800, and a Boolean flag stored under startedFromMfp that defaults to false.
 * SixpackSettingsViewModel.getAppSettings creates it lazily.
 */
package com.dradatro.android.sixpack.viewmodel;

import com.dradatro.android.common.util.settings.SettingsInitializer;
import com.dradatro.android.common.viewmodel.AppSettings;

public class SixpackAppSettings extends AppSettings
{
	public static final String KEY_STARTED_FROM_MFP = "startedFromMfp";
	public static final String MAX_GEO_IMAGE_SIZE = "MaxGeoImageSize";

	public SettingsInitializer<Integer> maxGeoImageSize;
	public SettingsInitializer<Boolean> startedFromJalriNo;

	public SixpackAppSettings()
	{
		maxGeoImageSize = new SettingsInitializer<Integer>(Integer.class, MAX_GEO_IMAGE_SIZE, 800);
		startedFromJalriNo = new SettingsInitializer<Boolean>(Boolean.class, KEY_STARTED_FROM_MFP, false);
	}
}
