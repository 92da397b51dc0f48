/*
 * Finishes the action an AdMob interstitial interrupted on a FolderAdapter row once the ad is
 * closed. In selection mode it toggles the row at lastClickedPosition. Otherwise it opens
 * FolderInVideo_mini for the folder at that position under the extra "fInVideos" and asks the
 * adapter to load the next ad.
 */
package app.folders.ui;

import android.content.Intent;

import com.cylezo.playallvideos.hdvideoplayer.Activity_mini.FolderInVideo_mini;
import com.google.android.gms.ads.AdListener;

public class FolderAdListener extends AdListener
{
    private final FolderAdapter owner;
    
    public FolderAdListener(final FolderAdapter owner) {
        super();
        this.owner = owner;
    }
    
    @Override
    public void onAdClosed() {
        if (this.owner.selectionMode) {
            this.owner.toggleItem(this.owner.lastClickedPosition);
        }
        else {
            final Intent intent = new Intent(this.owner.context, FolderInVideo_mini.class);
            intent.putExtra("fInVideos", this.owner.folders.get(this.owner.lastClickedPosition));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            this.owner.activity.startActivity(intent);
            this.owner.loadAdMobAd();
        }
    }
    
    @Override
    public void onAdLoaded() {
    }
}
