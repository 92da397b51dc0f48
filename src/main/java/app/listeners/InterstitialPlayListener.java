package app.listeners;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.cylezo.playallvideos.hdvideoplayer.Activity_mini.FolderInVideo_mini;
import com.cylezo.playallvideos.hdvideoplayer.Activity_mini.PasscodeActivity_mini;
import com.cylezo.playallvideos.hdvideoplayer.Activity_mini.SettingActivity_mini;
import com.cylezo.playallvideos.hdvideoplayer.Activity_mini.VideoViewActivity_mini;

import java.util.ArrayList;
import java.util.Collections;

import app.model.VideoItem;

import common.util.ActivityLauncher;

// implementing an InterstitialPlayListener class which implements the InterstitialAdListener interface from Facebook
public class InterstitialPlayListener implements InterstitialAdListener {

    /**
     * The activity supplies the ad choice, the video list and the Facebook interstitial to reload.
     */
    public final FolderInVideo_mini activity;

    public InterstitialPlayListener(final FolderInVideo_mini activity){
        this.activity = activity;
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        // This method is called when an error occurs while loading the interstitial ad
    }


    @Override
    public void onAdLoaded(Ad ad) {
        // This method is called when the interstitial ad is loaded successfully
    }

    @Override
    public void onAdClicked(Ad ad) {
        // This method is called when the user clicks on the interstitial ad
    }

    // This method is called when an interstitial ad is dismissed (closed) by the user
    // It starts the activity for the chosen action and loads a new ad
    @SuppressLint("WrongConstant")
    @Override
    public void onInterstitialDismissed(Ad ad) {
        // Retrieve the ad choice from the activity
        if (FolderInVideo_mini.getPendingRequest(activity) == 1) {
            // Shuffle the video data
            final int max = activity.folder.videos.size();
            ArrayList<VideoItem> shuffled = new ArrayList<>(activity.folder.videos);
            Collections.shuffle(shuffled);
            double a = java.lang.Math.random();
            double b = a * max;
            // Index is in [0, max); an empty list makes the get below throw.
            int c = (int) b;

            String tag1 = "-111-List---" + activity.folder.videos.size();
            String tag12 = "---Pos---" + c;

            // Start a new activity to play the video
            activity.savePreference("shufflevideoplay", true);
            Intent intent = new Intent(activity.getApplicationContext(),VideoViewActivity_mini.class);
            intent.putExtra("videoItem", shuffled.get(c).thumbnail);
            intent.putExtra("videoList", shuffled);
            intent.putExtra("posss", c);
            activity.startActivity(intent);
            FolderInVideo_mini.getInterstitialAd(activity).loadAd();
        }

        if(FolderInVideo_mini.getPendingRequest(activity) == 2){
            // Open the settings activity
            ActivityLauncher.launch(activity,SettingActivity_mini.class);
            FolderInVideo_mini.getInterstitialAd(activity).loadAd();
        }

        // Clears "changepass" before opening the passcode screen so unlocking does not force a new
        // passcode.
        if(FolderInVideo_mini.getPendingRequest(activity) == 3){
            // Reset the "changepass" preference and open the passcode activity
            final SharedPreferences settings = activity.getSharedPreferences("MyPrefsFile", Context.MODE_PRIVATE);
            final SharedPreferences.Editor editor1 = settings.edit();
            editor1.putBoolean("changepass", false);
            editor1.commit();
            ActivityLauncher.launch(activity,PasscodeActivity_mini.class);
            FolderInVideo_mini.getInterstitialAd(activity).loadAd();
        }

    }


    @Override
    public void onInterstitialDisplayed(Ad ad) {
        // This method is called when the interstitial ad is displayed to the user
    }

    @Override
    public void onLoggingImpression(Ad ad) {
        // This method is called when an impression is logged for the interstitial ad
    }
}
