package app.folders.ui;

import android.content.DialogInterface;

public class DismissClickListener2 implements DialogInterface.OnClickListener {

    /**
     * The adapter argument is ignored, and the click only dismisses the dialog.
     */
    public DismissClickListener2(VideoListAdapter adaptr) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
