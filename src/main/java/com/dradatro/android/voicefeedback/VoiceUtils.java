/*
 * Decides whether a voice-feedback language can be used, downloads its voice package, deletes its
 * files and refreshes languages that have an update. A language counts as usable when its stored
 * availability flag is set and it is either built in or has a non-empty folder under the app's
 * files directory at "audio/<system name>". A successful download marks the language available,
 * stores its new version through VoiceFeedbackContentProviderManager and may make it the selected
 * language. updateVoiceFeedback combines the other methods: it erases a downloaded language's
 * files and then downloads it again.
 */
package com.dradatro.android.voicefeedback;

import android.app.Activity;
import android.content.Context;

import com.dradatro.android.voicefeedback.contentprovider.VoiceFeedbackContentProviderManager;
import com.dradatro.android.voicefeedback.settings.VoiceFeedbackLanguageInfo;
import com.dradatro.android.voicefeedback.settings.VoiceFeedbackSettings;

import java.io.File;

import app.ui.DatabaseLocator;
import app.ui.Logger;
import app.ui.WebserviceCallback;

/**
 *         This helper presents multiple different methods handling VoiceFeedback
 * 
 */
public class VoiceUtils {
	private static final String TAG = "VoiceUtils";

	/**
	 * Checks whether the language is available and either built in or its voice files exist on disk
	 */
	public static boolean checkIfLanguageIsAvailable(Context context, VoiceFeedbackLanguageInfo language) {
		if (language == null) {
			return false;
		}

		boolean isLanguageAvailable = false;
		// The stored flag is checked first, so a language marked unavailable is rejected even if
		// its files are still on disk.
		if (!language.isAvailable.get())
			return isLanguageAvailable;

		boolean doVoiceFilesExists = false;

		// The folder path is "<filesDir>/audio/<system name>", the same path eraseVoiceCoachFiles
		// deletes.
		String destPath = (context == null ? null : context.getFilesDir().getPath()) + File.separator + "audio"
		        + File.separator + language.getSystemName();

		// A path under "/mnt/sdcard" or "/sdcard" is only checked when
		// DatabaseLocator.allowSdcard() permits it; otherwise the files count as missing.
		if (destPath != null && destPath.length() > 0
		        && (!(destPath.startsWith("/mnt/sdcard") || destPath.startsWith("/sdcard")) || DatabaseLocator
		                .allowSdcard())) {
			File dest = new File(destPath);
			// The folder must exist and hold at least one entry; an existing but empty folder does
			// not count.
			if (dest.exists() && dest.isDirectory() && dest.listFiles().length > 0)
				doVoiceFilesExists = true;
		}

		// Built-in languages need no files, so for them the disk check only matters when isBuiltIn
		// is false.
		isLanguageAvailable = (language.isBuiltIn.get() || doVoiceFilesExists) ? true : false;

		return isLanguageAvailable;
	}

	/**
	 * Downloads the specified voice feedback language
	 */
	public static void downloadVoiceCoachFiles(Activity activity, VoiceFeedbackLanguageInfo languageInfo,
	        String downloadURL) {
		// Passes no listener; the overload below selects the language after a successful download.
		downloadVoiceCoachFiles(activity, languageInfo, downloadURL, null);
	}

	/**
	 * Downloads the specified voice feedback language
	 */
	public static void downloadVoiceCoachFiles(final Activity activity, final VoiceFeedbackLanguageInfo languageInfo,
	        String downloadURL, final VoiceFeedbackDownloadCallback downloadListener) {
		downloadVoiceCoachFiles(activity, languageInfo, downloadURL, downloadListener, true);
	}

	/**
	 * Downloads the specified voice feedback language and optionally selects it
	 */
	private static void downloadVoiceCoachFiles(final Activity activity, final VoiceFeedbackLanguageInfo languageInfo,
	        String downloadURL, final VoiceFeedbackDownloadCallback downloadListener, final boolean selectLanguage) {
		// The callback may run off the UI thread, so listener calls are posted with runOnUiThread,
		// and only while the activity exists and is not finishing.
		VoiceFeedbackDownloadManager downloadManager = new VoiceFeedbackDownloadManager(activity,
		        new WebserviceCallback() {
			        @Override
			        public void onSuccess(int code, Object result) {
				        Logger.forTag(TAG).info("Downloaded voice feedback package");

				        // The language is marked available and given its current version before it
				        // is stored, so the stored row matches what was downloaded.
				        languageInfo.isAvailable.set(true);
				        languageInfo.version.set(languageInfo.getCurrentVersionOfLanguage());
				        VoiceFeedbackContentProviderManager.getInstance(activity).updateVoiceFeedbackLanguage(
				                languageInfo);

				        if (selectLanguage) {
					        final VoiceFeedbackSettings settings = VoiceFeedbackSettings.get();
					        // notifyChanged follows the set so observers of the selected language
					        // hear about it.
					        settings.selectedLanguageId.set(languageInfo.getId());
					        settings.selectedLanguageId.notifyChanged();
				        }

				        if (downloadListener != null && activity != null && !activity.isFinishing())
					        activity.runOnUiThread(new Runnable() {
						        @Override
						        public void run() {
							        downloadListener.onDownloadSucceeded();
						        }
					        });
			        }

			        @Override
			        public void onError(int code, Exception exception, String state) {
				        // The message includes the language, the exception text if there is one,
				        // and the state in parentheses.
				        String errorMessage = "Failed to downlaod voice feedback package for "
				                + languageInfo.language.get()
				                + (exception != null ? " : " + exception.getMessage() : "") + "(" + state + ")";
				        Logger.forTag(TAG).error(errorMessage);
				        if (downloadListener != null && activity != null && !activity.isFinishing())
					        activity.runOnUiThread(new Runnable() {
						        @Override
						        public void run() {
							        downloadListener.onDownloadError();
						        }
					        });
			        }
		        });
		// The package is fetched for the language's current version, gender and system name from
		// downloadURL.
		downloadManager.downloadLanguage(languageInfo.language.get(), languageInfo.getCurrentVersionOfLanguage(),
		        languageInfo.getGender(), downloadURL, null, languageInfo.getSystemName());
	}

	/**
	 * Removes all voice feedback files of the specified voice feedback language
	 */
	public static void eraseVoiceCoachFiles(Context context, VoiceFeedbackLanguageInfo language) {
		String destPath = (context == null ? null : context.getFilesDir().getPath()) + File.separator + "audio"
		        + File.separator + language.getSystemName();
		// Returns early when the path is empty or is not an existing directory, so nothing is
		// deleted for a language that was never downloaded.
		if (destPath == null || destPath.length() == 0)
			return;

		File dest = new File(destPath);
		if (!dest.exists() || !dest.isDirectory())
			return;

		if (destPath != null)
			DatabaseLocator.deleteFiles(new File(destPath), ".*");
		dest.delete();
	}

	/**
	 * Updates all available and valid voice feedback packages
	 */
	public static void updateVoiceFeedback(final Activity activity, final String webserviceCallback) {
		// Only languages that report an update are handled; languages that are neither built in
		// nor usable per checkIfLanguageIsAvailable are skipped.
		for (VoiceFeedbackLanguageInfo languageInfo : VoiceFeedbackSettings.get().getLanguageInfos()) {
			if (languageInfo.isUpdateAvailable())
				if (languageInfo.isBuiltIn.get()) {
					// Built-in languages have no files to replace, so only their stored version is
					// raised.
					languageInfo.version.set(languageInfo.getCurrentVersionOfLanguage());
					VoiceFeedbackContentProviderManager.getInstance(activity).updateVoiceFeedbackLanguage(languageInfo);
				}
				else if (checkIfLanguageIsAvailable(activity, languageInfo)) {
					// The old files are removed before the new package is requested, and false
					// keeps the current language selection unchanged. The webserviceCallback
					// argument is passed on as the download URL.
					eraseVoiceCoachFiles(activity, languageInfo);
					downloadVoiceCoachFiles(activity, languageInfo, webserviceCallback, null, false);
				}
		}
	}
}
