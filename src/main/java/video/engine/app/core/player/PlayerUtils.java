package video.engine.app.core.player;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;

import app.model.VideoItem;
import app.video.media.core.player.BaseVideoPlayer;
import app.video.media.core.player.VideoDataSource;

/**
 * Opens and ends the player screen's playing session.
 */
public class PlayerUtils {
    /**
     * The list and the index of the item become the player's; the item at path then plays
     * fullscreen over the activity, under the given title.
     */
    public static void startPlayer(Context context, Class playerClass, String path, String title, int position,
                                   ArrayList<VideoItem> list, Activity activity) {
        BaseVideoPlayer.activity = activity;
        BaseVideoPlayer.appContext = context;
        BaseVideoPlayer.playerClass = playerClass;
        BaseVideoPlayer.playlist = list;
        BaseVideoPlayer.playlistIndex = position;
        BaseVideoPlayer.startFullscreen(context, playerClass, new VideoDataSource(path, title));
    }

    /**
     * Drops the list of the session; called once its players are released.
     */
    public static void stopPlayback() {
        BaseVideoPlayer.playlist = null;
        BaseVideoPlayer.playlistIndex = 0;
    }
}
