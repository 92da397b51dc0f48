/*
 * Handles the positive button of a delete dialog. It looks up the item's current index in the
 * adapter's list, asks the adapter to delete that file, then closes the dialog.
 */
package app.folders.ui;

import android.content.DialogInterface;

import app.model.VideoItem;

public class DeleteConfirmListener implements DialogInterface.OnClickListener {
    public final VideoAdapter adapter;
    public final VideoItem video;

    public DeleteConfirmListener(VideoAdapter adapter, VideoItem video) {
        this.adapter = adapter;
        this.video = video;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // indexOf is resolved at click time, so it reflects the list as it stands then; an item no
        // longer in the list yields -1.
        adapter.deleteVideo(video.thumbnail,adapter.videoList.indexOf(video));
        dialog.dismiss();
    }
}
