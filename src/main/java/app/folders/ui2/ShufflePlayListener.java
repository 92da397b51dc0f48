package app.folders.ui2;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import com.cylezo.playallvideos.hdvideoplayer.Activity_mini.VideoViewActivity_mini;

import java.util.ArrayList;
import java.util.Collections;

import app.model.VideoItem;

/**
 * Plays the list in random order starting from a random item.
 */
public class ShufflePlayListener implements View.OnClickListener {
    public final VideoActionsHost fragment;

    public ShufflePlayListener(VideoActionsHost videoActionsFragmentAll) {
        fragment=videoActionsFragmentAll;

    }

    @Override
    public void onClick(View view) {
        // The button can outlast the list (a Delete or Hide that took every video): nothing to play.
        if (fragment.videos.isEmpty()) return;
        // A shuffled copy goes to the player, so the host's own list keeps the order it shows.
        ArrayList<VideoItem> shuffled = new ArrayList<>(fragment.videos);
        Collections.shuffle(shuffled);
        // The result is a random index from 0 to size-1. For example, a size of 5 and a random
        // value of 0.99 give 4.
        int pos = (int) (Math.random()*fragment.videos.size());
        String logsize = "-111-List---"+fragment.videos.size();
        String logH = "---Pos---"+pos;
        SharedPreferences.Editor editor;
        editor = fragment.getContext().getSharedPreferences("PROJECT_NAME", 0).edit();
        // The committed flag tells the player to run in shuffle mode.
        editor.putBoolean("shufflevideoplay", true);
        editor.commit();
        Intent intent = new Intent(fragment.getContext(), VideoViewActivity_mini.class);
        intent.putExtra("videoItem",shuffled.get(pos).thumbnail);
        // The shuffled list and the start index are passed together, so the index points into this
        // order.
        intent.putExtra("videoList",shuffled);
        intent.putExtra("posss", pos);
        fragment.getActivity().startActivity(intent);
    }
}
