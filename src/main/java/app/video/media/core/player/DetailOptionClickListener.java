package app.video.media.core.player;

import android.view.View;

import com.cylezo.playallvideos.hdvideoplayer.VPlayView_mini.JzvdStd;

/**
 * The "details" row of the more-options dialog: reads the details of the video on screen.
 */
public class DetailOptionClickListener implements View.OnClickListener {
    public final JzvdStd player;

    public DetailOptionClickListener(JzvdStd player) {
        this.player = player;
    }

    @Override
    public void onClick(View view) {
        player.moreOptionsDialog.dismiss();
        player.currentVideo = BaseVideoPlayer.playlist.get(BaseVideoPlayer.playlistIndex);
        player.new VideoDetailsTask().execute();
    }
}
