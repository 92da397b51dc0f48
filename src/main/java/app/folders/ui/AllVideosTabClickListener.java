/*
 * Handles a tap on one row of a VideoListAdapter3 list. It first records the tapped position on
 * the adapter. It then does one of three things: shows a ready interstitial ad, toggles the row's
 * selection when selection mode is on, or opens VideoViewActivity_mini with the adapter's whole
 * video list and the tapped position. Which ad network is tried depends on the check_ad value of
 * the first entry in Splace_Activity.adList. With a null or empty list, or any other value, no ad
 * is tried. When an ad is shown, the tap neither toggles selection nor starts playback.
 */
package app.folders.ui;

import android.content.Intent;
import android.view.View;

import com.cylezo.playallvideos.hdvideoplayer.Activity_mini.VideoViewActivity_mini;
import com.cylezo.playallvideos.hdvideoplayer.localad.Splace_Activity;

import ads.listeners.AdConfig;

public class AllVideosTabClickListener implements View.OnClickListener {
    public final VideoListAdapter3 owner;
    public final int position;

    public AllVideosTabClickListener(VideoListAdapter3 owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // Set before any branch, so the position is recorded even when the tap only shows an ad or
        // toggles selection.
        owner.lastClickedPosition = position;
        if ( Splace_Activity.adList != null && Splace_Activity.adList.size() > 0
                && (Splace_Activity.adList.get(0).check_ad.equals("admob") || Splace_Activity.adList.get(0).check_ad.equals("fb"))) {
            // When the first adList type is neither "admob" nor "fb", the tap acts as with no ad.
            if (Splace_Activity.adList.get(0).check_ad.equals("admob")) {
                // With AdConfig.enabled false, the admob interstitial is never checked and the tap
                // goes straight to selection or playback.
                if (AdConfig.enabled) {
                    // A loaded interstitial takes the whole tap: it is shown, and nothing is
                    // toggled or launched.
                    if (owner.admobInterstitial.isLoaded()) {
                        owner.admobInterstitial.show();
                    } else if (owner.selectionActive) {
                        owner.toggleSelection(position);
                    } else {
                        // The stored shufflevideoplay flag is cleared before every launch from
                        // this listener.
                        owner.savePreference("shufflevideoplay", false);
                        Intent i = new Intent(owner.context, VideoViewActivity_mini.class);
                        // videoItem carries the tapped item's thumbnail value, videoList the full
                        // list and posss the index, so a tap on row 3 sends posss 3.
                        i.putExtra("videoItem", owner.videos.get(position).thumbnail);
                        i.putExtra("videoList", owner.videos);
                        i.putExtra("posss", position);
                        owner.host.startActivity(i);
                    }
                } else {
                    if (owner.selectionActive) {
                        owner.toggleSelection(position);
                    } else {
                        owner.savePreference("shufflevideoplay", false);
                        Intent i = new Intent(owner.context, VideoViewActivity_mini.class);
                        i.putExtra("videoItem", owner.videos.get(position).thumbnail);
                        i.putExtra("videoList", owner.videos);
                        i.putExtra("posss", position);
                        owner.host.startActivity(i);
                    }
                }
            } else if (Splace_Activity.adList.get(0).check_ad.equals("fb")) {
                // The fb interstitial may be null, so it is checked before isAdLoaded; a null or
                // unloaded ad falls through to selection or playback.
                if (owner.interstitialAd != null && owner.interstitialAd.isAdLoaded()) {
                    owner.interstitialAd.show();
                } else if (owner.selectionActive) {
                    owner.toggleSelection(position);
                } else {
                    owner.savePreference("shufflevideoplay", false);
                    Intent i = new Intent(owner.context, VideoViewActivity_mini.class);
                    i.putExtra("videoItem", owner.videos.get(position).thumbnail);
                    i.putExtra("videoList", owner.videos);
                    i.putExtra("posss", position);
                    owner.host.startActivity(i);
                }
            }
        } else if (owner.selectionActive) {
            owner.toggleSelection(position);
        } else {
            owner.savePreference("shufflevideoplay", false);
            Intent i = new Intent(owner.context, VideoViewActivity_mini.class);
            i.putExtra("videoItem", owner.videos.get(position).thumbnail);
            i.putExtra("videoList", owner.videos);
            i.putExtra("posss", position);
            owner.host.startActivity(i);
        }
    }
}
