/*
 * Click handler that closes whatever dialog the given FolderFragment currently holds in its dialog
 * field.
 */
package app.folders.ui2;

import android.view.View;

public class DismissClickListener implements View.OnClickListener {
    public final FolderFragment fragment;

    public DismissClickListener(FolderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.dialog.dismiss();
    }
}
