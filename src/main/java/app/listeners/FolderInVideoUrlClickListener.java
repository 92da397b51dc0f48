/*
 * Handles the confirm click of the URL-entry dialog on FolderInVideo_mini. It opens
 * VideoViewActivity_mini only when the mobile or Wi-Fi network is connected and the trimmed input
 * passes the activity's static isValidUrl. An invalid URL gets a toast, and having no connection
 * gets a cancelable alert whose Cancel button uses DismissDialogClickListener. In every case the
 * activity's dialog is dismissed afterwards.
 */
package app.listeners;

import android.app.Dialog;

import androidx.appcompat.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.cylezo.playallvideos.hdvideoplayer.Activity_mini.FolderInVideo_mini;
import com.cylezo.playallvideos.hdvideoplayer.Activity_mini.VideoViewActivity_mini;

public class FolderInVideoUrlClickListener implements View.OnClickListener {

    public final FolderInVideo_mini activity;
    public final EditText urlInput;
    /**
     * Used for the Intent and the Toast, while activity provides the connectivity service and
     * starts the player.
     */
    public final Context context;

    public FolderInVideoUrlClickListener(FolderInVideo_mini activity, EditText urlInput, Context context) {
        this.activity = activity;
        this.urlInput = urlInput;
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Types 0 and 1 are the platform's mobile and Wi-Fi network types; either result may be
        // null on a device without that network, hence the null checks.
        NetworkInfo mobileInfo = cm.getNetworkInfo(0);
        NetworkInfo wifiInfo = cm.getNetworkInfo(1);
        if ((mobileInfo != null && mobileInfo.getState() == NetworkInfo.State.CONNECTED)
                || (wifiInfo != null && wifiInfo.getState() == NetworkInfo.State.CONNECTED)) {
            // Trimming keeps stray spaces around a pasted address out of validation and out of the
            // extra.
            String url = urlInput.getText().toString().trim();
            if (FolderInVideo_mini.isValidUrl(url)) {
                Intent intent = new Intent(context, VideoViewActivity_mini.class);
                // The keys "posss" and "videoItemurl" carry position 0 and the address; the
                // receiving activity has to read the same names.
                intent.putExtra("posss", 0);
                intent.putExtra("videoItemurl", url);
                activity.startActivity(intent);
            } else {
                Toast.makeText(context, "Video Url Is InValid.", Toast.LENGTH_SHORT).show();
            }
            // Closes the entry dialog even after a rejected URL, so a retry needs the dialog
            // reopened.
            activity.dialog.dismiss();
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            // Alert parameters: title, message, negative button text and its listener
            builder.setTitle("No Internet Connection");
            builder.setMessage("Please Turn On Internet Connection To Continue.");
            // The alert's Cancel button only dismisses the alert itself; the entry dialog is
            // closed separately just below.
            DismissDialogClickListener dismissDialogClickListener = new DismissDialogClickListener(this);
            builder.setNegativeButton("Cancel", dismissDialogClickListener);
            Dialog alertDialog = builder.create();
            alertDialog.setCancelable(true);
            alertDialog.show();
            activity.dialog.dismiss();
        }
    }
}
