package app.playback.service;

import android.os.Handler;
import android.os.Message;

import app.playback.queue.PlaybackQueue;
import com.cylezo.playallvideos.cylezo.R;
import com.cylezo.playallvideos.hdvideoplayer.VBGPlayService_mini.service.SongService;

/**
 * Applies play or pause strings to the service's MediaPlayer.
 */
public class PlayerControlCallback implements Handler.Callback {
    public final SongService service;

    public PlayerControlCallback(SongService service)    {
        this.service = service;
    }

    public boolean handleMessage(Message message) {
        String command = (String) message.obj;
        // Without a player, commands are dropped and no notification updates.
        if (service.mediaPlayer != null) {
            // Matching the localized resource text ignoring case ties senders to the same strings.
            if (command.equalsIgnoreCase(service.getResources().getString(R.string.play))) {
                PlaybackQueue.paused = false;
                if (SongService.serviceActive) {
                    // 3 and 2 are the remote-control playing and paused states.
                    this.service.remoteClient.setPlaybackState(3);
                }
                this.service.mediaPlayer.start();
            } else if (command.equalsIgnoreCase(this.service.getResources().getString(R.string.pause))) {
                PlaybackQueue.paused = true;
                if (SongService.serviceActive) {
                    service.remoteClient.setPlaybackState(2);
                }
                service.mediaPlayer.pause();
            }
            // Refreshed for any command, including ones that match neither play nor pause.
            service.showNotification();
        }
        return false;
    }
}
