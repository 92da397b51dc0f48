/*
 * Handles a tap on a row of the popup video list. It closes the running player screen and the list
 * dialog, records the tapped item on the adapter, and turns shuffle off in shared preferences. It
 * then starts the player again on the tapped video, passing the whole list and the tapped
 * position.
 */
package app.folders.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import com.cylezo.playallvideos.hdvideoplayer.Activity_mini.VideoViewActivity_mini;
import com.cylezo.playallvideos.hdvideoplayer.VPlayView_mini.JzvdStd;

public class PlayVideoClickListener implements View.OnClickListener {
    public final PopupVideoAdapter popupAdapter;
    public final int position;

    public PlayVideoClickListener(PopupVideoAdapter popupAdapter, int position) {
        this.popupAdapter = popupAdapter;
        this.position = position;
    }

    @Override
    @SuppressLint("WrongConstant")
    public void onClick(View view) {
        // Both VideoViewActivity_mini.instance and JzvdStd.videoListDialog must be non-null here,
        // or the click throws.
        VideoViewActivity_mini.instance.finish();
        JzvdStd.videoListDialog.dismiss();
        // selectedVideo is shared adapter state that getView also overwrites, so it is set here
        // right before its path is read.
        popupAdapter.selectedVideo = popupAdapter.videos.get(position);
        "---Path---".concat(String.valueOf(popupAdapter.selectedVideo.thumbnail));
        "---List Size---".concat(String.valueOf(popupAdapter.videos.size()));
        "---Position---".concat(String.valueOf(position));

        SharedPreferences prefs2 = popupAdapter.context.getSharedPreferences("PROJECT_NAME", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor2 = prefs2.edit();
        editor2.putBoolean("shufflevideoplay", false);
        // commit writes synchronously, so the shuffle flag is stored before the player intent is
        // sent.
        editor2.commit();

        Intent intent = new Intent(popupAdapter.context, VideoViewActivity_mini.class);
        intent.putExtra("videoItem", popupAdapter.selectedVideo.thumbnail);
        intent.putExtra("videoList", popupAdapter.videos);
        intent.putExtra("posss", position);
        // NEW_TASK is required because the adapter's context need not be an Activity, and starting
        // an activity from a non-activity context needs this flag.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        popupAdapter.context.startActivity(intent);
    }
}
