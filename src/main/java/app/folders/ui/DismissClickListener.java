/*
 * Closes the dialog held in the owning FolderAdapter's dialog field when the view this listener is
 * attached to is clicked.
 */
package app.folders.ui;

import android.view.View;

public class DismissClickListener implements View.OnClickListener
{
    private final FolderAdapter owner;
    
    public DismissClickListener(final FolderAdapter owner) {
        super();
        this.owner = owner;
    }
    
    @Override
    public void onClick(final View view) {
        this.owner.dialog.dismiss();
    }
}
