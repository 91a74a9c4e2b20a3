/*
 * Holds session, sync, dialog, sharing and first-run flags as Pref objects. Each is created with a
 * value type, a storage key and a default value, and the instance exposes them as public fields.
 */
package app.ui;

public final class SessionPrefs {
    public Pref<Boolean> sessionScreenLock = new Pref<Boolean>(Boolean.class, "SessionEnableScreenLock", Boolean.TRUE);
    /**
     * This is the only entry that passes a converter explicitly, and it passes the shared default
     * one.
     */
    public Pref<Integer> dataLocation = new Pref<Integer>(Integer.class, "DataLocation", 1, Pref.DEFAULT_CONVERTER);
    public Pref<Boolean> playServicesAvailable = new Pref<Boolean>(Boolean.class, "PlayServicesAvailable", Boolean.FALSE);
    public Pref<Long> lastSessionSync = new Pref<Long>(Long.class, "LastSessionSync", 0L);
    /**
     * The default is -1 while no custom workout value is stored.
     */
    public Pref<Integer> lastCustomWorkout = new Pref<Integer>(Integer.class, "LastCustomWorkout", -1);
    public Pref<Boolean> skipInstallDialog = new Pref<Boolean>(Boolean.class, "SkipInstallDialog", Boolean.FALSE);
    public Pref<Boolean> skipUseDialog = new Pref<Boolean>(Boolean.class, "SkipUseDialog", Boolean.FALSE);
    public Pref<Boolean> noUserSessionsChecked = new Pref<Boolean>(Boolean.class, "noUserSessionsChecked", Boolean.FALSE);
    public Pref<Boolean> shareAutoFacebook = new Pref<Boolean>(Boolean.class, "ShareAutoFacebook", Boolean.TRUE);
    public Pref<Boolean> shareAutoTwitter = new Pref<Boolean>(Boolean.class, "ShareAutoTwitter", Boolean.TRUE);
    public Pref<Boolean> shareAutoGPlus = new Pref<Boolean>(Boolean.class, "ShareAutoGPlus", Boolean.FALSE);
    public Pref<Boolean> startedFromMfp = new Pref<Boolean>(Boolean.class, "startedFromMfp", Boolean.FALSE);
    public Pref<Boolean> firstRunSetting = new Pref<Boolean>(Boolean.class, "FirstRunSetting", Boolean.TRUE);
    /**
     * The key is used exactly as written, including the semicolon; changing it would read under a
     * different name and miss stored values.
     */
    public Pref<Boolean> isAfterWorkout = new Pref<Boolean>(Boolean.class, "isAfterWorkout;", Boolean.FALSE);
    public Pref<Boolean> showRemindMeLater = new Pref<Boolean>(Boolean.class, "showRemindMeLater", Boolean.TRUE);
}
