/*
 * Handles a tap on a status row. In selection mode it flips the row's selection. Otherwise it
 * builds a VideoItem list from the store's paths, stores shuffle as false in shared preferences
 * and starts the player at the tapped position. It sets the static StatusFragment.isStatusMode
 * flag before launching, and the launch goes through owner.listener rather than a context.
 */
package app.folders.ui;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import com.cylezo.playallvideos.hdvideoplayer.Activity_mini.VideoViewActivity_mini;

import app.folders.ui2.StatusFragment;
import app.model.VideoItem;

import java.io.File;
import java.util.ArrayList;

public class StatusItemClickListener implements View.OnClickListener {

    public final SelectionStore owner;
    public final int position;

    public StatusItemClickListener(SelectionStore adap, final int pos) {
        owner = adap;
        position = pos;
    }

    @Override
    public void onClick(View view) {
        if (owner.inSelectionMode) {
            owner.setItemSelected(position, !owner.selectedItems.get(position));
        } else {

            ArrayList<VideoItem> videoItemList = new ArrayList<>();
            String logText;
            // The list is rebuilt from paths so that the player gets path and name for every
            // entry. Index position must match paths.
            for (int i = 0; i < owner.paths.size(); i++) {
                VideoItem model = new VideoItem();
                logText = "---Path---" + new File(owner.paths.get(i)).getPath();
                logText = "---Title---" + new File(owner.paths.get(i)).getName();
                // As elsewhere in this package, thumbnail holds the file path and duration holds
                // the display name; /a/b/c.mp4 gives thumbnail /a/b/c.mp4 and duration c.mp4.
                model.thumbnail = new File(owner.paths.get(i)).getPath();
                model.duration = new File(owner.paths.get(i)).getName();
                videoItemList.add(model);
            }
            logText = "---Size---" + videoItemList.size();
            SharedPreferences.Editor editor = owner.context.getSharedPreferences("PROJECT_NAME", 0).edit();
            editor.putBoolean("shufflevideoplay", false);
            // commit writes synchronously, so the flag is stored before the player activity is
            // started.
            editor.commit();

            Intent videoIntent = new Intent(owner.context, VideoViewActivity_mini.class);
            videoIntent.putExtra("videoItem", videoItemList.get(position).thumbnail);
            videoIntent.putExtra("videoList", videoItemList);
            videoIntent.putExtra("posss", position);
            StatusFragment.isStatusMode = true;
            logText = "---Onclick---" + StatusFragment.isStatusMode;
            owner.listener.startActivity(videoIntent);
        }
    }
}
