package d.e.a.a.player;

import android.content.DialogInterface;

import com.cylezo.playallvideos.hdvideoplayer.VPlayView_mini.JzvdStd;

import app.video.media.core.player.BaseVideoPlayer;

/**
 * Wi-Fi tip "play anyway" button: dismisses the dialog, starts the video and remembers the
 * choice.
 */
public class WifiTipConfirmListener implements DialogInterface.OnClickListener {
    public final JzvdStd player;

    public WifiTipConfirmListener(JzvdStd jzvdStd) {
        this.player = jzvdStd;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
        // The acceptance is reported (user action 103) before the video starts; the tip is not
        // shown again.
        this.player.onEvent(103);
        this.player.startVideo();
        BaseVideoPlayer.wifiTipAccepted = true;
    }
}
