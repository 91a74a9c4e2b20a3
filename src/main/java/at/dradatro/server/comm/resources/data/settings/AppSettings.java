package at.dradatro.server.comm.resources.data.settings;

/**
 * App settings the backend hands out: live tracking, auto pause, background sync and
 * privacy values.
 */
public class AppSettings {
	private AppLiveTrackingSettings liveTracking;
	private AutoPauseSettings autoPause;
	private BackgroundSync backgroundSync;
	private PrivacySettings privacy;

	public AppSettings() {}

	public AppLiveTrackingSettings getLiveTracking() {
		return liveTracking;
	}

	public void setLiveTracking(AppLiveTrackingSettings liveTracking) {
		this.liveTracking = liveTracking;
	}

	public AutoPauseSettings getAutoPause() {
		return autoPause;
	}

	public void setAutoPause(AutoPauseSettings autoPause) {
		this.autoPause = autoPause;
	}

	public BackgroundSync getBackgroundSync() {
		return backgroundSync;
	}

	public void setBackgroundSync(BackgroundSync backgroundSync) {
		this.backgroundSync = backgroundSync;
	}

	public PrivacySettings getPrivacy() {
		return privacy;
	}

	public void setPrivacy(PrivacySettings privacy) {
		this.privacy = privacy;
	}
}
