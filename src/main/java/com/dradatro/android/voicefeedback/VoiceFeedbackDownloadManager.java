/*
 * Downloads a voice-feedback language archive from the web service, shows its progress in a
 * horizontal dialog, then unzips it and reports the outcome to a WebserviceCallback.
 * downloadLanguage builds the URL and save path, opens the dialog and starts a FileDownloader fed
 * by a DownloadProgressListener. That listener forwards download progress to the dialog and, on
 * success, starts VoiceFileManager.unzip with a nested listener that reports the final result. The
 * static downloadManager field is shared by every instance and acts as a one-download-at-a-time
 * guard: it is set when a download starts and cleared by clearProgressBarsAndDownloadManager.
 */
package com.dradatro.android.voicefeedback;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;

import java.io.File;

import app.ui.DatabaseLocator;
import app.ui.FileDownloader;
import app.ui.Logger;
import app.ui.DataMoveCallback;
import app.ui.WebserviceCallback;
import util.VoiceFileManager;

public class VoiceFeedbackDownloadManager  {

	private static final String TAG = "vfbDownloadMgr";
	/**
	 * Status codes handed to the listener: STATUS_CANCEL after a confirmed cancel, STATUS_FINISHED
	 * after a successful unzip, and STATUS_ERROR for unzip failures and for download statuses
	 * outside -1 to -3.
	 */
	public static final int STATUS_CANCEL = 1;
	public static final int STATUS_FINISHED = 2;
	public static final int STATUS_ERROR = 3;
	
	   private final WebserviceCallback listener;
	   /**
	    * Static, so it is shared by all instances; while it is non-null, downloadLanguage in any
	    * instance starts nothing.
	    */
	   private static FileDownloader downloadManager = null;
	   /**
	    * Written by the DownloadProgressListener constructor with the value passed to it, and
	    * handed to unzip as the extraction folder.
	    */
	   private String languageSubFolder;
	   private ProgressDialog progressDialog;
	   private final Activity activity;
	   private DownloadProgressListener progressListener;
	   /**
	    * A value of -1 means no unzip progress has been seen yet; it is set only by unzip progress
	    * updates and read by the "no" button to restore the dialog.
	    */
	   private int currentProgress = -1;
	   	   
	   public VoiceFeedbackDownloadManager(Activity activity, WebserviceCallback listener) {
		   	   this.activity = activity;
		   	   this.listener = listener;
	   }

	   private void clearProgressBarsAndDownloadManager() {
		  // Clearing the shared static downloader is what lets downloadLanguage start a new
		  // download, also when the activity is finishing.
		  downloadManager = null;
		  if (activity != null && !activity.isFinishing()) {
			   activity.runOnUiThread(new Runnable() {
	
					public void run() {
					       Activity currentActivity = activity;
					       Dialog dialog = progressDialog;
					       if (currentActivity != null && !currentActivity.isFinishing() && dialog != null
					               && dialog.isShowing()) {
					           // dismiss can throw once the dialog's window is gone; catching it
					           // lets the progress reset below still run.
					           try {
					               dialog.dismiss();
					           } catch (IllegalArgumentException e) {
					               // dialog is no longer attached to a window
					           }
					       }
					       progressDialog.setProgress(0);
					}
			   });
		 }
	   }
	   
	   /**
	    * Receives the download phase's callbacks and hands the finished archive on to the unzip
	    * phase.
	    */
	   final class DownloadProgressListener implements DataMoveCallback {

		    public DownloadProgressListener(String languageSubFolder) {
		    	VoiceFeedbackDownloadManager.this.languageSubFolder = languageSubFolder;
		    }
		    
			public void updateProgress(final int progress) {
 
			 // ProgressDialog is a view, so the update is posted to the UI thread, and it is
			 // skipped once the activity is finishing.
			 if (activity != null && !activity.isFinishing()) {
				activity.runOnUiThread(new Runnable() {

					public void run() {					
						progressDialog.setProgress(progress);
					}
				});
			 }
			}

			public void onError(int status, Exception e, String message) {
				// Statuses -1, -2 and -3 reach the listener unchanged with the downloader's
				// exception and message; any other status, for example 5, becomes STATUS_ERROR (3)
				// with a generic message.
				switch (status) {
				case -1:
				case -2:
				case -3:
					listener.onError(status, e, message);
					break;
				default:
					listener.onError(STATUS_ERROR, new Exception(
					"error while downloading"), "error while downloading");
				}
				clearProgressBarsAndDownloadManager();

			}

			public void onSuccess(int status, Object result) {			   
			   
			   // The archive is extracted and the listener told even when the activity is finishing.
			   if (activity != null && !activity.isFinishing()) {
				activity.runOnUiThread(new Runnable() {

					public void run() {					
					   	 progressDialog.setProgress(0);
						 progressDialog.setTitle(activity.getString(R.string.unpacking));
					}
				});
			   }
			   
				   // unzip the downloaded file; result is its local file path
				   VoiceFileManager.unzip((String)result, languageSubFolder, new util.DownloadProgressListener() {

					public void onError(int status, Exception e, String message) {
						Logger.getLogger(TAG).log("error while unzipping");
						listener.onError(STATUS_ERROR, new Exception(
								"error while unzipping"), "error while unzipping");
						clearProgressBarsAndDownloadManager();

					}

					// The guard is cleared before success is reported, so a listener that starts
					// another download from its callback is not blocked.
					public void onSuccess(int status, Object result) {
						clearProgressBarsAndDownloadManager();
						listener.onSuccess(STATUS_FINISHED, null);
					}

					public void updateProgress(final int progress) {
						
						  if (activity != null && !activity.isFinishing()) {
								activity.runOnUiThread(new Runnable() {

								public void run() {
									progressDialog.setProgress(progress);
									// Remembered so that the "no" button can bring the bar back to
									// where unzipping got to.
									currentProgress = progress;
								}
							});
						  }
					}

					@Override
					public void updateProgress(int current, int max) {}

					@Override
					public void updateStatusText(int status, String text) {}
					});
			}

			@Override
			public void updateProgress(int current, int max) {}

			@Override
			public void updateStatusText(int status, String text) {}
		    }

		    /**
		     * Runs when the user cancels the progress dialog, which hides it, and asks for
		     * confirmation instead of stopping at once.
		     */
		    private final DialogInterface.OnCancelListener cancelDownloadListener = new DialogInterface.OnCancelListener() {
				
				public void onCancel(DialogInterface dialog) {
					
					AlertDialog.Builder builder = new AlertDialog.Builder(activity);
					builder.setMessage(activity.getResources().getString(R.string.settings_voice_feedback_cancel_dialog));
					builder.setPositiveButton(activity.getResources().getString(R.string.yes), new DialogInterface.OnClickListener() {
						
						public void onClick(DialogInterface dialog, int which) {
							// The listener is told first, then the transfer is stopped, partial
							// files are removed and the guard is cleared.
							if (downloadManager != null) {
					            listener.onError(STATUS_CANCEL, new Exception("user canceled download of language"), "user canceled download of language");	
								downloadManager.cancel();
								VoiceFileManager.cleanUp();
								clearProgressBarsAndDownloadManager();
								dialog.dismiss();
							}
						}
					});
					builder.setNegativeButton(activity.getResources().getString(R.string.no), new DialogInterface.OnClickListener() {
						
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
						    // The progress dialog is shown again; if unzipping already reached 100
						    // while the question was open, it is cleared right away.
						    progressDialog.show();
							
							if (currentProgress != -1) {
								progressDialog.setProgress(currentProgress);
								if (currentProgress == 100) {
									clearProgressBarsAndDownloadManager();
								}
							}
							
						}
					});
					
			    	builder.create().show();						
				}
			};
	   /**
	    * The parameter gender is passed along but not used by the download itself.
	    */
	   public void downloadLanguage(String language, String version, int gender,
				String languageCode) {
		   // Uses the "android" prefix and no subfolder, so the archive lands directly in
		   // files/audio.
		   downloadLanguage(language, version, gender, "android", null, languageCode);

	   }
	   
	   public void downloadLanguage(String language, String version, int gender,
				String languageCode, String languageSubFolder) {
		   // Same as above, but the archive is saved in the given subfolder of files/audio.
		   downloadLanguage(language, version, gender, "android", languageSubFolder, languageCode);

	   }
	   
	   /**
	    * An empty or null prefix falls back to "android"; a download already running makes the
	    * call do nothing.
	    */
	   public void downloadLanguage(String language, String version, int gender,
				String downloadUrlPrefix, String languageSubFolder, String languageCode) {
		   
			// Empty or null language and version, no active network, or a database that is not
			// ready all return without any callback.
			if (language != null && language.length() > 0 && version != null 
				&& version.length() > 0) {
  		        if (downloadUrlPrefix == null || downloadUrlPrefix.length() == 0)
		        	downloadUrlPrefix = "android";
				ConnectivityManager conMgr = (ConnectivityManager) activity
				.getSystemService(Context.CONNECTIVITY_SERVICE);
				if (conMgr != null && conMgr.getActiveNetworkInfo() != null
						&& conMgr.getActiveNetworkInfo().isConnectedOrConnecting()) {
		  		    if (DatabaseLocator.isReady()) {
						// only start new download if no download is running at the moment
						if (downloadManager == null) {
							// A new dialog is created for each download, and currentProgress is
							// reset so the "no" button cannot restore an earlier run's value.
							progressDialog = new ProgressDialog(activity);
							progressDialog.setMax(100);
							progressDialog.setProgress(0);
							currentProgress = -1;
							progressDialog.setProgressNumberFormat(null);
							progressDialog.setProgressPercentFormat(null);
							progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
							progressDialog.setTitle(activity.getString(R.string.downloading));
							progressDialog.setCancelable(true);
							progressDialog.setOnCancelListener(cancelDownloadListener);
							progressDialog.show();
							// The language code, not languageSubFolder, becomes the folder the
							// archive is unzipped into.
							progressListener = new DownloadProgressListener(languageCode);
							downloadManager = new FileDownloader(activity.getApplicationContext(),progressListener);
							// Example: prefix "android", code "en", version "v2" gives
							// <web services URL>/files/voices/android/en/env2.zip; File.separator
							// is "/" on Android, which keeps the URL valid.
							String urlstring = app.ui.ServerUrls.getWebServicesUrl()+"/files/voices/"+downloadUrlPrefix+File.separator+languageCode+File.separator+
							languageCode+version+".zip";
							// Example: files dir /data/x/files with subfolder "female" gives
							// /data/x/files/audio/female.
							String savePath = (activity.getApplicationContext() == null ? null :
							"" + activity.getApplicationContext().getFilesDir().getPath()) +
							File.separator + "audio";
							if (languageSubFolder != null && languageSubFolder.length() > 0) {
								savePath += File.separator + languageSubFolder;
							}
							// The saved file has the same name as the last segment of the URL.
							String fileName = languageCode + version + ".zip";
							Logger.getLogger(TAG).log(
							urlstring + "   -    " + savePath + "       -      " + fileName);
							// The arguments are, in order, the source URL, the target directory
							// and the file name; the callbacks then arrive through
							// progressListener.
							downloadManager.execute(urlstring , savePath,
							fileName);
						}
		  		    }
		  		}
			}
	   }
}
