package com.cylezo.playallvideos.hdvideoplayer.VBGPlayService_mini.service;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.RemoteControlClient;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.RemoteViews;

import com.cylezo.playallvideos.cylezo.R;
import com.cylezo.playallvideos.hdvideoplayer.VBGPlayService_mini.receiver.NotificationBroadcast;

import app.model.VideoItem;
import app.playback.queue.PlaybackQueue;
import app.playback.service.PhoneCallListener;
import app.playback.service.PlaybackCompletionListener;
import app.playback.service.PlayTrackCallback;
import app.playback.service.PlayerControlCallback;
import app.playback.service.ProgressHandler;
import app.video.media.core.player.BaseVideoPlayer;

import java.io.IOException;
import java.util.Timer;
import java.util.TimerTask;

/**
 * This class provides media playback while the application runs in the background.
 * This includes displaying the player in the notification bar with small and big controls
 * and it also helps to handle lock screen playback controls.
 * It also handles playback when notification controls are pressed.
 */
public class SongService extends Service implements AudioManager.OnAudioFocusChangeListener {

    /**
     * Fixed id so each showNotification call replaces the same foreground notification instead of
     * adding a new one.
     */
    public int notificationId=1111;
    public MediaPlayer mediaPlayer;
    public AudioManager am;
    public RemoteControlClient remoteClient;
    public Bitmap albumArt;
    public ComponentName remoteReceiver;

    /**
     * Initialize the media player
     */
    @Override
    public void onCreate() {
        // Create the Mediaplayer
        mediaPlayer = new MediaPlayer();
        // MediaPlayer volumes are scalars normally in 0 to 1, so 200 is beyond full scale.
        mediaPlayer.setVolume(200, 200);
        am = (AudioManager)getSystemService(Context.AUDIO_SERVICE);
        showBigView = true;
        // Static flag read by onStartCommand and startPlayback to decide whether remote controls
        // and metadata are updated.
        SongService.serviceActive = true;
        // One timer per service creation; each startPlayback call replaces its 100 ms task, and
        // onDestroy cancels it.
        progressTimer = new Timer();
        // Both branches register the same call-state listener; onDestroy unregisters it.
        if (Build.VERSION.SDK_INT >= 23) {
            TelephonyManager TelephonyMgr = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
            if (TelephonyMgr != null) {
                //noinspection ResourceType
                TelephonyMgr.listen(this.phoneListener, PhoneStateListener.LISTEN_CALL_STATE);
            }
        }else {
            TelephonyManager TelephonyMgr = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
            if (TelephonyMgr != null) {
                TelephonyMgr.listen(this.phoneListener, PhoneStateListener.LISTEN_CALL_STATE);
            }
        }
        // handle the end of playback
        mediaPlayer.setOnCompletionListener(new PlaybackCompletionListener(this));
        // The superclass call comes last, after all fields are prepared.
        super.onCreate();
    }

    /**
     * Stop the media player when the service is destroyed
     */
    @Override
    public void onDestroy() {
        // Stop the mediaPlayer
        if (mediaPlayer != null) {
            // Stopped and released; the reference is cleared so later commands skip this instance.
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
        progressTimer.cancel();
        TelephonyManager telephony = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
        if (telephony != null) {
            telephony.listen(this.phoneListener, PhoneStateListener.LISTEN_NONE);
        }

        super.onDestroy();
    }

    @SuppressLint("NewApi")
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        try {
            // Resume position comes from the START_FROM extra the player screen puts in, so
            // background playback continues where it left off.
            startPosition = (int) intent.getLongExtra("START_FROM", 0);
            // The queue is replaced by the player's playlist on every start command, and the item
            // the player was showing is played.
            PlaybackQueue.playlist = BaseVideoPlayer.playlist;
            PlaybackQueue.currentIndex = BaseVideoPlayer.playlistIndex;
            VideoItem nowPlaying = PlaybackQueue.playlist.get(PlaybackQueue.currentIndex);
            // Remote controls are registered before playback so updateMetadata finds a non-null
            // remoteClient.
            if (serviceActive) {
                registerMediaControls();
            }
            startPlayback(nowPlaying.thumbnail,nowPlaying,startPosition);
            showNotification();

            // Handlers are created after playback starts; until then the old handlers, possibly
            // null, remain in PlaybackQueue.
            PlaybackQueue.trackHandler=new Handler(new PlayTrackCallback(this));
            PlaybackQueue.commandHandler=new Handler(new PlayerControlCallback(this));
        }catch (Exception e){
            // Any failure, such as an empty playlist or index out of range, is only logged and the
            // service still returns sticky.
            e.printStackTrace();
        }
        // START_STICKY asks the system to recreate the service after it is killed.
        return Service.START_STICKY;
    }

    /**
     * To show notification when media playing on background
     */
    @SuppressLint("NewApi")
    public void showNotification() {
        // custom small and big notification layouts
        VideoItem video=PlaybackQueue.playlist.get(PlaybackQueue.currentIndex);
        // The notification title is taken from the item's duration field.
        String songName = video.duration;
        RemoteViews contentView = new RemoteViews(getApplicationContext().getPackageName(), R.layout.custom_notification);
        RemoteViews bigViews = new RemoteViews(getApplicationContext().getPackageName(), R.layout.big_notification);

        String channadd = "com.cylezo.playallvideos.cylezo";
        // Android O and above need a notification channel
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String chan1Id = "my_service";
            String chan1Name = "My Background Service";
            channadd = chan1Id;
            // IMPORTANCE_LOW shows the notification and its controls without a sound.
            NotificationChannel chan1 = new NotificationChannel(channadd,
                    chan1Name, NotificationManager.IMPORTANCE_LOW);
            chan1.setLightColor(Color.BLUE);
            chan1.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);

            NotificationManager mgr = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            mgr.createNotificationChannel(chan1);
        }

        // show the title in the notification bar
        // Builder(Context, String) exists from Android O; older versions take no channel.
        Notification status = (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                ? new Notification.Builder(getApplicationContext(), channadd)
                : new Notification.Builder(getApplicationContext()))
                .setSmallIcon(R.drawable.video_player_icon)
                .setContentTitle(songName)
                .build();


        // Both layouts get the same click intents so either size of notification controls
        // playback.
        bindButtonIntents(contentView);
        bindButtonIntents(bigViews);

        // set the content views
        status.contentView = contentView;
        // The big layout is attached only when showBigView is true, and every later big-view
        // update is guarded the same way.
        if (showBigView) {
            status.bigContentView = bigViews;
        }

        // show the app icon as album art
        try {
            status.contentView.setImageViewResource(R.id.imageViewAlbumArt, R.drawable.video_player_icon);
            if (showBigView) {
                status.bigContentView.setImageViewResource(R.id.imageViewAlbumArt, R.drawable.video_player_icon);
            }
        } catch(Exception e) {
            e.printStackTrace();
        }

        // Exactly one of play or pause is visible, chosen from the shared paused flag.
        if(PlaybackQueue.paused) {
            status.contentView.setViewVisibility(R.id.btnPause, View.GONE);
            status.contentView.setViewVisibility(R.id.btnPlay, View.VISIBLE);
            if (showBigView) {
                status.bigContentView.setViewVisibility(R.id.btnPause, View.GONE);
                status.bigContentView.setViewVisibility(R.id.btnPlay, View.VISIBLE);
            }
        } else {
            status.contentView.setViewVisibility(R.id.btnPause, View.VISIBLE);
            status.contentView.setViewVisibility(R.id.btnPlay, View.GONE);
            if (showBigView) {
                status.bigContentView.setViewVisibility(R.id.btnPause, View.VISIBLE);
                status.bigContentView.setViewVisibility(R.id.btnPlay, View.GONE);
            }
        }


        status.contentView.setTextViewText(R.id.textSongName, songName);
        if (showBigView) {
            status.bigContentView.setTextViewText(R.id.textSongName, songName);

        }
        // set notification flags
        status.flags |= Notification.FLAG_ONGOING_EVENT;

        // Runs the service in the foreground; calling it again with the same id refreshes the
        // notification.
        this.startForeground(notificationId, status);
    }

    /**
     * Binding button action with notification broadcast
     * @param remoteView : RemoteView which is popup view from notification bar
     */
    public  void bindButtonIntents(RemoteViews remoteView) {
        // Every PendingIntent uses request code 0 but a distinct action, so they remain separate
        // and FLAG_UPDATE_CURRENT refreshes each one.
        Intent previousIntent = new Intent(SongService.this, NotificationBroadcast.class);
        Intent deleteIntent = new Intent(SongService.this, NotificationBroadcast.class);
        Intent pauseIntent = new Intent(SongService.this, NotificationBroadcast.class);
        Intent nextIntent = new Intent(SongService.this, NotificationBroadcast.class);
        Intent playIntent = new Intent(SongService.this, NotificationBroadcast.class);
        previousIntent.setAction("com.cylezo.playallvideos.cylezo.VBGPlayService.service.SongService.previous");
        remoteView.setOnClickPendingIntent(R.id.btnPrevious,PendingIntent.getBroadcast(getApplicationContext(), 0, previousIntent, PendingIntent.FLAG_UPDATE_CURRENT));
        deleteIntent.setAction("com.cylezo.playallvideos.cylezo.VBGPlayService.service.SongService.delete");
        remoteView.setOnClickPendingIntent(R.id.btnDelete,PendingIntent.getBroadcast(getApplicationContext(), 0, deleteIntent, PendingIntent.FLAG_UPDATE_CURRENT));
        pauseIntent.setAction("com.cylezo.playallvideos.cylezo.VBGPlayService.service.SongService.pause");
        remoteView.setOnClickPendingIntent(R.id.btnPause,PendingIntent.getBroadcast(getApplicationContext(), 0, pauseIntent, PendingIntent.FLAG_UPDATE_CURRENT));
        nextIntent.setAction("com.cylezo.playallvideos.cylezo.VBGPlayService.service.SongService.next");
        remoteView.setOnClickPendingIntent(R.id.btnNext,PendingIntent.getBroadcast(getApplicationContext(), 0, nextIntent, PendingIntent.FLAG_UPDATE_CURRENT));
        playIntent.setAction("com.cylezo.playallvideos.cylezo.VBGPlayService.service.SongService.play");
        remoteView.setOnClickPendingIntent(R.id.btnPlay,PendingIntent.getBroadcast(getApplicationContext(), 0, playIntent, PendingIntent.FLAG_UPDATE_CURRENT));

    }

    /**
     * Start playback using the media player and seek to the given position
     */
    @SuppressLint("NewApi")
    public final void startPlayback(String path, VideoItem video, int pos) {
        // When serviceActive is true, remoteClient must be non-null, or setPlaybackState throws; only
        // IOException is caught here.
        try {
            if (serviceActive) {
                updateMetadata(video);
                this.remoteClient.setPlaybackState(3);
            }
            // reset is needed before setDataSource because the player may still hold the previous
            // item.
            this.mediaPlayer.reset();
            this.mediaPlayer.setDataSource(path);
            this.mediaPlayer.prepare();
            this.mediaPlayer.start();
            // Seeks after start, so playback can begin briefly from zero before jumping to pos.
            this.mediaPlayer.seekTo(pos);
            // Progress ticks every 100 ms, starting at once, in place of the previous item's task.
            if (progressTask != null) progressTask.cancel();
            progressTask = new ProgressTask(null);
            progressTimer.scheduleAtFixedRate(progressTask, 0, 100);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Start playback using the media player from the beginning
     */
    @SuppressLint("NewApi")
    public void startPlayback(String path, VideoItem video) {
        try {
            if (serviceActive) {
                updateMetadata(video);
                this.remoteClient.setPlaybackState(3);
            }
            // Same sequence as the seeking overload, but without a seek, so playback starts at
            // zero.
            this.mediaPlayer.reset();
            this.mediaPlayer.setDataSource(path);
            this.mediaPlayer.prepare();
            this.mediaPlayer.start();
            if (progressTask != null) progressTask.cancel();
            progressTask = new ProgressTask(null);
            progressTimer.scheduleAtFixedRate(progressTask, 0, 100);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Handler that receives the periodic progress ticks
     */
    public final Handler handler = new ProgressHandler(this);
    public static Timer progressTimer;
    /** The task now scheduled on progressTimer. */
    public TimerTask progressTask;

    // Sends a progress tick to the handler every time it runs
    class ProgressTask extends TimerTask {
        /**
         * The argument is ignored; each run only posts a message to the service's handler.
         */
        public ProgressTask(ProgressHandler progressHandler) {
        }

        @Override
        public void run() {
            SongService.this.handler.sendEmptyMessage(0);
        }
    }

    /**
     * Initialize the remote control content
     */
    @SuppressLint("NewApi")
    public final void registerMediaControls() {
        // Component points at NotificationBroadcast, so hardware media buttons reach onReceive
        // with ACTION_MEDIA_BUTTON.
        this.remoteReceiver =
                new ComponentName(getApplicationContext(),
                        new NotificationBroadcast().getClassName());
        try {
                // The client is created and registered only once; later calls only refresh the
                // transport flags.
                if (this.remoteClient == null) {
                    this.am.registerMediaButtonEventReceiver(this.remoteReceiver);
                    Intent intent = new Intent("android.intent.action.MEDIA_BUTTON");
                    intent.setComponent(this.remoteReceiver);
                    this.remoteClient = new RemoteControlClient(
                            PendingIntent.getBroadcast(this, 0, intent, 0));
                    this.am.registerRemoteControlClient(this.remoteClient);
                }
                // Any failure during registration is swallowed, which can leave remoteClient null.
                this.remoteClient.setTransportControlFlags(RemoteControlClient.FLAG_KEY_MEDIA_PREVIOUS | RemoteControlClient.FLAG_KEY_MEDIA_NEXT | RemoteControlClient.FLAG_KEY_MEDIA_STOP | RemoteControlClient.FLAG_KEY_MEDIA_PAUSE | RemoteControlClient.FLAG_KEY_MEDIA_PLAY | RemoteControlClient.FLAG_KEY_MEDIA_PLAY_PAUSE);

        } catch (Exception e) {
        }
    }

    @SuppressLint("NewApi")
    public final void updateMetadata(VideoItem video) {
        // Does nothing, including audio focus, until registerMediaControls has created the client.
        if (this.remoteClient != null) {
            // pass the metadata to display
            RemoteControlClient.MetadataEditor editor = this.remoteClient.editMetadata(true);
            // Metadata key 7 is set to the item's duration field, matching the text shown in the
            // notification.
            editor.putString(7, video.duration);

            this.albumArt = BitmapFactory.decodeResource(getResources(), R.drawable.video_player_icon);
            // editMetadata(true) clears earlier values, so the art is set again on each call.
            editor.putBitmap(100, this.albumArt);
            editor.apply();
            // Focus is requested on each metadata update; focus changes are received but ignored.
            am.requestAudioFocus(this, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
        }
    }

    @Override
    public void onAudioFocusChange(int focus) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Started-only service; binding is not supported.
        return null;
    }

    // static properties
    public static boolean serviceActive;
    public static boolean showBigView;
    public PhoneStateListener phoneListener = new PhoneCallListener(this);
    public int startPosition;
}
