/*
 * Click handler on TapToStartActivity that leads to MainActivity_mini, first showing an
 * interstitial when the network named by index 0 of Splace_Activity.adList has one loaded. When an
 * ad is shown nothing is started here; TapAdListener and TapInterstitialListener open
 * MainActivity_mini when their ad is closed. Every other path starts MainActivity_mini with
 * FLAG_ACTIVITY_CLEAR_TOP.
 */
package ads.listeners;

import android.content.Intent;
import android.view.View;

import com.cylezo.playallvideos.hdvideoplayer.Activity_mini.MainActivity_mini;
import com.cylezo.playallvideos.hdvideoplayer.localad.Splace_Activity;
import com.cylezo.playallvideos.hdvideoplayer.localad.TapToStartActivity;

public class TapClickListener implements View.OnClickListener {

    public final TapToStartActivity activity;

    public TapClickListener(TapToStartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        // A null or empty adList goes to the final else before any get(0) is evaluated.
        if (Splace_Activity.adList != null && Splace_Activity.adList.size() > 0
                && (Splace_Activity.adList.get(0).check_ad.equals("admob") || Splace_Activity.adList.get(0).check_ad.equals("fb"))) {

            // The first entry's check_ad picks the network. Any other value goes on as if there
            // were no ad.
            if (Splace_Activity.adList.get(0).check_ad.equals("admob")) {
                // Only the admob path consults AdConfig.enabled; when it is false the user goes
                // straight on, even if an ad is loaded.
                if (AdConfig.enabled) {
                    if (activity.mInterstitialAd.isLoaded()) {
                        activity.mInterstitialAd.show();
                    } else {
                        Intent intent = new Intent(activity, MainActivity_mini.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        activity.startActivity(intent);
                    }
                } else {
                    Intent intent = new Intent(activity, MainActivity_mini.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    activity.startActivity(intent);
                }
            } else if (Splace_Activity.adList.get(0).check_ad.equals("fb")) {
                // The null check runs first, so isAdLoaded is never called on an unset field.
                if (activity.fbInterstitialAd != null && activity.fbInterstitialAd.isAdLoaded()) {
                    activity.fbInterstitialAd.show();
                } else {
                    Intent intent = new Intent(activity, MainActivity_mini.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    activity.startActivity(intent);
                }
            }
        } else {
            Intent intent = new Intent(activity, MainActivity_mini.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            activity.startActivity(intent);
        }
    }
}
