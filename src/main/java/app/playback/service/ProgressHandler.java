/*
 * Handler that, on any message, samples the service's MediaPlayer and forwards position, duration
 * and percentage played as an Integer[3] to PlaybackQueue.progressHandler.
 */
package app.playback.service;

import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Message;

import app.playback.queue.PlaybackQueue;
import com.cylezo.playallvideos.hdvideoplayer.VBGPlayService_mini.service.SongService;

public class ProgressHandler extends Handler {
    public final SongService service;

    public ProgressHandler(SongService service) {
        this.service = service;
    }

    public void handleMessage(Message message) {
        MediaPlayer player = this.service.mediaPlayer;
        // A positive duration is required, which also keeps the percentage from dividing by zero.
        if ((player != null) && (player.getDuration() > 0)) {
            // current position, duration and percentage played
            Integer[] progress = new Integer[3];
            progress[0] = this.service.mediaPlayer.getCurrentPosition();
            progress[1] = this.service.mediaPlayer.getDuration();
            // Integer percentage, e.g. position 30000 of duration 120000 gives 3000000 / 120000 =
            // 25.
            progress[2] = ((this.service.mediaPlayer.getCurrentPosition() * 100) / this.service.mediaPlayer.getDuration());
            try {
                PlaybackQueue.progressHandler.sendMessage(PlaybackQueue.progressHandler.obtainMessage(0, progress));
                return;
            } catch (Exception e) {
            }
        }
    }
}
