/*
 * Decides whether the device looks rooted by OR-ing three checks: the build tags, a superuser
 * package file on the system partition, and whether which finds an su binary. Each check catches
 * its own exceptions and answers false when it fails.
 */
package com.elnetec.apm.uem.mobile.android;

import android.os.Build;

import com.elnetec.apm.uem.mobile.android.util.Utility;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.ArrayList;

class RootDetector {
	private static String	LOGTAG		= Global.LOG_PREFIX + RootDetector.class.getSimpleName();
	private static File		SU_APK		= new File("/system/app/Superuser.apk");
	private final static String	TEST_KEYS	= "test-keys";
	private static String[]	WHICH_SU	= {"/system/xbin/which", "su"};

	protected static boolean isDeviceRooted() {
		// The short-circuit OR runs the tag test first and the process launch last, so a match on
		// the tags avoids spawning a process.
		return checkTestKeys() || checkSuperuserFiles() || checkSuBinary();
	}

	/**
	 * Runs which with su as its argument and counts any output line as a hit. No output, a failure
	 * to start, or an unreadable stream all give false.
	 */
	private static boolean checkSuBinary() {
		boolean isRooted = false;
		String line = "";
		BufferedReader reader = null;
		ArrayList<String> outlines = new ArrayList<String>();
		java.lang.Process whichProcess = null;

		try {
			// If exec throws, whichProcess stays null and the check answers false.
			whichProcess = Runtime.getRuntime().exec(WHICH_SU);
		} catch (Exception e) {
			// This isn't a warning; it just tells you that this isn't a device rooted
		}

		if (whichProcess != null) {
			try {
				reader = new BufferedReader(new InputStreamReader(whichProcess.getInputStream()));
			} catch (Exception e) {
				Utility.zlogE(LOGTAG, "Unable to read InputStream.", e);
			}

			if (reader != null) {
				try {
					while ((line = reader.readLine()) != null) {
						outlines.add(line);
					}
				} catch (Exception e) {
					Utility.zlogE(LOGTAG, "Error reading line from InputStream", e);
					closeReader(reader);
					whichProcess.destroy();
					// A read error returns false even if some lines were already collected.
					return isRooted;
				}


				if (outlines.size() > 0) {
					if (Global.DEBUG) {
						Utility.zlogD(LOGTAG, "Found an su binary - device is rooted.");
					}
					isRooted = true;
				}
			}
			closeReader(reader);
			whichProcess.destroy();
		}

		return isRooted;
	}

	private static void closeReader(BufferedReader reader) {
		if (reader != null) {
			try {
				reader.close();
			} catch (Exception e) {
				// nothing more to release
			}
		}
	}

	private static boolean checkSuperuserFiles() {
		// Starts true and is cleared when the file is absent or cannot be checked.
		boolean isRooted = true;

		try {
			if (SU_APK.exists()) {
				if (Global.DEBUG) {
					Utility.zlogD(LOGTAG, String.format("Found root indicator file %s - device is rooted.", SU_APK.toString()));
				}
			} else {
				isRooted = false;
			}
		} catch (Exception ex) {
			Utility.zlogE(LOGTAG, "Unexpected exception accessing file " + SU_APK.toString(), ex);
			isRooted = false;
		}

		return isRooted;
	}

	private static boolean checkTestKeys() {
		boolean isRooted = true;

		String phoneTags = Build.TAGS;

		// A null Build.TAGS counts as not rooted; otherwise any occurrence of the test-keys marker
		// in the tag string is a hit.
		if ((phoneTags != null) && phoneTags.contains(TEST_KEYS)) {
			if (Global.DEBUG) {
				Utility.zlogD(LOGTAG, String.format("Found %s tag in android.os.Build.TAGS - device is rooted.", TEST_KEYS));
			}
		} else {
			isRooted = false;
		}

		return isRooted;
	}
}
