/*
 * Renames a video file on disk using the text typed into a dialog. On success it updates the item,
 * tells the media scanner and refreshes the adapter. The directory comes from item.thumbnail and
 * the file name from item.duration. Validation errors are shown on the input and keep the dialog
 * open, while a success or an unchanged name closes it.
 */
package app.folders.ui;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;

import app.model.VideoItem;

import java.io.File;

public class RenameClickListener implements View.OnClickListener {
    public final VideoListAdapter owner;
    public final String originalName;
    public final VideoItem item;
    public final EditText input;

    public RenameClickListener(VideoListAdapter owner, EditText input, VideoItem item, String originalName) {
        this.owner = owner;
        this.input = input;
        this.item = item;
        this.originalName = originalName;
    }

    @Override
    public void onClick(View view) {
        Boolean closeDialog = false;
        String newName = input.getText().toString().trim();
        String[] ary = item.thumbnail.split("/");
        String str = "";
        // Rebuilds the parent directory by joining every segment but the last:
        // "/sdcard/Movies/a.mp4" splits into "", "sdcard", "Movies", "a.mp4" and yields
        // "/sdcard/Movies/".
        for(int i=0; i<ary.length; i++){
            if(i == ary.length-1){
                break;
            }
            str = str + ary[i] +"/";
        }
        File from = new File(str, item.duration); //Select The original file
        from.setWritable(true);
        // The new name keeps the old extension.
        File to =  new File(str, newName + item.duration.substring(originalName.length()));
        "111---Rename---".concat(newName);
        // Checks run in this order, so an empty name is rejected first and an unchanged name
        // closes the dialog without touching the disk.
        if(newName.isEmpty()) {
            input.setError("Invalid input");
        } else if (newName.equals(originalName)) {
            closeDialog = true;
        } else if (to.exists()) {
            input.setError("File name already exists");
        } else if (from.renameTo(to)) {
            closeDialog = true;
            // Set the new name to item
            item.duration = to.getName();
            // Both item fields follow the file on disk.
            item.thumbnail = to.getPath();

            // Let the media scanner pick up both paths
            owner.context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(from)));
            owner.context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(to)));
            // Failures while refreshing the adapter are printed and swallowed, so the selection is
            // still cleared and the dialog still closed.
            try{owner.notifyDataSetChanged();} catch(Exception e) {e.printStackTrace();}
            owner.activity.clearSelection();
        } else {
            input.setError("Invalid format");
        }
        if(closeDialog){
            owner.dialog.dismiss();
        }
    }
}
