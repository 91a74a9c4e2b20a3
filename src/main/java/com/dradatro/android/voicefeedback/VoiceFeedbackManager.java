package com.dradatro.android.voicefeedback;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.PowerManager;
import android.os.SystemClock;

import com.dradatro.android.voicefeedback.settings.VoiceFeedbackLanguageInfo;
import com.dradatro.android.voicefeedback.settings.VoiceFeedbackObservable;
import com.dradatro.android.voicefeedback.settings.VoiceFeedbackSettings;

import java.io.File;
import java.io.FileInputStream;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ConcurrentLinkedQueue;

import app.ui.Logger;

@SuppressWarnings("deprecation")
public class VoiceFeedbackManager implements AudioManager.OnAudioFocusChangeListener {

	public static final String TAG = "VoiceFeedbackManager";

	public static final int FREE_VFB_PREVIEW_METERS = 2000;
	public static final int MAX_SPOKEN_NUMBER = 999999;

	public enum PlayState {
		NOT_READY,
		READY,
		PAUSE,
		PLAYING,
		STOP,
		SKIP_COMMAND,
		COMPLETE,
		RESUME,
	}

	public volatile PlayState playState = PlayState.NOT_READY;
	private final Object playStateLock = new Object();
	private boolean wakeupPending = false;

	public volatile int currentFocusType = -1;

	private static AudioManager audioManager;

	private volatile HandlerThread volumeHandlerThread;

	private volatile ConcurrentLinkedQueue<VoiceCommand> voiceCommandBuffer = new ConcurrentLinkedQueue<VoiceCommand>();

	public boolean isPowerSongPlaying = false;

	/**
	 * Worker thread that executes the actual playing procedure
	 */
	private volatile Thread playerThread;

	/**
	 * Watchdog and observer events
	 */
	private volatile Handler focusHandler;

	private final VoiceFeedbackObservable voiceFeedbackObservable = VoiceFeedbackObservable.getInstance();

	private MediaPlayer mMediaPlayer = null;

	private final Context context;

	/**
	 * Constructor
	 * 
	 * @param context
	 */
	public VoiceFeedbackManager(Context context) {
		this.context = context;

		audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
		mMediaPlayer = getInitializedMediaPlayer(null);

	}

	/**
	 * Returns true when the requested audio focus is already established or
	 * has been granted
	 * 
	 * @param focusType
	 *            the requested audio focus type
	 * @return
	 */
	private boolean requestAudioFocus(int focusType) {
		// If the requested focus type is already held, no new request is made.
		if (currentFocusType != focusType) {
			int result = audioManager.requestAudioFocus(VoiceFeedbackManager.this,
					AudioManager.STREAM_MUSIC,
					focusType);
			if (result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
				Logger.forTag(TAG).event("AUDIOFOCUS_REQUEST_GRANTED");
				currentFocusType = focusType;
				return true;
			}
			else {
				currentFocusType = -1;
				Logger.forTag(TAG).event("AUDIOFOCUS_REQUEST_DENIED");
				return false;
			}
		}
		else {
			return true;
		}
	}

	/**
	 * Respects a given audio focus or stops if it cannot be granted
	 */
	private void respectAudioFocus() {
		// nothing to adjust without a media player
		if (mMediaPlayer == null) {
			return;
		}

		switch (currentFocusType) {
		case AudioManager.AUDIOFOCUS_LOSS:
			stopPlayback();
			break;

		case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
			stopPlayback();
			break;

		case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
			mMediaPlayer.setVolume(0f, 0f);
			break;

		default:
			// No specific focus, continue
			float volume = calculateVolume();
			mMediaPlayer.setVolume(volume, volume);
			break;
		}
	}

	/**
	 * Volume transformation by the logarithmic function
	 * 
	 * @return float volume
	 */
	private float calculateVolume() {
		int value = VoiceFeedbackSettings.get().volume.get();
		// Values of 100 or more would give log(0) or the log of a negative number, so they are
		// clamped to full volume here.
		if (value >= 100) {
			return 1.0f;
		}
		// Maps the 0..99 setting onto a logarithmic curve so low settings stay quiet: 50 gives 1 -
		// ln(50)/ln(100) ≈ 0.15, 90 gives 0.5, 99 gives 1.0.
		return (float) (1 - (Math.log(100 - value) / Math.log(100)));
	}

	/**
	 * Logs that the music player did not grant the audio focus
	 */
	private void musicPlayerIncompatible() {
		Logger.forTag(TAG).log("Hostile Music Player does not grant audio focus");
	}

	/**
	 * Releases audio focus and stops watchdog from monitoring audio focus
	 */
	private void releaseAudioFocusAndWatchdog() {
		Logger.forTag(VoiceFeedbackManager.TAG).event("RELEASE audio focus");

		voiceFeedbackObservable.setPlaybackState(VoiceFeedbackObservable.PlaybackState.STOP);

		try {
			focusHandler.removeCallbacksAndMessages(null);
		}
		catch (Exception e) {
			Logger.forTag(TAG).error(e, "releaseAudioFocusAndWatchdog");
		}

		currentFocusType = -1;
		isPowerSongPlaying = false;

		audioManager.abandonAudioFocus(VoiceFeedbackManager.this);
	}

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
	 * The worker parks on its own Thread object; any state change or newly buffered command must
	 * call notifyPlayerThread() or the worker stays asleep.
	 */
	private void setThreadToSleep() {
		try {
			synchronized (playerThread) {
				if (!wakeupPending) {
					playerThread.wait();
				}
				wakeupPending = false;
			}
		}
		catch (InterruptedException e) {
			Logger.forTag(TAG).log(e.toString());
		}
	}

	/**
	 * Stops the current playing command and removes it from buffer, then goes
	 * to READY state and continues with the following command.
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
	 * Stops the currently playing voice command and clears all buffered
	 * commands.
	 */
	public void stopPlayback() {
		boolean stopped = false;
		synchronized (playStateLock) {
			if (playState != PlayState.NOT_READY && playState != PlayState.READY) {
				playState = PlayState.STOP;
				stopped = true;
			}
		}
		if (stopped) {
			notifyPlayerThread();
		}
	}

	/**
	 * Pauses the currently playing voice command.
	 */
	public void pausePlayback() {
		boolean paused = false;
		synchronized (playStateLock) {
			if (playState != PlayState.NOT_READY) {
				playState = PlayState.PAUSE;
				paused = true;
			}
		}
		if (paused) {
			notifyPlayerThread();
		}
	}

	public PlayState getPlayState() {
		return playState;
	}

	/**
	 * Adds a {@link VoiceCommand} to the buffer
	 * 
	 * @param command
	 *            the command to add
	 * @param isPreview
	 *            true to add the command even if voice feedback is disabled
	 */
	public void addCommand(VoiceCommand command, boolean isPreview) {
		boolean isVFBEnabled = VoiceFeedbackSettings.get().enabled.get();
		if (command != null && (isVFBEnabled || isPreview || command.isPowerSong())) {

			int phoneState = audioManager.getMode();
			if (phoneState == AudioManager.MODE_IN_CALL)
				return;

			// A command that is not repeatable replaces any equal one already buffered, so only
			// the newest copy plays.
			if (!voiceCommandBuffer.isEmpty() && !command.isRepeatable()) {
				for (VoiceCommand voiceCommand : voiceCommandBuffer) {
					if (voiceCommand.equals(command)) {
						voiceCommandBuffer.remove(voiceCommand);
					}
				}
			}

			voiceCommandBuffer.add(command);

			notifyPlayerThread();
		}
	}

	/**
	 * Adds a list of commands to the buffer
	 * 
	 * @param commands
	 *            the commands to add
	 * @param isPreview
	 *            true to add the commands even if voice feedback is disabled
	 */
	public void addCommands(List<VoiceCommand> commands, boolean isPreview) {
		if (commands != null && commands.size() > 0 && (VoiceFeedbackSettings.get().enabled.get() || isPreview)) {

			int phoneState = audioManager.getMode();
			if (phoneState == AudioManager.MODE_IN_CALL)
				return;

			if (!voiceCommandBuffer.isEmpty()) {
				for (VoiceCommand command : commands) {
					if (!command.isRepeatable()) {
						for (VoiceCommand voiceCommand : voiceCommandBuffer) {
							if (voiceCommand.equals(command)) {
								voiceCommandBuffer.remove(voiceCommand);
							}
						}
					}
				}
			}

			if (!commands.isEmpty()) {
				voiceCommandBuffer.addAll(commands);
				notifyPlayerThread();
			}
		}
	}

	/**
	 * Mutes or unmutes the music stream
	 * 
	 * @param settingsMute
	 */
	public void setMute(boolean settingsMute) {
		int currentMediaVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
		synchronized (playStateLock) {
			if (settingsMute && currentMediaVolume > 0) {
				audioManager.setStreamMute(AudioManager.STREAM_MUSIC, true);
			}
			else if (!settingsMute && currentMediaVolume == 0) {
				audioManager.setStreamMute(AudioManager.STREAM_MUSIC, false);
			}
		}
	}

	/**
	 * Plays the given command as power song, replacing all buffered commands
	 */
	public void playPowerSong(VoiceCommand command) {
		// Power songs are queued only while the worker is running; in NOT_READY the command is
		// dropped.
		if (playState != PlayState.NOT_READY) {
			command.setPowerSong(true);
			voiceCommandBuffer.clear();
			addCommand(command, false);
			synchronized (playStateLock) {
				playState = PlayState.READY;
			}
		}
		notifyPlayerThread();
	}

	/**
	 * Replaces all buffered commands by the given one and plays it
	 */
	public void pushFrontAndPlay(VoiceCommand command, boolean isPreview) {
		voiceCommandBuffer.clear();
		addCommand(command, isPreview);
		synchronized (playStateLock) {
			playState = PlayState.READY;
		}
		notifyPlayerThread();
	}

	public void stopPowerSong(){
		if(isPowerSongPlaying){
			skipCurrentVoiceCommand();
			isPowerSongPlaying = false;
			voiceFeedbackObservable.setPlaybackState(VoiceFeedbackObservable.PlaybackState.STOP);
		}
	}

	/**
	 * The general worker to concurrently play voice feedback in the background
	 */
	final class PlayerWorker implements Runnable {

		@Override
		public final void run() {
			Thread thisThread = Thread.currentThread();

			// The loop runs only while this thread is the registered worker; clearing or replacing
			// playerThread ends it after the current pass.
			while (playerThread == thisThread) {

				VoiceFeedbackLanguageInfo selectedVoiceFeedbackInfo = VoiceFeedbackSettings.get().selectedLanguageInfo.get();

				// peek, not poll: the command stays at the head of the buffer until it completes,
				// is skipped or fails, so the later branches act on the same command.
				VoiceCommand currentCommand = voiceCommandBuffer.peek();

				if (currentCommand == null) {
					setThreadToSleep();
				}

				// execute new command
				else if (playState == PlayState.READY) {
					// A command passes when its version string is empty or the selected
					// language reports it available; any other version is dropped unplayed.
					boolean versionAvailable = currentCommand.getVersion().equals("")
							|| selectedVoiceFeedbackInfo.isCommandVersionAvailable(currentCommand);

					// Expired or unavailable commands are removed without touching the player or
					// audio focus.
					if (currentCommand.hasExpired() || !versionAvailable) {
						voiceCommandBuffer.poll();
						continue;
					}

					// The previous player is reset and reused; a null player, after STOP, SKIP or
					// quit, gets a new one with a completion listener.
					mMediaPlayer = getInitializedMediaPlayer(mMediaPlayer);
					boolean skipCommandDueToPlaybackError = false;
					try {
						setDataSource(mMediaPlayer, currentCommand);

						mMediaPlayer.prepare();
					}
					catch (Exception exception) {
						skipCommandDueToPlaybackError = true;
					}

					// A command that cannot be loaded or prepared is dropped so it cannot block
					// the buffer forever.
					if (skipCommandDueToPlaybackError) {
						voiceCommandBuffer.poll();

						continue;
					}

					// The watchdog releases focus after the clip length plus the guard period, for
					// example 3000 ms plus 500 ms gives 3500 ms, in case no completion callback
					// arrives.
					if (currentCommand.isDuckingAllowed()) {
						int mediaLength = mMediaPlayer.getDuration();
						long maxTimeDelay = mediaLength + currentCommand.getGuardPeriod();
						setAudioFocusWatchdog(maxTimeDelay, currentCommand);
					}

					// PLAYING is set before start() so a completion callback firing right away
					// replaces it with COMPLETE instead of being overwritten.
					synchronized (playStateLock) {
						playState = PlayState.PLAYING;
					}

					try {
						// IMPORTANT: set volume _and_ audiofocus before starting
						// mediaPlayer!
						if (currentCommand.isDuckingAllowed()) {
							respectAudioFocus();
						}
						mMediaPlayer.start();
						isPowerSongPlaying = currentCommand.isPowerSong();

						Logger.forTag(TAG).debug("playing command: " + currentCommand);
					}
					catch (IllegalStateException e) {
						voiceCommandBuffer.poll();
						releaseAudioFocusAndWatchdog();
						synchronized (playStateLock) {
							playState = PlayState.READY;
						}
					}
				}

				// during playing just sleep until the playstate changes
				else if (playState == PlayState.PLAYING) {
					setThreadToSleep();
				}

				// finished playing a command completely
				else if (playState == PlayState.COMPLETE) {
					// On COMPLETE the finished command is still at the head of the buffer and is
					// only polled now.
					if (currentCommand.isPowerSong()) {
						isPowerSongPlaying = false;
					}

					currentCommand.onCommandSuccessfullyPlayed();
					voiceCommandBuffer.poll();

					synchronized (playStateLock) {
						playState = PlayState.READY;
					}
				}

				// quit execution
				else if (playState == PlayState.NOT_READY) {
					if (mMediaPlayer != null) {
						try {
							if (mMediaPlayer.isPlaying()) {
								mMediaPlayer.stop();
							}
						}
						catch (IllegalStateException e1) {
						}

						mMediaPlayer.release();
						mMediaPlayer = null;
					}

					releaseAudioFocusAndWatchdog();

					voiceCommandBuffer.clear();

					// Clearing playerThread under its own monitor ends the loop and lets
					// notifyPlayerThread() see null.
					synchronized (playerThread) {
						playerThread = null;
					}

					return;
				}

				// stops the current vfb message and clears the buffer
				else if (playState == PlayState.STOP) {
					if (mMediaPlayer != null && mMediaPlayer.isPlaying()) {
						try {
							mMediaPlayer.stop();
						}
						catch (IllegalStateException e) {
						}

						mMediaPlayer.release();
						mMediaPlayer = null;
					}

					voiceCommandBuffer.clear();

					releaseAudioFocusAndWatchdog();

					synchronized (playStateLock) {
						playState = PlayState.READY;
					}
				}

				// pause the voice feedback playback
				else if (playState == PlayState.PAUSE) {
					try {
						if (mMediaPlayer != null && mMediaPlayer.isPlaying()) {
							mMediaPlayer.pause();
						}
					}
					catch (IllegalStateException e) {
					}

					releaseAudioFocusAndWatchdog();

					// After pausing the worker sleeps until another state change notifies it; the
					// paused command stays at the head of the buffer.
					setThreadToSleep();
				}

				// continue the voice feedback playback (currently unused)
				else if (playState == PlayState.RESUME) {
					try {
						if (mMediaPlayer != null && !mMediaPlayer.isPlaying()) {

							// resume playing at paused position
							if (currentCommand.isDuckingAllowed()) {
								respectAudioFocus();
							}

							mMediaPlayer.start();

							if (currentCommand.isDuckingAllowed()) {
								// On resume the watchdog covers only the remaining part, e.g. 3000
								// ms duration at position 1200 ms gives 1800 ms plus the guard
								// period.
								int mediaLength = mMediaPlayer.getDuration() - mMediaPlayer.getCurrentPosition();
								long maxTimeDelay = mediaLength + currentCommand.getGuardPeriod();
								setAudioFocusWatchdog(maxTimeDelay, currentCommand);
							}
						}
					}
					catch (IllegalStateException e) {
						releaseAudioFocusAndWatchdog();
						synchronized (playStateLock) {
							playState = PlayState.READY;
						}
						continue;
					}

					synchronized (playStateLock) {
						playState = PlayState.PLAYING;
					}
				}

				else if (playState == PlayState.SKIP_COMMAND) {
					try {
						if (mMediaPlayer != null) {

							mMediaPlayer.stop();
							voiceCommandBuffer.poll();

							if (mMediaPlayer != null) {
								mMediaPlayer.release();
								mMediaPlayer = null;
							}
						}
					}
					catch (IllegalStateException e) {
					}

					releaseAudioFocusAndWatchdog();

					synchronized (playStateLock) {
						playState = PlayState.READY;
					}
				}
			}
		}
	}

	/**
	 * Listening for audio focus changes
	 */
	@Override
	public void onAudioFocusChange(int focusType) {
		switch (focusType) {
		case AudioManager.AUDIOFOCUS_LOSS:
			currentFocusType = AudioManager.AUDIOFOCUS_LOSS;
			Logger.forTag(VoiceFeedbackManager.TAG).event("AUDIOFOCUS_LOSS");
			break;

		case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
			currentFocusType = AudioManager.AUDIOFOCUS_LOSS_TRANSIENT;
			Logger.forTag(VoiceFeedbackManager.TAG).event("AUDIOFOCUS_LOSS_TRANSIENT");
			break;

		case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
			currentFocusType = AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK;
			Logger.forTag(VoiceFeedbackManager.TAG).event("AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK");
			break;

		case AudioManager.AUDIOFOCUS_GAIN:
			currentFocusType = AudioManager.AUDIOFOCUS_GAIN;
			Logger.forTag(VoiceFeedbackManager.TAG).event("AUDIOFOCUS_GAIN");
			break;

		default:
			break;
		}

		// Focus changes alter volume or stop playback only while a command plays; otherwise only
		// currentFocusType is updated for the next command.
		if (isInProgress()) {
			respectAudioFocus();
		}
	}

	public boolean isVoiceFeedbackThreadRunning() {
		if (playerThread != null && playerThread.isAlive()) {
			return true;
		}
		return false;
	}

	/**
	 * Creates a MediaPlayer if none is given and resets it for voice feedback
	 * playback.
	 * 
	 * @return the initialized MediaPlayer
	 */
	private MediaPlayer getInitializedMediaPlayer(MediaPlayer mediaPlayer) {
		if (mediaPlayer == null) {
			mediaPlayer = new MediaPlayer();
			mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
				@Override
				public void onCompletion(MediaPlayer mediaPlayer) {
					if (playState != null) {
						synchronized (playStateLock) {
							playState = PlayState.COMPLETE;
						}
					}
					notifyPlayerThread();
				}
			});
		}
		// reset() clears any previous data source so setDataSource can be called again on a reused
		// player.
		mediaPlayer.reset();
		mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
		// The partial wake lock keeps the CPU awake while a command plays with the screen off.
		mediaPlayer.setWakeMode(context, PowerManager.PARTIAL_WAKE_LOCK);
		return mediaPlayer;
	}

	/**
	 * @param command
	 * @return true if the command's path points into the assets
	 */
	private boolean isVoiceCommandStoredInAssets(VoiceCommand command) {
		boolean isAssetFile = true;

		// Paths starting with "audio", in any case, are treated as asset paths opened with
		// AssetManager.openFd.
		if (command.getPath().toLowerCase(Locale.US).startsWith("audio")) {
			isAssetFile = true;
		}
		else {
			isAssetFile = false;
		}
		return isAssetFile;
	}

	private void setDataSource(MediaPlayer mediaPlayer, VoiceCommand currentCommand) throws Exception {
		if (currentCommand == null || currentCommand.getPath() == null || mediaPlayer == null) {
			return;
		}

		String path = currentCommand.getPath() + File.separator + currentCommand.getCommand();

		if (isVoiceCommandStoredInAssets(currentCommand)) {
			AssetFileDescriptor assetFileDescriptor = context.getAssets().openFd(path);
			mediaPlayer.setDataSource(
					assetFileDescriptor.getFileDescriptor(),
					assetFileDescriptor.getStartOffset(),
					assetFileDescriptor.getLength());

			assetFileDescriptor.close();
		}
		// files in the cache directory
		else if (currentCommand.getPath().equals(context == null ? null : context.getCacheDir().getPath())) {
			FileInputStream temp = new FileInputStream(path);
			try {
				mediaPlayer.setDataSource(temp.getFD());
			}
			finally {
				temp.close();
			}
		}
		// any other location is opened as URI
		else {
			Uri uri = Uri.parse(path);
			mediaPlayer.setDataSource(context, uri);
		}
	}

	/**
	 * Releases the audio focus once the watchdog period has elapsed without a
	 * completion callback from the media player
	 */
	final class FocusWatchdogTask implements Runnable {

		@Override
		public final void run() {
			voiceFeedbackObservable.setPlaybackState(VoiceFeedbackObservable.PlaybackState.STOP);

			releaseAudioFocusAndWatchdog();
		}
	}

	/**
	 * Requests a transient audio focus for the given command and schedules a
	 * watchdog that releases the focus after the given delay.
	 * 
	 * @param maxTimeDelay
	 *            the watchdog will run as long as this delay
	 */
	private void setAudioFocusWatchdog(long maxTimeDelay, VoiceCommand command) {
		voiceFeedbackObservable.setPlaybackState(command.isPowerSong() ? VoiceFeedbackObservable.PlaybackState.POWERSONG : VoiceFeedbackObservable.PlaybackState.PLAY);
		// Power songs take full transient focus; other commands let other players duck.
		int audioFocus = command.isPowerSong() ? AudioManager.AUDIOFOCUS_GAIN_TRANSIENT : AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK;
		if (requestAudioFocus(audioFocus)) {
			// Only one watchdog is pending at a time; a new command cancels the previous one.
			focusHandler.removeCallbacksAndMessages(null);
			long currentTime = SystemClock.uptimeMillis();
			focusHandler.postAtTime(new FocusWatchdogTask(), currentTime + maxTimeDelay);
		}
		else {
			musicPlayerIncompatible();
		}
	}

	/**
	 * Starts the voice feedback playing extra-thread
	 */
	public void startVoiceFeedbackThread() {
		// Starting always drops buffered commands, even when the worker is already running.
		voiceCommandBuffer.clear();
		if (playerThread == null || !playerThread.isAlive()) {
			playerThread = new Thread(new PlayerWorker(), "MediaPlayerWorker");
			synchronized (playStateLock) {
				playState = PlayState.READY;
			}
			playerThread.start();
		}
		if (volumeHandlerThread == null || !volumeHandlerThread.isAlive()) {
			volumeHandlerThread = new HandlerThread("MediaVolumeWatchdog");
			// Daemon, so the watchdog thread never keeps the process alive on its own.
			volumeHandlerThread.setDaemon(true);
			volumeHandlerThread.start();
			focusHandler = new Handler(volumeHandlerThread.getLooper());
		}

	}

	/**
	 * Stops the voice feedback playing extra-thread
	 */
	public void stopVoiceFeedbackThread() {
		synchronized (playStateLock) {
			playState = PlayState.NOT_READY;
		}
		notifyPlayerThread();
		// Assumes startVoiceFeedbackThread() ran earlier; volumeHandlerThread is null otherwise
		// and after a previous stop.
		volumeHandlerThread.quit();
		volumeHandlerThread = null;
	}

	public void clearVoiceCommandBuffer() {
		voiceCommandBuffer.clear();
	}

	public boolean isInProgress() {
		return playState == PlayState.PLAYING;
	}

}
