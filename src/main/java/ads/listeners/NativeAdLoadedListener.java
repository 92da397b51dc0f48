/*
 * Displays a loaded AdMob native content ad in the exit activity's placeholder.
 */
package ads.listeners;

import android.widget.FrameLayout;

import com.cylezo.playallvideos.cylezo.R;
import com.cylezo.playallvideos.hdvideoplayer.localad.AdViewExitActivity;
import com.google.android.gms.ads.formats.NativeContentAd;
import com.google.android.gms.ads.formats.NativeContentAdView;

/**
 * Показать Native Контентную рекламу из Google AdMob
 */
public class NativeAdLoadedListener implements NativeContentAd.OnContentAdLoadedListener {
    public final AdViewExitActivity activity;

    public NativeAdLoadedListener(AdViewExitActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onContentAdLoaded(NativeContentAd ad) {
        FrameLayout frameLayout =
                activity.findViewById(R.id.fl_adplaceholder);
        // Inflated with a null parent, so the root's layout params are dropped and FrameLayout
        // defaults apply; ad_content's root must be a NativeContentAdView, or the cast throws.
        NativeContentAdView adView = (NativeContentAdView) activity
                .getLayoutInflater()
                .inflate(R.layout.ad_content, null);
        // populateContentAd fills the view before it is attached.
        AdViewExitActivity.populateContentAd(activity, ad, adView);
        // Clearing first means a later loaded ad replaces the earlier one instead of stacking on
        // it.
        frameLayout.removeAllViews();
        frameLayout.addView(adView);
    }
}
