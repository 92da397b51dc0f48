/*
 * Applies the rename typed into a dialog for a VideoAdapter item. It rebuilds the file's folder
 * from the item's thumbnail path and renames the file on disk, keeping its extension. It then
 * updates the item, asks the media scanner to rescan both paths and reloads the list. The item's
 * duration field holds the file name, and thumbnail holds the full path. Input errors are shown on
 * the EditText and keep the dialog open.
 */
package app.folders.ui;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;

import app.model.VideoItem;
import common.util.ActivityLauncher;

import java.io.File;

public class RenameFileClickListener implements View.OnClickListener {
    public final String oldName;
    public final VideoItem video;
    public final EditText nameInput;
    public final VideoAdapter owner;

    public RenameFileClickListener(VideoAdapter owner, EditText nameInput, VideoItem video, String oldName) {
        this.owner = owner;
        this.nameInput = nameInput;
        this.video = video;
        this.oldName = oldName;
    }

    @Override
    public void onClick(View view) {
        Boolean renamed = Boolean.FALSE;
        String newName = nameInput.getText().toString().trim();
        String[] tokens = video.thumbnail.split("/");
        String dir = "";
        // Joins every token but the last, each followed by a slash, giving the parent folder:
        // /storage/Movies/a.mp4 splits into "", storage, Movies, a.mp4, and dir becomes
        // /storage/Movies/.
        for (int i = 0; i < tokens.length && i != tokens.length - 1; i++) {
            dir = ActivityLauncher.concat(ActivityLauncher.newBuilder(dir), tokens[i], "/");
        }
        // The new file takes the typed name plus whatever follows oldName in the stored name, so
        // clip.mp4 with oldName clip and input trip becomes trip.mp4. oldName must be no longer
        // than the stored name, or substring throws.
        File renameFile = new File(dir, video.duration);
        renameFile.setWritable(true);
        // The new name keeps the old extension.
        File newFile = new File(dir, newName + video.duration.substring(oldName.length()));
        "111---Rename---".concat(String.valueOf(newName));
        // Checks run in order: empty input, then an unchanged name (success with no disk change),
        // then an existing target, then renameTo; a false from renameTo shows "Invalid format".
        if (newName.isEmpty()) {
            nameInput.setError("Invalid input");
        } else if (newName.equals(oldName)) {
            renamed = Boolean.TRUE;
        } else if (newFile.exists()) {
            nameInput.setError("File name already exists");
        } else if (renameFile.renameTo(newFile)) {
            renamed = Boolean.TRUE;
            // The item is updated so the list and any later rename use the new name and path.
            video.duration = newFile.getName();
            video.thumbnail = newFile.getPath();
            // Both the old and the new path are sent to the media scanner, so its index can drop
            // the old entry and add the new one.
            owner.context.sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", Uri.fromFile(renameFile)));
            owner.context.sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", Uri.fromFile(newFile)));
            // A failure while notifying the adapter is only printed, and the list reload below
            // still runs.
            try {
                owner.notifyDataSetChanged();
            } catch (Exception e) {
                e.printStackTrace();
            }
            VideoAdapter.activity.reloadList();
        } else {
            nameInput.setError("Invalid format");
        }
        // The dialog closes only on success or an unchanged name; every error leaves it open for
        // another try.
        if (renamed) {
            owner.alertDialog.dismiss();
        }
    }
}
