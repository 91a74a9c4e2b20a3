/*
 * Queues voice prompt clips and plays them one at a time on a dedicated worker thread with a
 * single MediaPlayer, holding Android audio focus for roughly the length of each clip. Callers
 * enqueue commands with addCommand or addCommands, steer playback by writing playState under
 * playStateLock, and then wake the worker through notifyPlayerThread. The worker loop in
 * VoiceFeedbackRunnable reads playState and the queue head to decide each step.
 * startVoiceFeedbackThread must run first: notifyPlayerThread does nothing while playerThread is
 * null, and the start also clears anything queued before it. A second HandlerThread runs a timer
 * that gives up audio focus once the clip's expected length has passed.
 */
package com.dradatro.android.common.voicefeedback;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.PowerManager;
import android.os.SystemClock;

import java.io.File;
import java.io.FileInputStream;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ConcurrentLinkedQueue;

import app.AppSettings;
import app.ui.BuildEnvironment;
import app.ui.Logger;
import shared.VoiceCommand;
import app.VoiceCommandLimits;
import app.VoiceFeedbackObservable;

/**
 * Passes itself as the listener to every requestAudioFocus and abandonAudioFocus call, so system
 * focus events arrive in onAudioFocusChange.
 */
public class VoiceFeedbackManager implements AudioManager.OnAudioFocusChangeListener {
    public static final String TAG = "VoiceFeedbackManager";
    public static final int MAX_SPOKEN_NUMBER = 999999;
    public static final int FREE_VFB_PREVIEW_METERS = 2000;
    /**
     * Static, so each new instance replaces the AudioManager that all instances use.
     */
    private static AudioManager audioManager;
    /**
     * Written only inside playStateLock but read without it; volatile lets the worker loop see
     * changes made by caller threads.
     */
    public volatile PlayState playState = PlayState.NOT_READY;
    private final Object playStateLock = new Object();
    /**
     * Guarded by the playerThread monitor; it records a wakeup that arrived while the worker was
     * not waiting, so setThreadToSleep does not block and miss it.
     */
    private boolean wakeupPending = false;
    /**
     * -1 means no focus is held or known; otherwise it holds the last granted request type or the
     * last change reported to onAudioFocusChange.
     */
    public volatile int currentFocusType = -1;
    public boolean isPowerSongPlaying = false;
    private final Context context;
    private final VoiceFeedbackObservable voiceFeedbackObservable = VoiceFeedbackObservable.getInstance();
    private volatile Thread playerThread;
    private volatile HandlerThread volumeHandlerThread;
    private volatile Handler focusHandler;
    /**
     * The head is the command being loaded or played; it stays queued until completion, a skip or
     * a failure polls it, so peek in the worker returns the current clip.
     */
    private volatile ConcurrentLinkedQueue<VoiceCommand> voiceCommandBuffer = new ConcurrentLinkedQueue<VoiceCommand>();
    /**
     * Reused and reset for each clip; STOP, SKIP_COMMAND and NOT_READY may release it and set it
     * null, and the next READY pass then creates a new one.
     */
    private MediaPlayer mediaPlayer = null;

    public VoiceFeedbackManager(Context context) {
        this.context = context;
        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        mediaPlayer = getInitializedMediaPlayer(null);
    }

    /**
     * Accepts a command when voice feedback is enabled in settings, when forcePlay is set, or when
     * the command is flagged as a power song, and drops it during a phone call. Unless the new
     * command allows duplicates, queued entries with the same directory (case-insensitive) and
     * file name are removed first, so a repeated prompt moves to the tail instead of playing
     * twice. Example: queue [a, b, c] plus a new b gives [a, c, b].
     */
    public void addCommand(VoiceCommand command, boolean forcePlay) {
        boolean isVoiceFeedbackEnabled = AppSettings.getInstance().voiceFeedbackEnabled.get();
        boolean validCommand = command != null && (isVoiceFeedbackEnabled || forcePlay || command.isPowerSong);
        if (validCommand) {
            int audioMode = audioManager.getMode();
            if (audioMode == AudioManager.MODE_IN_CALL) {
                return;
            }
            if (!voiceCommandBuffer.isEmpty() && !command.allowDuplicates) {
                final Iterator<VoiceCommand> each = voiceCommandBuffer.iterator();
                while (each.hasNext()) {
                    VoiceCommand vc = each.next();
                    boolean isDuplication = command.directory.equalsIgnoreCase(vc.directory) && command.fileName.equals(vc.fileName);
                    if (isDuplication) {
                        // Removing through the queue while iterating is allowed because
                        // ConcurrentLinkedQueue iterators are weakly consistent and never throw
                        // ConcurrentModificationException.
                        voiceCommandBuffer.remove(vc);
                    }
                }
            }
            voiceCommandBuffer.add(command);
            notifyPlayerThread();
        }
    }

    /**
     * Batch form of addCommand. Each list entry that disallows duplicates removes matching queued
     * entries, then the whole list is appended in order with a single wakeup. Entries are checked
     * only against the queue, not against each other, and the power-song bypass of the settings
     * check does not apply here.
     */
    public void addCommands(List<VoiceCommand> commandList, boolean forcePlay) {
        boolean validInput = commandList != null && commandList.size() > 0;
        if (validInput) {
            boolean isVoiceFeedbackEnabled = AppSettings.getInstance().voiceFeedbackEnabled.get();
            if (isVoiceFeedbackEnabled || forcePlay) {
                int audioMode = audioManager.getMode();
                // Mode 2 is AudioManager.MODE_IN_CALL, so this is the same in-call check as in
                // addCommand.
                if (audioMode == 2) {
                    return;
                }
                if (!voiceCommandBuffer.isEmpty()) {
                    for (final VoiceCommand candidate : commandList) {
                        if (!candidate.allowDuplicates) {
                            final Iterator<VoiceCommand> each = voiceCommandBuffer.iterator();
                            while (each.hasNext()) {
                                VoiceCommand vc = each.next();
                                boolean isDuplication = candidate.directory.equalsIgnoreCase(vc.directory) && candidate.fileName.equals(vc.fileName);
                                if (isDuplication) {
                                    voiceCommandBuffer.remove(vc);
                                }
                            }
                        }
                    }
                }
                if (!commandList.isEmpty()) {
                    voiceCommandBuffer.addAll(commandList);
                    notifyPlayerThread();
                }
            }
        }
    }

    public void clearVoiceCommandBuffer() {
        voiceCommandBuffer.clear();
    }

    /**
     * Gets current playback state.
     *
     * @return the current play state
     */
    public PlayState getPlayState() {
        return playState;
    }

    /**
     * Returns the playing status.
     *
     * @return the current playing status
     */
    public boolean isInProgress() {
        // A paused clip does not count, so focus changes that arrive while paused are recorded but
        // not applied to the player.
        return playState == VoiceFeedbackManager.PlayState.PLAYING;
    }

    /**
     * Returns the status of the voice feedback thread.
     *
     * @return true if voice feedback thread is running or not
     */
    public boolean isVoiceFeedbackThreadRunning() {
        return playerThread != null && playerThread.isAlive();
    }

    @Override
    public void onAudioFocusChange(int focusChange) {
        // Only a gain and the three kinds of loss are recorded; any other code leaves
        // currentFocusType unchanged.
        switch (focusChange) {
            case AudioManager.AUDIOFOCUS_GAIN:
                currentFocusType = AudioManager.AUDIOFOCUS_GAIN;
                Logger.forTag(VoiceFeedbackManager.TAG).info("AUDIOFOCUS_GAIN");
                break;
            case AudioManager.AUDIOFOCUS_LOSS:
                currentFocusType = AudioManager.AUDIOFOCUS_LOSS;
                Logger.forTag(VoiceFeedbackManager.TAG).info("AUDIOFOCUS_LOSS");
                break;
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                currentFocusType = AudioManager.AUDIOFOCUS_LOSS_TRANSIENT;
                Logger.forTag(VoiceFeedbackManager.TAG).info("AUDIOFOCUS_LOSS_TRANSIENT");
                break;
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                currentFocusType = AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK;
                Logger.forTag(VoiceFeedbackManager.TAG).info("AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK");
                break;
        }
        // Applied at once only while a clip plays; otherwise the recorded type takes effect at the
        // next start or resume through respectAudioFocus.
        if (isInProgress()) {
            respectAudioFocus();
        }
    }

    /**
     * Pause playback.
     */
    public void pausePlayback() {
        // Any state except NOT_READY becomes PAUSE, even READY with nothing playing; the worker
        // then pauses the player, drops focus and waits until another state change wakes it.
        boolean interrupted = false;
        synchronized (playStateLock) {
            if (playState != PlayState.NOT_READY) {
                playState = PlayState.PAUSE;
                interrupted = true;
            }
        }
        if (interrupted) {
            notifyPlayerThread();
        }
    }

    /**
     * Leaves the queue untouched while the worker is not running. Otherwise it empties the queue
     * and marks the command as a power song so addCommand accepts it even with voice feedback off.
     * READY then makes the worker load it at once, and resetting the player cuts off whatever was
     * in progress.
     */
    public void playPowerSong(final VoiceCommand command) {
        if (playState != PlayState.NOT_READY) {
            command.isPowerSong = true;
            voiceCommandBuffer.clear();
            addCommand(command, false);
            synchronized (playStateLock) {
                playState = PlayState.READY;
            }
        }
        notifyPlayerThread();
    }

    /**
     * Runs whatever the worker state, unlike playPowerSong. The clear leaves the command as the
     * only queued entry; if addCommand rejects it, the queue stays empty.
     */
    public void pushFrontAndPlay(VoiceCommand command, boolean forcePlay) {
        voiceCommandBuffer.clear();
        addCommand(command, forcePlay);
        synchronized (playStateLock) {
            playState = PlayState.READY;
        }
        notifyPlayerThread();
    }

    /**
     * Mutes the music stream only when its volume is above zero, and unmutes it only when its
     * volume reads zero, so a request that already matches the level makes no call.
     */
    public void setMute(boolean mute) {
        final int audioStream = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);

        synchronized (playStateLock) {
            if (mute && (audioStream > 0)) {
                audioManager.setStreamMute(AudioManager.STREAM_MUSIC, true);
            } else if (!mute && (audioStream == 0)) {
                audioManager.setStreamMute(AudioManager.STREAM_MUSIC, false);
            }
        }
    }

    /**
     * Only a PLAYING or PAUSE state can be skipped; the return value tells the caller whether the
     * worker was asked to drop the current clip.
     */
    public boolean skipCurrentVoiceCommand() {
        boolean skipped = false;
        synchronized (playStateLock) {
            if (playState == PlayState.PLAYING || playState == PlayState.PAUSE) {
                playState = PlayState.SKIP_COMMAND;
                skipped = true;
            }
        }
        if (skipped) {
            notifyPlayerThread();
        }
        return skipped;
    }

    /**
     * Starts the voice feedback thread.
     */
    public void startVoiceFeedbackThread() {
        // Commands queued before the start are discarded.
        voiceCommandBuffer.clear();
        // The worker is replaced only if it is missing or dead; READY is set before start so its
        // first pass can play as soon as a command arrives.
        if ((playerThread == null) || (!playerThread.isAlive())) {
            playerThread = new Thread(new VoiceFeedbackRunnable(), "MediaPlayerWorker");
            synchronized (playStateLock) {
                playState = PlayState.READY;
            }
            playerThread.start();
        }
        if ((volumeHandlerThread == null) || (!volumeHandlerThread.isAlive())) {
            volumeHandlerThread = new HandlerThread("MediaVolumeWatchdog");
            // Daemon, so this timer thread does not keep the process alive; focusHandler posts
            // FocusResetRunnable onto this thread's looper.
            volumeHandlerThread.setDaemon(true);
            volumeHandlerThread.start();
            focusHandler = new Handler(volumeHandlerThread.getLooper());
        }
    }

    /**
     * Stops playback.
     */
    public void stopPlayback() {
        // STOP is set only when something may be playing or paused; the worker then clears the
        // whole queue, releases focus and returns to READY.
        boolean interrupted = false;
        synchronized (playStateLock) {
            if (playState != PlayState.NOT_READY && playState != PlayState.READY) {
                playState = PlayState.STOP;
                interrupted = true;
            }
        }
        if (interrupted) {
            notifyPlayerThread();
        }
    }

    /**
     * Goes through the normal skip path but publishes STOP right away, since the worker releases
     * focus only when it handles the skip.
     */
    public void stopPowerSong() {
        if (isPowerSongPlaying) {
            skipCurrentVoiceCommand();
            isPowerSongPlaying = false;

            voiceFeedbackObservable.state = VoiceFeedbackObservable.Status.STOP;
            voiceFeedbackObservable.notifyChanged();
        }
    }

    /**
     * Exits the speaker thread right now.
     */
    public void stopVoiceFeedbackThread() {
        // NOT_READY makes the worker release the player, drop focus, clear the queue and exit;
        // this call does not wait for that to finish.
        synchronized (playStateLock) {
            playState = PlayState.NOT_READY;
        }
        notifyPlayerThread();

        // Quits the timer thread, so focusHandler keeps pointing at a stopped looper until
        // startVoiceFeedbackThread creates a new one.
        volumeHandlerThread.quit();
        volumeHandlerThread = null;
    }

    /**
     * Maps the 0 to 100 setting onto a logarithmic gain, 1 - ln(100 - v) / ln(100). For example, v
     * = 0 gives 0, v = 50 gives about 0.15, v = 90 gives 0.5, and v = 99 gives 1. The early return
     * for 100 and above also avoids the log of zero or a negative.
     */
    private float calculateVolume() {
        int intVolume = AppSettings.getInstance().volume.get();
        if (intVolume >= 100) return 1f;
        return (float) (1 - Math.log((100 - intVolume)) / Math.log(100));
    }

    /**
     * Creates the player once, with a completion listener that marks the clip COMPLETE and wakes
     * the worker. Every call resets the player to idle so a new data source can be set, and the
     * partial wake lock keeps the CPU running while audio plays.
     */
    private MediaPlayer getInitializedMediaPlayer(MediaPlayer player) {
        if (player == null) {
            player = new MediaPlayer();
            player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    if (playState != null) {
                        synchronized (playStateLock) {
                            playState = PlayState.COMPLETE;
                        }
                    }
                    notifyPlayerThread();
                }
            });
        }

        player.reset();
        player.setAudioStreamType(AudioManager.STREAM_MUSIC);
        player.setWakeMode(context, PowerManager.PARTIAL_WAKE_LOCK);
        return player;
    }

    /**
     * Directories beginning with "audio", in any letter case, are read from the app's assets
     * rather than from the file system.
     */
    private boolean isVoiceCommandStoredInAssets(VoiceCommand command) {
        return command.directory.toLowerCase(Locale.US).startsWith("audio");
    }

    private void musicPlayerIncompatible() {
        Logger.forTag(VoiceFeedbackManager.TAG).warn("Hostile Music Player does not grant audio focus");
    }

    /**
     * Setting wakeupPending under the thread's monitor before notify keeps a wakeup sent while the
     * worker is busy from being lost; the next setThreadToSleep sees the flag and returns at once.
     */
    private final void notifyPlayerThread() {
        Thread thread = playerThread;
        if (thread != null) {
            synchronized (thread) {
                wakeupPending = true;
                thread.notify();
            }
        }
    }

    /**
     * Publishes STOP, cancels any pending focus timer, forgets the focus type and the power-song
     * flag, then abandons focus. The worker calls this after each stop, skip, pause, start failure
     * and shutdown.
     */
    private void releaseAudioFocusAndWatchdog() {
        Logger.forTag(VoiceFeedbackManager.TAG).info("RELEASE audio focus");

        voiceFeedbackObservable.state = VoiceFeedbackObservable.Status.STOP;
        voiceFeedbackObservable.notifyChanged();
        try {
            focusHandler.removeCallbacksAndMessages(null);
        } catch (Exception e) {
            Logger.forTag(VoiceFeedbackManager.TAG).error(e, "releaseAudioFocusAndWatchdog");
        }
        currentFocusType = -1;
        isPowerSongPlaying = false;

        audioManager.abandonAudioFocus(this);
    }

    /**
     * A request for the type already held returns true without asking the system again; a denial
     * resets the cached type to -1.
     */
    private boolean requestAudioFocus(int focusType) {
        if (currentFocusType == focusType) {
            return true;
        }
        if (audioManager.requestAudioFocus(this, AudioManager.STREAM_MUSIC, focusType) == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
            Logger.forTag(VoiceFeedbackManager.TAG).info("AUDIOFOCUS_REQUEST_GRANTED");
            currentFocusType = focusType;
            return true;
        } else {
            currentFocusType = -1;
            Logger.forTag(VoiceFeedbackManager.TAG).info("AUDIOFOCUS_REQUEST_DENIED");
            return false;
        }
    }

    /**
     * A duckable loss silences the player completely, a full or transient loss stops playback, and
     * any other type, including no focus, plays at the user's volume from calculateVolume.
     */
    private void respectAudioFocus() {
        if (mediaPlayer == null) return;
        switch (currentFocusType) {
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                mediaPlayer.setVolume(0, 0);
                break;
            case AudioManager.AUDIOFOCUS_LOSS:

            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                stopPlayback();
                break;
            default:
                float calculatedVolume = calculateVolume();
                mediaPlayer.setVolume(calculatedVolume, calculatedVolume);
                break;
        }
    }

    /**
     * Publishes the play or power-song status, then asks for exclusive transient focus for power
     * songs and duckable transient focus otherwise. On grant it replaces any earlier timer with
     * one that releases focus focusDuration ms from now; on denial it only logs, and playback goes
     * on without a timer.
     */
    private void setAudioFocusWatchdog(long focusDuration, VoiceCommand command) {
        voiceFeedbackObservable.state = command.isPowerSong ? VoiceFeedbackObservable.Status.POWERSONG : VoiceFeedbackObservable.Status.PLAY;
        voiceFeedbackObservable.notifyChanged();

        if (requestAudioFocus(command.isPowerSong ? AudioManager.AUDIOFOCUS_GAIN_TRANSIENT : AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK)) {
            focusHandler.removeCallbacksAndMessages(null);
            long t = SystemClock.uptimeMillis() + focusDuration;
            focusHandler.postAtTime(new FocusResetRunnable(), t);
        } else {
            musicPlayerIncompatible();
        }
    }

    /**
     * Chooses the source by directory: assets for "audio" folders, a file descriptor for files
     * directly in the app cache directory, and a parsed URI for anything else. When the command,
     * its directory or the player is null, nothing is set.
     */
    private void setDataSource(MediaPlayer mp, VoiceCommand command)
            throws Exception {
        if (command != null && command.directory != null && mp != null) {
            String filePath = command.directory + File.separator + command.fileName;
            if (isVoiceCommandStoredInAssets(command)) {
                AssetFileDescriptor afd = context.getAssets().openFd(filePath);
                try {
                    mp.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
                } finally {
                    afd.close();
                }
            } else if (command.directory.equals(context == null ? null : context.getCacheDir().getPath())) {
                FileInputStream inputStream = new FileInputStream(filePath);
                try {
                    mp.setDataSource(inputStream.getFD());
                } finally {
                    inputStream.close();
                }
            } else {
                Uri uri = Uri.parse(filePath);
                mp.setDataSource(context, uri);
            }
        }
    }

    /**
     * Waits on the playerThread monitor unless a wakeup is already pending, then consumes the
     * flag; an interrupt is only logged, and the loop then re-reads the state.
     */
    private void setThreadToSleep() {
        try {
            synchronized (playerThread) {
                if (!wakeupPending) {
                    playerThread.wait();
                }
                wakeupPending = false;
            }
        } catch (InterruptedException e) {
            String message = e.toString();
            Logger.forTag(VoiceFeedbackManager.TAG).warn(message);
        }
    }

    /**
     * The worker starts the head command on READY, waits on PLAYING and PAUSE, drops the head on
     * COMPLETE and SKIP_COMMAND, drops the whole queue on STOP, continues the paused clip on
     * RESUME and shuts down on NOT_READY.
     */
    public enum PlayState {
        NOT_READY, READY, PAUSE, PLAYING, STOP, SKIP_COMMAND, COMPLETE, RESUME
    }

    /**
     * Posted by setAudioFocusWatchdog to fire when the clip should have ended; it publishes STOP
     * and gives up focus without changing playState or touching the player.
     */
    class FocusResetRunnable implements Runnable {
        private FocusResetRunnable() {
        }

        @Override
        public void run() {
            voiceFeedbackObservable.state = VoiceFeedbackObservable.Status.STOP;
            voiceFeedbackObservable.notifyChanged();
            releaseAudioFocusAndWatchdog();
        }

    }

    /**
     * Worker loop that plays the queued voice commands according to the play state.
     */
    class VoiceFeedbackRunnable implements Runnable {
        private VoiceFeedbackRunnable() {
        }

        @Override
        public void run() {
            Thread workerThread = Thread.currentThread();
            // The loop ends once playerThread no longer refers to this thread, either because it
            // was set null at shutdown or replaced by startVoiceFeedbackThread.
            while (playerThread == workerThread) {
                AppSettings appSettings = AppSettings.getInstance();
                VoiceCommandLimits limit = appSettings.voiceCommandLimits.get();
                final VoiceCommand vcommand = voiceCommandBuffer.peek();
                // An empty queue makes the worker sleep whatever the state, so states are acted on
                // only while at least one command is queued.
                if (vcommand == null) {
                    setThreadToSleep();
                    continue;
                } else if (playState == PlayState.READY) {
                    // The command passes only with an empty limit key and when the configured
                    // limit is unlimited or the parsed key does not exceed it. A head that fails
                    // this, or is past expiresAt in wall-clock ms, is dropped unplayed.
                    boolean unlimited = vcommand.limitKey.equals("");
                    boolean inLimits = unlimited && (limit.isUnlimited()
                            || (vcommand == null ? -1 : VoiceCommandLimits.parseLimit(vcommand.limitKey)) <= limit.limit);
                    boolean expired = System.currentTimeMillis() > vcommand.expiresAt;
                    if (expired || !inLimits) {
                        voiceCommandBuffer.poll();
                        continue;
                    }

                    // Resets or recreates the player; if the source cannot be opened or prepared,
                    // the command is dropped and the loop moves on.
                    mediaPlayer = getInitializedMediaPlayer(mediaPlayer);
                    try {
                        setDataSource(mediaPlayer, vcommand);
                        mediaPlayer.prepare();
                    } catch (Exception e) {
                        voiceCommandBuffer.poll();
                        continue;
                    }
                    if (vcommand.requiresAudioFocus) {
                        // Focus is held for the clip length plus the command's offset; a 3000 ms
                        // clip with focusOffset 500 keeps focus for 3500 ms.
                        long focusDuration = vcommand.focusOffset + mediaPlayer.getDuration();
                        setAudioFocusWatchdog(focusDuration, vcommand);
                    }
                    // Set before start, so a completion callback arriving just after start leaves
                    // COMPLETE in place rather than being overwritten by PLAYING.
                    synchronized (playStateLock) {
                        playState = PlayState.PLAYING;
                    }
                    try {
                        if (vcommand.requiresAudioFocus) {
                            // Applies the current focus type first, so a duckable loss already in
                            // effect starts the clip muted.
                            respectAudioFocus();
                        }
                        mediaPlayer.start();
                        isPowerSongPlaying = vcommand.isPowerSong;
                        if (BuildEnvironment.isDebug()) {
                            String message = "playing command: " + vcommand;
                            Logger.forTag(VoiceFeedbackManager.TAG).debug(message);
                        }
                    } catch (IllegalStateException e) {
                        voiceCommandBuffer.poll();
                        releaseAudioFocusAndWatchdog();
                        synchronized (playStateLock) {
                            playState = PlayState.READY;
                        }
                        continue;
                    }
                } else if (playState == VoiceFeedbackManager.PlayState.PLAYING) {
                    // Waits until the completion listener or a control call changes the state.
                    setThreadToSleep();
                } else if (playState == VoiceFeedbackManager.PlayState.COMPLETE) {
                    // The finished clip leaves the queue, and READY makes the next pass start the
                    // new head.
                    if (vcommand.isPowerSong) {
                        isPowerSongPlaying = false;
                    }
                    voiceCommandBuffer.poll();
                    synchronized (playStateLock) {
                        playState = PlayState.READY;
                    }
                } else if (playState == VoiceFeedbackManager.PlayState.NOT_READY) {
                    // Shutdown: stops and frees the player, gives up focus and empties the queue
                    // before the thread ends.
                    if (mediaPlayer != null) {
                        try {
                            if (mediaPlayer.isPlaying()) {
                                mediaPlayer.stop();
                            }
                        } catch (IllegalStateException ise) {
                            // ignored
                        }
                        mediaPlayer.release();
                        mediaPlayer = null;
                    }
                    releaseAudioFocusAndWatchdog();
                    voiceCommandBuffer.clear();
                    // Clearing playerThread under its monitor ends the loop; notifyPlayerThread
                    // does nothing from then on.
                    synchronized (playerThread) {
                        playerThread = null;
                    }
                    return;
                } else if (playState == VoiceFeedbackManager.PlayState.STOP) {
                    // The player is released only if it was still playing; otherwise it is kept
                    // and reset on the next READY pass.
                    if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                        try {
                            mediaPlayer.stop();
                        } catch (IllegalStateException ise) {
                            // ignored
                        }
                        mediaPlayer.release();
                        mediaPlayer = null;
                    }
                    voiceCommandBuffer.clear();
                    releaseAudioFocusAndWatchdog();
                    synchronized (playStateLock) {
                        playState = PlayState.READY;
                    }
                } else if (playState == VoiceFeedbackManager.PlayState.PAUSE) {
                    // Pausing keeps the player and its position but gives up focus and the timer,
                    // then waits.
                    try {
                        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                            mediaPlayer.pause();
                        }
                    } catch (IllegalStateException e) {
                        // ignored
                    }
                    releaseAudioFocusAndWatchdog();
                    setThreadToSleep();
                } else if (playState == PlayState.RESUME) {
                    try {
                        if (mediaPlayer != null && !mediaPlayer.isPlaying()) {
                            if (vcommand.requiresAudioFocus) {
                                respectAudioFocus();
                            }
                            mediaPlayer.start();
                            if (vcommand.requiresAudioFocus) {
                                // The timer uses the time left in the clip: a duration of 5000 ms
                                // at position 2000 ms with focusOffset 500 gives 3500 ms.
                                long focusDuration = vcommand.focusOffset + (mediaPlayer.getDuration() - mediaPlayer.getCurrentPosition());
                                setAudioFocusWatchdog(focusDuration, vcommand);
                            }
                        }
                    } catch (IllegalStateException e) {
                        releaseAudioFocusAndWatchdog();
                        synchronized (playStateLock) {
                            playState = PlayState.READY;
                        }
                        continue;
                    }
                    synchronized (playStateLock) {
                        playState = PlayState.PLAYING;
                    }
                } else if (playState == PlayState.SKIP_COMMAND) {
                    // Stops the clip, drops it from the head and frees the player, so the next
                    // READY pass creates a new one.
                    try {
                        if (mediaPlayer != null) {
                            mediaPlayer.stop();
                            voiceCommandBuffer.poll();
                            if (mediaPlayer != null) {
                                mediaPlayer.release();
                                mediaPlayer = null;
                            }
                        }
                    } catch (IllegalStateException ise) {
                        // ignored
                    }
                    releaseAudioFocusAndWatchdog();
                    synchronized (playStateLock) {
                        playState = PlayState.READY;
                    }
                }
            }
        }
    }
}
