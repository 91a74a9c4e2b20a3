/*
 * Holds the login-related preference entries, each built from a type, a storage key and a default
 * value, with a single lazily created instance per class loader. The what's-new version name
 * defaults to null and every flag defaults to false. Callers reach the shared instance through
 * getInstance rather than constructing their own.
 */
package app.ui;

public class LoginPreferences {
    /**
     * Volatile is required for double-checked locking, so no thread can see a partly constructed
     * instance.
     */
    private static volatile LoginPreferences instance;

    public Pref<String> lastSeenWhatsNewVersionName;
    public Pref<Boolean> isSmartLockIncompatibleAndDisabled;
    public Pref<Boolean> isFirstViewAfterLogin;
    public Pref<Boolean> loggedOut;
    public Pref<Boolean> resumed;
    public Pref<Boolean> loggedInViaSso;

    public LoginPreferences() {
        // Several storage keys differ from their field names, for example resumed is stored under
        // LoginResumed, so search by key string.
        this.lastSeenWhatsNewVersionName = new Pref<String>(String.class, "LastSeenWhatsNewVersionName", null);
        this.isSmartLockIncompatibleAndDisabled = new Pref<Boolean>(Boolean.class, "isSmartLockIncompatibleAndDisabled", Boolean.FALSE);
        this.isFirstViewAfterLogin = new Pref<Boolean>(Boolean.class, "IsFirstViewAfterLogin", Boolean.FALSE);
        this.loggedOut = new Pref<Boolean>(Boolean.class, "LoggedOut", Boolean.FALSE);
        this.resumed = new Pref<Boolean>(Boolean.class, "LoginResumed", Boolean.FALSE);
        this.loggedInViaSso = new Pref<Boolean>(Boolean.class, "LoggedInViaSso", Boolean.FALSE);
    }

    public static LoginPreferences getInstance() {
        // The outer check skips locking once the instance exists, and the inner check stops a
        // second waiting thread from replacing it.
        if (instance == null) {
            synchronized (LoginPreferences.class) {
                if (instance == null) {
                    instance = new LoginPreferences();
                }
            }
        }
        return instance;
    }
}
