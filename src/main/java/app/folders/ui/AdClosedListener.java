package app.folders.ui;

import android.content.Intent;

import com.cylezo.playallvideos.hdvideoplayer.Activity_mini.VideoViewActivity_mini;

/**
 * AdMob callback for VideoListAdapter3. Once the ad closes, it finishes the action the tap
 * started: it toggles selection or plays the video at lastClickedPosition.
 */
public class AdClosedListener extends com.google.android.gms.ads.AdListener {
    public final VideoListAdapter3 owner;

    public AdClosedListener(VideoListAdapter3 owner) {
        this.owner = owner;
    }

    @Override
    public void onAdLoaded() {
    }

    @Override
    public void onAdClosed() {
        if (owner.selectionActive) {
            owner.toggleSelection(owner.lastClickedPosition);
            return;
        }
        owner.savePreference("shufflevideoplay", false);
        Intent intent = new Intent(owner.context, VideoViewActivity_mini.class);
        String vPath = owner.videos.get(owner.lastClickedPosition).thumbnail;
        intent.putExtra("videoItem", vPath);
        intent.putExtra("videoList", owner.videos);
        intent.putExtra("posss", owner.lastClickedPosition);
        owner.host.startActivity(intent);
        // A new ad is loaded so the next tap has one ready.
        owner.loadAdmobAd();
    }
}
