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
    public final SearchResultsAdapter context;

    public VideoItemClickListener(SearchResultsAdapter context, int i) {
        this.context = context;
        this.position = i;
    }

    @Override
    public void onClick(View v) {
        // Shuffle is cleared synchronously with commit, so the player reads false when it starts.
        context.context.getSharedPreferences("PROJECT_NAME", 0).edit().putBoolean("shufflevideoplay", false).commit();
        Intent intent = new Intent(context.context, VideoViewActivity_mini.class);

        intent.putExtra("videoItem", context.videos.get(position).thumbnail);
        intent.putExtra("videoList", context.videos);
        intent.putExtra("posss", position);
        context.host.startActivity(intent);


    }
}
