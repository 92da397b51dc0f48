/*
 * Full-screen video screen that starts the player from one of three launch inputs and decides, on
 * Back or when the screen is left, whether playback moves to a background service or is released.
 * onCreate first stops both audio services, then builds a path, a display name, a start position
 * and a list, and passes them to PlayerUtils.startPlayer. A content Uri is turned into a file path
 * by getPathFromUri. onBackPressed and onPause share one handoff: when the "checkbgplayer"
 * preference is set, the player's playlist is copied into PlaybackQueue and SongService either
 * starts from the current playback position or, if already running, is signalled through
 * PlaybackQueue.trackHandler.
 */
package com.cylezo.playallvideos.hdvideoplayer.Activity_mini;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;

import androidx.appcompat.app.AppCompatActivity;

import app.music.FileCopier;

import com.cylezo.playallvideos.cylezo.R;
import com.cylezo.playallvideos.hdvideoplayer.AudioPlayer_mini.service.MusicService;
import com.cylezo.playallvideos.hdvideoplayer.VBGPlayService_mini.service.SongService;
import com.cylezo.playallvideos.hdvideoplayer.VPlayView_mini.JzvdStd;

import app.model.VideoItem;
import app.folders.ui2.StatusFragment;
import app.playback.queue.PlaybackQueue;
import app.playback.queue.ServiceUtils;
import app.video.media.core.player.BaseVideoPlayer;
import app.video.media.core.player.MediaManager;
import video.engine.app.core.player.PlayerUtils;

import java.io.File;
import java.util.ArrayList;

public class VideoViewActivity_mini extends AppCompatActivity{
    /** The player screen on display, so a row of the playlist dialog can close it. */
    public static VideoViewActivity_mini instance;
    /**
     * Data Uri from the launching Intent, used only when no video list extra is present.
     */
    public Uri videoUri = null;
    /**
     * Replaced in onCreate by the "videoList" extra, so it is null when that extra is absent.
     */
    public ArrayList<VideoItem> videoList = new ArrayList<>();
    /**
     * Start index into the list, read from the "posss" extra only in the list case and otherwise
     * left at 0.
     */
    public int position = 0;
    public String videoPath;
    public String videoItemUrl;
    /**
     * Reads the MediaStore DATA column of the first row and returns the Uri's own string when the
     * query gives no cursor. If the query throws, the path is rebuilt from the Uri's path instead;
     * the raw path is returned if that rebuild fails, and null only if even that step fails.
     */
    public String getPathFromUri(Uri uri) {
        try {
            String[] projection = { MediaStore.Video.Media.DATA };
            Cursor cursor = getContentResolver().query(uri, projection, null, null, null);
            if (cursor == null) {
                return String.valueOf(uri);
            }
            try {
                int column_index = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA);
                // The result of moveToFirst is not checked, so an empty result makes getString
                // throw and sends control to the fallback below.
                cursor.moveToFirst();
                return cursor.getString(column_index);
            } finally {
                cursor.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
            try {
                String path = uri.getPath();
                try {
                    "===Path===".concat(String.valueOf(path));
                    // Rebuild the path without its second segment and root it in external storage
                    String[] parts = path.split("/");
                    StringBuilder videoPath = new StringBuilder();
                    // Every kept segment gets a trailing "/", dropped after the last. For example,
                    // "/a/storage/v.mp4" splits into "", "a", "storage", "v.mp4"; dropping index 1
                    // gives "/storage/v.mp4".
                    for (int i=0; i<parts.length; i++) {
                        if (i != 1) {
                            videoPath.append(parts[i]).append("/");
                        }
                    }
                    // Drops the slash after the last kept segment; for a path of only "/", split
                    // gives no segments, setLength gets -1 and throws, and the catch below returns
                    // the unmodified path.
                    videoPath.setLength(videoPath.length() - 1);
                    String Pathof = "===Path Dir===" + externalStoragePath;
                    // A rebuilt path already under external storage is kept as it is; any other
                    // path gets the storage root prefixed, so "/x/Movies/a.mp4" becomes the root
                    // followed by "/Movies/a.mp4".
                    if (videoPath.toString().startsWith(externalStoragePath)) {
                        path = videoPath.toString();
                        "===Path 000===".concat(String.valueOf(path));
                    } else if(!videoPath.toString().startsWith(externalStoragePath)){
                        path = externalStoragePath + videoPath;
                        "===Path 111===".concat(String.valueOf(path));                    }

                    return path;
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
                // Reached when the rebuild threw, for example when the Uri's path is null and
                // split fails; that path is returned unchanged.
                return path;
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }
        return null;
    }

    /**
     * Read once when the class loads; getPathFromUri tests rebuilt paths against it and prefixes
     * it to those outside it.
     */
    public static final String externalStoragePath = Environment.getExternalStorageDirectory().getPath();

    @Override
    public void onBackPressed() {
        BaseVideoPlayer.backPress();
        // With background play on, the video's playlist moves to PlaybackQueue and SongService
        // continues from the player's current position.
        if (JzvdStd.getBooleanPreference("checkbgplayer")) {
            PlaybackQueue.paused = false;
            PlaybackQueue.playlist = BaseVideoPlayer.playlist;
            if (!ServiceUtils.isServiceRunning(SongService.class.getName(), getApplicationContext())) {
                Intent intent = new Intent(this, SongService.class);
                intent.putExtra("START_FROM", MediaManager.instance().mediaInterface.getCurrentPosition());
                startService(intent);
                finish();
            }else{
                // When SongService already runs it is only signalled, and this screen is not
                // finished here.
                PlaybackQueue.trackHandler.sendMessage(PlaybackQueue.trackHandler.obtainMessage());
            }
        } else if (!JzvdStd.getBooleanPreference("checkbgplayer")) {
            // Without background play, all media is released and status mode is cleared before the
            // screen closes.
            MediaManager.releaseAll();
            StatusFragment.isStatusMode = false;
            finish();
        } else {
            StatusFragment.isStatusMode = false;
            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_videoview);
        instance = this;

        // Both audio services are stopped first so their sound does not play over the video.
        stopService(new Intent(this, SongService.class));
        stopService(new Intent(this, MusicService.class));

        JzvdStd videoplayer = findViewById(R.id.videoplayer);

        // Only the first source present is used, in this order: the serialized list, the Intent
        // data Uri, then the "videoItemurl" extra.
        videoList = (ArrayList<VideoItem>) getIntent().getSerializableExtra("videoList");
        videoItemUrl = getIntent().getStringExtra("videoItemurl");
        videoUri = getIntent().getData();
        if (videoList != null) {
            videoPath = getIntent().getStringExtra("videoItem");
            "Path---".concat(String.valueOf(videoPath));
            position = getIntent().getExtras().getInt("posss");
            String[] videoPaths = null;
            if (videoPath != null) {
                 videoPaths = videoPath.split("/");
            }
            // The display name is the last path segment, so "/storage/Movies/a.mp4" gives "a.mp4";
            // a path of only slashes splits into no segments, and the fixed fallback string is
            // used instead.
            PlayerUtils.startPlayer(VideoViewActivity_mini.this,JzvdStd.class,videoPath,videoPaths != null && videoPaths.length > 0 ? videoPaths[videoPaths.length - 1] : "2131755096",position,videoList,this);
        } else if (videoUri != null) {
            "Uri-000-".concat(String.valueOf(videoUri));
            String videoPath_1 = getPathFromUri(videoUri);
            "Uri-222-".concat(String.valueOf(videoPath_1));
            if (videoPath_1 != null) {
                String[] videoPaths = videoPath_1.split("/");
                String videoName = videoPaths.length > 0 ? videoPaths[videoPaths.length - 1] : "2131755096";
                // Builds a one-item list in which the item's duration receives the file name and
                // thumbnail receives the path, while position keeps its field value of 0.
                ArrayList<VideoItem> videoList = new ArrayList<>();
                File videoFile = new File(videoPath_1);
                VideoItem fileItem = new VideoItem();
                fileItem.duration = videoFile.getName();
                fileItem.thumbnail = videoFile.getPath();
                videoList.add(fileItem);
                PlayerUtils.startPlayer(this, JzvdStd.class, videoPath_1, videoName, position, videoList, this);
            }
        }

        else if (videoItemUrl != null) {
            "Uri-000-".concat(String.valueOf(videoItemUrl));
            if (videoItemUrl != null) {
                String[] videoPaths = videoItemUrl.split("/");
                String videoName = videoPaths.length > 0 ? videoPaths[videoPaths.length - 1] : "2131755096";
                ArrayList<VideoItem> videoList =  new ArrayList<>();
                File videoFile = new File(videoItemUrl);
                VideoItem fileItem = new VideoItem();
                fileItem.duration = videoFile.getName();
                // Unlike the Uri branch, thumbnail gets the URL string exactly as given rather
                // than File.getPath's form.
                fileItem.thumbnail = videoItemUrl;
                videoList.add(fileItem);
                "Uri-111-".concat(String.valueOf(videoFile.getName()));
                "Uri-222-".concat(String.valueOf(videoFile.getPath()));
                "Uri-333-".concat(String.valueOf(videoName));
                PlayerUtils.startPlayer(this,JzvdStd.class,videoItemUrl,videoName,position,videoList,this);
            }
        }
        // Set after every branch, including when none of the three sources was present.
        FileCopier.sPlayerClosed = 1;
    }

    @Override
    public void onPause() {
        super.onPause();
        // A screen already finishing (Back) has handed over or released its player.
        if (isFinishing()) return;
        if (JzvdStd.getBooleanPreference("checkbgplayer")) {
            // The background service plays on from here; the video stops sounding.
            MediaManager.pause();
            // The same handoff as in onBackPressed, with the current position read after the
            // pause.
            PlaybackQueue.paused = false;
            PlaybackQueue.playlist = BaseVideoPlayer.playlist;
            if (!ServiceUtils.isServiceRunning(SongService.class.getName(), getApplicationContext())) {
                Intent intent = new Intent(this, SongService.class);
                intent.putExtra("START_FROM", MediaManager.instance().mediaInterface.getCurrentPosition());
                startService(intent);
                finish();
            } else {
                // Unlike in onBackPressed, the signal is guarded here, so a failure while leaving
                // the screen is only logged.
                try {
                    PlaybackQueue.trackHandler.sendMessage(PlaybackQueue.trackHandler.obtainMessage());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else if (!JzvdStd.getBooleanPreference("checkbgplayer")) {
            // Without background play, the player is released and stopped and the screen closes
            // instead of waiting in the background.
            MediaManager.releaseAll();
            PlayerUtils.stopPlayback();
            finish();
        } else {
            finish();
        }
    }
}
