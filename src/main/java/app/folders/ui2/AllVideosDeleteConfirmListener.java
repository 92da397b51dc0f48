/*
 * Deletes the videos the adapter marks as selected once the user confirms. Selected keys are
 * copied from the adapter's SparseBooleanArray into positions. Each video whose path, held in the
 * thumbnail field, names an existing regular file is deleted through the host and removed from the
 * list. The video and folder adapters are refreshed after each removal. Afterwards a remaining
 * list only has its selection cleared, while an emptied list pops the fragment back stack.
 */
package app.folders.ui2;

import android.content.DialogInterface;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.Toast;

import app.model.VideoItem;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class AllVideosDeleteConfirmListener implements  DialogInterface.OnClickListener{
    public final AllVideosDeleteClickListener clickListener;

    public AllVideosDeleteConfirmListener(AllVideosDeleteClickListener clickListener) {

        this.clickListener = clickListener;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        SparseBooleanArray sparseBooleanArray = VideoActionsHost.videoAdapter.selectedItems;;
        // keyAt returns keys in ascending order, so selecting positions 5 and 2 gives positions
        // {2, 5}.
        int[] positions = new int[sparseBooleanArray.size()];
        List<VideoItem> list = new ArrayList<>();
        StringBuilder stringBuilder;
        stringBuilder = new StringBuilder();
        for (int index = 0; index < sparseBooleanArray.size(); index++) {
            if (sparseBooleanArray.valueAt(index)) {
                positions[index] = sparseBooleanArray.keyAt(index);
                stringBuilder.append(sparseBooleanArray.keyAt(index)).append(":");
                list.add(clickListener.fragment.videos.get(positions[index]));
            }
        }

        // Walk from the highest position down so removals do not shift the positions still to be handled
        for(int m=positions.length-1;m>=0;m--){
            try {
                File check = new File(clickListener.fragment.videos.get(positions[m]).thumbnail);
                // Only paths that exist as regular files are deleted and removed. Any exception
                // for one entry is caught, and the loop goes on to the next lower position.
                if (check.exists() && check.isFile()) {
                    clickListener.fragment.deleteVideoFile(clickListener.fragment.videos.get(positions[m]).thumbnail);
                        clickListener.fragment.videos.remove(positions[m]);
                        try {
                            VideoActionsHost.videoAdapter.notifyDataSetChanged();
                            FolderFragment.folderAdapter.notifyDataSetChanged();
                        } catch (Exception e5) {
                            e5.printStackTrace();
                        }
                    }
                }  catch (Exception e6) {
            }
        }
        Toast toast = Toast.makeText(clickListener.fragment.getContext(),"Delete Successfully...", Toast.LENGTH_SHORT);
        toast.show();
        VideoActionsHost.videoAdapter.notifyDataSetChanged();
        clickListener.fragment.emptyLabel.setVisibility(View.GONE);
        // With videos left the screen stays and only the selection is cleared; with none, the
        // fragment is popped off the back stack.
        if (clickListener.fragment.videos.size() > 0) {
            VideoActionsHost.videoAdapter.clearSelection();
            return;
        }
        clickListener.fragment.getFragmentManager().popBackStack();
    }
}
