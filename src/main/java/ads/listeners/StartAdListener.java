/*
 * Google Mobile Ads listener for StartActivity's interstitial. When the ad is closed, it opens
 * TapToStartActivity with FLAG_ACTIVITY_CLEAR_TOP and then calls StartActivity.reloadInterstitial
 * with the activity. Loading needs no action here, because StartClickListener checks isLoaded()
 * itself.
 */
package ads.listeners;

import android.content.Intent;

import com.cylezo.playallvideos.hdvideoplayer.localad.StartActivity;
import com.cylezo.playallvideos.hdvideoplayer.localad.TapToStartActivity;

public class StartAdListener extends com.google.android.gms.ads.AdListener {
    public final StartActivity activity;

    public StartAdListener(StartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded() {

    }

    @Override
    public void onAdClosed() {
        Intent intent = new Intent(activity, TapToStartActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
        StartActivity.reloadInterstitial(activity);

    }
}
