/*
 * Handles a tap on one row of a VideoListAdapter. It records the row as the last one clicked, then
 * either shows an interstitial ad or runs the row action. The ad network is read from the first
 * entry of Splace_Activity.adList. "admob" uses the adapter's admob interstitial, and only while
 * AdConfig.enabled is set. "fb" uses the adapter's interstitialAd. The row action toggles the
 * row's selection in selection mode. Otherwise it sets the shufflevideoplay preference to false
 * and starts VideoViewActivity_mini with the row's thumbnail, the whole video list and the
 * position. When an ad is shown, the row action does not run in that tap.
 */
package app.folders.ui;

import android.content.Intent;
import android.view.View;

import com.cylezo.playallvideos.hdvideoplayer.Activity_mini.VideoViewActivity_mini;
import com.cylezo.playallvideos.hdvideoplayer.localad.Splace_Activity;

import ads.listeners.AdConfig;

public class FolderVideoClickListener implements View.OnClickListener {
    /**
     * Adapter index fixed when the listener is created; it indexes videoList at tap time, so it
     * must still be in range then.
     */
    public final int position;

    public final VideoListAdapter owner;

    public FolderVideoClickListener(VideoListAdapter VideoListAdapter1, int i) {
        this.owner = VideoListAdapter1;
        this.position = i;

    }
    @Override
    public void onClick(View v) {
        // Set before any branch, so it is recorded on every tap, including taps where an ad is
        // shown instead of the row action.
        this.owner.lastClickedPosition = this.position;
            if( Splace_Activity.adList!=null && Splace_Activity.adList.size()>0
                    && (Splace_Activity.adList.get(0).check_ad.equals("admob") || Splace_Activity.adList.get(0).check_ad.equals("fb"))) {
                // A network name other than "admob" or "fb" goes to the row action as with no ad.
                if (Splace_Activity.adList.get(0).check_ad.equals("admob")) {
                    // When admob is the network but AdConfig.enabled is false, the admob
                    // interstitial is not checked and the tap goes straight to the row action.
                    if (AdConfig.enabled) {
                        if (this.owner.admobInterstitial.isLoaded()) {
                            this.owner.admobInterstitial.show();
                        } else if (this.owner.inSelectionMode) {
                            this.owner.toggleSelection(this.position);
                        } else {
                            // The preference is written as false before the player starts, so it
                            // is false each time playback starts from a tap here.
                            this.owner.savePreference("shufflevideoplay", false);
                            Intent intent = new Intent(this.owner.context, VideoViewActivity_mini.class);
                            // The extras are the tapped item's thumbnail, the full list under
                            // "videoList" and the index under "posss", so the player gets both the
                            // item and its place in the list.
                            intent.putExtra("videoItem", this.owner.videoList.get(this.position).thumbnail);
                            intent.putExtra("videoList", this.owner.videoList);
                            intent.putExtra("posss", this.position);
                            this.owner.activity.startActivity(intent);
                        }
                    } else if (this.owner.inSelectionMode) {
                        this.owner.toggleSelection(this.position);
                    } else {
                        this.owner.savePreference("shufflevideoplay", false);
                        Intent intent = new Intent(this.owner.context, VideoViewActivity_mini.class);
                        intent.putExtra("videoItem", this.owner.videoList.get(this.position).thumbnail);
                        intent.putExtra("videoList", this.owner.videoList);
                        intent.putExtra("posss", this.position);
                        this.owner.activity.startActivity(intent);
                    }
                }
                else if(Splace_Activity.adList.get(0).check_ad.equals("fb")){
                    // The fb interstitial may be null or not yet loaded; in either case the tap
                    // falls through to the row action.
                    if (this.owner.interstitialAd != null && this.owner.interstitialAd.isAdLoaded()) {
                        this.owner.interstitialAd.show();
                    } else if (this.owner.inSelectionMode) {
                            this.owner.toggleSelection(this.position);
                        } else {
                            this.owner.savePreference("shufflevideoplay", false);
                            Intent intent = new Intent(this.owner.context, VideoViewActivity_mini.class);
                            intent.putExtra("videoItem", this.owner.videoList.get(this.position).thumbnail);
                            intent.putExtra("videoList", this.owner.videoList);
                            intent.putExtra("posss", this.position);
                            this.owner.activity.startActivity(intent);
                        }
                    }
                }
            else {
                // Reached when adList is null or empty, or when its first entry names neither
                // network; the row action runs with no ad check.
                if (this.owner.inSelectionMode) {
                    this.owner.toggleSelection(this.position);
                } else {
                    this.owner.savePreference("shufflevideoplay", false);
                    Intent intent = new Intent(this.owner.context, VideoViewActivity_mini.class);
                    intent.putExtra("videoItem", this.owner.videoList.get(this.position).thumbnail);
                    intent.putExtra("videoList", this.owner.videoList);
                    intent.putExtra("posss", this.position);
                    this.owner.activity.startActivity(intent);
                }
            }
        }
    }
