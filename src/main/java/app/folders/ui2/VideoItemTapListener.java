package app.folders.ui2;

import android.view.View;
import android.widget.Toast;

import app.storage.FileCopier;

/**
 * On tap, stores the position under "Allvideos", then rebuilds the host list and its adapter.
 */
public class VideoItemTapListener implements d.a.b.i_2.g_2 {
    public final VideoActionsHost fragment;

    public VideoItemTapListener(VideoActionsHost videoActionsFragmentAll) {
        fragment=videoActionsFragmentAll;
    }

    @Override
    public boolean a(d.a.b.i_2 adapter, View view, int position, CharSequence trigger) {
        // The position is saved before the list is rebuilt.
        FileCopier.save(fragment.getContext(), "Allvideos", position);

        if (fragment.videoItems != null) {
            fragment.setVideos(fragment.videoItems);
        } else {
            Toast toast = Toast.makeText(fragment.getContext(), "Not Even Any Videos", Toast.LENGTH_SHORT);
            toast.show();
        }
        // The adapter is attached again and notified even when the list was null.
        fragment.recyclerView.setAdapter(VideoActionsHost.adapter);
        VideoActionsHost.adapter.observable.notifyChanged();
        return true;
    }
}
