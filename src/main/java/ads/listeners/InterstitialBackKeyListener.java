/*
 * Key listener for the exit dialog shown after the Facebook interstitial is dismissed.
 */
package ads.listeners;

import android.content.DialogInterface;
import android.view.KeyEvent;

public class InterstitialBackKeyListener implements DialogInterface.OnKeyListener {


    @SuppressWarnings("unused")
    public InterstitialBackKeyListener(InterstitialExitListener listener) {

    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // True for Back on both key-down and key-up, so Back never cancels the dialog.
        return keyCode == KeyEvent.KEYCODE_BACK;
    }
}
