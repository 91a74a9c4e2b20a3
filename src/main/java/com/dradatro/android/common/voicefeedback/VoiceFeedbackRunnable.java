/*
 * Worker loop that plays the queued commands one at a time and decides on each pass from the
 * manager's playState. The head command is only peeked while it plays, and it is polled once it
 * completes, is skipped, fails or is invalid. When there is nothing to do, the thread waits on its
 * own Thread object until the manager notifies it. COMPLETE, STOP and SKIP_COMMAND go straight
 * back to READY without waiting. The loop exits once the manager's playerThread no longer refers
 * to this thread.
 */
package com.dradatro.android.common.voicefeedback;

import com.dradatro.android.common.ApplicationStatus;
import com.dradatro.android.common.command.VoiceCommand;
import com.dradatro.android.common.util.log.AppLog;
import com.dradatro.android.common.viewmodel.ViewModel;
import com.dradatro.android.voicefeedback.settings.VoiceFeedbackLanguageInfo;
import com.dradatro.android.common.voicefeedback.VoiceFeedbackManager.PlayState;

class VoiceFeedbackRunnable implements Runnable {

    final VoiceFeedbackManager manager;

    VoiceFeedbackRunnable(VoiceFeedbackManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        // the loop runs as long as this thread is the manager's player thread
        Thread localThread = Thread.currentThread();
        // Ends when the NOT_READY branch nulls playerThread, or when a new worker has replaced
        // this one.
        main_loop: while (this.manager.playerThread == localThread) {
            // Read on every pass so that a language change applies to the next command.
            final VoiceFeedbackLanguageInfo languageInfo = ViewModel.getInstance().getSettingsViewModel().getVoiceFeedbackSettings().selectedLanguageInfo.get();
            final VoiceCommand voiceCommand = this.manager.voiceCommandBuffer.peek();
            // With an empty queue the worker sleeps whatever the state is; states are handled only
            // while a command is queued.
            if (voiceCommand == null) {
                this.manager.setThreadToSleep();
            } else {
                if (this.manager.playState == PlayState.READY) {
                    boolean isCurrentVersionAvailable = false;
                    /**
                     * Only play commands without an issue whose version is
                     * available in the selected language pack
                     **/
                    if (voiceCommand.getIssue().equals("")
                            && languageInfo.isCommandVersionAvailable(voiceCommand)) {
                        isCurrentVersionAvailable = true;
                    }
                    // Cancelled commands, and commands the selected language pack cannot play, are
                    // dropped without playing.
                    if (voiceCommand.isCancelled()
                            || !isCurrentVersionAvailable) {
                        this.manager.voiceCommandBuffer.poll(); // remove first
                        // item & skip
                        // this command
                    } else {
                        // Reuses the existing player, or creates one after a release, and resets
                        // it before loading the new source.
                        this.manager.mediaPlayer = this.manager
                                .getInitializedMediaPlayer(this.manager.mediaPlayer);
                        try {
                            this.manager.setDataSource(this.manager.mediaPlayer, voiceCommand);
                            this.manager.mediaPlayer.prepare();
                        } catch (Exception e) {
                            this.manager.voiceCommandBuffer.poll(); // remove first
                            // item and skip
                            // this command
                            /** proceed with the next iteration **/
                            continue main_loop;
                        }
                        // the watchdog timer is set, before playing it in order
                        // that the audio focus gets taken immediately
                        long playDuration = this.manager.mediaPlayer.getDuration() + voiceCommand.getExtraDuration();
                        // Example: an 1800 ms clip with 300 ms extra duration keeps the focus for
                        // 2100 ms.
                        this.manager.setAudioFocusWatchdog(playDuration, voiceCommand);
                        synchronized (this.manager.playState) {
                            // Set before start so that focus changes arriving from now on are
                            // applied to this player by onAudioFocusChange.
                            this.manager.playState = PlayState.PLAYING;
                        }
                        try {
                            this.manager.respectAudioFocus();
                            this.manager.mediaPlayer.start();
                            this.manager.isPowerSongPlaying = voiceCommand.isPowerSong();
                            if (ApplicationStatus.getInstance().getProjectConfiguration().isDeveloperVersion()) {
                                AppLog.info(VoiceFeedbackManager.TAG, "playing command: " + voiceCommand);
                            }
                        } catch (IllegalStateException e) {
                            // remove first item & skip this command
                            this.manager.voiceCommandBuffer.poll();
                            this.manager.releaseAudioFocusAndWatchdog();
                            synchronized (this.manager.playState) {
                                this.manager.playState = PlayState.READY;
                            }
                            continue main_loop;
                        }
                    }
                } else if (this.manager.playState == PlayState.PLAYING) {
                    // Waits for the completion listener, a skip, a stop or a pause to change the
                    // state.
                    this.manager.setThreadToSleep();
                } else if (this.manager.playState == PlayState.COMPLETE) {
                    // Only now is the finished command removed. READY lets the next pass play the
                    // new head without sleeping.
                    if (voiceCommand.isPowerSong()) {
                        this.manager.isPowerSongPlaying = false;
                    }
                    this.manager.voiceCommandBuffer.poll(); // remove first item
                    synchronized (this.manager.playState) {
                        this.manager.playState = PlayState.READY; // release ready
                        // state,
                        // expecting
                        // another one
                    }
                } else if (this.manager.playState == PlayState.NOT_READY) {
                    // The player is released only if it is still playing. The thread field is
                    // cleared under its monitor so that notifyPlayerThread's inner null check sees
                    // it.
                    if (this.manager.mediaPlayer != null && this.manager.mediaPlayer.isPlaying()) {
                        try {
                            this.manager.mediaPlayer.stop();
                            this.manager.mediaPlayer.release();
                            this.manager.mediaPlayer = null;
                        } catch (IllegalStateException ignore) {
                            // stop called while not being in the playing state
                        }
                    }
                    this.manager.releaseAudioFocusAndWatchdog();
                    this.manager.voiceCommandBuffer.clear();
                    synchronized (this.manager.playerThread) {
                        this.manager.playerThread = null; // will immediately
                    }
                    // terminate thread
                    break main_loop;
                } else if (this.manager.playState == PlayState.STOP) {
                    // Drops every queued command, not only the current one, and returns to READY
                    // so that new commands play straight away. A player that is not playing is
                    // kept for reuse.
                    if (this.manager.mediaPlayer != null && this.manager.mediaPlayer.isPlaying()) {
                        try {
                            this.manager.mediaPlayer.stop();
                        } catch (IllegalStateException ignore) {
                            // stop called while not being in the playing state
                        }
                        this.manager.mediaPlayer.release();
                        this.manager.mediaPlayer = null;
                    }
                    this.manager.voiceCommandBuffer.clear();
                    this.manager.releaseAudioFocusAndWatchdog();
                    synchronized (this.manager.playState) {
                        this.manager.playState = PlayState.READY;
                    }
                } else if (this.manager.playState == PlayState.PAUSE) {
                    // The head command stays queued, and releasing the focus lets other audio
                    // continue while the worker sleeps until the state changes.
                    try {
                        if (this.manager.mediaPlayer != null && this.manager.mediaPlayer.isPlaying()) {
                            this.manager.mediaPlayer.pause();
                        }
                    } catch (IllegalStateException ignore) {
                        // pause called while not being in the playing state
                    }
                    this.manager.releaseAudioFocusAndWatchdog();
                    this.manager.setThreadToSleep();
                } else if (this.manager.playState == PlayState.RESUME) {
                    // Restarts from the paused position, and the focus reset covers only the
                    // remaining time. Example: a 3000 ms clip paused at 1000 ms with 200 ms extra
                    // gets 2200 ms.
                    try {
                        if (this.manager.mediaPlayer != null && !this.manager.mediaPlayer.isPlaying()) {
                            this.manager.respectAudioFocus();
                            this.manager.mediaPlayer.start();
                            long playDuration = this.manager.mediaPlayer.getDuration() - this.manager.mediaPlayer.getCurrentPosition();
                            playDuration += voiceCommand.getExtraDuration();
                            this.manager.setAudioFocusWatchdog(playDuration, voiceCommand);
                        }
                    } catch (IllegalStateException ignore) {
                        // start called while the player is in an invalid state
                        this.manager.releaseAudioFocusAndWatchdog();
                        synchronized (this.manager.playState) {
                            this.manager.playState = PlayState.READY;
                        }
                        continue main_loop;
                    }
                    synchronized (this.manager.playState) {
                        this.manager.playState = PlayState.PLAYING;
                    }
                } else if (this.manager.playState == PlayState.SKIP_COMMAND) {
                    // The head is stopped and removed only if it is still playing. A paused head
                    // stays queued, and READY then plays it again from the start.
                    try {
                        if (this.manager.mediaPlayer != null && this.manager.mediaPlayer.isPlaying()) {
                            this.manager.mediaPlayer.stop();
                            this.manager.voiceCommandBuffer.poll(); // remove
                            // first
                            // item
                            if (this.manager.mediaPlayer != null) {
                                this.manager.mediaPlayer.release();
                                this.manager.mediaPlayer = null;
                            }
                            /**
                             * continue the search routine with recreating the
                             * media player from scratch and start playing
                             **/
                        }
                    } catch (IllegalStateException ignore) {
                        // stop called while not being in the playing state
                    }
                    // The focus is released and READY is set in every case, so the next pass loads
                    // a fresh player for the new head.
                    this.manager.releaseAudioFocusAndWatchdog();
                    synchronized (this.manager.playState) {
                        this.manager.playState = PlayState.READY;
                    }
                }
            }
        }
    }
}
