/*
 * Dismisses the dialog whose button was pressed, whatever the button; the UrlSubmitClickListener
 * passed to the constructor is not stored.
 */
package app.listeners;

import android.content.DialogInterface;

public class OfflineAlertDismissListener implements
  DialogInterface.OnClickListener {

  public OfflineAlertDismissListener(UrlSubmitClickListener
                                     urlSubmitListener) {
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    dialog.dismiss();
  }
}
