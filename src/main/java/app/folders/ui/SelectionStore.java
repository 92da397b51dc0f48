/*
 * RecyclerView adapter for a list of status video file paths. Each row shows a Glide thumbnail,
 * the file name, a duration read from the file's media metadata and a highlight when the row is
 * selected. Selection is kept by position in a SparseBooleanArray. setItemSelected and
 * clearSelection change it, redraw every row, update inSelectionMode and call the StatusFragment's
 * refreshMainLayout so the screen follows the selection. Each bind attaches new click, long-click
 * and save listeners that carry the row position.
 */
package app.folders.ui;

import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.util.SparseBooleanArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cylezo.playallvideos.cylezo.R;

import app.folders.ui2.StatusFragment;
import common.util.ActivityLauncher;
import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;

import java.io.File;
import java.util.ArrayList;
import java.util.Formatter;
import java.util.Locale;

public class SelectionStore  extends RecyclerView.Adapter{

    public ArrayList<String> paths;

    public Context context;
    public boolean inSelectionMode=false;
    /**
     * Holds only true entries, because deselecting deletes the key; so size() is the number of
     * selected rows.
     */
    public SparseBooleanArray selectedItems;
    public StatusFragment listener;

    public SelectionStore(Context context, StatusFragment folderShowFragment1, ArrayList<String> paths){
        this.context=context;
        this.listener=folderShowFragment1;
        this.paths=paths;
        selectedItems = new SparseBooleanArray();
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable x) throws T {
        // The cast to T is unchecked, so the original throwable is thrown unchanged and not
        // wrapped; the return type lets callers write "throw rethrow(t)".
        throw (T) x;
    }

    public void setItemSelected(int position, boolean isSelected) {
        if (isSelected) {
            selectedItems.put(position, true);
        } else {
            selectedItems.delete(position);
        }
        // notifyDataSetChanged redraws every row, so highlights follow the new selection.
        notifyDataSetChanged();
        // Any change first turns selection mode on; the next check turns it off again if nothing
        // is left selected, so deselecting the last row ends selection mode.
        if (!inSelectionMode) {
            inSelectionMode = true;
        }
        if (getSelectedCount() <= 0) {
            inSelectionMode = false;
        }
        // The fragment is notified on every change, including the one that ends selection mode.
        listener.refreshMainLayout();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup ab, int i)
    {
        return new StatusViewHolder(ActivityLauncher.inflate((ViewGroup)ab, R.layout.adapter_wp_status, (ViewGroup)ab, false));
    }

    public void clearSelection() {
        // A fresh array replaces the old one, so every selection is dropped at once before the
        // redraw.
        selectedItems = new SparseBooleanArray();
        notifyDataSetChanged();
        inSelectionMode = false;
        listener.refreshMainLayout();
    }

    public int getSelectedCount() {
        return selectedItems.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i)
    {
        try {
            StatusViewHolder v=(StatusViewHolder)viewHolder;
            File file=new File(paths.get(i));
            // The thumbnail comes from the file's Uri, and the placeholder shows until Glide
            // finishes loading it.
            DrawableRequestBuilder<Uri> request=Glide.with(listener.getContext()).load(Uri.fromFile(new File(paths.get(i))));
            request.placeholder(R.drawable.wp_status_default);
            request.into(v.thumbnail);
            v.nameText.setText(file.getName());
            MediaMetadataRetriever retriever=new MediaMetadataRetriever();
            retriever.setDataSource(context, Uri.fromFile(file));
            // The value is parsed as milliseconds and cast to int; if the key is absent, parseLong
            // gets null and throws, and the catch rethrows that error.
            int duration = (int) Long.parseLong(retriever.extractMetadata(9));
            retriever.release();
            // Whole seconds are split into seconds, minutes within the hour, and hours; for
            // example 3725000 ms gives 3725 s, so 5 s, 2 min and 1 h.
            int intValue=duration/1000;
            int i5 = intValue % 60;
            int i6 = (intValue / 60) % 60;
            int i7 = intValue / 3600;
            StringBuilder stringBuilder = new StringBuilder();
            Formatter formatter = new Formatter(stringBuilder, Locale.getDefault());
            stringBuilder.setLength(0);
            // Hours appear only when nonzero: 3725 s shows as "1:02:05", while 65 s shows as
            // "01:05".
            v.durationText.setText(i7 > 0 ? formatter.format("%d:%02d:%02d", new Object[]{Integer.valueOf(i7), Integer.valueOf(i6), Integer.valueOf(i5)}).toString() : (i5 == -1) ? formatter.format("", new Object[0]).toString() : formatter.format("%02d:%02d", new Object[]{Integer.valueOf(i6), Integer.valueOf(i5)}).toString());
            // Bound rows are recycled, so the highlight is set in both states to clear any left
            // over from an earlier row.
            if (selectedItems.get(i)) {
                v.selectionBackground.setVisibility(View.VISIBLE);
            } else {
                v.selectionBackground.setVisibility(View.GONE);
            }
            // New listeners are made on each bind so that they carry the position this holder now
            // shows.
            v.mainLayout.setOnClickListener(new StatusItemClickListener(this,i));
            v.mainLayout.setOnLongClickListener(new ItemLongClickListener(this,i));
            v.downloadButton.setOnClickListener(new SaveStatusClickListener(this,i));
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    @Override
    public int getItemCount() {
        return paths.size();
    }



    /**
     * Looks up the row's views once from the adapter_wp_status layout so that each bind reuses
     * them.
     */
    public static class StatusViewHolder extends RecyclerView.ViewHolder
    {
        public ImageView thumbnail;
        public TextView nameText, durationText;
        public RelativeLayout mainLayout;
        public ImageView downloadButton;
        public FrameLayout selectionBackground;

        public StatusViewHolder(View v) {
            super(v);
            thumbnail = (ImageView) v.findViewById(R.id.video_img_wp_status);
            mainLayout = (RelativeLayout) v.findViewById(R.id.mainlayout_wp_status);
            nameText = (TextView) v.findViewById(R.id.video_name_wp_status);
            durationText = (TextView) v.findViewById(R.id.video_duration_wp_status);
            selectionBackground= (FrameLayout) v.findViewById(R.id.selection_bg_wp_status);
            downloadButton=v.findViewById(R.id.download_wp_status);
        }
    }
}
