package app.ui;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The Twitter login's key, secret and user name, kept in shared preferences of their own. Writes go
 * through {@link #editor} and take effect on commit.
 */
public final class CredentialStore {
    private static CredentialStore instance;

    private final SharedPreferences preferences;
    public final SharedPreferences.Editor editor;

    private CredentialStore(Context context) {
        preferences = context.getSharedPreferences("twitter_credentials", Context.MODE_PRIVATE);
        editor = preferences.edit();
    }

    public static synchronized CredentialStore of(Context context) {
        if (instance == null) {
            instance = new CredentialStore(context.getApplicationContext());
        }
        return instance;
    }

    /**
     * The stored key and secret, or null while either is missing.
     */
    public String[] getCredentials() {
        String key = preferences.getString("auth_key", null);
        String secret = preferences.getString("auth_secret_key", null);
        if (key == null || secret == null) {
            return null;
        }
        return new String[]{key, secret};
    }
}
