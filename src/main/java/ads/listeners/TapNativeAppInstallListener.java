/*
 * Renders a Google Mobile Ads native app-install ad on TapToStartActivity. Each loaded ad gets a
 * newly inflated ad_app_install view. TapToStartActivity.tapAddNativeAppAdToView fills that view,
 * and it then replaces whatever the fl_adplaceholder frame was holding.
 */
package ads.listeners;

import android.widget.FrameLayout;

import com.cylezo.playallvideos.cylezo.R;
import com.cylezo.playallvideos.hdvideoplayer.localad.TapToStartActivity;
import com.google.android.gms.ads.formats.NativeAppInstallAd;
import com.google.android.gms.ads.formats.NativeAppInstallAdView;

public class TapNativeAppInstallListener implements NativeAppInstallAd.OnAppInstallAdLoadedListener {
                                                          public final TapToStartActivity activity;

                                                          public TapNativeAppInstallListener(TapToStartActivity context) {
                                                              this.activity = context;
                                                          }

    @Override
    public void onAppInstallAdLoaded(NativeAppInstallAd ad) {
        FrameLayout frameLayout =  activity.findViewById(R.id.fl_adplaceholder);
        NativeAppInstallAdView adView = (NativeAppInstallAdView) activity.getLayoutInflater()
                .inflate(R.layout.ad_app_install, null);
        TapToStartActivity.tapAddNativeAppAdToView(activity, ad, adView);
        // Clearing the frame first makes a later ad replace the previous one instead of stacking
        // below it.
        frameLayout.removeAllViews();
        frameLayout.addView(adView);
    }
}
