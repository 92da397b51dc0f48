package app.folders.ui;

import android.content.DialogInterface;

import app.model.VideoItem;

/**
 * Delete confirmation for VideoListAdapter3.
 */
public class FileDeleteListener implements DialogInterface.OnClickListener {

    public final VideoListAdapter3 owner;
    public final VideoItem fileInfo;

    public FileDeleteListener(VideoListAdapter3 owner, VideoItem fileInfo) {
        this.owner = owner;
        this.fileInfo = fileInfo;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Passes the dialog button id (which) as deleteVideo's second argument, not a list
        // position.
        owner.deleteVideo(fileInfo.thumbnail, which);
        dialog.dismiss();
    }
}
