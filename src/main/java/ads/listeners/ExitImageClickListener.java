package ads.listeners;

import android.view.View;

import com.cylezo.playallvideos.hdvideoplayer.localad.AdViewExitActivity;
import com.cylezo.playallvideos.hdvideoplayer.localad.Splace_Activity;

/**
 * Tap on the exit screen's showcase image: opens the store page of the app that adList.get(0)
 * promotes.
 */
public class ExitImageClickListener implements View.OnClickListener {
    public final AdViewExitActivity activity;

    public ExitImageClickListener(AdViewExitActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        AdViewExitActivity.openStore(activity, Splace_Activity.adList.get(0).native_url, Splace_Activity.adList.get(0).packageName);
    }
}
