/*
 * Handles a pick from the folder sort dialog. The chosen index is saved as a preference, the
 * fragment's folder list is re-sorted through sortFolders, and the shared static folderAdapter is
 * put back on folderList and refreshed.
 */
package app.folders.ui2;

import android.view.View;
import android.widget.Toast;

import com.afollestad.materialdialogs.MaterialDialog;

import app.music.FileCopier;

public class LegacyFolderSortListener implements MaterialDialog.ListCallbackSingleChoice {

    public final FolderFragment fragment;

    public LegacyFolderSortListener(FolderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text) {
             // The chosen index is stored under "Allfolders" before sorting. The adapter is
             // reattached and updated even when folders is null.
             FileCopier.saveConnectPref(fragment.getContext(), "Allfolders", which);
        if (fragment.folders != null) {
            fragment.sortFolders(fragment.folders);
        } else {
            Toast.makeText(fragment.getContext(), "Not Even Any Folders", Toast.LENGTH_SHORT).show();
        }
        fragment.folderList.setAdapter(FolderFragment.folderAdapter);
        FolderFragment.folderAdapter.notifyDataSetChanged();
        // Returning true accepts the pick, so the dialog keeps the chosen item marked.
        return true;
    }
}
