/*
 * Toggles select-all on the status list. If every path is already selected, it clears the
 * selection. Otherwise it marks each position as selected and keeps the action layout's visibility
 * in step with whether anything is selected.
 */
package app.folders.ui2;

import android.view.View;

import app.folders.ui.SelectionStore;

public class SelectAllClickListener implements View.OnClickListener {

    public final StatusFragment fragment;

    public SelectAllClickListener(StatusFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // Because it compares against statusPaths.size(), pressing the button on a full selection
        // clears it instead.
        if (StatusFragment.statusAdapter.getSelectedCount() == fragment.statusPaths.size()) {
            StatusFragment.statusAdapter.clearSelection();
        } else {
            for (int i = 0; i < fragment.statusPaths.size(); i++) {
                SelectionStore store = StatusFragment.statusAdapter;
                store.setItemSelected(i, true);
                // After the first position is set, the count is above zero, so the first pass
                // shows a hidden layout.
                boolean anySelected = StatusFragment.statusAdapter.getSelectedCount() > 0;
                if (anySelected && fragment.mainLayout.getVisibility() == View.GONE) {
                    fragment.mainLayout.setVisibility(View.VISIBLE);
                } else if (!anySelected && fragment.mainLayout.getVisibility() == View.VISIBLE) {
                    fragment.mainLayout.setVisibility(View.GONE);
                }
            }
        }
    }
}
