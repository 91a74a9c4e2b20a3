package app.ui;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps the last advertising id read from the device, also across starts.
 */
public final class AdvertiserIdStore {
    private static final String PREFERENCES = "advertiser_id";
    private static final String KEY_ID = "id";

    private static SharedPreferences preferences;
    private static volatile String advertiserId;

    private AdvertiserIdStore() {
    }

    public static synchronized void init(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
        if (advertiserId == null) {
            advertiserId = preferences.getString(KEY_ID, null);
        }
    }

    public static synchronized void setAdvertiserId(String id) {
        advertiserId = id;
        if (preferences != null) {
            preferences.edit().putString(KEY_ID, id).apply();
        }
    }

    public static String getAdvertiserId() {
        return advertiserId;
    }
}
