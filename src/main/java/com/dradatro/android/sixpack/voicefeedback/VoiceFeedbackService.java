/*
 * Plays voice feedback for events received from the default EventBus. A command event is turned
 * into a sound file path and queued on a VoiceFeedbackManager, or pushed to the front of the
 * queue. A number event is split by a language-specific TTS engine into several sound files, which
 * are queued in order. The manager and its playback thread exist from onCreate to onDestroy, and
 * the service is subscribed to the bus only in between. Both the file paths and the engine follow
 * the language currently selected in the shared voice feedback settings.
 */
package com.dradatro.android.sixpack.voicefeedback;

import android.content.Context;

import com.dradatro.android.voicefeedback.EnglishTTSEngine;
import com.dradatro.android.voicefeedback.FrenchTTSEngine;
import com.dradatro.android.voicefeedback.GermanTTSEngine;
import com.dradatro.android.voicefeedback.ItalianTTSEngine;
import com.dradatro.android.voicefeedback.JapaneseTTSEngine;
import com.dradatro.android.voicefeedback.SpainTTSEngine;
import com.dradatro.android.voicefeedback.TTSEngine;
import com.dradatro.android.voicefeedback.VoiceFeedbackManager;
import com.dradatro.android.sixpack.events.VoiceFeedbackEvent;
import com.dradatro.android.sixpack.events.VoiceFeedbackNumberEvent;
import com.dradatro.android.sixpack.settings.SixpackVoiceFeedbackSettings;

import java.io.File;

import util.CommandState;
import app.ui.Logger;
import com.dradatro.android.voicefeedback.VoiceCommand;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VoiceFeedbackService extends RTService {
    private static final String TAG = "SixpackVoiceFeedbackService";
    private final SixpackVoiceFeedbackSettings settings;
    private VoiceFeedbackManager voiceFeedbackManager;

    public VoiceFeedbackService() {
        // Passes this thread name and a timeout of 3600000 to RTService instead of its default
        // timeout.
        super("SixpackVoiceFeedbackThread", 3600000);
        this.settings = SixpackVoiceFeedbackSettings.getInstance();
    }

    /**
     * Returns null for a null or empty name. In full-path mode it also returns null for a path
     * that does not exist or is a directory.
     */
    private VoiceCommand createVoiceCommandFromString(String file, boolean isFullPath) {
        if (file == null || file.equals("")) {
            return null;
        }
        VoiceCommand command;
        String folderName;
        String languageName;
        String language;
        if (isFullPath) {
            File fullFile = new File(file);
            if (!fullFile.exists() || fullFile.isDirectory()) {
                return null;
            }
            Logger.forName("SixpackVoiceFeedbackService").debug("createVoiceCommandFromString, isFullCommand: name: " + fullFile.getName() + " path: " + fullFile.getParent());
            // In full-path mode the file name is used as given, with no extension added.
            command = new VoiceCommand(fullFile.getName(), fullFile.getParent());
        } else {
            if (isLanguageStoredInternal()) {
                // Built-in languages use a relative "audio" folder; downloaded ones are under the
                // app's files directory.
                folderName = "audio";
            } else {
                StringBuilder builder = new StringBuilder();
                Context applicationContext = getApplicationContext();
                folderName = builder.append(applicationContext == null ? null : applicationContext.getFilesDir().getPath()).append(File.separator).append("audio").toString();
            }
            if (folderName == null) {
                return null;
            }
            StringBuilder pathBuilder = new StringBuilder().append(folderName).append(File.separator);
            languageName = getSelectedLanguageSystemName();
            // Maps the system names en1 and de1 to the folders en and de; other system names are
            // used as folder names unchanged. For example, command "go" with system name de1 and a
            // downloaded language gives go.mp3 in <filesDir>/audio/de.
            if (languageName.equalsIgnoreCase("en1")) {
                language = "en";
            } else if (languageName.equalsIgnoreCase("de1")) {
                language = "de";
            } else {
                language = languageName;
            }
            String soundfilePath = pathBuilder.append(language).toString();
            command = new VoiceCommand(file + ".mp3", soundfilePath);
        }
        return command;
    }

    private String getSelectedLanguage() {
        String language = this.settings.selectedLanguageInfo.get().language.get();
        Logger.forName("VoiceFeedbackService").debug("VoiceFeedbackService::getSelectedLanguage: " + language);
        return language;
    }

    private String getSelectedLanguageSystemName() {
        String language = this.settings.selectedLanguageInfo.get().getSystemName();
        Logger.forName("VoiceFeedbackService").debug("VoiceFeedbackService::getSelectedLanguageSystemName: " + language);
        return language;
    }

    private TTSEngine getTTSEngine() {
        TTSEngine engine;
        // Languages with no dedicated engine here, namely pt, zh and any other code, fall back to
        // the English engine.
        if (getSelectedLanguage().equalsIgnoreCase("de")) {
            engine = new GermanTTSEngine();
        } else if (getSelectedLanguage().equalsIgnoreCase("en")) {
            engine = new EnglishTTSEngine();
        } else if (getSelectedLanguage().equalsIgnoreCase("fr")) {
            engine = new FrenchTTSEngine();
        } else if (getSelectedLanguage().equalsIgnoreCase("es")) {
            engine = new SpainTTSEngine();
        } else if (getSelectedLanguage().equalsIgnoreCase("it")) {
            engine = new ItalianTTSEngine();
        } else if (getSelectedLanguage().equalsIgnoreCase("ja")) {
            engine = new JapaneseTTSEngine();
        } else if (getSelectedLanguage().equalsIgnoreCase("pt")) {
            engine = new EnglishTTSEngine();
        } else if (getSelectedLanguage().equalsIgnoreCase("zh")) {
            engine = new EnglishTTSEngine();
        } else {
            engine = new EnglishTTSEngine();
        }
        Logger.forName("butt").verbose("VoiceFeedbackService::getTTSEngine, engineType: " + engine.getClass().getSimpleName());
        return engine;
    }

    private boolean isLanguageStoredInternal() {
        return this.settings.selectedLanguageInfo.get().isBuiltIn.get().booleanValue();
    }

    @Override
    public void onCreate() {
        Logger.forName("SixpackVoiceFeedbackService").debug("onCreate");
        this.voiceFeedbackManager = new VoiceFeedbackManager(getApplicationContext());
        // The manager and its thread are created before super.onCreate, which registers this
        // service on the EventBus, so no event reaches a handler while the manager is still null.
        this.voiceFeedbackManager.startVoiceFeedbackThread();
        super.onCreate();
    }

    @Override
    public void onDestroy() {
        // super.onDestroy unregisters from the bus first, so no new event is delivered once the
        // manager is stopped and cleared.
        super.onDestroy();
        Logger.forName("SixpackVoiceFeedbackService").debug("onDestroy");
        if (this.voiceFeedbackManager != null && this.voiceFeedbackManager.isVoiceFeedbackThreadRunning()) {
            this.voiceFeedbackManager.stopVoiceFeedbackThread();
        }
        this.voiceFeedbackManager = null;
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onEvent(VoiceFeedbackEvent event) {
        if (event != null) {
            // STOP, in any letter case, stops current playback and queues nothing.
            if (event.command.equalsIgnoreCase("STOP")) {
                this.voiceFeedbackManager.stopPlayback();
                return;
            }
            VoiceCommand command = createVoiceCommandFromString(event.command, false);
            // The event's priority, 500 by default, replaces the command's own only if it exceeds
            // VoiceCommand.PRIORITY_LIMIT; otherwise the command keeps the priority VoiceCommand
            // gave it.
            if (((long) event.priority) > VoiceCommand.PRIORITY_LIMIT) {
                command.priority = (long) event.priority;
            }
            // Push-front events go through pushFrontAndPlay; all others are appended with
            // addCommand.
            if (event.pushFront) {
                this.voiceFeedbackManager.pushFrontAndPlay(command, false);
            } else {
                this.voiceFeedbackManager.addCommand(command, false);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onEvent(VoiceFeedbackNumberEvent event) {
        // The engine returns the file names for the spoken number, and these are queued one by one
        // in the order returned so the number plays as one phrase.
        for (String url : getTTSEngine().createNumberCommand(event.number, TTSEngine.Gender.object, 0, null, new CommandState())) {
            VoiceCommand command = createVoiceCommandFromString(url, false);
            if (4000L > VoiceCommand.PRIORITY_LIMIT) {
                // Number parts get priority 4000 whenever that is above
                // VoiceCommand.PRIORITY_LIMIT.
                command.priority = 4000L;
            }
            this.voiceFeedbackManager.addCommand(command, false);
        }
    }

    @Override
    protected void registerEvent() {
        EventBus.getDefault().register(this);
    }

    @Override
    protected void unregisterEvent() {
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected boolean useWakeLock() {
        return true;
    }
}
