/*
 * Audience Network version of the close handling in FolderAdListener. When the interstitial is
 * dismissed, it toggles the FolderAdapter row at lastClickedPosition if selection mode is on.
 * Otherwise it opens FolderInVideo_mini for that folder under "fInVideos". The other callbacks do
 * nothing, so load errors, clicks and impressions go unhandled.
 */
package app.folders.ui;

import android.annotation.SuppressLint;
import android.content.Intent;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.cylezo.playallvideos.hdvideoplayer.Activity_mini.FolderInVideo_mini;

public class InterstitialDismissListener implements InterstitialAdListener
{
    private final FolderAdapter owner;
    
    public InterstitialDismissListener(final FolderAdapter owner) {
        super();
        this.owner = owner;
    }
    
    @Override
    @SuppressLint({ "WrongConstant" })
    public void onInterstitialDismissed(Ad ad) {
        if (this.owner.selectionMode) {
            this.owner.toggleItem(this.owner.lastClickedPosition);

        }
        else {
            final Intent intent = new Intent(this.owner.context, FolderInVideo_mini.class);
            intent.putExtra("fInVideos", this.owner.folders.get(this.owner.lastClickedPosition));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            this.owner.activity.startActivity(intent);
            // The next interstitial is loaded only on the folder-opening branch; after a toggle
            // the dismissed ad is not reloaded here.
            this.owner.interstitialAd.loadAd();
        }

    }
    
    @Override
    public void onAdClicked(Ad ad) {
    }
    
    @Override
    public void onAdLoaded(Ad ad) {
    }
    
    @Override
    public void onError(Ad ad, AdError adError) {
    }
    
    @Override
    public void onInterstitialDisplayed(Ad ad) {
    }
    
    @Override
    public void onLoggingImpression(Ad ad) {
    }
}
