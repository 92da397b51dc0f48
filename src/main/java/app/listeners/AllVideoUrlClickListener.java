/*
 * Handles the confirm click of the URL-entry dialog on AllVideoActivity_mini. It asks
 * ConnectivityManager whether the mobile or Wi-Fi network is connected. When one is, the trimmed
 * text from urlInput is checked with the activity's static isValidUrl, and the code either opens
 * VideoViewActivity_mini with that URL or shows an invalid-URL toast. When neither is connected, a
 * cancelable alert is shown instead. Every path ends by dismissing the activity's urlDialog.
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

import com.cylezo.playallvideos.hdvideoplayer.Activity_mini.AllVideoActivity_mini;
import com.cylezo.playallvideos.hdvideoplayer.Activity_mini.VideoViewActivity_mini;

public class AllVideoUrlClickListener implements View.OnClickListener {

    public final AllVideoActivity_mini activity;
    public final EditText urlInput;
    /**
     * Used as the Intent's source and as the Toast's context, while activity supplies the system
     * service and starts the player.
     */
    public final Context context;

    public AllVideoUrlClickListener(AllVideoActivity_mini activity, EditText urlInput, Context context) {
        this.activity = activity;
        this.urlInput = urlInput;
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Types 0 and 1 are the platform's mobile and Wi-Fi network types; getNetworkInfo returns
        // null for a type the device lacks, which the null checks below cover.
        NetworkInfo mobileInfo = cm.getNetworkInfo(0);
        NetworkInfo wifiInfo = cm.getNetworkInfo(1);
        if ((mobileInfo != null && mobileInfo.getState() == NetworkInfo.State.CONNECTED)
                || (wifiInfo != null && wifiInfo.getState() == NetworkInfo.State.CONNECTED)) {
            // Spaces around a typed or pasted address are removed before isValidUrl sees it.
            String url = urlInput.getText().toString().trim();
            if (AllVideoActivity_mini.isValidUrl(url)) {
                Intent intent = new Intent(context, VideoViewActivity_mini.class);
                // The player gets position 0 under "posss" and the address under "videoItemurl";
                // renaming either key means the receiving activity must read the new name.
                intent.putExtra("posss", 0);
                intent.putExtra("videoItemurl", url);
                activity.startActivity(intent);
            } else {
                Toast.makeText(context, "Video Url Is InValid.", Toast.LENGTH_SHORT).show();
            }
            // Runs for an invalid URL too, so the entry dialog closes and the user has to reopen
            // it to try again.
            activity.urlDialog.dismiss();
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            // Alert parameters: title, message, negative button text and its listener
            builder.setTitle("No Internet Connection");
            builder.setMessage("Please Turn On Internet Connection To Continue.");
            CloseDialogListener closeDialogListener = new CloseDialogListener(this);
            builder.setNegativeButton("Cancel", closeDialogListener);
            Dialog alertDialog = builder.create();
            alertDialog.setCancelable(true);
            alertDialog.show();
            activity.urlDialog.dismiss();
        }
    }
}
