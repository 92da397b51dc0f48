package app.folders.ui2;

import android.view.View;

/**
 * Closes the fragment's current dialog when the bound view is clicked.
 */
public class DismissClickListener3 implements View.OnClickListener {
    public final FolderFragment fragment;

    public DismissClickListener3(FolderFragment fragment) {
        this.fragment = fragment;
    }

    public void onClick(View view) {
        fragment.dialog.dismiss();
    }
}
