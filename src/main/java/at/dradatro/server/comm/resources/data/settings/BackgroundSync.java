/*
 * Mutable holder for three background-sync timing values: a guard interval duration, a window
 * duration and an offset from UTC, set together by the three-argument constructor or one at a time
 * through setters.
 */
package at.dradatro.server.comm.resources.data.settings;

public class BackgroundSync {
	/**
	 * Primitive longs, so the no-argument constructor leaves each at 0 rather than null, and a
	 * value never set cannot be told apart from an explicit zero.
	 */
	private long backgroundSyncGuardIntervalDuration;
	private long backgroundSyncWindowDuration;
	private long backgroundSyncUtcOffset;

	public BackgroundSync() {
	}
	
	public BackgroundSync(long backgroundSyncGuardIntervalDuration, long backgroundSyncWindowDuration, long backgroundSyncUtcOffset) {
		this.backgroundSyncGuardIntervalDuration = backgroundSyncGuardIntervalDuration;
		this.backgroundSyncWindowDuration = backgroundSyncWindowDuration;
		this.backgroundSyncUtcOffset = backgroundSyncUtcOffset;
	}

	public long getBackgroundSyncGuardIntervalDuration() {
		return backgroundSyncGuardIntervalDuration;
	}

	public void setBackgroundSyncGuardIntervalDuration(long backgroundSyncGuardIntervalDuration) {
		this.backgroundSyncGuardIntervalDuration = backgroundSyncGuardIntervalDuration;
	}

	public long getBackgroundSyncWindowDuration() {
		return backgroundSyncWindowDuration;
	}

	public void setBackgroundSyncWindowDuration(long backgroundSyncWindowDuration) {
		this.backgroundSyncWindowDuration = backgroundSyncWindowDuration;
	}

	public long getBackgroundSyncUtcOffset() {
		return backgroundSyncUtcOffset;
	}

	public void setBackgroundSyncUtcOffset(long backgroundSyncUtcOffset) {
		this.backgroundSyncUtcOffset = backgroundSyncUtcOffset;
	}
}
