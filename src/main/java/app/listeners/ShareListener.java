/*
 * Shares the checked videos with other apps in a single multi-file send. Checked positions come
 * from the adapter's sparse array, and each item's thumbnail path becomes a file URI. After the
 * chooser starts, the selection is cleared and the empty state refreshed.
 */
package app.listeners;

import android.content.Intent;
import android.net.Uri;
import android.util.SparseBooleanArray;
import android.view.View;

import com.cylezo.playallvideos.hdvideoplayer.Activity_mini.WPStatusDownloaderActivity_mini;

import java.io.File;
import java.util.ArrayList;

import app.model.VideoItem;

public class ShareListener implements View.OnClickListener {
    WPStatusDownloaderActivity_mini activity;

    public ShareListener(WPStatusDownloaderActivity_mini activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        SparseBooleanArray selectedItems = activity.adapter.selectedItems;
        // Sized to every entry in the sparse array, in ascending key order.
        int[] selectedItemsPositions = new int[selectedItems.size()];
        ArrayList<VideoItem> videoItemsSelectedList = new ArrayList<>();
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < selectedItems.size(); i++) {
            if (selectedItems.valueAt(i)) {
                selectedItemsPositions[i] = selectedItems.keyAt(i);
                stringBuilder.append(selectedItems.keyAt(i)).append(":");
                videoItemsSelectedList.add(activity.videoList.get(selectedItemsPositions[i]));
            }
        }
        Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND_MULTIPLE);
        shareIntent.setType("video/*");
        ArrayList<Uri> uris = new ArrayList<>();
        for (int selectedItemsPosition : selectedItemsPositions) {
            // The thumbnail field holds the path that is shared.
            uris.add(Uri.fromFile(new File(activity.videoList.get(selectedItemsPosition).thumbnail)));
            // The same growing list is put on each pass, so after the loop the extra holds every
            // URI; with no entries it is never set.
            shareIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
        }
        // startActivity returns at once, so the selection is cleared while the chooser is still
        // open.
        activity.startActivity(Intent.createChooser(shareIntent, "share Video!"));
        activity.adapter.clearSelection();
        activity.updateEmptyState();
    }
}
