/*
 * Click handler that plays a typed video URL. It first checks mobile and Wi-Fi state; if neither
 * is connected it shows a cancelable alert and closes the fragment's input dialog without reading
 * the URL. Otherwise it trims the input, checks it with FolderFragment.isValidUrl, and either
 * starts VideoViewActivity_mini with the URL or shows a toast.
 */
package app.folders.ui2;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.cylezo.playallvideos.hdvideoplayer.Activity_mini.VideoViewActivity_mini;

public class PlayUrlClickListener implements View.OnClickListener {
    public final Context context;
    public final EditText urlInput;
    public final FolderFragment fragment;

    public PlayUrlClickListener(FolderFragment fragment, Context context, EditText urlInput) {
        this.fragment = fragment;
        this.context = context;
        this.urlInput = urlInput;
    }

    public void onClick(View view) {
        ConnectivityManager conMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // mobile (0) or Wi-Fi (1); a device may lack either network type
        NetworkInfo mobileInfo = conMgr.getNetworkInfo(0);
        NetworkInfo wifiInfo = conMgr.getNetworkInfo(1);
        // Offline means each network type is either absent or in a state other than CONNECTED, so
        // a connecting network also counts as offline.
        if ((mobileInfo == null || mobileInfo.getState() != NetworkInfo.State.CONNECTED)
                && (wifiInfo == null || wifiInfo.getState() != NetworkInfo.State.CONNECTED)) {
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
            alertDialogBuilder.setTitle("No Internet Connection");
            alertDialogBuilder.setMessage("Please Turn On Internet Connection To Continue.");
            FolderOfflineAlertCancelListener callback = new FolderOfflineAlertCancelListener(PlayUrlClickListener.this);

            alertDialogBuilder.setNegativeButton("Cancel", callback);

            Dialog alert = alertDialogBuilder.create();
            alert.setCancelable(true);
            alert.show();
            // Closing the URL dialog here drops the typed text, and the early return skips the URL
            // check.
            fragment.dialog.dismiss();
            return;
        }
        String url = urlInput.getText().toString().trim();
        if (FolderFragment.isValidUrl(url)) {
            Intent intent = new Intent(context, VideoViewActivity_mini.class);
            // Position 0 and the URL travel as intent extras under the keys posss and
            // videoItemurl.
            intent.putExtra("posss", 0);
            intent.putExtra("videoItemurl", url);
            fragment.getActivity().startActivity(intent);
        } else {
            Toast.makeText(context, "Video Url Is InValid.", Toast.LENGTH_SHORT).show();
        }
        // The input dialog is dismissed whether or not the URL was valid.
        fragment.dialog.dismiss();
    }
}
