/*
 * Deletes the files behind the checked items once the user confirms. Checked positions come from
 * the adapter's sparse array and run from the highest down. Each item goes only if its path names
 * an existing regular file. Afterwards the list is refreshed and the action bar hidden. The
 * selection is then cleared, or the screen is popped when no videos remain.
 */
package app.listeners;

import android.content.DialogInterface;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.Toast;

import app.folders.ui2.FolderFragment;
import app.folders.ui2.VideoActionsHost;
import app.model.VideoItem;

import java.io.File;
import java.util.ArrayList;

public class DeleteConfirmListener implements DialogInterface.OnClickListener {

    final DeleteClickListener owner;

    public DeleteConfirmListener(DeleteClickListener deleteClickListener) {
        this.owner = deleteClickListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        SparseBooleanArray selectedItems = owner.activity.adapter.selectedItems;
        int[] selectedItemsPositions = new int[selectedItems.size()];
        ArrayList<VideoItem> videoItemsSelectedList = new ArrayList<>();
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < selectedItems.size(); i++) {
            if (selectedItems.valueAt(i)) {
                selectedItemsPositions[i] = selectedItems.keyAt(i);
                stringBuilder.append(selectedItems.keyAt(i)).append(":");
                videoItemsSelectedList.add(owner.activity.videoList.get(selectedItemsPositions[i]));
            }
        }
        // Walk the ascending positions from the end so removals don't shift the ones still to come
        for (int i = selectedItemsPositions.length - 1; i >= 0; i--) {
            // Any failure on one item is swallowed, so the loop goes on with the remaining
            // positions.
            try {
                // The item's thumbnail field is used as the file path; items whose path isn't an
                // existing regular file stay in the list.
                File file = new File(owner.activity.videoList.get(selectedItemsPositions[i]).thumbnail);
                if (file.exists() && file.isFile()) {
                    owner.activity.deleteFileByPath(owner.activity.videoList.get(selectedItemsPositions[i]).thumbnail);
                    // Removes by index, which is why positions must be visited from the highest
                    // down.
                    owner.activity.videoList.remove(selectedItemsPositions[i]);
                    try {
                        // Adapters on other screens, reached through static fields, are refreshed
                        // too; a failure there is printed and doesn't stop the deletion loop.
                        FolderFragment.folderAdapter.notifyDataSetChanged();
                        VideoActionsHost.videoAdapter.notifyDataSetChanged();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } catch (Exception e) {
            }
        }
        // The toast is shown however many files were actually deleted, including none; a duration
        // of 0 is Toast.LENGTH_SHORT.
        Toast.makeText(owner.activity.getApplicationContext(), "Delete Successfully...", 0).show();

        owner.activity.adapter.notifyDataSetChanged();
        owner.activity.mainLayout.setVisibility(View.GONE);
        // With videos left, only the selection is cleared; an empty list pops the fragment back
        // stack instead.
        if (owner.activity.videoList.size() > 0) {
            owner.activity.adapter.clearSelection();
        } else {
            owner.activity.getSupportFragmentManager().popBackStack();
        }
    }
}
