package app.folders.ui2;

import android.content.DialogInterface;

/**
 * Closes the no-connection alert whose Cancel button was pressed. The constructor argument is not
 * kept.
 */
public class OfflineAlertCancelListener implements DialogInterface.OnClickListener {


    public OfflineAlertCancelListener(UrlPlayClickListener urlPlayClickListener) {
    }

    public OfflineAlertCancelListener(UrlPlayListener urlPlayListener) {
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
