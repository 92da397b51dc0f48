package app.folders.ui2;

import android.content.DialogInterface;

/**
 * Closes the dialog whose button was pressed (also the no-connection dialog). The constructor
 * argument is not kept.
 */
public class DialogDismissListener2 implements DialogInterface.OnClickListener {


    public DialogDismissListener2(UrlPlayClickListener urlPlayClickListener) {
    }

    public DialogDismissListener2(UrlPlayListener urlPlayListener) {
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
