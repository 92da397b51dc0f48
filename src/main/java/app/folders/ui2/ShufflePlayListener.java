package app.folders.ui2;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import com.cylezo.playallvideos.hdvideoplayer.Activity_mini.VideoViewActivity_mini;

import java.util.Collections;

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
        // The host's own list is shuffled in place, so its order changes for every other user of
        // that list.
        Collections.shuffle(fragment.videos);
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
        intent.putExtra("videoItem",fragment.videos.get(pos).thumbnail);
        // The shuffled list and the start index are passed together, so the index points into this
        // order.
        intent.putExtra("videoList",fragment.videos);
        intent.putExtra("posss", pos);
        fragment.getActivity().startActivity(intent);
    }
}
