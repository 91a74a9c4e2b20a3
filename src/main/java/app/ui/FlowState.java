package app.ui;

import com.dradatro.android.sixpack.data.trainingplan.Exercise;

/**
 * The exercise video of a workout flow: the step that plays an exercise becomes the video
 * listener and is told when the video starts and ends; without such a step the default
 * listener ignores the video.
 */
public final class FlowState implements VideoStateManager.VideoStateCallback {
    public final VideoStateManager videoState = new VideoStateManager();
    public final VideoStateManager.Listener defaultListener = new VideoStateManager.Listener() {
        @Override
        public void onVideoStarted(VideoStateManager state) {
        }

        @Override
        public void onVideoEnded(VideoStateManager state) {
        }
    };
    public VideoStateManager.Listener videoListener = defaultListener;

    public FlowState() {
        videoState.callback = this;
    }

    public void playExercise(VideoStateManager.Listener listener, Exercise exercise) {
        videoListener = listener;
        videoState.loadVideo(exercise);
    }

    public void stopExercise() {
        videoState.pause();
    }

    /** Playback position of the video in milliseconds; 0 while no video is loaded. */
    public int getCurrentPosition() {
        VideoPlayerView view = videoState.videoView;
        if (view == null || view.mediaPlayer == null) {
            return 0;
        }
        try {
            return view.mediaPlayer.getCurrentPosition();
        } catch (IllegalStateException e) {
            return 0;
        }
    }

    @Override
    public void onVideoReady(VideoStateManager manager) {
        videoListener.onVideoStarted(manager);
    }

    @Override
    public void onVideoCompleted(VideoStateManager manager) {
        videoListener.onVideoEnded(manager);
    }
}
