/*
 * Select-all toggle for the folder list. When every folder is already selected it clears the
 * selection; otherwise it selects each position from 0 to folders.size() - 1 and shows mainLayout.
 */
package app.folders.ui2;

import android.view.View;

public class SelectionToggleListener implements View.OnClickListener {
    public final FolderFragment fragment;

    public SelectionToggleListener(FolderFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public void onClick(View v) {
        if (FolderFragment.folderAdapter.getSelectedCount() == fragment.folders.size()) {
            FolderFragment.folderAdapter.clearSelection();
        } else {
            for (int i = 0; i < fragment.folders.size(); i++) {
                FolderFragment.folderAdapter.setItemSelected(i, true);

                boolean hasCheckedItems = FolderFragment.folderAdapter.getSelectedCount() > 0;

                // Visibility changes only when it disagrees with whether anything is checked, so a
                // mainLayout that is already visible is left alone.
                if (hasCheckedItems && fragment.mainLayout.getVisibility() == View.GONE) {
                    fragment.mainLayout.setVisibility(View.VISIBLE);
                } else if (!hasCheckedItems && fragment.mainLayout.getVisibility() == View.VISIBLE) {
                    fragment.mainLayout.setVisibility(View.GONE);

                }

            }
        }

    }
}
