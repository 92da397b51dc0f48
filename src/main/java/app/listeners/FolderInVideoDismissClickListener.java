/*
 * Closes the dialog held in FolderInVideo_mini.dialog when the bound view is clicked;
 * FolderInVideoUrlClickListener dismisses that same dialog after handling a URL.
 */
package app.listeners;

import android.view.View;

import com.cylezo.playallvideos.hdvideoplayer.Activity_mini.FolderInVideo_mini;

public class FolderInVideoDismissClickListener implements View.OnClickListener {

    public final FolderInVideo_mini activity;

    public FolderInVideoDismissClickListener(FolderInVideo_mini activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.dialog.dismiss();
    }
}
