/*
 * Plays a video from a URL typed into the host's network dialog. A click first asks
 * ConnectivityManager about the mobile and Wi-Fi networks, and shows a "No Internet Connection"
 * alert if neither is connected. Otherwise the trimmed text is checked with isValidUrl. A valid
 * URL starts the player activity, and an invalid one shows a toast. The network dialog is
 * dismissed on every path.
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

public class UrlPlayListener implements View.OnClickListener {
    public final VideoActionsHost fragment;
    /**
     * This context is used for the system service, the alert, the intent and the toast, instead of
     * the host's own context.
     */
    public final Context context;
    public final EditText username;

    public UrlPlayListener(VideoActionsHost videoActionsFragmentAll,Context applicationContext, EditText editText) {
        fragment=videoActionsFragmentAll;
        context=applicationContext;
        username=editText;

    }

    @Override
    public void onClick(View view) {
        ConnectivityManager connectivityManager;
        connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A network counts as offline when its info is null or its state is anything but
        // CONNECTED. The alert appears only when both mobile and Wi-Fi are offline, so one
        // connected network is enough to continue.
        if ((connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE) == null || connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE).getState() != NetworkInfo.State.CONNECTED) && (connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI) == null || connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI).getState() != NetworkInfo.State.CONNECTED)) {
            AlertDialog.Builder builder;
            builder = new AlertDialog.Builder(context);
            String videoUrlStr = "No Internet Connection";
            builder.setTitle(videoUrlStr);
            builder.setMessage("Please Turn On Internet Connection To Continue.");
            builder.setNegativeButton("Cancel", new OfflineAlertCancelListener(UrlPlayListener.this));
            Dialog alertDialogs = builder.create();
            alertDialogs.setCancelable(true);
            alertDialogs.show();
            fragment.networkDialog.dismiss();
            return;
        } else {
            String videoUrl = username.getText().toString().trim();
            if (VideoActionsHost.isValidUrl(videoUrl)) {
                Intent intent = new Intent(context, VideoViewActivity_mini.class);
                // The URL travels in the "videoItemurl" extra with position 0 and no video list.
                intent.putExtra("posss", 0);
                intent.putExtra("videoItemurl", videoUrl);
                fragment.getActivity().startActivity(intent);
            } else {
                String StringToast = "Video Url Is InValid.";
                Toast toast = Toast.makeText(context, StringToast, Toast.LENGTH_SHORT);
                toast.show();
            }

            fragment.networkDialog.dismiss();
        }
    }
}
