package app.video.media.core.player;

import android.widget.CompoundButton;

import com.cylezo.playallvideos.hdvideoplayer.VPlayView_mini.JzvdStd;

/**
 * The "play in background" box of the more-options dialog: saves the choice ("checkbgplayer").
 */
public class BackgroundPlayCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final JzvdStd player;

    public BackgroundPlayCheckListener(JzvdStd player) {
        this.player = player;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        player.saveBooleanPreference("checkbgplayer", isChecked);
    }
}
