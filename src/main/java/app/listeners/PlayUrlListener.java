/*
 * Plays a typed URL, but only when a network is connected. On a connection the trimmed text is
 * checked with MainActivity_mini.isValidUrl. A valid URL starts VideoViewActivity_mini with the
 * URL and position 0 as extras. Without a connection a cancelable warning dialog opens. In every
 * branch the activity's alertDialog that held the input is dismissed.
 */
package app.listeners;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.cylezo.playallvideos.hdvideoplayer.Activity_mini.MainActivity_mini;
import com.cylezo.playallvideos.hdvideoplayer.Activity_mini.VideoViewActivity_mini;

public class PlayUrlListener implements View.OnClickListener {

    private final MainActivity_mini activity;
    private final EditText urlInput;

    public PlayUrlListener(MainActivity_mini activity, EditText url) {
        this.activity = activity;
        this.urlInput = url;
    }

    @Override
    public void onClick(View v) {
        ConnectivityManager connectivityManager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Either network type may be missing on the device, in which case no info is returned
        @SuppressLint("MissingPermission") NetworkInfo networkInfo2 = connectivityManager.getNetworkInfo(0);
        // Types 0 and 1 are ConnectivityManager.TYPE_MOBILE and TYPE_WIFI.
        NetworkInfo.State state = networkInfo2 != null ? networkInfo2.getState() : null;

        @SuppressLint("MissingPermission") NetworkInfo networkInfo = connectivityManager.getNetworkInfo(1);
        NetworkInfo.State state2 = networkInfo != null ? networkInfo.getState() : null;
        // Either mobile or Wi-Fi being connected is enough; a null state on both counts as
        // offline.
        if (state == NetworkInfo.State.CONNECTED || state2 == NetworkInfo.State.CONNECTED) {
            // Trimming keeps leading or trailing spaces from failing validation or reaching the
            // player.
            String videoUrl = urlInput.getText().toString().trim();
            if (MainActivity_mini.isValidUrl(videoUrl)) {
                Intent intent = new Intent(activity, VideoViewActivity_mini.class);
                intent.putExtra("posss", 0);
                intent.putExtra("videoItemurl", videoUrl);
                activity.startActivity(intent);
            } else {
                Toast.makeText(activity, "Video Url Is InValid.", Toast.LENGTH_SHORT).show();
            }
            // The input dialog closes whether the URL was valid or not.
            activity.alertDialog.dismiss();
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setTitle("No Internet Connection");
            builder.setMessage("Please Turn On Internet Connection To Continue.");
            DialogDismissListener dialogInterfaceOnClickListener = new DialogDismissListener(this);
            builder.setNegativeButton("Cancel", dialogInterfaceOnClickListener);
            Dialog dialog = builder.create();
            // Cancelable lets Back or an outside tap close the warning as well as the Cancel
            // button.
            dialog.setCancelable(true);
            dialog.show();
            // The input dialog is closed behind the warning, so the user must reopen it to try
            // again.
            activity.alertDialog.dismiss();
        }
    }
}
