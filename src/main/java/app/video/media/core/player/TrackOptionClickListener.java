/*
 * Dismisses the options dialog first, then leaves the choice of audio track to the player's own
 * dialog.
 */
package app.video.media.core.player;

import android.view.View;

import com.cylezo.playallvideos.hdvideoplayer.VPlayView_mini.JzvdStd;

/**
 * The "audio track" row of the more-options dialog.
 */
public class TrackOptionClickListener implements View.OnClickListener {
    public final JzvdStd player;

    public TrackOptionClickListener(JzvdStd player) {
        this.player = player;
    }

    @Override
    public void onClick(View view) {
        player.moreOptionsDialog.dismiss();
        player.showAudioTrackDialog();
    }
}
