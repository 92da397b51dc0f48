/*
 * Click handler for StartActivity that leads to TapToStartActivity, first showing an interstitial
 * when one is ready. The network comes from Splace_Activity.adList, which is filled during the
 * splash. When an ad is shown this method starts nothing itself; StartAdListener and
 * StartInterstitialListener each open TapToStartActivity when their ad is closed.
 */
package ads.listeners;

import android.content.Intent;
import android.view.View;

import com.cylezo.playallvideos.hdvideoplayer.localad.Splace_Activity;
import com.cylezo.playallvideos.hdvideoplayer.localad.StartActivity;
import com.cylezo.playallvideos.hdvideoplayer.localad.TapToStartActivity;

public class StartClickListener  implements View.OnClickListener {

    public final StartActivity activity;

    public StartClickListener(StartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // A null or empty adList goes to the final else before any get(0) is evaluated.
        if (Splace_Activity.adList != null && Splace_Activity.adList.size() > 0
                && (Splace_Activity.adList.get(0).check_ad.equals("admob") || Splace_Activity.adList.get(0).check_ad.equals("fb"))) {

            // The network comes from the first entry's check_ad. Any value other than "admob" or
            // "fb" goes on as if there were no ad.
            if (Splace_Activity.adList.get(0).check_ad.equals("admob")) {
                // AdConfig.enabled is checked only on the admob path; the fb path shows a loaded
                // ad whatever its value.
                if (AdConfig.enabled) {
                    // An ad that is not loaded never holds the user back; the next screen opens
                    // straight away.
                    if (activity.mInterstitialAd.isLoaded()) {
                        activity.mInterstitialAd.show();
                    } else {
                        Intent intent = new Intent(activity, TapToStartActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        activity.startActivity(intent);
                    }
                } else {
                    Intent intent = new Intent(activity, TapToStartActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    activity.startActivity(intent);
                }
            } else if (Splace_Activity.adList.get(0).check_ad.equals("fb")) {
                // getFbInterstitialAd is checked for null before isAdLoaded, so an unset ad goes
                // straight on.
                if (StartActivity.getFbInterstitialAd(activity) != null && StartActivity.getFbInterstitialAd(activity).isAdLoaded()) {
                    StartActivity.getFbInterstitialAd(activity).show();
                } else {
                    Intent intent = new Intent(activity, TapToStartActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    activity.startActivity(intent);
                }
            }
        } else {
            Intent intent = new Intent(activity, TapToStartActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            activity.startActivity(intent);
        }
    }


}
