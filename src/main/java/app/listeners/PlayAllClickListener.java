/*
 * Starts shuffled playback of every video in the current folder, sometimes showing an interstitial
 * ad first. A click records pending action 1 both in the activity field and through
 * setPendingRequest. VideoAfterAdListener and InterstitialPlayListener check these values when
 * their ad closes, so when an ad is shown, playback waits for that callback. When no ad is shown,
 * the click itself shuffles a copy of the folder's list, picks a random start index and launches
 * the player.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import com.cylezo.playallvideos.hdvideoplayer.Activity_mini.FolderInVideo_mini;
import com.cylezo.playallvideos.hdvideoplayer.Activity_mini.VideoViewActivity_mini;
import com.cylezo.playallvideos.hdvideoplayer.localad.Splace_Activity;

import java.util.ArrayList;
import java.util.Collections;

import app.model.VideoItem;

import ads.listeners.AdConfig;
import ads.listeners.AdEntry;

// define a PlayAllClickListener class which implements the View.OnClickListener interface
public class PlayAllClickListener implements View.OnClickListener {

    /**
     * The folder screen whose video list, preferences, ad objects and pending-action state this
     * listener reads and writes.
     */
    public final FolderInVideo_mini activity;

    public PlayAllClickListener(final FolderInVideo_mini activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // set the pending action to shuffle videos
        activity.pendingAction = 1;
        // Both values are set before any ad is shown, since the ad-close callbacks read them to
        // choose between playing, opening settings and opening the passcode screen.
        FolderInVideo_mini.setPendingRequest(activity, 1);

        // check if there are any ads to show
        ArrayList<AdEntry> adsList = Splace_Activity.adList;

        // Only the first entry of the splash screen's ad list picks the ad network; a null or
        // empty list skips ads and plays at once.
        if (adsList != null && adsList.size() > 0) {
            // check if the ad is an admob ad and if an ad is available to show
            if (adsList.get(0).check_ad.equals("admob")) {
                if (AdConfig.enabled) {
                    // An admob ad is shown only when ads are enabled and one has finished loading;
                    // otherwise playback starts without waiting for an ad.
                    if (FolderInVideo_mini.getInterstitialHelper(activity).isLoaded()) {
                        // show the ad
                        FolderInVideo_mini.getInterstitialHelper(activity).show();
                    } else {

                        // get a random video from the list
                        final int max = activity.folder.videos.size();
                        // The copy is shuffled so the folder's own list, which the screen
                        // displays, keeps its order.
                        ArrayList<VideoItem> shuffled = new ArrayList<>(activity.folder.videos);
                        Collections.shuffle(shuffled);
                        double a = java.lang.Math.random();
                        double b = a * max;
                        // Math.random() is in [0, 1), so c falls in 0..max-1; for example max = 5
                        // and 0.73 give 3.65, truncated to 3. The folder must hold at least one
                        // video, since with zero videos c is 0 and get(0) throws.
                        int c = (int) b;

                        String tag1 = "-111-List---" + activity.folder.videos.size();
                        String tag12 = "---Pos---" + c;

                        // save the boolean to indicate that the video list is shuffled and start the video
                        activity.savePreference("shufflevideoplay", true);
                        Intent intent = new Intent(activity.getApplicationContext(), VideoViewActivity_mini.class);
                        // The player receives the chosen item's thumbnail field, the full shuffled
                        // list and the chosen index under the key posss.
                        intent.putExtra("videoItem", shuffled.get(c).thumbnail);
                        intent.putExtra("videoList", shuffled);
                        intent.putExtra("posss", c);
                        activity.startActivity(intent);
                    }
                } else {
                    // get a random video from the list and start the video
                    final int max = activity.folder.videos.size();
                    ArrayList<VideoItem> shuffled = new ArrayList<>(activity.folder.videos);
                    Collections.shuffle(shuffled);
                    double a = java.lang.Math.random();
                    double b = a * max;
                    int c = (int) b;
                    String tag1 = "-111-List---" + activity.folder.videos.size();
                    String tag12 = "---Pos---" + c;
                    // The shufflevideoplay flag is saved before the player starts, as in every
                    // branch that plays directly.
                    activity.savePreference("shufflevideoplay", true);
                    Intent intent = new Intent(activity.getApplicationContext(), VideoViewActivity_mini.class);
                    intent.putExtra("videoItem", shuffled.get(c).thumbnail);
                    intent.putExtra("videoList", shuffled);
                    intent.putExtra("posss", c);
                    activity.startActivity(intent);
                }
            } else if (adsList.get(0).check_ad.equals("fb")) {
                // check if a facebook ad is available to show
                if (FolderInVideo_mini.getInterstitialAd(activity) != null && FolderInVideo_mini.getInterstitialAd(activity).isAdLoaded()) {
                    // Playback is left to the ad's dismiss callback; InterstitialPlayListener
                    // plays when the pending request is 1.
                    FolderInVideo_mini.getInterstitialAd(activity).show();
                } else {
                    // get a random video from the list and start the video
                    final int max = activity.folder.videos.size();
                    ArrayList<VideoItem> shuffled = new ArrayList<>(activity.folder.videos);
                    Collections.shuffle(shuffled);
                    double a = java.lang.Math.random();
                    double b = a * max;
                    int c = (int) b;
                    String tag1 = "-111-List---" + activity.folder.videos.size();
                    String tag12 = "---Pos---" + c;
                    activity.savePreference("shufflevideoplay", true);
                    Intent intent = new Intent(activity.getApplicationContext(), VideoViewActivity_mini.class);
                    intent.putExtra("videoItem", shuffled.get(c).thumbnail);
                    intent.putExtra("videoList", shuffled);
                    intent.putExtra("posss", c);
                    activity.startActivity(intent);
                }
            }
        } else {
            // get a random video from the list and start the video
            final int max = activity.folder.videos.size();
            ArrayList<VideoItem> shuffled = new ArrayList<>(activity.folder.videos);
            Collections.shuffle(shuffled);
            double a = java.lang.Math.random();
            double b = a * max;
            int c = (int) b;
            String tag1 = "-111-List---" + activity.folder.videos.size();
            String tag12 = "---Pos---" + c;
            activity.savePreference("shufflevideoplay", true);
            Intent intent = new Intent(activity.getApplicationContext(), VideoViewActivity_mini.class);
            intent.putExtra("videoItem", shuffled.get(c).thumbnail);
            intent.putExtra("videoList", shuffled);
            intent.putExtra("posss", c);
            activity.startActivity(intent);
        }
    }
}
