package app.folders.ui2;

import android.view.View;
import android.widget.Toast;

import b.B.P;

/**
 * Handles a pick from a list dialog: stores the chosen index under "Allfolders", redisplays the
 * folders, then reattaches and refreshes the shared static adapter.
 */
public class FolderItemClickListener implements d.a.b.i_2.g_2 {
    public final FolderFragment fragment;
    public FolderItemClickListener(FolderFragment fragment) {
        this.fragment = fragment;
    }

    public boolean a(d.a.b.i_2 dialog, View view, int i, CharSequence text) {
        P.a(fragment.getContext(), "Allfolders", i);
        if (fragment.folders != null) {
            fragment.showFolders(fragment.folders);
        } else {
            Toast.makeText(fragment.getContext(), "Not Even Any Folders", Toast.LENGTH_SHORT).show();
        }
        // Reattach runs even when folders is null, so the list still shows whatever the adapter
        // holds.
        fragment.recyclerView.setAdapter(FolderFragment.adapter);
        // tell the adapter's observers that the data changed
        FolderFragment.adapter.a_5.b();
        return true;
    }
}
