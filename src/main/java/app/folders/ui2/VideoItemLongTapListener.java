package app.folders.ui2;

import android.view.View;
import android.widget.Toast;

import app.storage.FileCopier;

/**
 * On long tap, does the same as the tap listener. It stores the position, then rebuilds the list
 * and adapter.
 */
public class  VideoItemLongTapListener implements d.a.b.i_2.g_2 {
    public final VideoActionsHost fragment;

    public VideoItemLongTapListener(VideoActionsHost videoActionsFragmentAll) {
        fragment=videoActionsFragmentAll;
    }

    @Override
    public boolean a(d.a.b.i_2 adapter, View view, int position, CharSequence trigger) {
        // The position is saved under the same "Allvideos" key that the tap listener uses.
        FileCopier.save(fragment.getContext(), "Allvideos", position);

        if (fragment.videoItems != null) {
            fragment.setVideos(fragment.videoItems);
        } else {
            Toast toast = Toast.makeText(fragment.getContext(), "Not Even Any Videos", Toast.LENGTH_SHORT);
            toast.show();
        }
        // The adapter is reattached and notified on both paths.
        fragment.recyclerView.setAdapter(VideoActionsHost.adapter);
        VideoActionsHost.adapter.observable.notifyChanged();
        return true;
    }
}
