/*
 * Shares the adapter's selected videos through a system chooser as a single multi-file send, then
 * clears the selection and refreshes the folder activity's bottom bar. Selected adapter positions
 * index into folder.videos, and each video's thumbnail field supplies its file path.
 */
package app.listeners;

import android.content.Intent;
import android.net.Uri;
import android.util.SparseBooleanArray;
import android.view.View;

import com.cylezo.playallvideos.hdvideoplayer.Activity_mini.FolderInVideo_mini;

import java.io.File;
import java.util.ArrayList;

/** Share video onClick listener
 */
public class ShareSelectedListener implements View.OnClickListener {

    public final FolderInVideo_mini folderActivity;

    public ShareSelectedListener(FolderInVideo_mini folderActivity) {
        this.folderActivity = folderActivity;
    }

    @Override
    public void onClick(View view) {
        SparseBooleanArray selected = folderActivity.videoAdapter.selectedItems;
        int[] selectedItemPositions = new int[selected.size()];
        ArrayList selectedItems = new ArrayList<>();
        StringBuilder builder = new StringBuilder();

        for (int i = 0; i < selected.size(); i++) {
            // Keys are positions in folder.videos: with {2:true, 5:true}, the positions become 2
            // and 5, and those two videos are shared.
            if (selected.valueAt(i)) {
                // The item is selected.
                selectedItemPositions[i] = selected.keyAt(i);
                builder.append(selected.keyAt(i));
                builder.append(":");
                selectedItems.add(folderActivity.folder.videos.get(selectedItemPositions[i]));
            }
        }

        Intent intent = new Intent(Intent.ACTION_SEND_MULTIPLE);
        intent.setType("video/*");

        ArrayList<Uri> uris = new ArrayList<>();
        for(int pos: selectedItemPositions) {
            // The thumbnail field is read as the file's path here, just as in the rename flow.
            String filePath = folderActivity.folder.videos.get(pos).thumbnail;
            File fileIn = new File(filePath);
            Uri u = Uri.fromFile(fileIn);
            uris.add(u);
            String.valueOf(u);
            // Each pass stores the same growing list, so after the loop EXTRA_STREAM holds every
            // URI; with no selection the extra is never set.
            intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
        }

        folderActivity.startActivity(Intent.createChooser(intent, "share Video!"));

        folderActivity.videoAdapter.clearSelection();
        folderActivity.updateBottomBarVisibility();
    }
}
