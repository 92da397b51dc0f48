/*
 * Confirm-button handler for a VideoListAdapter3 delete dialog. It hands the item's thumbnail path
 * to deleteVideo and closes the dialog once that call returns.
 */
package app.folders.ui;

import android.content.DialogInterface;

import app.model.VideoItem;

public class FileDeleteListener implements DialogInterface.OnClickListener {

    public final VideoListAdapter3 owner;
    public final VideoItem fileInfo;
    public final int position;

    public FileDeleteListener(VideoListAdapter3 owner, VideoItem fileInfo, int position) {
        this.owner = owner;
        this.fileInfo = fileInfo;
        this.position = position;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Passes the list position captured when the dialog was built.
        owner.deleteVideo(fileInfo.thumbnail, position);
        dialog.dismiss();
    }
}
