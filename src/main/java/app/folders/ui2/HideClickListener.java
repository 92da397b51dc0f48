/*
 * Click handler that hides the videos selected in the host's adapter, gated on a stored login
 * flag. With the flag set and at least one selection, it gathers the selected VideoItems by
 * position and passes them to the host's hideVideos in one call. It then hides the action bar,
 * clears the selection and shows a toast. With nothing selected it asks the user to select;
 * without the flag it opens the passcode screen instead.
 */
package app.folders.ui2;

import android.content.Intent;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.Toast;

import com.cylezo.playallvideos.hdvideoplayer.Activity_mini.PasscodeActivity_mini;

import app.model.VideoItem;

import java.util.ArrayList;
import java.util.Random;

public class HideClickListener implements View.OnClickListener {
    public final VideoActionsHost fragment;

    public HideClickListener(VideoActionsHost videoFragment) {
        this.fragment = videoFragment;
    }

    public void onClick(View v) {
        // The flag lives in the "checkbox" preferences and defaults to false, so until it is
        // stored the tap always takes the passcode path.
        boolean isLogin = this.fragment.getActivity().getSharedPreferences("checkbox", 0).getBoolean("isLogin", false);
        if (isLogin) {
            try {
                if (VideoActionsHost.videoAdapter.getSelectedCount() > 0) {
                    int position;
                    SparseBooleanArray selecteds = VideoActionsHost.videoAdapter.selectedItems;
                    int[] positions = new int[selecteds.size()];
                    ArrayList<VideoItem> modelArrayList = new ArrayList<>();
                    StringBuilder keys = new StringBuilder();

                    for (int i = 0; i <selecteds.size();i++)
                    {
                        // A SparseBooleanArray can map keys to false, so only true entries count;
                        // keyAt gives the adapter position that indexes the host's videos list.
                        boolean selected = selecteds.valueAt(i);

                        if (selected) {
                            position = selecteds.keyAt(i);
                            positions[i] = position;
                            keys.append(selecteds.keyAt(i)).append(":");
                            modelArrayList.add(this.fragment.videos.get(positions[i]));
                        }
                    }
                    // Hidden once, after the whole selection is collected.
                    this.fragment.hideVideos(modelArrayList);
                    fragment
                            .mainLayout
                            .setVisibility(View.GONE);
                    VideoActionsHost.videoAdapter.clearSelection();

                    Toast.makeText(this.fragment.getContext(), "Successfully Hide Video", Toast.LENGTH_SHORT).show();
                    Random r = new Random();
                    int interstitialAdCounter = r.nextInt(2);
                    "randone nimber ads -  ".concat(String.valueOf(interstitialAdCounter));

                    return;


                }
                Toast.makeText(this.fragment.getContext(), "Select video", Toast.LENGTH_SHORT).show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (!isLogin) {
            fragment.startActivity(new Intent(this.fragment.getContext(), PasscodeActivity_mini.class));
            Toast.makeText(this.fragment.getContext(), "Please Set Pin Lock & Security Question", Toast.LENGTH_SHORT).show();
        }
    }
}
