package app.folders.ui2;

import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;
import android.widget.Toast;

import app.music.FileCopier;

/**
 * Same as LegacyVideoSortListener: a sort choice stores the position, then rebuilds the list
 * and adapter.
 */
public class  VideoSortListener implements MaterialDialog.ListCallbackSingleChoice {
    public final VideoActionsHost fragment;

    public VideoSortListener(VideoActionsHost videoActionsFragmentAll) {
        fragment=videoActionsFragmentAll;
    }

    @Override
    public boolean onSelection(MaterialDialog adapter, View view, int position, CharSequence trigger) {
        // The position is saved under the same "Allvideos" key that LegacyVideoSortListener uses.
        FileCopier.saveConnectPref(fragment.getContext(), "Allvideos", position);

        if (fragment.videos != null) {
            fragment.sortVideos(fragment.videos);
        } else {
            Toast toast = Toast.makeText(fragment.getContext(), "Not Even Any Videos", Toast.LENGTH_SHORT);
            toast.show();
        }
        // The adapter is reattached and notified on both paths.
        fragment.videoList.setAdapter(VideoActionsHost.videoAdapter);
        VideoActionsHost.videoAdapter.notifyDataSetChanged();
        return true;
    }
}
