/*
 * A SurfaceView that plays one video at a time through its own MediaPlayer, from a file path or an
 * asset descriptor. Playback starts once a source is set and the surface exists: whichever of the
 * setters or surfaceCreated comes last calls startPlayback, which resets the player, sets the
 * source and prepares asynchronously. While attached, a handler polls the position every 100 ms
 * and reports a completion when the position jumps backwards. Detaching stops the polling,
 * releases the player, sets it to null and closes the file stream.
 */
package app.ui;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

public class VideoPlayerView extends SurfaceView implements SurfaceHolder.Callback,
        MediaPlayer.OnPreparedListener, MediaPlayer.OnVideoSizeChangedListener {
    public MediaPlayer mediaPlayer;
    private SurfaceHolder surfaceHolder;
    private boolean surfaceReady;
    /**
     * The setters keep at most one of videoPath and videoAsset set, clearing the other.
     */
    private String videoPath;
    private AssetFileDescriptor videoAsset;
    private android.media.MediaPlayer.OnPreparedListener preparedListener;
    public View videoBlocker;
    private Handler progressHandler;
    /**
     * True between onAttachedToWindow and onDetachedFromWindow; the poll does nothing while it is
     * false.
     */
    private boolean attached;
    private android.media.MediaPlayer.OnCompletionListener completionListener;
    private Handler.Callback progressCallback = new Handler.Callback() {
        // -1 means no earlier sample; it is reset when playback is not running or a new source
        // starts.
        int lastPosition = -1;

        @Override
        public final boolean handleMessage(Message message) {
            // Returning without re-posting ends the poll loop after detach.
            if (!VideoPlayerView.this.attached) {
                return true;
            }
            // Message 0 is the 100 ms poll; message 1, sent by startPlayback, forgets the last
            // position so a new video is not read as a loop.
            if (message.what == 0) {
                if (VideoPlayerView.this.mediaPlayer != null && VideoPlayerView.this.mediaPlayer.isPlaying()) {
                    int currentPosition = VideoPlayerView.this.mediaPlayer.getCurrentPosition();
                    // a jump backwards means the looping video started over
                    if (this.lastPosition != -1 && currentPosition < this.lastPosition && VideoPlayerView.this.completionListener != null) {
                        VideoPlayerView.this.completionListener.onCompletion(VideoPlayerView.this.mediaPlayer);
                    }
                    this.lastPosition = currentPosition;
                } else {
                    this.lastPosition = -1;
                }
                // Removing before re-posting keeps a single poll queued even when
                // onAttachedToWindow has also posted one.
                VideoPlayerView.this.progressHandler.removeMessages(0);
                VideoPlayerView.this.progressHandler.sendEmptyMessageDelayed(0, 100);
            } else if (message.what == 1) {
                this.lastPosition = -1;
            }
            return true;
        }
    };
    private FileInputStream videoStream;

    public VideoPlayerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.setUp();
    }

    public VideoPlayerView(Context context) {
        super(context);
        this.setUp();
    }

    public VideoPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.setUp();
    }

    private void setUp() {
        this.progressHandler = new Handler(this.progressCallback);
        if (!this.isInEditMode()) {
            this.surfaceHolder = this.getHolder();
            this.surfaceHolder.setSizeFromLayout();
            this.surfaceHolder.addCallback(this);
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
                // 3 is SURFACE_TYPE_PUSH_BUFFERS, which releases before API 11 need for video
                // surfaces.
                this.surfaceHolder.setType(3);
            }

            // Only created outside edit mode, so layout previews get no player.
            this.mediaPlayer = new MediaPlayer();
            this.mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public final boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
                    Log.e("DradatroVideoView", "what=" + what + " extra=" + extra);
                    // Returning true tells MediaPlayer the error is handled, so it does not go on
                    // to call an OnCompletionListener.
                    return true;
                }
            });
        }

    }

    public void setVideoFile(String file) {
        this.videoPath = file;
        this.videoAsset = null;
        // A file path also waits for attachment; the asset setter below only waits for the
        // surface.
        if (this.surfaceReady && this.attached) {
            this.startPlayback();
        }

    }

    public void setVideoFile(AssetFileDescriptor asset) {
        this.videoAsset = asset;
        this.videoPath = null;
        if (this.surfaceReady) {
            this.startPlayback();
        }

    }

    public void setVideoFileFromAssets(String asset) throws IOException {
        AssetManager assetManager = this.getContext().getAssets();
        this.setVideoFile(assetManager.openFd(asset));
    }

    public void setVideoFile(Uri videoUri) throws IOException {
        String videoScheme = videoUri.getScheme();
        String videoString = videoUri.toString();
        if ("assets".equals(videoScheme)) {
            String asset = videoString.replace("assets://", "");
            AssetManager am = this.getContext().getAssets();
            this.setVideoFile(am.openFd(asset));
        } else {
            videoString = videoString.replace("file://", "");
            File videoFile = new File(videoString);
            this.setVideoFile(videoFile.getAbsolutePath());
        }

    }

    private void startPlayback() {
        this.hideVideoBlocker();
        // Tells the poll a new source is starting so its last position is forgotten.
        this.progressHandler.sendEmptyMessage(1);

        try {
            // Reset returns the player to its idle state, the only state that accepts a new data
            // source.
            this.mediaPlayer.reset();
            this.mediaPlayer.setOnPreparedListener(this);
            this.mediaPlayer.setOnVideoSizeChangedListener(this);
            if (this.videoAsset != null) {
                this.mediaPlayer.setDataSource(this.videoAsset.getFileDescriptor(), this.videoAsset.getStartOffset(), this.videoAsset.getLength());
            } else {
                // The previous file's stream is closed before opening the next; the current stream
                // stays open while the player reads its descriptor.
                if (this.videoStream != null) {
                    this.videoStream.close();
                }
                this.videoStream = new FileInputStream(this.videoPath);
                this.mediaPlayer.setDataSource(this.videoStream.getFD());
            }

            this.mediaPlayer.setDisplay(this.surfaceHolder);
            // Preparation finishes later in onPrepared.
            this.mediaPlayer.prepareAsync();
        } catch (Exception e) {
            Log.w("DradatroVideoView", "playVideo", e);
        }

        // 3 is AudioManager.STREAM_MUSIC.
        this.mediaPlayer.setAudioStreamType(3);
    }

    public void surfaceChanged(SurfaceHolder holder, int format, int w, int h) {
        this.surfaceHolder.setSizeFromLayout();
    }

    public void surfaceCreated(SurfaceHolder holder) {
        this.surfaceReady = true;
        // A surface arriving after a source was set starts playback now.
        if (this.videoPath != null || this.videoAsset != null) {
            this.startPlayback();
        }

    }

    public void surfaceDestroyed(SurfaceHolder holder) {
        this.surfaceReady = false;
        // Reset lets startPlayback set a new data source when the surface returns; after detach
        // the player is already released.
        if (this.mediaPlayer != null) {
            this.mediaPlayer.reset();
        }
    }

    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        this.attached = true;
        // Starts the poll loop; it runs until detach.
        this.progressHandler.removeMessages(0);
        this.progressHandler.sendEmptyMessageDelayed(0, 100);
    }

    protected void onDetachedFromWindow() {
        this.attached = false;
        // A null token removes every queued callback and message, stopping the poll.
        this.progressHandler.removeCallbacksAndMessages(null);
        if (this.mediaPlayer != null) {
            this.mediaPlayer.release();
            this.mediaPlayer = null;
        }

        try {
            if (this.videoStream != null) {
                this.videoStream.close();
            }
        } catch (IOException e) {
            Logger.tag("DradatroVideoView").error(e, "onDetachedFromWindow");
        }

        super.onDetachedFromWindow();
    }

    public void setOnPreparedListener(android.media.MediaPlayer.OnPreparedListener listener) {
        this.preparedListener = listener;
    }

    public void setOnCompletionListener(android.media.MediaPlayer.OnCompletionListener listener) {
        this.completionListener = listener;
    }

    public void onPrepared(MediaPlayer player) {
        try {
            // Seeks to 1 ms before the listener is told; any exception from the seek is swallowed
            // so the listener is still called.
            player.seekTo(1);
        } catch (Exception e) {
        }

        if (this.preparedListener != null) {
            this.preparedListener.onPrepared(player);
        }

    }

    public void onVideoSizeChanged(MediaPlayer player, int width, int height) {
        // Fits the video inside the view keeping its aspect ratio; e.g. view 1080x1920 and video
        // 1280x720 give scale 0.84375 and size 1080x608 after rounding up.
        float scale = Math.min((float) this.getWidth() / (float) width, (float) this.getHeight() / (float) height);
        int newWidth = (int) Math.ceil((float) width * scale);
        int newHeight = (int) Math.ceil((float) height * scale);
        ViewGroup.LayoutParams layoutParams = this.getLayoutParams();
        layoutParams.width = newWidth;
        layoutParams.height = newHeight;
        this.setLayoutParams(layoutParams);
    }

    public void setVideoBlocker(View blocker) {
        this.videoBlocker = blocker;
    }

    private void hideVideoBlocker() {
        // 8 is View.GONE. A visible blocker fades from opaque to clear over 500 ms after an 800 ms
        // delay, then is set GONE so it stops drawing.
        if (this.videoBlocker != null && this.videoBlocker.getVisibility() != 8) {
            this.videoBlocker.setAlpha(1.0F);
            this.videoBlocker.animate().setStartDelay(800L).setDuration(500L).alpha(0.0F).withEndAction(new Runnable() {
                public final void run() {
                    VideoPlayerView.this.videoBlocker.setVisibility(View.GONE);
                }
            });
        }

    }
}
