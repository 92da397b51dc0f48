/*
 * Save-button handler of a rename dialog. It rebuilds the item's folder from the thumbnail path
 * and renames the file on disk. It then writes the new name and path back into the same VideoItem,
 * asks the media scanner to rescan both paths, and refreshes the adapter and its activity. The
 * dialog closes only on success; each failure leaves it open with an error shown on the input
 * field.
 */
package app.folders.ui;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;

import java.io.File;

import app.model.VideoItem;

/**
 * Renames the file to the new name with the old extension and updates the item in place.
 */
public class AllVideoRenameClickListener implements View.OnClickListener {

    /**
     * Supplies the context for the broadcasts, the list to refresh, the activity to reload and the
     * dialog to close.
     */
    public final VideoListAdapter2 owner;

    public final EditText nameInput;
    /**
     * Its duration field is used as the file's name, and its thumbnail field as the file's full
     * path.
     */
    public final VideoItem fileInfo;
    /**
     * The name without its extension; its length marks where the kept extension starts inside
     * duration.
     */
    public final String originalName;

    public AllVideoRenameClickListener(VideoListAdapter2 owner,
                         EditText nameInput,
                         VideoItem fileInfo,
                         String originalName) {
        this.owner = owner;
        this.nameInput = nameInput;
        this.fileInfo = fileInfo;
        this.originalName = originalName;
    }

    @Override
    public void onClick(View view) {
        boolean success = false;
        String newName = nameInput.getText().toString().trim();
        // Example: thumbnail /sdcard/Movies/clip.mp4 splits into "", sdcard, Movies, clip.mp4. The
        // loop joins every part but the last, each followed by a slash, giving /sdcard/Movies/.
        String[] thumbs = fileInfo.thumbnail.split("/");

        String rPath = "";
        for (int i = 0; i < thumbs.length; i++) {
            if (i != thumbs.length - 1) {
                StringBuilder sb = new StringBuilder();
                sb.append(rPath);
                sb.append(thumbs[i]);
                sb.append("/");
                rPath = sb.toString();
            }
        }

        // Example for the target built below: with duration clip.mp4, originalName clip and input
        // trip, substring(4) is .mp4, so the target is trip.mp4. originalName must not be longer
        // than duration.
        File orgFile = new File(rPath, fileInfo.duration);
        orgFile.setWritable(true);

        // The new name keeps the old extension.
        File rFile = new File(rPath, newName + fileInfo.duration.substring(originalName.length()));

        StringBuilder debug = new StringBuilder();
        debug.append("111---Rename---");
        debug.append(newName);
        debug.toString();

        if (newName.isEmpty()) {
            nameInput.setError("Invalid input");
        } else if (newName.equals(originalName)) {
            success = true;
        } else if (rFile.exists()) {
            nameInput.setError("File name already exists");
        } else if (orgFile.renameTo(rFile)) {
            success = true;

            // Both item fields follow the file on disk.
            fileInfo.duration = rFile.getName();
            fileInfo.thumbnail = rFile.getPath();

            // Both the old and the new path are scanned, so the media store can update its entry
            // for each.
            owner.context.sendBroadcast(new Intent(
                    Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                    Uri.fromFile(orgFile)));
            owner.context.sendBroadcast(new Intent(
                    Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                    Uri.fromFile(rFile)));

            try {
                owner.notifyDataSetChanged();
            } catch (Exception e) {
                e.printStackTrace();
            }
            owner.activity.reload();

        } else {
            nameInput.setError("Invalid format");
        }

        if (success) {
            owner.dialog.dismiss();
        }
    }
}
