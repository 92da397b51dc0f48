/*
 * Handles a tap on a VideoAdapter row. In selection mode it flips the row's selected state.
 * Otherwise it clears the shufflevideoplay preference and opens VideoViewActivity_mini with the
 * adapter's list and the tapped position.
 */
package app.folders.ui;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import com.cylezo.playallvideos.hdvideoplayer.Activity_mini.VideoViewActivity_mini;

public class ShufflePlayClickListener implements View.OnClickListener {

    public final int position;
    public final VideoAdapter owner;

    public ShufflePlayClickListener(VideoAdapter videoAdapter, int i) {
        this.owner = videoAdapter;
        this.position = i;
    }

    public void onClick(View view) {
        if (this.owner.selectionMode) {

            VideoAdapter videoAdapter = this.owner;
            // The current selected state is read from selectedItems, and its opposite is written
            // back.
            videoAdapter.setItemSelected(this.position, !videoAdapter.selectedItems.get(this.position));
        } else {
            // Writes to the PROJECT_NAME preferences in private mode (0). commit saves
            // synchronously, so the flag is stored before the player is started.
            SharedPreferences.Editor edit = this.owner.context.getSharedPreferences("PROJECT_NAME", 0).edit();
            edit.putBoolean("shufflevideoplay", false);
            edit.commit();
            Intent intent = new Intent(this.owner.context, VideoViewActivity_mini.class);
            // videoItem carries the item's thumbnail value, videoList the whole list and posss the
            // tapped index.
            intent.putExtra("videoItem", this.owner.videoList.get(this.position).thumbnail);
            intent.putExtra("videoList", this.owner.videoList);
            intent.putExtra("posss", this.position);
            // Started through the static VideoAdapter.activity rather than the adapter's context,
            // so that field must be set before any tap.
            VideoAdapter.activity.startActivity(intent);
        }
    }
}
