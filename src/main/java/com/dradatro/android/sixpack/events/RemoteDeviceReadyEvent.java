/*
 * Event carrying the video player view and workout page view of a remote device once it is ready,
 * in public fields set by the constructor.
 */
package com.dradatro.android.sixpack.events;

import app.ui.VideoPlayerView;
import app.ui.WorkoutPageView;

public class RemoteDeviceReadyEvent {
    public VideoPlayerView remoteDevice;
    public WorkoutPageView remoteDeviceInfo;

    public RemoteDeviceReadyEvent(VideoPlayerView videoPlayerView, WorkoutPageView workoutPageView) {
        this.remoteDevice = videoPlayerView;
        this.remoteDeviceInfo = workoutPageView;
    }
}
