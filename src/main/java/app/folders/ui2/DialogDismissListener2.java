package app.folders.ui2;

import android.content.DialogInterface;

/**
 * Closes the dialog whose button was pressed. The constructor argument is not kept.
 */
public class DialogDismissListener2 implements DialogInterface.OnClickListener {


    public DialogDismissListener2(UrlPlayClickListener urlPlayClickListener) {
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
