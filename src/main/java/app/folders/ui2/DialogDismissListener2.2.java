package app.folders.ui2;

import android.content.DialogInterface;

/**
 * Closes the no-connection dialog. The constructor argument is not kept.
 */
public class DialogDismissListener2 implements DialogInterface.OnClickListener {

    public DialogDismissListener2(UrlPlayListener videoActionsFragmentAll){

    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
