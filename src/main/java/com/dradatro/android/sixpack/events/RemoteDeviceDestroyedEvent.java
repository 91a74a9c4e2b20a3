/*
 * Event carrying the video player view and workout page view of a remote device when it goes away,
 * in public fields set by the constructor.
 */
package com.dradatro.android.sixpack.events;

import app.ui.VideoPlayerView;
import app.ui.WorkoutPageView;

public class RemoteDeviceDestroyedEvent {
    public VideoPlayerView remoteDevice;
    public WorkoutPageView remoteDeviceInfo;

    public RemoteDeviceDestroyedEvent(VideoPlayerView videoPlayerView, WorkoutPageView workoutPageView) {
        this.remoteDevice = videoPlayerView;
        this.remoteDeviceInfo = workoutPageView;
    }
}
