package app.ui;

import android.content.Context;
import android.content.SharedPreferences;

import at.dradatro.server.comm.resources.data.promotion.RedeemPromoCodeResponse;

import com.dradatro.android.common.util.DradatroBaseApplication;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;

/**
 * The features the user got from promotions (promo codes redeemed or promotions sent with the
 * user data). The server's answer names the features and how long they last; they are kept in
 * the preferences and count until they run out.
 */
public final class FeatureManager {
    private static final String PREFS_NAME = "promo_features";
    private static final String KEY_VALID_UNTIL = "valid_until.";
    private static FeatureManager instance;

    private final Context context;
    private final SharedPreferences prefs;

    private FeatureManager(Context context) {
        this.context = context.getApplicationContext();
        this.prefs = this.context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static synchronized FeatureManager getInstance(Context context) {
        if (instance == null) {
            instance = new FeatureManager(context);
        }
        return instance;
    }

    public static FeatureManager getInstance() {
        return getInstance(DradatroBaseApplication.getInstance2());
    }

    /** The name of a feature shown to the user: the string promo_feature_KEY, else the key itself. */
    public static String getFeatureName(Context context, String key) {
        int resId = context.getResources().getIdentifier("promo_feature_" + key, "string", context.getPackageName());
        return resId != 0 ? context.getString(resId) : key;
    }

    /** The features a promotion grants, each valid until the promotion ends (-1 without an end). */
    public Map<String, FeatureEntitlement> getFeaturesForResponse(RedeemPromoCodeResponse response) {
        Map<String, FeatureEntitlement> features = new HashMap<>();
        if (response == null || response.getFeatures() == null) {
            return features;
        }
        long validUntil = response.getValidTo() == null ? -1L : response.getValidTo().longValue();
        JsonObject json = new Gson().toJsonTree(response.getFeatures()).getAsJsonObject();
        for (Map.Entry<String, JsonElement> entry : json.entrySet()) {
            JsonElement value = entry.getValue();
            if (value != null && value.isJsonPrimitive() && value.getAsJsonPrimitive().isBoolean() && value.getAsBoolean()) {
                features.put(entry.getKey(), new FeatureEntitlement(true, validUntil));
            }
        }
        return features;
    }

    /**
     * Stores the features of a promotion that has started and not yet ended; a feature already
     * stored keeps the later of the two end dates.
     */
    public synchronized void validateAndSetPromoFeatures(RedeemPromoCodeResponse response) {
        if (response == null) {
            return;
        }
        long now = System.currentTimeMillis();
        if (response.getValidFrom() != null && response.getValidFrom().longValue() > now) {
            return;
        }
        if (response.getValidTo() != null && response.getValidTo().longValue() <= now) {
            return;
        }
        SharedPreferences.Editor editor = prefs.edit();
        for (Map.Entry<String, FeatureEntitlement> entry : getFeaturesForResponse(response).entrySet()) {
            long validUntil = entry.getValue().validUntil;
            FeatureEntitlement stored = getEntitlement(entry.getKey());
            if (stored != null && stored.enabled
                    && (stored.validUntil == -1 || (validUntil != -1 && stored.validUntil > validUntil))) {
                validUntil = stored.validUntil;
            }
            editor.putBoolean(entry.getKey(), true);
            editor.putLong(KEY_VALID_UNTIL + entry.getKey(), validUntil);
        }
        editor.apply();
    }

    /** Every stored feature, expired ones included. */
    public synchronized Map<String, FeatureEntitlement> getActiveFeatures() {
        Map<String, FeatureEntitlement> features = new HashMap<>();
        for (String key : prefs.getAll().keySet()) {
            if (!key.startsWith(KEY_VALID_UNTIL)) {
                features.put(key, getEntitlement(key));
            }
        }
        return features;
    }

    public synchronized boolean isFeatureUnlocked(String key) {
        FeatureEntitlement entitlement = getEntitlement(key);
        return entitlement != null && entitlement.isValid();
    }

    public boolean isPro() {
        return isFeatureUnlocked("pro");
    }

    public boolean isProActive() {
        return isPro();
    }

    private FeatureEntitlement getEntitlement(String key) {
        if (!prefs.contains(key)) {
            return null;
        }
        return new FeatureEntitlement(prefs.getBoolean(key, false), prefs.getLong(KEY_VALID_UNTIL + key, -1L));
    }
}
