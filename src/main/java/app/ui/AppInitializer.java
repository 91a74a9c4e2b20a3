/*
 * Application lifecycle hooks built on ExceptionSubscriber. On the first start, handleAppStart
 * sets default voice volume and the first-run flag and reports an install event.
 * handleVersionUpdate sets the lite-mode flag, then on an upgrade renames three voice folders,
 * refreshes the built-in voice languages and clears the update flag. initialize registers the
 * navigation activity and prepares exercise names and video support, and attachLibraries creates
 * the tag provider. AppPreferences.instance and AppState.instance are created lazily just before
 * use.
 */
package app.ui;

import android.app.Application;

import com.dradatro.android.sixpack.activities.NavigatorActivity;
import com.dradatro.android.voicefeedback.contentprovider.VoiceFeedbackContentProviderManager;
import com.dradatro.android.voicefeedback.settings.VoiceFeedbackLanguageInfo;
import com.dradatro.android.voicefeedback.settings.VoiceFeedbackSettings;
import com.dradatro.android.webservice.Webservice;

import java.io.File;

import commonFiles.ExerciseNameProvider;

public final class AppInitializer extends ExceptionSubscriber {
    /**
     * Renames base/voices/sixpack/<language> to <language>1, for example fr to fr1. This happens
     * only when the source is a directory and the target does not exist, so an earlier rename is
     * never overwritten. Exceptions and a false result from renameTo are both ignored.
     */
    private static void renameVoiceFolder(String language) {
        try {
            String voicesPath = DatabaseLocator.getBasePath() + File.separator + "voices" + File.separator + "sixpack" + File.separator;
            File file = new File(voicesPath + File.separator + language + File.separator);
            if (file.isDirectory()) {
                File renamed = new File(voicesPath + File.separator + (language + "1") + File.separator);
                if (!renamed.exists()) {
                    file.renameTo(renamed);
                }
            }
        } catch (Exception e) {
            // failures are ignored
        }
    }

    @Override
    public final void handleAppStart(Application application, int startCount) {
        super.handleAppStart(application, startCount);
        // A start count of 0 is treated as the first start of the app.
        if (startCount == 0) {
            VoiceFeedbackSettings.get().volume.set(Integer.valueOf(100));
            if (AppPreferences.instance == null) {
                AppPreferences.instance = new SessionPrefs();
            }
            AppPreferences.instance.firstRunSetting.set(Boolean.FALSE);
            final String eventName = "app_install";
            final long currentTimeMillis = System.currentTimeMillis();
            // The install report carries the event name and current time. Both callbacks only log,
            // so a failed report is not retried.
            Webservice.reportAppEvent(new APIRequest(eventName, currentTimeMillis) {
            }, new WebserviceCallback() {
                @Override
                public final void onSuccess(int status, Object result) {
                    AppLog.tag("butt").debug("SixpackApplication::checkAppStartCound, reportInstallApp - success");
                }

                @Override
                public final void onError(int status, Exception exception, String message) {
                    AppLog.tag("butt").error(exception, "SixpackApplication::checkAppStartCound, reportInstallApp - error");
                }
            });
        }
    }

    @Override
    public final void handleVersionUpdate(Application application, int oldVersion, int newVersion) {
        // Lite mode is set only when all three checks pass. Example: oldVersion 1018 gives 1018 %
        // 1000 = 18, which is below 19. Any other update clears the flag.
        if (oldVersion % 1000 < 19 && "com.dradatro.android.sixpack.lite".equals(application.getPackageName())
                && UserSettings2.get().typeSetting.getValue().equals(2)) {
            if (AppState.instance == null) {
                AppState.instance = new ProfileState();
            }
            AppState.instance.liteModeFlag.set(Boolean.TRUE);
        } else {
            if (AppState.instance == null) {
                AppState.instance = new ProfileState();
            }
            AppState.instance.liteModeFlag.set(Boolean.FALSE);
        }
        super.handleVersionUpdate(application, oldVersion, newVersion);
        // Equal or lower version codes skip the migration steps.
        if (oldVersion < newVersion) {
            renameVoiceFolder("fr");
            renameVoiceFolder("es");
            renameVoiceFolder("it");
            // Each built-in language gets its stored version set to the current one and is written
            // back through the content provider manager.
            for (VoiceFeedbackLanguageInfo voiceFeedbackLanguageInfo : VoiceFeedbackContentProviderManager.getInstance(application).getLanguageInfos()) {
                if (voiceFeedbackLanguageInfo.isBuiltIn.get().booleanValue()) {
                    voiceFeedbackLanguageInfo.version.set(voiceFeedbackLanguageInfo.getCurrentVersionOfLanguage());
                    VoiceFeedbackContentProviderManager.getInstance(application).updateVoiceFeedbackLanguage(voiceFeedbackLanguageInfo);
                }
            }
            if (AppState.instance == null) {
                AppState.instance = new ProfileState();
            }
            AppState.instance.updateFlag.set(Boolean.FALSE);
        }
    }

    @Override
    public final void initialize(Application application) {
        super.initialize(application);
        MaterialDrawerActivity.setNavigationActivityClass(NavigatorActivity.class);
        ExerciseNameProvider.initialize(application);
        VideoHelper.getInstance(application);
    }

    @Override
    public final void attachLibraries(Application application) {
        AppTagsProvider.getInstance(application);
    }
}
