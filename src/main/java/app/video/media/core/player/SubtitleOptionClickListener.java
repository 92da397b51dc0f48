package app.video.media.core.player;

import android.view.View;

import com.cylezo.playallvideos.hdvideoplayer.VPlayView_mini.JzvdStd;

/**
 * The "subtitle" row of the more-options dialog: opens the subtitle file picker.
 */
public class SubtitleOptionClickListener implements View.OnClickListener {
    public final JzvdStd player;

    public SubtitleOptionClickListener(JzvdStd player) {
        this.player = player;
    }

    @Override
    public void onClick(View view) {
        player.moreOptionsDialog.dismiss();
        player.getSubtitles();
    }
}
