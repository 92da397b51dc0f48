/*
 * Dismisses the options dialog, then offers the engine's current URL as a file URI stream to any
 * app that accepts video, through a chooser started from the shared activity.
 */
package app.video.media.core.player;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.cylezo.playallvideos.hdvideoplayer.VPlayView_mini.JzvdStd;

import java.io.File;

/**
 * The "share" row of the more-options dialog: shares the video on screen.
 */
public class ShareOptionClickListener implements View.OnClickListener {
    public final JzvdStd player;

    public ShareOptionClickListener(JzvdStd player) {
        this.player = player;
    }

    @Override
    public void onClick(View view) {
        player.moreOptionsDialog.dismiss();
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("video/*");
        // Shares the URL the engine was last given, read through MediaManager, not the playlist
        // entry.
        shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(String.valueOf(MediaManager.getCurrentUrl()))));
        BaseVideoPlayer.activity.startActivity(Intent.createChooser(shareIntent, "share Video!"));
    }
}
