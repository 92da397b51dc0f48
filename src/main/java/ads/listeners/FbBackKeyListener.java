/*
 * Key listener for the exit dialog on the Facebook path.
 */
package ads.listeners;

import android.content.DialogInterface;
import android.view.KeyEvent;

public class FbBackKeyListener implements DialogInterface.OnKeyListener {

    @SuppressWarnings("unused")
    public FbBackKeyListener(ExitButtonClickListener listener) {

    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // True for Back on both key-down and key-up, so Back never cancels the dialog; other keys
        // pass through.
        return keyCode == KeyEvent.KEYCODE_BACK;
    }
}
