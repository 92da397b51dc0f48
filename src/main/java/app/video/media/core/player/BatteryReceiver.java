/*
 * Reads the level and scale extras of a battery broadcast and writes a percentage and the current
 * time as HH:mm into two TextViews looked up in the player. It then unregisters itself through the
 * player's own context.
 */
package app.video.media.core.player;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;
import android.widget.TextView;

import com.cylezo.playallvideos.cylezo.R;
import com.cylezo.playallvideos.hdvideoplayer.VPlayView_mini.JzvdStd;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Fills the player's battery and clock row from one battery broadcast, then stops listening
 * (JzvdStd.updateBatteryTime registers it again later).
 */
public class BatteryReceiver extends BroadcastReceiver {
    public final JzvdStd player;

    public BatteryReceiver(JzvdStd player) {
        this.player = player;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (Intent.ACTION_BATTERY_CHANGED.equals(intent.getAction())) {
            int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
            // Scale falls back to 100 when the extra is absent. For example, level 45 of scale 50
            // gives 45*100/50 = 90%, with integer division rounding down. A scale of 0 or less
            // shows the raw level instead of dividing by it.
            int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
            ((TextView) player.findViewById(R.id.battery_level)).setText((scale > 0 ? level * 100 / scale : level) + "%");
            ((TextView) player.findViewById(R.id.video_current_time))
                    .setText(new SimpleDateFormat("HH:mm", Locale.getDefault()).format(new Date()));
            try {
                player.getContext().unregisterReceiver(this);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
        }
    }
}
