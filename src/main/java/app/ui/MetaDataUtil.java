package app.ui;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

/**
 * A utility class to access the values from the AndroidManifest.
 */
public final class MetaDataUtil {

	/**
	 * Gets a {@link Integer} from the meta-data of the AndroidManifest.
	 *
	 * @param context         the {@link Context} to get to the {@link PackageManager}.
	 * @param metadataPathKey the path to the meta-data param.
	 * @return the {@link Integer} if it is there or 0.
	 */
	public static int getMetaDataInt(Context context, String metadataPathKey) {
		// Null is rejected early instead of failing inside the package manager lookup.
		if (context == null) {
			throw new IllegalArgumentException("Context must not be null!");
		}

		try {
			ApplicationInfo ai = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
			// Returns 0 when the key is missing, when there is no meta-data and when the package
			// lookup fails, so 0 cannot be told apart from a stored 0.
			if (ai.metaData != null && ai.metaData.containsKey(metadataPathKey)) {
				return ai.metaData.getInt(metadataPathKey);
			}
		} catch (PackageManager.NameNotFoundException e) {
		}

		return 0;
	}

}
