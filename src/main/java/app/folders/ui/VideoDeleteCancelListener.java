/*
 * Dismisses the dialog it is attached to when pressed; the adapter argument is not stored.
 */
package app.folders.ui;

import android.content.DialogInterface;

public class VideoDeleteCancelListener implements DialogInterface.OnClickListener {

    public VideoDeleteCancelListener(VideoListAdapter adaptr) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
