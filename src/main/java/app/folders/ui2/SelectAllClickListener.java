package app.folders.ui2;

import android.view.View;

import app.folders.ui.SelectionStore;

/**
 * Toggles the selection between every status and none.
 */
public class SelectAllClickListener implements View.OnClickListener {

    public final StatusFragment fragment;

    public SelectAllClickListener(StatusFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // Matching the selected count to the list size counts as "all selected", so a second tap
        // clears everything.
        if (StatusFragment.selectionStore.selectedCount() == fragment.statusPaths.size()) {
            StatusFragment.selectionStore.clearSelection();
        } else {
            for (int i = 0; i < fragment.statusPaths.size(); i++) {
                SelectionStore store = StatusFragment.selectionStore;
                store.setSelected(i, true);
                boolean anySelected = StatusFragment.selectionStore.selectedCount() > 0;
                // The selection bar is shown as soon as anything is selected and hidden only when
                // nothing is.
                if (anySelected && fragment.selectionBar.getVisibility() == View.GONE) {
                    fragment.selectionBar.setVisibility(View.VISIBLE);
                } else if (!anySelected && fragment.selectionBar.getVisibility() == View.VISIBLE) {
                    fragment.selectionBar.setVisibility(View.GONE);
                }
            }
        }
    }
}
