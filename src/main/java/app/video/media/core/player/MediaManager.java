package app.video.media.core.player;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.view.Surface;
import android.view.TextureView;

/**
 * Holds the one media engine and the texture view that shows its picture. A player prepares the
 * engine as soon as the texture view's surface is available.
 */
public class MediaManager implements TextureView.SurfaceTextureListener {
    public static ResizeTextureView textureView;
    public static SurfaceTexture savedSurfaceTexture;
    public static Surface surface;
    public static MediaManager manager;

    public MediaSystem mediaInterface = new MediaSystem();
    public int videoWidth;
    public int videoHeight;

    public static MediaManager instance() {
        if (manager == null) {
            manager = new MediaManager();
        }
        return manager;
    }

    public static Object getCurrentUrl() {
        VideoDataSource dataSource = instance().mediaInterface.dataSource;
        return dataSource == null ? null : dataSource.getCurrentUrl();
    }

    public static void setDataSource(VideoDataSource dataSource) {
        instance().mediaInterface.dataSource = dataSource;
    }

    public static void start() {
        instance().mediaInterface.start();
    }

    public static void pause() {
        instance().mediaInterface.pause();
    }

    public static void seekTo(long time) {
        instance().mediaInterface.seekTo(time);
    }

    /**
     * Completes every player and releases the engine, as when the player screen closes.
     */
    public static void releaseAll() {
        BaseVideoPlayer.completeAll();
        instance().releaseMediaPlayer();
    }

    /**
     * Replaces the engine with a new one for the current data source, drawing into the saved
     * surface texture.
     */
    public void prepare() {
        releaseMediaPlayer();
        videoWidth = 0;
        videoHeight = 0;
        mediaInterface.prepare();
        if (savedSurfaceTexture != null) {
            if (surface != null) {
                surface.release();
            }
            surface = new Surface(savedSurfaceTexture);
            mediaInterface.setSurface(surface);
        }
    }

    public void releaseMediaPlayer() {
        mediaInterface.release();
    }

    /**
     * The first surface starts the engine; when the view is attached again (the same engine
     * playing on), the saved surface is given back to it.
     */
    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
        if (savedSurfaceTexture == null) {
            savedSurfaceTexture = surfaceTexture;
            prepare();
        } else if (textureView != null) {
            textureView.setSurfaceTexture(savedSurfaceTexture);
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {
    }

    /**
     * The saved texture is kept (not released by the view) while the player uses it.
     */
    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
        return savedSurfaceTexture == null;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {
    }

    /**
     * A TextureView sized by setVideoSize. With its layout size left to match the parent it keeps
     * the video's aspect ratio inside the parent; with a fixed layout size (the resize modes) it
     * takes that size.
     */
    public static class ResizeTextureView extends TextureView {
        public int videoWidth;
        public int videoHeight;

        public ResizeTextureView(Context context) {
            super(context);
        }

        /**
         * Also lays the view out again, so a size put into its layout params takes effect.
         */
        public void setVideoSize(int width, int height) {
            videoWidth = width;
            videoHeight = height;
            requestLayout();
        }

        @Override
        public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            if (videoWidth <= 0 || videoHeight <= 0 || getLayoutParams() == null || getLayoutParams().width >= 0) {
                super.onMeasure(widthMeasureSpec, heightMeasureSpec);
                return;
            }
            int width = MeasureSpec.getSize(widthMeasureSpec);
            int height = MeasureSpec.getSize(heightMeasureSpec);
            if ((long) videoWidth * height > (long) width * videoHeight) {
                height = (int) ((long) width * videoHeight / videoWidth);
            } else {
                width = (int) ((long) height * videoWidth / videoHeight);
            }
            setMeasuredDimension(width, height);
        }
    }
}
