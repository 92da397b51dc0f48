package app.video.media.core.player;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.media.AudioManager;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.cylezo.playallvideos.cylezo.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

import app.model.VideoItem;
import app.music.FileCopier;
import app.playback.queue.PlaybackQueue;
import d.e.a.a.player.ProgressUpdater;

/**
 * The video player view: a FrameLayout that shows the shared media engine (MediaManager) with its
 * controls. The subclass supplies the layout, the controls and the look of each state.
 *
 * States (currentState): 0 normal, 1 preparing, 2 changing URL, 3 playing, 5 paused, 6 completed,
 * 7 error. Screens (currentScreen): 0 normal, 1 in a list, 2 fullscreen, 3 tiny window.
 */
public abstract class BaseVideoPlayer extends FrameLayout
        implements View.OnClickListener, View.OnTouchListener, SeekBar.OnSeekBarChangeListener {
    public static final int STATE_NORMAL = 0;
    public static final int STATE_PREPARING = 1;
    public static final int STATE_PREPARING_CHANGING_URL = 2;
    public static final int STATE_PLAYING = 3;
    public static final int STATE_PAUSE = 5;
    public static final int STATE_AUTO_COMPLETE = 6;
    public static final int STATE_ERROR = 7;
    public static final int SCREEN_NORMAL = 0;
    public static final int SCREEN_LIST = 1;
    public static final int SCREEN_FULLSCREEN = 2;
    public static final int SCREEN_TINY = 3;

    /** The screen hosting the player and the context it was started with (PlayerUtils.startPlayer). */
    public static Activity activity;
    public static Context appContext;
    public static Class playerClass;
    /** The list being played and the index of the item on screen. */
    public static ArrayList<VideoItem> playlist;
    public static int playlistIndex;
    /** Set once the user has agreed to play over mobile data. */
    public static boolean wifiTipAccepted;
    public static boolean saveAudioTrack = true;
    public static boolean saveAudioTrackPosition = true;
    public static AudioManager.OnAudioFocusChangeListener audioFocusListener = new AudioFocusListener();

    public int currentState = -1;
    public int currentScreen = -1;
    public long seekToInAdvance = 0;
    public VideoDataSource dataSource;
    public boolean pendingBackPress;
    public boolean isLocked;
    public boolean touchingProgressBar;
    public int resizeMode;
    /** A seek-bar position waiting for playback to reach it, or -1. */
    public int pendingSeekProgress = -1;
    public String currentFileName;
    /** The layout params of the texture view; the resize modes change its size. */
    public ViewGroup.LayoutParams surfaceLayoutParams;

    public ImageView playPauseButton;
    public ImageView nextButton;
    public ImageView prevButton;
    public ImageView rotationButton;
    public ImageView resizeButton;
    public ImageView lockButton;
    public ImageView backwardButton;
    public ImageView forwardButton;
    public ImageView downloadButton;
    public SeekBar progressBar;
    public TextView currentTimeText;
    public TextView totalTimeText;
    public TextView sizeText;
    public ViewGroup bottomContainer;
    public ViewGroup topContainer;
    public ViewGroup centerLayout;
    public ViewGroup textureViewContainer;
    public ViewGroup seekButtonsLayout;
    public LinearLayout sizeLayout;
    public Animation fadeOutAnimation;

    public int screenWidth;
    public int screenHeight;
    public int gestureDownVolume;
    public AudioManager audioManager;
    public float downX;
    public float downY;
    public float gestureDownBrightness;
    public boolean changeVolume;
    public boolean changePosition;
    public boolean changeBrightness;
    public long gestureDownPosition;
    public long seekTimePosition;

    public Timer progressTimer;
    public ProgressTask progressTask;

    public BaseVideoPlayer(Context context) {
        super(context);
        init(context);
    }

    public BaseVideoPlayer(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        init(context);
    }

    public abstract void init(Context context);

    public abstract int getLayoutId();

    public abstract void setUp(VideoDataSource source, int screen);

    public abstract void changeUrl(int urlIndex, long seekTo);

    public abstract void setProgressAndText(int progress, long position, long duration);

    public abstract void resetProgressAndTime();

    public abstract void showWifiDialog();

    public abstract void showProgressDialog(float deltaX, String seekTime, long seekTimePosition, String totalTime, long totalTimeDuration);

    public abstract void dismissProgressDialog();

    public abstract void showVolumeDialog(float deltaY, int volumePercent);

    public abstract void dismissVolumeDialog();

    public abstract void showBrightnessDialog(int brightnessPercent);

    public abstract void dismissBrightnessDialog();

    public abstract void onStateNormal();

    public abstract void onStatePreparing();

    public abstract void onStatePlaying();

    public abstract void onStatePause();

    public abstract void onStateError();

    public abstract void onStateAutoComplete();

    /** The engine reached the end of the video. */
    public abstract void onAutoCompletion();

    /** This player stops being the one that plays: save, tear down, leave the screen. */
    public abstract void onCompletion();

    /**
     * Opens a new player of the given class over the whole screen of the context's activity (in
     * place of an earlier one) and plays the video. The orientation chosen on the screen stays.
     */
    public static void startFullscreen(Context context, Class playerClass, VideoDataSource dataSource) {
        Activity host = FileCopier.scanForActivity(context);
        ViewGroup content = (ViewGroup) host.findViewById(Window.ID_ANDROID_CONTENT);
        View old = content.findViewById(R.id.player_fullscreen);
        if (old != null) {
            content.removeView(old);
        }
        int orientation = host.getRequestedOrientation();
        // The Settings choice (VIDEO_SCREEN_ORIENTATION: 0 landscape, 1 portrait, 2 the user's rotation).
        Object chosen = FileCopier.getSettingsCache().get("VIDEO_SCREEN_ORIENTATION");
        if (chosen instanceof Integer) {
            orientation = (Integer) chosen;
        }
        try {
            BaseVideoPlayer player = (BaseVideoPlayer) playerClass.getConstructor(Context.class).newInstance(host);
            player.setId(R.id.player_fullscreen);
            content.addView(player, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            player.setUp(dataSource, SCREEN_FULLSCREEN);
            // As a tap on play: a network address on mobile data asks first (showWifiDialog).
            player.playPauseButton.performClick();
        } catch (Exception e) {
            e.printStackTrace();
        }
        host.setRequestedOrientation(orientation);
        // Background play goes on from the item on screen.
        PlaybackQueue.currentIndex = playlistIndex;
    }

    /**
     * The back key of the player: a fullscreen or tiny player is paused and closed (its position
     * saved), and the host screen is then sent back unless it is already finishing, which is the
     * case when the call comes from the host's own back handling. Returns whether a player closed.
     */
    public static boolean backPress() {
        BaseVideoPlayer player = FileCopier.getCurrentPlayer();
        if (player == null || (player.currentScreen != SCREEN_FULLSCREEN && player.currentScreen != SCREEN_TINY)) {
            return false;
        }
        if (player.currentState == STATE_PLAYING) {
            MediaManager.pause();
        }
        completeAll();
        final Activity host = activity;
        if (host != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    if (!host.isFinishing()) {
                        host.onBackPressed();
                    }
                }
            });
        }
        return true;
    }

    public static void quitFullscreenOrTinyWindow() {
        BaseVideoPlayer player = FileCopier.firstFloor;
        if (player != null) {
            player.clearFloatScreen();
        }
        MediaManager.instance().releaseMediaPlayer();
        completeAll();
    }

    /**
     * Completes the player that plays now, if any.
     */
    public static void completeAll() {
        BaseVideoPlayer player = FileCopier.firstFloor;
        if (player != null) {
            FileCopier.firstFloor = null;
            player.onCompletion();
        }
    }

    /**
     * Makes this player the one that plays: a new texture view, audio focus, the screen kept on,
     * and the engine set to this data source; it prepares once the surface is there.
     */
    public void startVideo() {
        if (FileCopier.firstFloor != this) {
            completeAll();
        }
        initTextureView();
        addTextureView();
        ((AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE))
                .requestAudioFocus(audioFocusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
        FileCopier.scanForActivity(getContext()).getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        MediaManager.setDataSource(dataSource);
        currentFileName = new File(String.valueOf(dataSource.getCurrentUrl())).getName();
        onStatePreparing();
        FileCopier.firstFloor = this;
    }

    /**
     * The engine is ready and playing: go to the pending seek, or (setting RESUME_LAST_PLAYED)
     * to the position saved for this URL.
     */
    public void onPrepared() {
        if (seekToInAdvance != 0) {
            MediaManager.seekTo(seekToInAdvance);
            seekToInAdvance = 0;
        } else if (FileCopier.getBooleanSetting("RESUME_LAST_PLAYED", true)) {
            long position = FileCopier.getSavedProgress(getContext(), dataSource.getCurrentUrl());
            if (position != 0) {
                MediaManager.seekTo(position);
            }
        }
        onStatePlaying();
    }

    public void onVideoSizeChanged() {
        if (MediaManager.textureView != null) {
            MediaManager.textureView.setVideoSize(MediaManager.instance().videoWidth, MediaManager.instance().videoHeight);
        }
    }

    public void setBufferProgress(int bufferProgress) {
        if (bufferProgress != 0) {
            progressBar.setSecondaryProgress(bufferProgress);
        }
    }

    public void initTextureView() {
        MediaManager.savedSurfaceTexture = null;
        if (MediaManager.textureView != null && MediaManager.textureView.getParent() != null) {
            ((ViewGroup) MediaManager.textureView.getParent()).removeView(MediaManager.textureView);
        }
        MediaManager.textureView = new MediaManager.ResizeTextureView(getContext());
        MediaManager.textureView.setSurfaceTextureListener(MediaManager.instance());
    }

    public void addTextureView() {
        surfaceLayoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER);
        textureViewContainer.addView(MediaManager.textureView, surfaceLayoutParams);
    }

    /**
     * Takes this player off the screen when it is a fullscreen or tiny one.
     */
    public void clearFloatScreen() {
        ViewParent parent = getParent();
        if ((currentScreen == SCREEN_FULLSCREEN || currentScreen == SCREEN_TINY) && parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(this);
        }
    }

    public void resetScreenOrientation() {
        FileCopier.scanForActivity(getContext()).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
    }

    /**
     * Moves the playing video into a small window in the bottom-right corner of the screen.
     */
    public void startTinyWindow() {
        if (currentState == STATE_NORMAL || currentState == STATE_ERROR || currentState == STATE_AUTO_COMPLETE) {
            return;
        }
        ViewGroup content = (ViewGroup) FileCopier.scanForActivity(getContext()).findViewById(Window.ID_ANDROID_CONTENT);
        View old = content.findViewById(R.id.player_tiny);
        if (old != null) {
            content.removeView(old);
        }
        textureViewContainer.removeView(MediaManager.textureView);
        try {
            BaseVideoPlayer player = getClass().getConstructor(Context.class).newInstance(getContext());
            player.setId(R.id.player_tiny);
            content.addView(player, new FrameLayout.LayoutParams(400, 400, Gravity.RIGHT | Gravity.BOTTOM));
            player.setUp(dataSource, SCREEN_TINY);
            player.addTextureView();
            if (currentState == STATE_PAUSE) {
                player.onStatePause();
            } else if (currentState == STATE_PLAYING) {
                player.onStatePlaying();
            } else {
                player.onStatePreparing();
            }
            FileCopier.firstFloor = player;
            onStateNormal();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public boolean isCurrentJzvd() {
        return FileCopier.getCurrentPlayer() != null && FileCopier.getCurrentPlayer() == this;
    }

    public boolean isCurrentPlay() {
        return isCurrentJzvd() && dataSource != null && dataSource.containsTheUrl(MediaManager.getCurrentUrl());
    }

    public void startProgressTimer() {
        cancelProgressTimer();
        progressTimer = new Timer();
        progressTask = new ProgressTask(this);
        progressTimer.schedule(progressTask, 300, 300);
    }

    public void cancelProgressTimer() {
        if (progressTimer != null) {
            progressTimer.cancel();
        }
        if (progressTask != null) {
            progressTask.cancel();
        }
    }

    public long getCurrentPositionWhenPlaying() {
        if (currentState == STATE_PLAYING || currentState == STATE_PAUSE) {
            try {
                return MediaManager.instance().mediaInterface.getCurrentPosition();
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
        }
        return 0;
    }

    public long getDuration() {
        try {
            return MediaManager.instance().mediaInterface.getDuration();
        } catch (IllegalStateException e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * A user action (0 start, 1 retry, 2 replay, 3 pause, 4 resume, 5 seek bar, 6 auto complete,
     * 11 volume, 12 seek gesture, 101 thumb, 102 tap, 103 Wi-Fi tip accepted). Nothing listens in
     * this app, so it is logged.
     */
    public void onEvent(int type) {
        Log.i("JZVD", "onEvent " + type + " [" + hashCode() + "] ");
    }

    public void hideSystemUi() {
        FileCopier.getWindow(getContext()).getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }

    public void showSystemUi() {
        FileCopier.getWindow(getContext()).getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
    }

    /**
     * Shows the top bar, the ±15 s buttons, the bottom bar, the centre row and the play button.
     */
    public void showControls() {
        topContainer.setVisibility(View.VISIBLE);
        showSystemUi();
        seekButtonsLayout.setVisibility(View.VISIBLE);
        bottomContainer.setVisibility(View.VISIBLE);
        centerLayout.setVisibility(View.VISIBLE);
        playPauseButton.setVisibility(View.VISIBLE);
    }

    /**
     * Shows the text of a resize mode in the middle of the video; it then fades out.
     */
    public void showResizeMessage(String text, int visibility) {
        sizeText.setText(text);
        sizeLayout.setVisibility(visibility);
        sizeLayout.startAnimation(fadeOutAnimation);
    }

    public void playNext() {
        if (playlist != null && playlistIndex + 1 < playlist.size()) {
            playlistIndex++;
            playListItem();
        }
    }

    public void playPrevious() {
        if (playlist != null && playlistIndex > 0) {
            playlistIndex--;
            playListItem();
        }
    }

    private void playListItem() {
        String path = playlist.get(playlistIndex).thumbnail;
        startFullscreen(appContext, playerClass, new VideoDataSource(path, new File(path).getName()));
    }

    /**
     * Makes sure the folder a saved status goes to exists.
     */
    public void onDownloadClick() {
        new File(Environment.getExternalStorageDirectory(), "Whatsapp Status Download").mkdirs();
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (fromUser) {
            currentTimeText.setText(FileCopier.stringForTime(progress * getDuration() / 100));
        }
    }

    /**
     * Every 300 ms while playing or paused, posts a progress update to the player.
     */
    public static class ProgressTask extends TimerTask {
        public final BaseVideoPlayer player;

        public ProgressTask(BaseVideoPlayer player) {
            this.player = player;
        }

        @Override
        public void run() {
            int state = player.currentState;
            if (state == STATE_PLAYING || state == STATE_PAUSE) {
                player.post(new ProgressUpdater(this));
            }
        }
    }

    /**
     * Losing the audio focus (a call, another player, background play) pauses the video.
     */
    public static class AudioFocusListener implements AudioManager.OnAudioFocusChangeListener {
        @Override
        public void onAudioFocusChange(int focusChange) {
            BaseVideoPlayer player = FileCopier.getCurrentPlayer();
            if (focusChange < 0 && player != null && player.currentState == STATE_PLAYING) {
                MediaManager.pause();
                player.onStatePause();
            }
        }
    }
}
