/*
 * Supplies this app's parts to the shared framework: its project configuration, app-start
 * settings, social sign-in info and profile settings, each built as a new object on every call.
 */
package com.dradatro.android.butttrainer.lite;

import com.dradatro.android.common.ProjectConfiguration;
import com.dradatro.android.sixpack.lite.ThreeDApplication;

import commonFiles.ButtConfiguration;

import app.ui.AppStartConfig;
import app.ui.CrmConfig;
import app.ui.ProfileProvider;
import app.ui.SocialAuthConfig;
import app.ui.SocialAuthInfo;
import app.ui.SocialAuthProvider;
import app.AppStartConfigImpl;

public class ButtTrainerApplication extends ThreeDApplication implements ProfileProvider, SocialAuthProvider {

    @Override
    public final ProjectConfiguration createProjectConfiguration()
    {
        // ProjectConfiguration.getInstance caches the first result it gets from an application's
        // createProjectConfiguration.
        return new ButtConfiguration();
    }

    @Override
    public final AppStartConfig getAppStartConfig()
    {
        return new AppStartConfigImpl();
    }

    @Override
    public SocialAuthInfo getAuthInfo()
    {
        // The config is given this application to work with.
        return new SocialAuthConfig(this);
    }

    @Override
    public CrmConfig getProfile()
    {
        return new CrmConfig();
    }

}
