/*
 * AdMob listener that ignores every event: load failures are dropped without retry, and the other
 * callbacks keep the AdListener defaults.
 */
package ads.listeners;

import com.cylezo.playallvideos.hdvideoplayer.localad.AdViewExitActivity;

/**
 * Пустой слушатель событий рекламы от Google AdMob
 */
public class EmptyAdListener extends com.google.android.gms.ads.AdListener {
    @SuppressWarnings("unused")
    public EmptyAdListener(AdViewExitActivity activity) {
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {

    }
}
