package app.listeners;

import android.content.DialogInterface;

public class DialogDismissListener2 implements
  DialogInterface.OnClickListener {

  /**
   * The argument is not kept; only the dialog is dismissed.
   */
  public DialogDismissListener2(UrlSubmitClickListener
                                     urlSubmitListener) {
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    dialog.dismiss();
  }
}
