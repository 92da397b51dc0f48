/*
 * Copies each selected status file into a "Whatsapp Status Download" folder under external storage
 * when the save button is clicked. The selection comes from the fragment's static adapter, whose
 * keys are positions in fragment.statusPaths. After all the copies, it shows a single toast. Only
 * when every copy succeeded does it clear the selection and refresh the fragment's layout.
 */
package app.folders.ui2;

import android.os.Environment;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.Toast;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import app.music.FileCopier;

public class SaveStatusClickListener implements View.OnClickListener {

    public final StatusFragment fragment;

    public SaveStatusClickListener(StatusFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // Maps each list position to its selected flag, and the positions index
        // fragment.statusPaths.
        SparseBooleanArray selectedItems = StatusFragment.statusAdapter.selectedItems;
        int[] selectedIndices = new int[selectedItems.size()];
        ArrayList<String> selectedPaths = new ArrayList<>();
        StringBuilder selectedIndexString = new StringBuilder();

        for (int i = 0; i < selectedItems.size(); i++) {
            if (selectedItems.valueAt(i)) {
                selectedIndices[i] = selectedItems.keyAt(i);
                selectedIndexString.append(selectedItems.keyAt(i)).append(":");
                selectedPaths.add(fragment.statusPaths.get(selectedIndices[i]));
            }
        }

        // Stays true only if every copy succeeds; one IOException marks the batch failed, but the
        // loop still copies the remaining files.
        boolean saved = true;
        for (int i = 0; i < selectedIndices.length; i++) {
            String oldpath = "--Old Path-000-" + fragment.statusPaths.get(selectedIndices[i]);
            // The destination is the storage root, then the folder, then the source name. For
            // example, root R and source .../abc.mp4 give R/Whatsapp Status Download/abc.mp4.
            StringBuffer newPath = new StringBuffer().append(new StringBuffer().append(Environment.getExternalStorageDirectory().getAbsolutePath()).append("/Whatsapp Status Download/").toString());
            newPath.append(new File(fragment.statusPaths.get(selectedIndices[i])).getName());
            String destinationPath = String.valueOf(new File(newPath.toString()));
            try {
                FileCopier.copyFile(false, new File(fragment.statusPaths.get(selectedIndices[i])), destinationPath, fragment.getContext());
            } catch (IOException exception) {
                exception.printStackTrace();
                saved = false;
            }
        }

        // A failed copy keeps the selection, so the user can try again.
        Toast.makeText(fragment.getContext(), saved ? "Select Whatsapp Status Saved!!!" : "Whatsapp Status Not Saved!!!", Toast.LENGTH_SHORT).show();
        if (!saved) return;
        StatusFragment.statusAdapter.clearSelection();
        fragment.refreshMainLayout();
    }
}
