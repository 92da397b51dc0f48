/*
 * Single-choice callback for the folder sort dialog: it saves the chosen index under the
 * "Allfolders" key, re-sorts the fragment's folder list when one exists, then rebinds the shared
 * static adapter and notifies it.
 */
package app.folders.ui2;

import android.view.View;
import android.widget.Toast;

import com.afollestad.materialdialogs.MaterialDialog;

import app.music.FileCopier;

public class FolderSortListener implements MaterialDialog.ListCallbackSingleChoice {
    public final FolderFragment fragment;
    public FolderSortListener(FolderFragment fragment) {
        this.fragment = fragment;
    }

    public boolean onSelection(MaterialDialog dialog, View view, int i, CharSequence text) {
        FileCopier.saveConnectPref(fragment.getContext(), "Allfolders", i);
        if (fragment.folders != null) {
            fragment.sortFolders(fragment.folders);
        } else {
            Toast.makeText(fragment.getContext(), "Not Even Any Folders", Toast.LENGTH_SHORT).show();
        }
        fragment.folderList.setAdapter(FolderFragment.folderAdapter);
        // tell the adapter's observers that the data changed
        FolderFragment.folderAdapter.notifyDataSetChanged();
        // Returning true lets the dialog accept the chosen item.
        return true;
    }
}
