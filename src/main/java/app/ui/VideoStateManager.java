/*
 * Drives one exercise video through a swappable VideoPlayerView. loadVideo records the request
 * and, 100 ms later, resets the player and sets the new file. The player's prepared and completion
 * events reach this object through a VideoPlayerListener and become callback calls. A prepared
 * flag gates playback queries and completion reports. If no view is attached, or the view is
 * swapped, the request is kept as pending and loaded when a view is attached.
 */
package app.ui;

import android.media.MediaPlayer;
import android.util.Log;
import android.view.View;

import com.dradatro.android.sixpack.data.trainingplan.Exercise;
import com.dradatro.android.sixpack.s3.download.VideoFile;

public final class VideoStateManager implements VideoEventListener {
    /**
     * Default callback that ignores both events; it is used until a real one is assigned.
     */
    public final VideoStateCallback NO_OP_CALLBACK = new VideoStateCallback() {
        @Override
        public final void onVideoCompleted(VideoStateManager manager) {
        }

        @Override
        public final void onVideoReady(VideoStateManager manager) {
        }
    };
    public VideoPlayerView videoView;
    /**
     * Set by onPrepared and cleared on every new file or view swap. It guards duration, position,
     * pause and completion.
     */
    private boolean prepared = false;
    public VideoStateManager.VideoStateCallback callback;
    /**
     * File last handed to the view; used to skip reloading the same video.
     */
    private VideoFile currentVideoFile;
    private VideoPlayerListener playerListener;
    /**
     * Last exercise passed to loadVideo, carried over as pending when the view is detached.
     */
    private Exercise requestedExercise;
    /**
     * Exercise to load as soon as a view is attached; it is cleared once loaded.
     */
    public Exercise pendingExercise;

    public VideoStateManager() {
        this.callback = this.NO_OP_CALLBACK;
    }

    public final void setVideoView(VideoPlayerView view) {
        // The same view changes nothing. Otherwise the old view is detached and the file and
        // prepared state are cleared, so the next load is not skipped as a duplicate. Then the new
        // view, which may be null, is attached.
        if(this.videoView == view) {
        } else {
            this.detachVideoView();
            this.currentVideoFile = null;
            this.prepared = false;
            this.videoView = view;
            this.attachVideoView();
        }
    }

    private void attachVideoView() {
        // Each view gets a fresh listener, because detaching clears the old listener's target so
        // late events from the old player are dropped.
        this.playerListener = new VideoStateManager.VideoPlayerListener(this);
        if(this.videoView != null) {
            this.videoView.setVisibility(View.VISIBLE);
            this.videoView.setOnPreparedListener(this.playerListener);
            this.videoView.setOnCompletionListener(this.playerListener);
            // Replays whatever was requested while no view was present.
            if(this.pendingExercise != null) {
                this.loadVideo(this.pendingExercise);
                this.pendingExercise = null;
            }
        }
    }

    private void detachVideoView() {
        if(this.playerListener != null) {
            // Cuts off the old listener so the old player's events no longer reach this manager.
            this.playerListener.target = null;
        }
        if(this.videoView != null) {
            VideoPlayerView view = this.videoView;
            if (view.mediaPlayer != null) {
                try {
                    // Reset failures are swallowed so detaching always completes.
                    view.mediaPlayer.reset();
                } catch (Exception e) {
                    // a failing reset is ignored
                }
            }
            this.videoView.setVisibility(View.GONE);
            // Keeps the request so the next attached view loads it again.
            if(this.requestedExercise != null) {
                this.pendingExercise = this.requestedExercise;
            }
        }
    }

    public final void loadVideo(Exercise exercise) {
        // Recorded first, even without a view, so a later view swap can replay it.
        requestedExercise = exercise;

        if (videoView == null) {
            android.util.Log.w("VideoStateManager", "loadVideo, videoView is null");
            pendingExercise = exercise;
            return;
        }

        final VideoFile videoFile = exercise.getVideoFile();

        // For the same file there is no reload. If it is already prepared, onVideoReady fires
        // again at once; otherwise the pending onPrepared will report it.
        if (currentVideoFile != null && currentVideoFile.equals(videoFile)) {
            if (this.prepared) {
                this.callback.onVideoReady(this);
            }
            return;
        }

        // Cleared before the delay, so queries return 0 and completions are ignored until the new
        // file is prepared.
        this.prepared = false;
        this.currentVideoFile = videoFile;
        // Runs 100 ms later and reads the videoView field only when it runs, not when it was
        // posted. Any exception there is logged and not rethrown.
        videoView.postDelayed(new Runnable() {
            @Override
            public final void run() {
                try {
                    VideoPlayerView view = videoView;
                    if (view.mediaPlayer != null) {
                        try {
                            view.mediaPlayer.reset();
                        } catch (Exception e) {
                            // a failing reset is ignored
                        }
                    }
                    videoView.setVideoFile(videoFile.skinUri);
                } catch (Exception e) {

                    Logger.forTag("VideoStateManager").error(e, "loadVideo");
                }
            }
        }, 100L);
    }


    @Override
    public final void onCompletion(MediaPlayer player) {
        // A completion before preparation is not reported.
        if(this.prepared) {
            this.callback.onVideoCompleted(this);
        }

    }

    @Override
    public final void onPrepared(MediaPlayer player) {
        this.prepared = true;
        this.callback.onVideoReady(this);
    }

    public final void pause() {
        if(this.videoView == null) {
            Log.w("VideoStateManager", "pause, videoView is null");
        } else {
            if(this.prepared) {
                // Calls the view's player directly, and only once it is prepared.
                this.videoView.mediaPlayer.pause();
            }
        }
    }

    /**
     * Length of the loaded video in milliseconds, or 0 while none is prepared.
     */
    public final int getDuration() {
        // Returns 0 instead of querying a player that has not prepared.
        if (this.videoView == null || !this.prepared) {
            return 0;
        }
        return this.videoView.mediaPlayer.getDuration();
    }

    /**
     * Playback position in milliseconds, or 0 while no video is prepared.
     */
    public final int getCurrentPosition() {
        if (this.videoView == null || !this.prepared) {
            return 0;
        }
        return this.videoView.mediaPlayer.getCurrentPosition();
    }

    public final void startLooping() {
        if(this.videoView == null) {
            Log.w("VideoStateManager", "startLooping, videoView is null");
        } else {
            // Turns on looping and starts the player; unlike pause, this does not consult
            // prepared.
            this.videoView.mediaPlayer.setLooping(true);
            this.videoView.mediaPlayer.start();
        }
    }

    /**
     * Adapter between the media player and a manager. A null target drops events, which
     * detachVideoView uses to silence an old view.
     */
    public static final class VideoPlayerListener implements MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener {
        VideoEventListener target;

        public VideoPlayerListener(VideoEventListener target) {
            this.target = target;
        }

        @Override
        public final void onCompletion(MediaPlayer player){
            if(this.target == null) {
            } else {
                this.target.onCompletion(player);
            }
        }

        @Override
        public final void onPrepared(MediaPlayer player){
            if(this.target == null) {
            } else {
                this.target.onPrepared(player);
            }
        }

    }

    /**
     * onVideoReady can fire more than once for the same file, through loadVideo's same-file path.
     */
    public interface VideoStateCallback {
        void onVideoCompleted(VideoStateManager manager);
        void onVideoReady(VideoStateManager manager);
    }

    /**
     * A workout step that plays an exercise video: told when the video starts and when it ends.
     */
    public interface Listener {
        void onVideoStarted(VideoStateManager videoState);
        void onVideoEnded(VideoStateManager videoState);
    }
}
