/*
 * Yes-button handler of the folder delete dialog. It hands the folder's thumbnailPath to
 * deleteFolder and then closes the dialog.
 */
package app.folders.ui;

import android.content.DialogInterface;

import app.model.VideoFolder;

public class FolderDeleteListener implements DialogInterface.OnClickListener {

    public final FolderAdapter adapter;
    public final VideoFolder folder;

    public FolderDeleteListener(FolderAdapter adapter, VideoFolder folder) {
        this.adapter = adapter;
        this.folder = folder;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // pass the folder's list position, not the dialog button id
        adapter.deleteFolder(folder.thumbnailPath, adapter.folders.indexOf(folder));
        dialog.dismiss();
    }
}
