/*
 * Closes the fragment's URL dialog when its cancel button is clicked, without reading the entered
 * URL.
 */
package app.folders.ui2;

import android.view.View;

public class StatusStreamCancelListener implements View.OnClickListener {

    public final StatusFragment fragment;

    public StatusStreamCancelListener(StatusFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.urlDialog.dismiss();
    }
}
