/*
 * Builds and caches one list of ContentProviderFacade instances by creating each class named in a
 * fixed comma-separated string through reflection. The list lives in a static field, so the first
 * call with a non-null context that yields facades fixes the result for every later call, and the
 * authority passed in that call is the one those facades receive. Any failure stops the loop and
 * is logged, and the facades built before it are kept.
 */
package com.dradatro.android.common.contentProvider;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;

import java.util.LinkedList;
import java.util.List;

public class FacadeUtils {

	private final static String TAG = "facadeUtils";
	private final static String FACADES_DELIMITER = ",";
	private final static String METADATA_CONTENT_PROVIDER_FACADES = "CONTENT_PROVIDER_FACADES";

	private static List<ContentProviderFacade> facades = new LinkedList<ContentProviderFacade>();

	public final static List<ContentProviderFacade> getFacades(Context context) {
		return getFacades(context, null);
	}

	/**
	 * Creates the ContentProviderFacades from the built-in list of facade classes.
	 *
	 * @param context   The context to pass to the facades constructor
	 * @param authority The authority to pass to the facades constructor
	 * @return the list of facades
	 */
	@SuppressWarnings("unchecked")
	public final static List<ContentProviderFacade> getFacades(Context context, String authority) {
		// A null context cannot build anything, so the cache is returned as is, possibly still
		// empty.
		if (context == null) {
			return facades;
		}
		// Once the cache is non-empty it wins, and the authority argument of later calls is
		// ignored.
		if (facades != null && !facades.isEmpty()) {
			return facades;
		}
		List<ContentProviderFacade> result = new LinkedList<ContentProviderFacade>();
		try {
			Context appContext = context.getApplicationContext();
			PackageManager pm = appContext.getPackageManager();

			String packageName = appContext.getApplicationInfo().packageName;

			ApplicationInfo app = pm.getApplicationInfo(packageName, PackageManager.GET_META_DATA);
			Bundle bundle = app.metaData;

			String delimitedFacades = "com.dradatro.android.common.contentProvider.versioning.VersioningFacade,commonFiles.ButtVoiceFeedbackFacade,com.dradatro.android.common.contentProvider.behaviour.BehaviourFacade,com.dradatro.android.friends.model.facade.UsersFacade";
			// Strips all whitespace so the names may be spaced or wrapped around the commas.
			delimitedFacades = delimitedFacades.replaceAll("\\s", "");
			for (String facadeClassName : delimitedFacades.split(FACADES_DELIMITER)) {
				Class cls = Class.forName(facadeClassName);
				ContentProviderFacade contentProviderFacade;
                try {
                    // Prefers a (Context, String) constructor; a class with only a (Context)
                    // constructor falls back below and never receives the authority.
                    contentProviderFacade = (ContentProviderFacade) cls.getConstructor(Context.class, String.class).newInstance(appContext, authority);
                } catch (NoSuchMethodException e) {
                    contentProviderFacade = (ContentProviderFacade) cls.getConstructor(Context.class).newInstance(appContext);
                }
                result.add(contentProviderFacade);
			}

		} catch (Exception e) {
			// The exception is caught outside the loop, so one failing class drops itself and
			// every class after it.
			Log.e(TAG, "exception while creating the facades: " + e.getMessage(), e);
		}
		// Stored even when partial; an empty result leaves the next call free to rebuild.
		facades = result;
		return result;
	}


}
