/*
 * Reports the combined size and video count of the selected folders through showFolderDetail. It
 * collects the checked positions from folderAdapter.selectedItems. It then adds up each folder's
 * on-disk size from FolderFragment.getFolderSize and its videoCount. The count text and the
 * formatSize result are passed on for display. Afterwards it refreshes the adapters and hides
 * mainLayout, then either clears the selection or pops the back stack if the folder list is empty.
 */
package app.folders.ui2;

import android.annotation.SuppressLint;
import android.util.SparseBooleanArray;
import android.view.View;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.model.VideoFolder;

public class FolderSizeClickListener implements View.OnClickListener {
    public final FolderFragment fragment;

    public FolderSizeClickListener(FolderFragment fragment) {
        this.fragment = fragment;
    }


    @SuppressLint("WrongConstant")
    @Override
    public void onClick(View v) {
        SparseBooleanArray checked = FolderFragment.folderAdapter.selectedItems;
        int[] selectedForDelete = new int[checked.size()];
        List<VideoFolder> selectedForDeleteFoldersName = new ArrayList<>();
        StringBuilder str = new StringBuilder();

        // Positions come out in ascending key order, and only entries marked true are copied into
        // selectedForDelete.
        for (int i = 0; i < checked.size(); i++) {
            if (checked.valueAt(i)) {
                selectedForDelete[i] = checked.keyAt(i);
                str.append(checked.keyAt(i));
                str.append(":");
                selectedForDeleteFoldersName.add(fragment.folders.get(selectedForDelete[i]));
            }
        }

        long foldersize = 0;
        String videosize = null;
        int vsize = 0;
        // Each pass adds one folder's size and video count to the running totals; an exception
        // ends that pass early and is swallowed, and later passes still run.
        for (int i = 0; i < fragment.folders.size(); i++) {
            try {
                File folder = new File(fragment.folders.get(selectedForDelete[i]).thumbnailPath);
                "---Folder Path---".concat(String.valueOf(folder));

                long size = FolderFragment.getFolderSize(folder);
                "---Folder Size---".concat(String.valueOf(size));

                foldersize = foldersize + size;

                int videosizaa = fragment.folders.get(selectedForDelete[i]).videoCount;
                "---total 000 Videos---".concat(String.valueOf(videosizaa));

                int vplayersize = vsize + videosizaa;
                vsize = vplayersize;
                "---total 111 Videos---".concat(String.valueOf(vsize));

                // A total of 1 yields "1 video", and any other total, for example 4, yields "4
                // video(s)"; videosize stays null if no pass gets this far.
                if (vsize == 1) {
                    videosize = vsize + " video";
                } else {
                    videosize = vsize + " video(s)";
                }

                try {
                    VideoActionsHost.videoAdapter.notifyDataSetChanged();
                    FolderFragment.folderAdapter.notifyDataSetChanged();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } catch (Exception e) {
            }
        }

        "---Total Folder Size---".concat(String.valueOf(foldersize));

        // foldersize is the raw sum of getFolderSize results, and it is turned into display text
        // only once, after the loop.
        String convertsize = FolderFragment.formatSize(foldersize);
        "---Total Folder Size Convert---".concat(String.valueOf(convertsize));

        "---Total Video Size---".concat(String.valueOf(videosize));

        // The count goes in the "contains" field and the size in the total-size field.
        fragment.showFolderDetail(videosize, convertsize);
        FolderFragment.folderAdapter.notifyDataSetChanged();
        fragment.mainLayout.setVisibility(View.GONE);
        if (fragment.folders.size() > 0) {
            FolderFragment.folderAdapter.clearSelection();
        } else {
            fragment.getFragmentManager().popBackStack();
        }


    }
}
