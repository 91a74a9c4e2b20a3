/*
 * Describes one voice clip to play: a command name within a path, plus playback options for
 * repeating, ducking, power songs, a guard period and an expiry time. Constructors chain from the
 * two-argument form, so options a constructor does not take keep their defaults.
 * onCommandSuccessfullyPlayed notifies the listener set through setVoiceFeedbackListener, if one
 * is set.
 */
package com.dradatro.android.voicefeedback;

import java.io.File;

public class VoiceCommand {

	public static interface VoiceCommandStatusListener {
		public void onVoiceFeedbackPlayed(VoiceCommand voiceCommand);
	}

	private static long MIN_GUARD_PERIOD = 800;
	private static int DEFAULT_TTL = 50;
	/**
	 * Events with a priority above this give their priority to the command.
	 */
	public static final long PRIORITY_LIMIT = 0;
	public long priority;
	private String command;
	private String version = "";
	private String path;
	private long guardPeriod = MIN_GUARD_PERIOD;
	/**
	 * Defaults to 50 seconds after construction, since DEFAULT_TTL is in seconds.
	 */
	private long expirationTime = System.currentTimeMillis() + DEFAULT_TTL
			* 1000;
	private boolean isRepeatable = true;
	private boolean isPowerSong = false;
	private boolean isDuckingAllowed = true;
	private VoiceCommandStatusListener listener;

	
	public VoiceCommand(String command, String path) {

		this.command = command;
		this.path = path;
	}
	
	public VoiceCommand(String command, String path, String version) {
		this(command, path);
		this.version = version;
	}

	public VoiceCommand(String command, String path, String version, boolean isRepeatable) {
		this(command, path, version);
		this.isRepeatable = isRepeatable;

	}
	
	public VoiceCommand(String command, String path, boolean isRepeatable) {

		this(command, path);
		this.isRepeatable = isRepeatable;

	}
	
	/**
	 * Leaves version at its empty default.
	 */
	public VoiceCommand(String command, String path, boolean isRepeatable, boolean isDuckingAllowed) {

		this(command, path, isRepeatable);
		this.isDuckingAllowed = isDuckingAllowed;

	}
	
	/**
	 * Matches path ignoring case and command exactly; it takes a VoiceCommand parameter, so it
	 * overloads rather than overrides Object.equals.
	 */
	public boolean equals(VoiceCommand voiceCommand) {
		return voiceCommand.getPath().equalsIgnoreCase(path)
				&& voiceCommand.getCommand().equals(command);
	}

	public String getCommand() {
		return command;
	}

	public long getGuardPeriod() {
		return guardPeriod;
	}

	public String getPath() {
		return path;
	}

	public String getVersion() {
		return version;
	}

	public boolean isPowerSong() {
		return isPowerSong;
	}

	public boolean hasExpired() {
		// Expired only once the clock is strictly past the expiry time.
		return (System.currentTimeMillis() > expirationTime);
	}

	public boolean isDuckingAllowed() {
		return isDuckingAllowed;
	}

	public boolean isRepeatable() {
		return isRepeatable;
	}

	public void onCommandSuccessfullyPlayed() {
		if (listener != null)
			listener.onVoiceFeedbackPlayed(this);
	}
	  
	public void setCommand(String command) {
		this.command = command;
	}

	public void setExpirationTime(long ttsLifeTime) {
		// The lifetime is in seconds; 10 sets the expiry 10,000 ms from now.
		this.expirationTime = System.currentTimeMillis() + ttsLifeTime * 1000;
	}

	public void setGuardPeriod(int guardPeriod) {

		// Values of 800 or less are ignored, so the guard period never drops below its default.
		if (guardPeriod > MIN_GUARD_PERIOD) {
			this.guardPeriod = guardPeriod;
		}

	}
	
	public void setPath(String path) {
		this.path = path;
	}

	public void setPowerSong(boolean isPowerSong) {
		this.isPowerSong = isPowerSong;
	}

	public void setRepeatable(boolean isRepeatable) {
		this.isRepeatable = isRepeatable;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	public void setVoiceFeedbackListener(
			VoiceCommandStatusListener voiceFeedbackListener) {
		this.listener = voiceFeedbackListener;
	}

	@Override
	public String toString() {
		// Joins path and command with the platform file separator.
		return path + File.separator + command;
	}

}
