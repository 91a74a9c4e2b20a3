package com.dradatro.android.common.viewmodel;

import android.content.Context;

import com.dradatro.android.common.util.DradatroBaseApplication;

/**
 * The shared view model of the app: holds the settings view model and the application context.
 * An app installs its own subclass as the instance before anything else asks for it.
 */
public class ViewModel {

    protected static ViewModel instance;

    protected SettingsViewModel settingsViewModel;
    protected FacebookFriendsViewModel facebookFriendsViewModel;
    private Context applicationContext;

    protected ViewModel() {
    }

    public static ViewModel getInstance() {
        if (instance == null) {
            instance = new ViewModel();
        }
        return instance;
    }

    public void setApplicationContext(Context applicationContext) {
        this.applicationContext = applicationContext.getApplicationContext() != null
                ? applicationContext.getApplicationContext() : applicationContext;
    }

    /** The context set with setApplicationContext, else the running application. */
    public Context getApplicationContext() {
        if (applicationContext == null) {
            return DradatroBaseApplication.getInstance2();
        }
        return applicationContext;
    }

    public SettingsViewModel getSettingsViewModel() {
        if (settingsViewModel == null) {
            settingsViewModel = new SettingsViewModel();
        }
        return settingsViewModel;
    }

    /** Makes a new, empty friends list for the invite screen. */
    public FacebookFriendsViewModel createFacebookFriendsViewModel(Context context) {
        facebookFriendsViewModel = new FacebookFriendsViewModel(context);
        return facebookFriendsViewModel;
    }

    public FacebookFriendsViewModel getFacebookFriendsViewModel() {
        return facebookFriendsViewModel;
    }
}
