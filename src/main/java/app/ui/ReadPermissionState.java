package app.ui;

/**
 * Single instance holding the stored read-permission flag.
 */
enum ReadPermissionState
{
    INSTANCE;

    // whether the read-external-storage permission check was done
    public Pref<Boolean> permissionCheckDone = new Pref<>(Boolean.class, "readExternalPermissionCheckDone", Boolean.FALSE);
}
