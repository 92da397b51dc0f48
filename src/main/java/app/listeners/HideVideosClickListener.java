/*
 * Hides the selected videos, but only when the "isLogin" flag in the "checkbox" preferences is
 * set. With the flag set and at least one item checked, the checked items are gathered in position
 * order and passed together to hideVideos. The action bar is then hidden, the selection cleared
 * and the list reloaded. With nothing checked, a prompt appears. Without the flag, the passcode
 * screen opens so a PIN can be set first.
 */
package app.listeners;

import android.content.Context;
import android.content.Intent;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.Toast;

import com.cylezo.playallvideos.hdvideoplayer.Activity_mini.PasscodeActivity_mini;
import com.cylezo.playallvideos.hdvideoplayer.Activity_mini.WPStatusDownloaderActivity_mini;

import java.util.ArrayList;
import java.util.Random;

import app.model.VideoItem;

public class HideVideosClickListener implements View.OnClickListener {

    private final WPStatusDownloaderActivity_mini activity;

    public HideVideosClickListener(WPStatusDownloaderActivity_mini activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The flag defaults to false, so a user who never set a PIN is sent to the passcode
        // screen.
        boolean isLogin = activity.getSharedPreferences("checkbox", Context.MODE_PRIVATE).getBoolean("isLogin", false);
        if (isLogin) {
            try {
                // A count of zero skips straight to the "Select video" toast.
                if (activity.adapter.getSelectedCount() > 0) {
                    SparseBooleanArray selectedItems = activity.adapter.selectedItems;
                    int[] selectedItemsPositions = new int[selectedItems.size()];
                    ArrayList<VideoItem> videoItemsSelectedList = new ArrayList<>();
                    StringBuilder stringBuilder = new StringBuilder();
                    for (int i = 0; i < selectedItems.size(); i++) {
                        if (selectedItems.valueAt(i)) {
                            selectedItemsPositions[i] = selectedItems.keyAt(i);
                            stringBuilder.append(selectedItems.keyAt(i)).append(":");
                            videoItemsSelectedList.add(activity.videoList.get(selectedItemsPositions[i]));
                        }
                    }
                    // Hidden once, with every selected item, after the loop that reads the selection.
                    activity.hideVideos(videoItemsSelectedList);
                    // The success steps run only after hideVideos returns without an exception.
                    activity.mainLayout.setVisibility(View.GONE);
                    activity.adapter.clearSelection();
                    activity.reloadList();
                    Toast.makeText(activity.getApplicationContext(), "Successfully Hide Video", Toast.LENGTH_LONG).show();

                    Random random = new Random();
                    int num = random.nextInt(2);
                    "randone nimber ads -  ".concat(String.valueOf(num));

                } else {
                    Toast.makeText(activity.getApplicationContext(), "Select video", Toast.LENGTH_SHORT).show();
                }


            } catch (Exception e) {
                // Any exception in the hide path is printed; if it comes before the toast, no
                // success message appears.
                e.printStackTrace();
            }

        } else {
            if (!isLogin) {
                // The passcode screen is started and the toast explains why it opened.
                activity.startActivity(new Intent(activity.getApplicationContext(), PasscodeActivity_mini.class));
                Toast.makeText(activity.getApplicationContext(), "Please Set Pin Lock & Security Question", Toast.LENGTH_LONG).show();
            }
        }
    }
}
