/*
 * Handles a dialog button that asks a VideoListAdapter to delete one video by its file path and a
 * position captured when the listener was built, then dismisses the dialog.
 */
package app.folders.ui;

import android.content.DialogInterface;

import app.model.VideoItem;

public class DeleteOptionListener implements DialogInterface.OnClickListener {
    public final VideoListAdapter adapter;
    public final VideoItem video;
    public final int position;

    public DeleteOptionListener(VideoListAdapter adapter, VideoItem video, int position) {
        this.adapter = adapter;
        this.video = video;
        this.position = position;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // position is fixed at construction, so it must still index this video when the button is
        // pressed.
        adapter.deleteVideo(video.thumbnail,position);
        dialog.dismiss();
    }
}
