package app.folders.ui;

import android.content.Intent;

import com.cylezo.playallvideos.hdvideoplayer.Activity_mini.VideoViewActivity_mini;

/**
 * AdMob callback for VideoListAdapter3. Once the ad closes, it finishes the action the tap
 * started: it toggles selection or plays the video at lastClickedPosition.
 */
public class AdClosedListener extends com.google.android.gms.ads.AdListener {
    public final VideoListAdapter3 context;

    public AdClosedListener(VideoListAdapter3 context) {
        this.context = context;
    }

    @Override
    public void onAdLoaded() {
    }

    @Override
    public void onAdClosed() {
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
        // A new ad is loaded so the next tap has one ready.
        context.loadAdmobAd();
    }
}
