/*
 * Google Mobile Ads listener for TapToStartActivity's interstitial. Closing the ad opens
 * MainActivity_mini with FLAG_ACTIVITY_CLEAR_TOP, then calls TapToStartActivity.reloadInterstitial
 * with the activity. Loading needs no action, because TapClickListener checks isLoaded() itself.
 */
package ads.listeners;

import android.content.Intent;

import com.cylezo.playallvideos.hdvideoplayer.Activity_mini.MainActivity_mini;
import com.cylezo.playallvideos.hdvideoplayer.localad.TapToStartActivity;

public class TapAdListener extends com.google.android.gms.ads.AdListener {
    public final TapToStartActivity activity;

    public TapAdListener(TapToStartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded() {

    }

    @Override
    public void onAdClosed() {
        Intent intent = new Intent(activity, MainActivity_mini.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
        TapToStartActivity.reloadInterstitial(activity);
    }
}
