package app.listeners;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.Toast;

import com.cylezo.playallvideos.hdvideoplayer.Activity_mini.FolderInVideo_mini;
import com.cylezo.playallvideos.hdvideoplayer.Activity_mini.PasscodeActivity_mini;

import java.util.ArrayList;
import java.util.Random;

import common.util.ActivityLauncher;
import app.model.VideoItem;

// This class is an on-click listener for the hide video button.
public class HideVideoClickListener implements View.OnClickListener {

    // A reference to the FolderInVideo_mini activity
    public final FolderInVideo_mini activity;

    // The constructor for the HideVideoClickListener class.
    public HideVideoClickListener(final FolderInVideo_mini activity){
        this.activity = activity;
    }

    // This method is called when the hide video button is clicked.
    // It is responsible for handling the selected videos and hiding them.
    @Override
    public void onClick(View v) {

        // The "isLogin" flag is set when a first passcode entry is made; without it hiding is
        // refused.
        SharedPreferences loginCheck = activity.getSharedPreferences("checkbox", Context.MODE_PRIVATE);
        boolean isLogin = loginCheck.getBoolean("isLogin", false);

        if (isLogin)
        {
            try {
                if (activity.videoAdapter.getSelectedCount() > 0) {
                    SparseBooleanArray selectedList = activity.videoAdapter.selectedItems;
                    int[] selectedIndexes = new int[selectedList.size()];
                    final ArrayList<VideoItem> hiddenVideoInfos = new ArrayList<>();
                    StringBuilder builder = new StringBuilder();

                    // Loop through each selected item to store its index and add it to a list of hidden videos.
                    for (int i = 0; i < selectedList.size(); i++) {
                        // Entries with a false value leave a 0 in selectedIndexes; only true
                        // entries are read.
                        if (selectedList.valueAt(i)) {
                            selectedIndexes[i] = selectedList.keyAt(i);
                            builder.append(selectedList.keyAt(i));
                            builder.append(":");
                            hiddenVideoInfos.add(activity.folder.videos.get(selectedIndexes[i]));
                        }
                    }
                    // Hidden once, with every selected item, after the loop that reads the
                    // selection.
                    activity.hideVideos(hiddenVideoInfos);
                    activity.bottomBar.setVisibility(View.GONE);
                    activity.videoAdapter.clearSelection();

                    Toast.makeText(activity.getApplicationContext(), "Successfully Hide Video", Toast.LENGTH_LONG).show();

                    // Random number between 0 and 1 (not used further)
                    Random random = new Random();
                    int min = 0;
                    int max = 1;
                    // Yields 0 or 1.
                    int index = random.nextInt(max - min + 1) + min;
                    String tag = "randone nimber ads -  " + index;

                } else {
                    Toast.makeText(activity, "Select video", Toast.LENGTH_SHORT).show();
                }
            } catch (final Exception e) {
                e.printStackTrace();
            }
        }
        else if (!isLogin)
        {
            // Without a passcode the user is sent to set one first.
            ActivityLauncher.launch(activity, PasscodeActivity_mini.class);
            Toast.makeText(activity.getApplicationContext(), "Please Set Pin Lock & Security Question", Toast.LENGTH_LONG).show();
        }
    }
}
