/*
 * Handles command messages: with a player present, the string in message.obj is matched
 * case-insensitively against the play and pause resources, which set PlaybackQueue.paused, the
 * remote control state and the MediaPlayer; any other string only refreshes the notification.
 */
package app.playback.service;

import android.media.RemoteControlClient;
import android.os.Handler;
import android.os.Message;

import app.playback.queue.PlaybackQueue;
import com.cylezo.playallvideos.cylezo.R;
import com.cylezo.playallvideos.hdvideoplayer.VBGPlayService_mini.service.SongService;

public class PlayerControlCallback implements Handler.Callback {
    public final SongService service;

    public PlayerControlCallback(SongService service)    {
        this.service = service;
    }

    public boolean handleMessage(Message message) {
        String command = (String) message.obj;
        // Without a player nothing happens, not even the notification refresh.
        if (service.mediaPlayer != null) {
            if (command.equalsIgnoreCase(service.getResources().getString(R.string.play))) {
                PlaybackQueue.paused = false;
                // The remote control client is updated only while the service reports itself
                // active.
                if (SongService.serviceActive) {
                    this.service.remoteClient.setPlaybackState(RemoteControlClient.PLAYSTATE_PLAYING);
                }
                this.service.mediaPlayer.start();
            } else if (command.equalsIgnoreCase(this.service.getResources().getString(R.string.pause))) {
                PlaybackQueue.paused = true;
                if (SongService.serviceActive) {
                    service.remoteClient.setPlaybackState(RemoteControlClient.PLAYSTATE_PAUSED);
                }
                service.mediaPlayer.pause();
            }
            service.showNotification();
        }
        return false;
    }
}
