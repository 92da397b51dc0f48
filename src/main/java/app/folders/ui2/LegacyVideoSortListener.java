/*
 * Handles a pick in the single-choice sort dialog for the host's video list.
 */
package app.folders.ui2;

import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;
import android.widget.Toast;

import app.music.FileCopier;

/**
 * A sort choice stores the position under "Allvideos", then rebuilds the host list and its adapter.
 */
public class LegacyVideoSortListener implements MaterialDialog.ListCallbackSingleChoice {
    public final VideoActionsHost fragment;

    public LegacyVideoSortListener(VideoActionsHost videoActionsFragmentAll) {
        fragment=videoActionsFragmentAll;
    }

    @Override
    public boolean onSelection(MaterialDialog adapter, View view, int position, CharSequence trigger) {
        // The index is stored before sortVideos runs, so the new choice is already on record when
        // the list is re-sorted.
        FileCopier.saveConnectPref(fragment.getContext(), "Allvideos", position);

        // With no list, a toast reports that there are no videos, yet the adapter is still
        // reattached and refreshed below.
        if (fragment.videos != null) {
            fragment.sortVideos(fragment.videos);
        } else {
            Toast toast = Toast.makeText(fragment.getContext(), "Not Even Any Videos", Toast.LENGTH_SHORT);
            toast.show();
        }
        fragment.videoList.setAdapter(VideoActionsHost.videoAdapter);
        VideoActionsHost.videoAdapter.notifyDataSetChanged();
        // Returning true tells MaterialDialog to accept the selection.
        return true;
    }
}
