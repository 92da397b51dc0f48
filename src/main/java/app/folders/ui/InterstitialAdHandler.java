/*
 * Does the same deferred work as AdCloseListener, for a different ad SDK's interstitial. On
 * dismissal it either toggles selection or starts the player on the remembered row. It then calls
 * loadAd on the adapter's interstitialAd object again. Every other callback of this listener has
 * an empty body.
 */
package app.folders.ui;

import android.annotation.SuppressLint;
import android.content.Intent;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.cylezo.playallvideos.hdvideoplayer.Activity_mini.VideoViewActivity_mini;

/**
 * Defers the tap until the interstitial closes; lastClickedPosition holds the tapped position.
 */
public class InterstitialAdHandler implements InterstitialAdListener {

    public final VideoListAdapter owner;

    public InterstitialAdHandler(VideoListAdapter adapt) {
        owner = adapt;
    }

    @SuppressLint("WrongConstant")
    @Override
    public void onInterstitialDismissed(Ad ad) {

        if (owner.inSelectionMode) {
            owner.toggleSelection(owner.lastClickedPosition);
            return;
        }

        // The shuffle flag is stored as false before the player starts, the same step the other
        // tap paths in this package take.
        owner.savePreference("shufflevideoplay", false);

        Intent videoIntent = new Intent(owner.context, VideoViewActivity_mini.class);
        videoIntent.putExtra("videoItem", owner.videoList.get(owner.lastClickedPosition).thumbnail);
        videoIntent.putExtra("videoList", owner.videoList);
        videoIntent.putExtra("posss", owner.lastClickedPosition);
        owner.activity.startActivity(videoIntent);
        // The same interstitial object is loaded again, ready to defer the next tap.
        owner.interstitialAd.loadAd();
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

    @Override
    public void onInterstitialDisplayed(Ad ad) {
    }

    @Override
    public void onError(Ad ad, AdError adError) {
    }

}
