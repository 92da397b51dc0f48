/*
 * Row tap handler for FolderAdapter. It records the tapped position, then shows an interstitial if
 * one for the configured network has loaded. Otherwise it toggles the row while selection mode is
 * on, or opens the folder's video list with the folder as the fInVideos extra. When an ad is
 * shown, the tap neither toggles nor opens.
 */
package app.folders.ui;

import android.content.Intent;
import android.view.View;

import com.facebook.ads.InterstitialAd;
import com.cylezo.playallvideos.hdvideoplayer.Activity_mini.FolderInVideo_mini;
import com.cylezo.playallvideos.hdvideoplayer.localad.Splace_Activity;

import ads.listeners.AdConfig;

public class FolderClickListener implements View.OnClickListener {

    // outer class reference (so we can access fields like adMobAd, interstitialAd, activity, etc.)
    public final FolderAdapter adapter;
    /**
     * Position captured when the row was bound.
     */
    public final int position;

    public FolderClickListener(FolderAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        adapter.lastClickedPosition = position;
        if (Splace_Activity.adList != null && Splace_Activity.adList.size() > 0
                && (Splace_Activity.adList.get(0).check_ad.equals("admob") || Splace_Activity.adList.get(0).check_ad.equals("fb"))) {
            // Only the first entry of adList decides the ad network; any network other than
            // "admob" or "fb" opens or toggles as with no ad.
            if (Splace_Activity.adList.get(0).check_ad.equals("admob")) {
                if (AdConfig.enabled) {
                    // adMobAd must already exist here; onCreateViewHolder creates it under the
                    // same conditions, AdMob configured and ads enabled.
                    if (adapter.adMobAd.isLoaded()) {
                        adapter.adMobAd.show();
                    } else if (adapter.selectionMode) {
                        adapter.toggleItem(position);
                    } else {
                        Intent intent = new Intent(adapter.context, FolderInVideo_mini.class);
                        intent.putExtra("fInVideos", adapter.folders.get(position));
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        adapter.activity.startActivity(intent);
                    }
                } else if (adapter.selectionMode) {
                    adapter.toggleItem(position);
                } else {
                    Intent intent = new Intent(adapter.context, FolderInVideo_mini.class);
                    intent.putExtra("fInVideos", adapter.folders.get(position));
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    adapter.activity.startActivity(intent);
                }
            } else if (Splace_Activity.adList.get(0).check_ad.equals("fb")) {
                InterstitialAd ad = adapter.interstitialAd;
                // Null-checked because interstitialAd is created only when ads are enabled, while
                // this branch does not check AdConfig.enabled.
                if (ad != null && ad.isAdLoaded()) {
                    adapter.interstitialAd.show();
                } else if (adapter.selectionMode) {
                    adapter.toggleItem(position);
                } else {
                    Intent intent = new Intent(adapter.context, FolderInVideo_mini.class);
                    intent.putExtra("fInVideos", adapter.folders.get(position));
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    adapter.activity.startActivity(intent);
                }
            }
        } else if (adapter.selectionMode) {
            adapter.toggleItem(position);
        } else {
            Intent intent = new Intent(adapter.context, FolderInVideo_mini.class);
            intent.putExtra("fInVideos", adapter.folders.get(position));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            adapter.activity.startActivity(intent);
        }
    }
}
