package app.playback.service;

import android.content.Intent;
import android.media.MediaPlayer;

import app.playback.control.PlaybackController;
import app.music.FileCopier;

import com.cylezo.playallvideos.hdvideoplayer.VBGPlayService_mini.service.SongService;
import com.cylezo.playallvideos.hdvideoplayer.VPlayView_mini.JzvdStd;

/**
 * When a track ends, advances to the next playlist entry if the auto-play setting (default true)
 * or the shuffle preference is on; otherwise it stops the service.
 */
public class PlaybackCompletionListener implements MediaPlayer.OnCompletionListener {
    public final SongService service;

    public PlaybackCompletionListener(SongService service) {
        this.service = service;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        if (FileCopier.getBooleanSetting("AUTO_PLAY_NEXT_IDEO", true)) {
            PlaybackController.playNext(service.getApplicationContext());
        } else if (JzvdStd.getBooleanPreference("shufflevideoplay")) {
            PlaybackController.playNext(this.service.getApplicationContext());
        } else {
            // With neither option set, stopping the service ends background playback after this
            // track.
            this.service.stopService(new Intent(this.service.getApplicationContext(), SongService.class));
        }
    }

}
