package app.listeners;

import android.content.DialogInterface;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.Toast;

import java.io.File;
import java.util.ArrayList;

import app.folders.ui2.FolderFragment;
import app.model.VideoItem;

/**
 * Confirmation handler for deleting the selected videos of the folder activity held by the host
 * listener.
 */
public class DeleteVideoDialogListener implements DialogInterface.OnClickListener {

    public final DeleteVideoClickListener host;

    // Constructor for the DeleteVideoDialogListener class
    public DeleteVideoDialogListener(final DeleteVideoClickListener host) {
        this.host = host;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Get the selected items from the adapter
        SparseBooleanArray selectedList = host.folderActivity.videoAdapter.selectedItems;

        // Initialize an array to hold the indexes of the selected items
        int[] selectedIndex = new int[selectedList.size()];

        // Initialize a list to hold the selected videos
        final ArrayList<VideoItem> sel = new ArrayList<>();

        // Initialize a string builder to build the list of selected indexes
        StringBuilder builder = new StringBuilder();

        // Iterate through the selected items and add the corresponding index and video item to the appropriate data structures
        for (int i = 0; i < selectedList.size(); i++) {
            if (selectedList.valueAt(i)) {
                // Unselected entries leave 0 in the array, which the removal loop below still
                // visits.
                selectedIndex[i] = selectedList.keyAt(i);
                builder.append(selectedList.keyAt(i));
                builder.append(":");
                sel.add(host.folderActivity.folder.videos.get(selectedIndex[i]));
            }
        }

        // Iterate through the selected indexes from the highest down, so that removing
        // an item does not shift the indexes still to be deleted, and delete the corresponding files
        for (int i = selectedIndex.length - 1; i >= 0; i--) {
            try {
                final File f = new File(host.folderActivity.folder.videos.get(selectedIndex[i]).thumbnail);
                // Missing files or directories are skipped and stay in the list.
                if (f.exists() && f.isFile()) {
                    host.folderActivity.deleteMediaPath(host.folderActivity.folder.videos.get(selectedIndex[i]).thumbnail);
                    host.folderActivity.folder.videos.remove(selectedIndex[i]);

                    // Try to reload the data in the adapter and the fragment
                    try {
                        host.folderActivity.videoAdapter.notifyDataSetChanged();
                        // Reloads the folder list through a static instance; if it is null the
                        // error is caught and printed.
                        FolderFragment.folderAdapter.notifyDataSetChanged();
                    } catch (final Exception e) {
                        e.printStackTrace();
                    }
                }
            } catch (final Exception e) {
                // Failures for a single item are ignored
            }
        }

        // Show a toast message indicating that the delete was successful
        Toast.makeText(host.folderActivity.getApplicationContext(), "Delete Successfully...", Toast.LENGTH_SHORT).show();

        // Load the data in the adapter
        host.folderActivity.videoAdapter.notifyDataSetChanged();

        // Hide the bottom bar
        host.folderActivity.bottomBar.setVisibility(View.GONE);

        // Clear the selection if there are still items, else leave the emptied folder screen
        if (host.folderActivity.folder.videos.size() > 0) {
            host.folderActivity.clearSelection();
        } else {
            host.folderActivity.getOnBackPressedDispatcher().onBackPressed();
        }
    }
}
