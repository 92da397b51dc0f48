/*
 * Dismisses the host's network dialog when the view it is attached to is clicked, with no other
 * effect.
 */
package app.folders.ui2;

import android.view.View;

public class DismissDialogListener implements View.OnClickListener {
    public final VideoActionsHost fragment;

    public DismissDialogListener(VideoActionsHost videoActionsFragmentAll) {
        fragment=videoActionsFragmentAll;
    }

    @Override
    public void onClick(View view) {
        fragment.networkDialog.dismiss();
    }
}
