package app.folders.ui2;

import android.content.Intent;
import android.net.Uri;
import android.util.SparseBooleanArray;
import android.view.View;

import java.io.File;
import java.util.ArrayList;

public class ShareStatusClickListener implements View.OnClickListener {

    public final StatusFragment fragment;

    public ShareStatusClickListener(StatusFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        SparseBooleanArray selectedItems = StatusFragment.statusAdapter.selectedItems;
        int[] selectedIndices = new int[selectedItems.size()];
        ArrayList<String> selectedPaths = new ArrayList<>();
        StringBuilder selectedIndexString = new StringBuilder();

        for (int i = 0; i < selectedItems.size(); i++) {
            if (selectedItems.valueAt(i)) {
                selectedIndices[i] = selectedItems.keyAt(i);
                selectedIndexString.append(selectedItems.keyAt(i)).append(":");
                selectedPaths.add(fragment.statusPaths.get(selectedIndices[i]));
            }
        }

        // SEND_MULTIPLE with the STREAM extra lets a target app receive several files in one
        // intent.
        Intent shareIntent = new Intent("android.intent.action.SEND_MULTIPLE");
        shareIntent.setType("video/*");
        ArrayList<Uri> uris = new ArrayList<>();
        for (int index : selectedIndices) {
            File statusFile = new File(new File(fragment.statusPaths.get(index)).getPath());
            String.valueOf(statusFile);
            Uri uri = Uri.fromFile(statusFile);
            uris.add(uri);
            String.valueOf(uri);
            // The same list object is stored on each pass, so after the loop the extra holds every
            // URI added.
            shareIntent.putParcelableArrayListExtra("android.intent.extra.STREAM", uris);
        }
        fragment.startActivity(Intent.createChooser(shareIntent, "share Video!"));
        StatusFragment.statusAdapter.clearSelection();
        fragment.refreshMainLayout();
    }
}
