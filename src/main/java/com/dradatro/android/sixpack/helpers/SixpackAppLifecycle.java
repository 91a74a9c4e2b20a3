/*
 * Wires app-wide setup into the ApplicationBase lifecycle. Each override calls the base
 * implementation first, then adds its own steps. startApplication sets up binding, resource
 * lookup, the drawer's main activity, exercise names and the video resolver. initUnitSystem
 * applies install-time defaults and reports an install event when preUnitSystem is 0.
 * onAppUpgraded, when i is below j, renames old voice folders, refreshes built-in voice languages
 * and clears the initial-download flag.
 */
package com.dradatro.android.sixpack.helpers;

import android.app.Application;

import com.dradatro.android.butttrainer.lite.R;
import com.dradatro.android.common.ApplicationBase;
import com.dradatro.android.common.ui.drawer.DradatroDrawerActivity;
import com.dradatro.android.common.util.CacheDirectoryProvider;
import com.dradatro.android.common.util.network.WebserviceRequests;
import com.dradatro.android.common.viewmodel.ViewModel;
import com.dradatro.android.voicefeedback.settings.VoiceFeedbackLanguageInfo;
import com.dradatro.android.sixpack.activities.NavigatorActivity;
import com.dradatro.android.voicefeedback.contentprovider.VoiceFeedbackContentProviderManager;
import com.dradatro.android.sixpack.s3.download.VideoUriResolver;
import com.dradatro.android.sixpack.viewmodel.SixpackViewModel;
import com.dradatro.android.webservice.Webservice;

import commonFiles.ExerciseNameProvider;

import gueei.binding.Binder;
import gueei.binding.Utility;

import java.io.File;

public final class SixpackAppLifecycle extends ApplicationBase
{
    @Override
    public final void startApplication(Application application)
    {
        super.startApplication(application);
        Binder.init(application);
        // Takes the package name from the resource entry of R.drawable.ic_launcher, so the binding
        // utility resolves resource names against the package that owns this R.
        Utility.setResourceLookupPackageName(application.getResources().getResourcePackageName(R.drawable.ic_launcher));
        DradatroDrawerActivity.setMainActivityClass(NavigatorActivity.class);
        ExerciseNameProvider.initialize(application);
        // The returned instance is not kept; the call only creates or fetches the shared resolver
        // with the application context.
        VideoUriResolver.getInstance(application);
    }
    

    @Override
    public final void initUnitSystem(Application application, int preUnitSystem)
    {
        super.initUnitSystem(application, preUnitSystem);

        // Any other preUnitSystem value skips both the default volume and the install report.
        if (preUnitSystem == 0)
        {
            ViewModel.getInstance().getSettingsViewModel().getVoiceFeedbackSettings().volume.set(Integer.valueOf(100));
            // The event is stamped with the current wall-clock time. InstallReportListener only
            // logs the outcome, so nothing here retries a failed report.
            Webservice.reportAppEvent(WebserviceRequests.createReportAppEvent("app_install", null, System.currentTimeMillis()), new InstallReportListener(this));
        }
    }
    
    @Override
    public final void onAppUpgraded(Application application, int i, int j)
    {
        super.onAppUpgraded(application, i, j);
        // Equal values skip the whole migration; only a strictly smaller i triggers it.
        if (i < j)
        {
            // Each call renames a language folder to the same name with 1 appended, for example fr
            // to fr1.
            migrateVoiceFolder("fr");
            migrateVoiceFolder("es");
            migrateVoiceFolder("it");
            
            for (VoiceFeedbackLanguageInfo voiceFeedbackLanguageInfo : VoiceFeedbackContentProviderManager.getInstance(application).getLanguageInfos())
            {
                // Only built-in languages change: their stored version is set to the current one
                // and written back through the manager.
                if (voiceFeedbackLanguageInfo.isBuiltIn.get().booleanValue())
                {
                    voiceFeedbackLanguageInfo.version.set(voiceFeedbackLanguageInfo.getCurrentVersionOfLanguage());
                    VoiceFeedbackContentProviderManager.getInstance(application).updateVoiceFeedbackLanguage(voiceFeedbackLanguageInfo);
                }
            }

            // Reset to false on every upgrade that passes the i < j check.
            SixpackViewModel.getInstance().getSettingsViewModel().getAppSettings().voiceFeedbackInitialDownload.set(Boolean.valueOf(false));
        }
    }
    
    @Override
    public final void onBeforeStart()
    {
        // Called only to make sure the SixpackViewModel singleton exists before startup continues.
        SixpackViewModel.getInstance();
    }
    
    private static void migrateVoiceFolder(String lang)
    {
        try
        {
            String oldPath = CacheDirectoryProvider.getCacheDirectory() + File.separator + "voices" + File.separator + "sixpack" + File.separator;
            File oldFolder = new File(oldPath + File.separator + lang + File.separator);
            // Returns without change when <cache>/voices/sixpack/<lang> is not a directory.
            if(!oldFolder.isDirectory()) return;
            
            String newFolderName = lang.concat("1");
            File newFolder = new File(oldPath + File.separator + newFolderName + File.separator);
            // An existing target is never overwritten, so running the upgrade again leaves an
            // already migrated folder alone.
            if(newFolder.exists()) return;
            
            oldFolder.renameTo(newFolder);
        }
        catch(Exception e)
        {
        }
    }

}
