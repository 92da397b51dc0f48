/*
 * Handles the play button of the fragment's URL dialog. When mobile data or Wi-Fi is connected, it
 * trims the typed URL and checks it with StatusFragment.isValidUrl. A valid URL starts the video
 * player activity, and an invalid one shows a toast. Without a connection it shows an offline
 * alert instead. Every path ends by dismissing the URL dialog.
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

public class UrlPlayClickListener implements View.OnClickListener {

    public final StatusFragment fragment;
    public final Context context;
    public final EditText urlInput;

    public UrlPlayClickListener(StatusFragment fragment, Context context, EditText urlInput) {
        this.fragment = fragment;
        this.context = context;
        this.urlInput = urlInput;
    }

    @Override
    public void onClick(View view) {
        // Takes the connectivity service from the listener's context, not from the fragment.
        ConnectivityManager cm = (ConnectivityManager) this.context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Network types 0 and 1 are mobile and Wi-Fi.
        if ((cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE) != null && cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE).getState() == NetworkInfo.State.CONNECTED) || (cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI) != null && cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI).getState() == NetworkInfo.State.CONNECTED)) {
            // Trimming drops any spaces around a pasted link before validation.
            String url = this.urlInput.getText().toString().trim();
            if (StatusFragment.isValidUrl(url)) {
                Intent intent = new Intent(this.context, VideoViewActivity_mini.class);
                // The player is started with position 0 and the URL, under the keys posss and
                // videoItemurl.
                intent.putExtra("posss", 0);
                intent.putExtra("videoItemurl", url);
                fragment.getActivity().startActivity(intent);
            } else {
                Toast.makeText(this.context, "Video Url Is InValid.", Toast.LENGTH_SHORT).show();
            }
            fragment.urlDialog.dismiss();
            return;
        }
        // The alert is a separate dialog built on the listener's context, so it stays visible
        // after the URL dialog is dismissed below.
        AlertDialog.Builder builder = new AlertDialog.Builder(this.context);
        builder.setTitle("No Internet Connection");
        builder.setMessage("Please Turn On Internet Connection To Continue.");
        builder.setNegativeButton("Cancel", new OfflineAlertCancelListener(this));
        Dialog dialog2 = builder.create();
        dialog2.setCancelable(true);
        dialog2.show();
        fragment.urlDialog.dismiss();
    }
}
