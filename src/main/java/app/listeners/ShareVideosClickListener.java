/*
 * Shares the selected hidden videos through the system chooser. It collects the selected positions
 * from the adapter's SparseBooleanArray and builds an ACTION_SEND_MULTIPLE intent with file URIs
 * built from each item's thumbnail path. After starting the chooser it clears the selection and
 * refreshes the bottom bar.
 */
package app.listeners;

import android.content.Intent;
import android.net.Uri;
import android.util.SparseBooleanArray;
import android.view.View;

import app.model.VideoItem;

import com.cylezo.playallvideos.hdvideoplayer.Activity_mini.HiddenActivity_mini;

import java.io.File;
import java.util.ArrayList;

public class ShareVideosClickListener implements View.OnClickListener {
    public final HiddenActivity_mini activity;

    public ShareVideosClickListener(HiddenActivity_mini activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        SparseBooleanArray sparseArray = activity.adapter.selectedItems;
        // The array is sized to every entry in the sparse array, including entries whose value is
        // false.
        int[] indexarray = new int[sparseArray.size()];
        ArrayList<VideoItem> selectedVideos = new ArrayList<VideoItem>();
        StringBuilder sbStringBuilderchecked = new StringBuilder();
        for (int i = 0; i < sparseArray.size(); i++) {
            // Only entries still marked true are recorded. Their keys are positions in the static
            // hiddenVideos list.
            if (sparseArray.valueAt(i)) {
                indexarray[i] = sparseArray.keyAt(i);
                sbStringBuilderchecked.append(sparseArray.keyAt(i));
                sbStringBuilderchecked.append(":");
                selectedVideos.add(HiddenActivity_mini.hiddenVideos.get(indexarray[i]));
            }
        }
        Intent i = new Intent(Intent.ACTION_SEND_MULTIPLE);
        i.setType("video/*");
        ArrayList<Uri> photoLinks=new ArrayList<>();
        for (int x : indexarray) {
            photoLinks.add(Uri.fromFile(new File(HiddenActivity_mini.hiddenVideos.get(x).thumbnail)));
            // The extra holds a reference to photoLinks, so each call stores the same growing
            // list.
            i.putParcelableArrayListExtra(Intent.EXTRA_STREAM, photoLinks);
        }
        activity.startActivity(Intent.createChooser(i, "share Video!"));
        // The selection is cleared right after the chooser is launched, not after sharing
        // finishes.
        activity.adapter.clearSelection();
        activity.updateBottomBar();
    }
}
