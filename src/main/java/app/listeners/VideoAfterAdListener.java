package app.listeners;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.cylezo.playallvideos.hdvideoplayer.Activity_mini.FolderInVideo_mini;
import com.cylezo.playallvideos.hdvideoplayer.Activity_mini.PasscodeActivity_mini;
import com.cylezo.playallvideos.hdvideoplayer.Activity_mini.SettingActivity_mini;
import com.cylezo.playallvideos.hdvideoplayer.Activity_mini.VideoViewActivity_mini;

import java.util.ArrayList;
import java.util.Collections;

import app.model.VideoItem;

import common.util.ActivityLauncher;

// The class extends the ad listener base class to override some of the methods
public class VideoAfterAdListener extends com.google.android.gms.ads.AdListener {


    // Reference to the mini activity
    public final FolderInVideo_mini activity;

    // Constructor with mini activity
    public VideoAfterAdListener(final FolderInVideo_mini activity) {
        // The activity supplies the pending action, video list and the shared preferences used
        // after the ad closes.
        this.activity = activity;
    }


    // Set up the listener to determine what to do when the ad is closed
    // If the pending action is 1, shuffle the video data, select a random video, save a shared preference,
    // create a new intent to play the video, pass the required data via the intent, start the activity,
    // and reset the pending action. If the pending action is 2, start the settings activity and reset the pending action.
    // If the pending action is 3, set the "changepass" shared preference to false,
    // start the passcode activity, and reset the pending action.
    @Override
    public void onAdClosed(){
        // Runs only when the pendingAction flag is set to the desired value
        if (activity.pendingAction == 1) {

            // Shuffle a copy of the videoData list, so the screen keeps the order it shows
            ArrayList<VideoItem> shuffled = new ArrayList<>(activity.folder.videos);
            Collections.shuffle(shuffled);

            // Generate a random index within the videoData list
            double a = java.lang.Math.random();
            double b = a * activity.folder.videos.size();
            // Index is in [0, size); with 10 items and random 0.73 it is 7. An empty list makes
            // get throw IndexOutOfBoundsException.
            int c = (int) b;

            // Build strings with the list size and the index (not used further)
            String tag1 = "-111-List---" + activity.folder.videos.size();
            String tag12 = "---Pos---" + c;

            // Save a shared preference
            activity.savePreference("shufflevideoplay", true);

            // Create an intent to play the video
            Intent intent = new Intent(activity.getApplicationContext(), VideoViewActivity_mini.class);
            // The file path is carried in the thumbnail field.
            intent.putExtra("videoItem", shuffled.get(c).thumbnail);
            intent.putExtra("videoList", shuffled);
            intent.putExtra("posss", c);
            activity.startActivity(intent);

            // Reset the pendingAction
            FolderInVideo_mini.requestInterstitialAd(activity);
        }

        // Runs only when the pendingAction flag is set to the desired value
        if (activity.pendingAction == 2) {

            // Open the settings activity
            ActivityLauncher.launch(activity, SettingActivity_mini.class);

            // Reset the pendingAction
            FolderInVideo_mini.requestInterstitialAd(activity);
        }

        // Runs only when the pendingAction flag is set to the desired value
        if (activity.pendingAction == 3) {

            // Set the "changepass" shared preference to false
            SharedPreferences settings = activity.getSharedPreferences("MyPrefsFile", Context.MODE_PRIVATE);
            // Clears "changepass" so the passcode screen unlocks without forcing a new passcode.
            SharedPreferences.Editor editor1 = settings.edit();
            editor1.putBoolean("changepass", false);
            // commit writes synchronously, so the flag is stored before the passcode activity
            // reads it.
            editor1.commit();

            // Open the passcode activity
            ActivityLauncher.launch(activity, PasscodeActivity_mini.class);

            // Reset the pendingAction
            FolderInVideo_mini.requestInterstitialAd(activity);
        }
    }

    @Override
    public void onAdLoaded(){}
}
