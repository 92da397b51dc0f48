/*
 * Handler callback that plays the playlist entry at PlaybackQueue.currentIndex: it refreshes the
 * service notification, then hands the item and its thumbnail field, used as the path, to
 * startPlayback.
 */
package app.playback.service;

import android.os.Handler;
import android.os.Message;

import app.model.VideoItem;
import app.playback.queue.PlaybackQueue;
import com.cylezo.playallvideos.hdvideoplayer.VBGPlayService_mini.service.SongService;

public class PlayTrackCallback implements Handler.Callback {
    public final SongService service;

    public PlayTrackCallback(SongService service) {
        this.service = service;
    }

    @Override
    public boolean handleMessage(Message message) {
        // An out-of-range index or a failing start is caught and logged.
        try {
            VideoItem item = PlaybackQueue.playlist.get(PlaybackQueue.currentIndex);
            String path = item.thumbnail;
            service.showNotification();
            service.startPlayback(path, item);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
}
