package app.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import java.util.Set;

/**
 *
 * User Storage Provider, shared preferences
 *
 * A version field is stored so that the stored values can be migrated.
 *
 */
public final class UserSharedPrefStorage extends SharedPrefStorage {

    /**
     * Holds the storage format version. Absent means 0, and 1 is the current version.
     */
    public static final String USER_STORAGE_VERSION_KEY = "userStorageVersion";

    /**
     * Keys converted to typed values by the v1 migration.
     */
    public static final String HEIGHT_KEY = "Height";
    public static final String WEIGHT_KEY = "Weight";
    public static final String UNIT_SYSTEM_KEY = "UnitSystem";
    public static final String UNIT_SYSTEM_TEMPERATURE_KEY = "UnitSystemTemperature";
    public static final String UNIT_SYSTEM_WEIGHT_KEY = "UnitSystemWeight";
    public static final String CREATED_AT_KEY = "createdAt";

    private static final String TAG = "UserSharedPrefStorage";

    public UserSharedPrefStorage(Context context) {
        super(context);
    }

    @Override
    public <T> T get(final String key, final Class<T> clazz) {
        // The unsynchronized check keeps reads cheap once migrated. The version is re-read under
        // the lock so that concurrent first reads migrate only once.
        if (prefs.getInt(USER_STORAGE_VERSION_KEY, 0) != 1) {
            /** MIGRATION BLOCK START */
            synchronized (this) {
                int currentStorageVersion = prefs.getInt(USER_STORAGE_VERSION_KEY, 0);
                if (currentStorageVersion == 0) {
                    final SharedPreferences workPrefs = prefs;

                    /** 1) MIGRATION TO v1 **/

                    /**
                     * Values were stored as String before v1;
                     * they are converted to their typed form here.
                     */

                    final Class[] ary_ftypes = new Class[]{
                            Float.class,
                            Float.class,
                            Integer.class,
                            Integer.class,
                            Integer.class,
                            Long.class
                    };
                    // This must stay index-aligned with ary_ftypes. Entry i is converted to type
                    // i.
                    final String[] ary_fields = new String[]{
                            HEIGHT_KEY,
                            WEIGHT_KEY,
                            UNIT_SYSTEM_KEY,
                            UNIT_SYSTEM_TEMPERATURE_KEY,
                            UNIT_SYSTEM_WEIGHT_KEY,
                            CREATED_AT_KEY
                    };
                    final SharedPreferences.Editor prefsEdit = workPrefs.edit();

                    // Keys that are absent are skipped. A value that fails to parse is dropped.
                    for (int i = 0; i < ary_fields.length; i++) {
                        String field = ary_fields[i];
                        Class clz = ary_ftypes[i];

                        if (workPrefs.contains(field)) {

                            try {
                                /** 1.1) Read the value by casting it to String explicitly. **/
                                String strVal = workPrefs.getString(field, null);

                                /** 1.2) Previous value may be non-null but value must be removed. **/
                                prefsEdit.remove(field);

                                /** 1.3) Store the String value to the preferences as the type expected in the application **/
                                if (strVal != null) {
                                    // The remove and put are in the same editor. A successful
                                    // parse leaves only the typed value under the key.
                                    if (Float.class.equals(clz))
                                        prefsEdit.putFloat(field, Float.parseFloat(strVal));
                                    else if (Integer.class.equals(clz))
                                        prefsEdit.putInt(field, Integer.parseInt(strVal));
                                    else if (Long.class.equals(clz))
                                        prefsEdit.putLong(field, Long.parseLong(strVal));
                                }
                            } catch (ClassCastException ex) {
                                /**
                                 *  getString throws when the value is not a String;
                                 *  the value is kept only if it can be read as the expected type.
                                 * **/
                                if (!canReadAs(workPrefs, field, clz)) {
                                    // A value that is neither a String nor the expected type is
                                    // dropped rather than left to fail later reads.
                                    Log.w(TAG, "migrateToV1 wrong type for :" + field);
                                    prefsEdit.remove(field);
                                }
                            } catch (NumberFormatException ex) {
                                Log.w(TAG, "migrateToV1 unparsable value for :" + field);
                            }
                        }
                    }
                    // The converted values are committed before the version is set, so the version
                    // never reads 1 ahead of the conversion.
                    prefsEdit.apply();

                    /** Mark the storage as current version **/
                    currentStorageVersion++;
                    // currentStorageVersion was 0 here, so the stored version becomes 1 and later
                    // calls skip the migration.
                    prefs.edit().putInt(USER_STORAGE_VERSION_KEY, currentStorageVersion).apply();
                }
            }
            /** MIGRATION BLOCK END */
        }
        return super.get(key, clazz);
    }

    /**
     * Returns whether the stored value can be read as clazz without a ClassCastException. Types
     * not listed count as readable.
     */
    private static boolean canReadAs(SharedPreferences pref, String key, Class clazz) {
        try {
            if (Set.class.equals(clazz))
                pref.getStringSet(key, null);
            else if (Boolean.class.equals(clazz))
                pref.getBoolean(key, false);
            else if (String.class.equals(clazz))
                pref.getString(key, null);
            else if (Float.class.equals(clazz))
                pref.getFloat(key, 0.0f);
            else if (Integer.class.equals(clazz))
                pref.getInt(key, 0);
            else if (Long.class.equals(clazz))
                pref.getLong(key, 0);
            return true;
        } catch (ClassCastException ex) {
            return false;
        }
    }
}
