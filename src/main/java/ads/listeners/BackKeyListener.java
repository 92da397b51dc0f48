/*
 * Key listener for the exit dialog shown when an AdMob ad closes.
 */
package ads.listeners;

import android.content.DialogInterface;
import android.view.KeyEvent;

public class BackKeyListener implements DialogInterface.OnKeyListener {


    @SuppressWarnings("unused")
    public BackKeyListener(ExitDialogAdListener listener) {

    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Returning true for Back, down and up, keeps Back from cancelling the dialog.
        return (keyCode == KeyEvent.KEYCODE_BACK);
    }
}
