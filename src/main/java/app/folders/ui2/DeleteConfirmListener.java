/*
 * Handles the Yes button of the delete confirmation. It collects the adapter positions marked true
 * in folderAdapter.selectedItems and deletes each folder through FolderFragment.deleteFolder,
 * using the folder's thumbnailPath and position. After every deletion it refreshes the video and
 * folder adapters. It then shows a toast, reloads the folders and hides mainLayout. Finally it
 * either clears the selection or, once no folders remain, pops the fragment off the back stack.
 */
package app.folders.ui2;

import android.content.DialogInterface;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import app.model.VideoFolder;

public class DeleteConfirmListener implements DialogInterface.OnClickListener {
    public final DeleteClickListener host;

    public DeleteConfirmListener(DeleteClickListener host) {
        this.host = host;
    }


    @Override
    public void onClick(DialogInterface dialog, int wich) {
        SparseBooleanArray checked = FolderFragment.folderAdapter.selectedItems;
        int[] selectedForDelete = new int[checked.size()];
        List<VideoFolder> selectedForDeleteFoldersName = new ArrayList<>();
        StringBuilder str = new StringBuilder();

        // keyAt returns keys in ascending order, so selectedForDelete holds positions from low to
        // high, which is the order the reverse loop below depends on.
        for (int i = 0; i < checked.size(); i++) {
            if (checked.valueAt(i)) {
                selectedForDelete[i] = checked.keyAt(i);
                str.append(checked.keyAt(i));
                str.append(":");
                selectedForDeleteFoldersName.add(host.fragment.folders.get(selectedForDelete[i]));
            }
        }

        // deleteFolder removes the folder and reloads the list, so the ascending positions are
        // walked from the end and the ones still to come keep pointing at the same folders.
        // Failures are ignored by the catch.
        for (int i = selectedForDelete.length - 1; i >= 0; i--) {
            try {

                "---111---".concat(String.valueOf(host.fragment.folders.get(selectedForDelete[i]).thumbnailPath));

                "---pos---".concat(String.valueOf(selectedForDelete[i]));

                // Delete the folder from storage and database
                host.fragment.deleteFolder(host.fragment.folders.get(selectedForDelete[i]).thumbnailPath, selectedForDelete[i]);

                // A failing adapter refresh is only logged, and it does not stop the deletion of
                // the remaining folders.
                try {
                    VideoActionsHost.videoAdapter.notifyDataSetChanged();
                    FolderFragment.folderAdapter.notifyDataSetChanged();
                } catch (Exception e) {
                    e.printStackTrace();
                }


            } catch (Exception e) {

            }
        }

        Toast.makeText(host.fragment.getContext(), "Delete Successfully...", Toast.LENGTH_SHORT).show();
        FolderFragment.folderAdapter.notifyDataSetChanged();
        host.fragment.refreshFolders();
        host.fragment.mainLayout.setVisibility(View.GONE);
        // While folders are still listed the screen stays open and only the selection is dropped.
        if (host.fragment.folders.size() > 0) {
            FolderFragment.folderAdapter.clearSelection();
        } else {
            host.fragment.getFragmentManager().popBackStack();
        }

    }

}
