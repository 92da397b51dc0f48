package app.folders.ui;

import android.content.Intent;
import android.view.View;

import com.cylezo.playallvideos.hdvideoplayer.Activity_mini.VideoViewActivity_mini;

/**
 * Plays the tapped video from SearchResultsAdapter. The whole list and the index are passed so the
 * player can move between items.
 */
public class VideoItemClickListener implements View.OnClickListener {

    public final int position;
    public final SearchResultsAdapter owner;

    public VideoItemClickListener(SearchResultsAdapter owner, int i) {
        this.owner = owner;
        this.position = i;
    }

    @Override
    public void onClick(View v) {
        // Shuffle is cleared synchronously with commit, so the player reads false when it starts.
        owner.context.getSharedPreferences("PROJECT_NAME", 0).edit().putBoolean("shufflevideoplay", false).commit();
        Intent intent = new Intent(owner.context, VideoViewActivity_mini.class);

        intent.putExtra("videoItem", owner.videos.get(position).thumbnail);
        intent.putExtra("videoList", owner.videos);
        intent.putExtra("posss", position);
        owner.host.startActivity(intent);


    }
}
