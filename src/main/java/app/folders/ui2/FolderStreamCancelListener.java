/*
 * Click handler that dismisses the fragment's dialog field as it stands at click time.
 */
package app.folders.ui2;

import android.view.View;

public class FolderStreamCancelListener implements View.OnClickListener {
    public final FolderFragment fragment;

    public FolderStreamCancelListener(FolderFragment fragment) {
        this.fragment = fragment;
    }

    public void onClick(View view) {
        fragment.dialog.dismiss();
    }
}
