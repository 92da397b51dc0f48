/*
 * Google Mobile Ads listener that takes no action on a failed load; the activity argument is not
 * stored.
 */
package ads.listeners;

import com.cylezo.playallvideos.hdvideoplayer.localad.TapToStartActivity;

public class TapAdFailListener extends com.google.android.gms.ads.AdListener {
    public TapAdFailListener(TapToStartActivity activity) {
    }

    @Override
    public void onAdFailedToLoad(int i) {

    }
}
