package app.folders.ui;

import android.content.DialogInterface;

import app.model.VideoItem;

/**
 * Delete confirmation for VideoListAdapter2.
 */
public class FileDeleteConfirmListener implements DialogInterface.OnClickListener {

    public final VideoListAdapter2 owner;
    public final VideoItem fileInfo;

    public FileDeleteConfirmListener(VideoListAdapter2 owner, VideoItem fileInfo) {
        this.owner = owner;
        this.fileInfo = fileInfo;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The second argument is the dialog button id, not the item's list position.
        owner.deleteVideo(fileInfo.thumbnail, which);
        dialog.dismiss();
    }
}
