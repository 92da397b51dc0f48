/*
 * Confirm-button handler for a video delete dialog. It asks the owning VideoListAdapter2 to delete
 * the path held in the item's thumbnail field. The dialog is closed only after deleteVideo
 * returns.
 */
package app.folders.ui;

import android.content.DialogInterface;

import app.model.VideoItem;

public class FileDeleteConfirmListener implements DialogInterface.OnClickListener {

    public final VideoListAdapter2 owner;
    public final VideoItem fileInfo;
    public final int position;

    public FileDeleteConfirmListener(VideoListAdapter2 owner, VideoItem fileInfo, int position) {
        this.owner = owner;
        this.fileInfo = fileInfo;
        this.position = position;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The second argument is the list position captured when the dialog was built.
        owner.deleteVideo(fileInfo.thumbnail, position);
        dialog.dismiss();
    }
}
