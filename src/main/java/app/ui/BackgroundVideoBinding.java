package app.ui;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.graphics.Matrix;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.support.annotation.DrawableRes;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.TextureView;

import java.io.IOException;

/**
 * A muted video played behind a screen's content (the login screen's background). The listener
 * hears when the video is ready to play or could not be played.
 */
public class BackgroundVideoBinding extends TextureView implements TextureView.SurfaceTextureListener {

    public enum VideoScaleType {
        /**
         * Fills the view, cutting off what sticks out.
         */
        CENTER_CROP
    }

    public interface VideoListener {
        void onVideoReady();

        /**
         * @param fallback image to show instead of the video (0: none)
         */
        void onVideoFailed(@DrawableRes int fallback);
    }

    public final MediaPlayer player = new MediaPlayer();
    private VideoListener listener;
    private VideoScaleType scaleType = VideoScaleType.CENTER_CROP;
    private int videoWidth;
    private int videoHeight;
    private Surface surface;

    public BackgroundVideoBinding(Context context) {
        super(context);
        init();
    }

    public BackgroundVideoBinding(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BackgroundVideoBinding(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setSurfaceTextureListener(this);
        this.player.setVolume(0f, 0f);
        this.player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                if (listener != null) {
                    listener.onVideoReady();
                }
            }
        });
        this.player.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                if (listener != null) {
                    listener.onVideoFailed(0);
                }
                return true;
            }
        });
        this.player.setOnVideoSizeChangedListener(new MediaPlayer.OnVideoSizeChangedListener() {
            @Override
            public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
                videoWidth = width;
                videoHeight = height;
                applyScale();
            }
        });
    }

    public void setListener(VideoListener listener) {
        this.listener = listener;
    }

    public void setScaleType(VideoScaleType scaleType) {
        this.scaleType = scaleType;
        applyScale();
    }

    /**
     * Loads the video; the listener hears when it is ready.
     */
    public void setDataSource(AssetFileDescriptor fd) throws IOException {
        this.player.reset();
        this.player.setDataSource(fd.getFileDescriptor(), fd.getStartOffset(), fd.getLength());
        this.player.prepareAsync();
    }

    public void setLooping(boolean looping) {
        this.player.setLooping(looping);
    }

    public void start() {
        this.player.start();
    }

    public void pause() {
        this.player.pause();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        applyScale();
    }

    private void applyScale() {
        int viewWidth = getWidth();
        int viewHeight = getHeight();
        if (this.scaleType != VideoScaleType.CENTER_CROP || viewWidth == 0 || viewHeight == 0
                || this.videoWidth == 0 || this.videoHeight == 0) {
            return;
        }
        float scale = Math.max((float) viewWidth / this.videoWidth, (float) viewHeight / this.videoHeight);
        float scaleX = this.videoWidth * scale / viewWidth;
        float scaleY = this.videoHeight * scale / viewHeight;
        Matrix matrix = new Matrix();
        matrix.setScale(scaleX, scaleY, viewWidth / 2f, viewHeight / 2f);
        setTransform(matrix);
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
        this.surface = new Surface(surfaceTexture);
        this.player.setSurface(this.surface);
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {
        applyScale();
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
        this.player.setSurface(null);
        if (this.surface != null) {
            this.surface.release();
            this.surface = null;
        }
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {
    }
}
