/*
 * Resumes a tap that was held back while a Facebook interstitial was showing. Dismissal reads
 * VideoListAdapter3's shared selectionActive and lastClickedPosition state, so those must still
 * describe the tapped row when the ad closes.
 */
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
    public final VideoListAdapter3 owner;

    public VideoInterstitialDismissListener(VideoListAdapter3 owner) {
        this.owner = owner;
    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {
    }

    @Override
    @SuppressLint("WrongConstant")
    public void onInterstitialDismissed(Ad ad) {
        // In selection mode the tap only toggles that row; no video starts and no new interstitial
        // is requested.
        if (owner.selectionActive) {
            owner.toggleSelection(owner.lastClickedPosition);
            return;
        }
        // Shuffle is turned off, then the player receives the tapped path, the full list and its
        // index.
        owner.savePreference("shufflevideoplay", false);
        Intent intent = new Intent(owner.context, VideoViewActivity_mini.class);
        String vPath = owner.videos.get(owner.lastClickedPosition).thumbnail;
        intent.putExtra("videoItem", vPath);
        intent.putExtra("videoList", owner.videos);
        intent.putExtra("posss", owner.lastClickedPosition);
        owner.host.startActivity(intent);
        // A new interstitial is requested only after a video has been started.
        owner.interstitialAd.loadAd();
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
