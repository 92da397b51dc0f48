package app.folders.ui;

import android.annotation.SuppressLint;
import android.content.Intent;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.cylezo.playallvideos.hdvideoplayer.Activity_mini.VideoViewActivity_mini;

/**
 * Facebook interstitial callback for VideoListAdapter3. On dismiss, it finishes the deferred tap
 * on lastClickedPosition, the same way as the AdMob path.
 */
public class VideoInterstitialDismissListener implements InterstitialAdListener {
    public final VideoListAdapter3 context;

    public VideoInterstitialDismissListener(VideoListAdapter3 context) {
        this.context = context;
    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {
    }

    @Override
    @SuppressLint("WrongConstant")
    public void onInterstitialDismissed(Ad ad) {
        // In selection mode, the tap only toggles that row and never starts playback.
        if (context.selectionActive) {
            context.toggleSelection(context.lastClickedPosition);
            return;
        }
        context.savePreference("shufflevideoplay", false);
        Intent intent = new Intent(context.context, VideoViewActivity_mini.class);
        String vPath = context.videos.get(context.lastClickedPosition).thumbnail;
        intent.putExtra("videoItem", vPath);
        intent.putExtra("videoList", context.videos);
        intent.putExtra("posss", context.lastClickedPosition);
        context.host.startActivity(intent);
        // The interstitial is reloaded only after a playback dismiss, so a selection-mode dismiss
        // leaves it unloaded.
        context.interstitialAd.loadAd();
    }

    @Override
    public void onError(Ad ad, AdError adError) {
    }

    @Override
    public void onAdLoaded(Ad ad) {
    }

    @Override
    public void onAdClicked(Ad ad) {
    }

    @Override
    public void onLoggingImpression(Ad ad) {
    }
}
