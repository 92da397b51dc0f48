/*
 * Resumes a row tap that an interstitial ad interrupted. When the ad closes, it toggles that row's
 * selection if the adapter is in selection mode; otherwise it plays the row and requests another
 * ad.
 */
package app.folders.ui;

import android.content.Intent;

import com.cylezo.playallvideos.hdvideoplayer.Activity_mini.VideoViewActivity_mini;

public class AdCloseListener extends com.google.android.gms.ads.AdListener {

    public final VideoListAdapter owner;

    public AdCloseListener(VideoListAdapter adapt) {
        owner = adapt;
    }

    @Override
    public void onAdClosed() {

        if (owner.inSelectionMode) {
            owner.toggleSelection(owner.lastClickedPosition);
            return;
        }

        owner.savePreference("shufflevideoplay", false);

        Intent videoIntent = new Intent(owner.context, VideoViewActivity_mini.class);
        // The player gets the row's thumbnail field as its item, plus the whole list and
        // lastClickedPosition, which must still index videoList.
        videoIntent.putExtra("videoItem", owner.videoList.get(owner.lastClickedPosition).thumbnail);
        videoIntent.putExtra("videoList", owner.videoList);
        videoIntent.putExtra("posss", owner.lastClickedPosition);
        owner.activity.startActivity(videoIntent);
        owner.initAdRequest();
    }

    @Override
    public void onAdLoaded() {
    }
}
