/*
 * Runs when MyApp reports its config loaded. It copies MyApp.ads into StartActivity.infoAdList,
 * binds that list and starts the Facebook start interstitial load. It then sets up AdMob or
 * Facebook ads for StartActivity according to index 0 of Splace_Activity.adList.
 */
package ads.listeners;

import com.cylezo.playallvideos.hdvideoplayer.DClass_mini.MyApp;
import com.cylezo.playallvideos.hdvideoplayer.localad.Splace_Activity;
import com.cylezo.playallvideos.hdvideoplayer.localad.StartActivity;

public class StartConfigCallback implements MyApp.Callback {

    public final StartActivity activity;

    public StartConfigCallback(StartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfigLoaded() {
        StartActivity.infoAdList = MyApp.ads;
        StartActivity.bindAdList(activity);
        // This load runs before the AdConfig.enabled check below and does not depend on it.
        StartActivity.loadFbInterAdStart(activity);

        // Network-specific setup runs only when ads are enabled and the splash list has
        // entries.
        if (AdConfig.enabled) {
            if (Splace_Activity.adList != null && Splace_Activity.adList.size() > 0) {
                // A check_ad other than "admob" or "fb" leaves both setups uncalled.
                if (Splace_Activity.adList.get(0).check_ad.equals("admob")) {
                    activity.setupAdMobAds();
                } else if (Splace_Activity.adList.get(0).check_ad.equals("fb")) {
                    activity.setupFbAds();
                }
            }
        }
    }
}
