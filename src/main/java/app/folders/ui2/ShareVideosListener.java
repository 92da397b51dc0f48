package app.folders.ui2;

import android.content.Intent;
import android.net.Uri;
import android.util.SparseBooleanArray;
import android.view.View;

import app.model.VideoItem;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ShareVideosListener implements View.OnClickListener {
    public final VideoActionsHost fragment;

    public ShareVideosListener(VideoActionsHost videoActionsFragmentAll) {
        fragment=videoActionsFragmentAll;
    }

    @Override
    public void onClick(View view) {

        SparseBooleanArray sparseBooleanArray = VideoActionsHost.videoAdapter.selectedItems;;
        int[] positions = new int[sparseBooleanArray.size()];
        List<VideoItem> list = new ArrayList<>();
        StringBuilder stringBuilder;
        stringBuilder = new StringBuilder();
        // Keys come back in ascending order, so selecting rows 4 and 1 gives positions {1, 4}.
        for (int index = 0; index < sparseBooleanArray.size(); index++) {
            if (sparseBooleanArray.valueAt(index)) {
                positions[index] = sparseBooleanArray.keyAt(index);
                stringBuilder.append(sparseBooleanArray.keyAt(index)).append(":");
                list.add(fragment.videos.get(positions[index]));
            }
        }
        String s5 = "---Size---";
        s5=s5+fragment.videos.size();

        Intent sharingIntent = new Intent("android.intent.action.SEND_MULTIPLE");
        sharingIntent.setType("video/*");
        ArrayList<Uri> shareBody = new ArrayList<Uri>();
        for (int shareing : positions) {
            shareBody.add(Uri.fromFile(new File(fragment.videos.get(shareing).thumbnail)));
            // The last pass stores the full Uri list as the STREAM extra. With no positions, the
            // intent carries no stream at all.
            sharingIntent.putParcelableArrayListExtra("android.intent.extra.STREAM", shareBody);
        }
        fragment.startActivity(Intent.createChooser(sharingIntent, "share Video!"));
        VideoActionsHost.videoAdapter.clearSelection();
        fragment.updateEmptyState();
    }
}
