/*
 * Lists the video files found in the ".MyGallery/video/" folder on external storage and lets the
 * user select, play, share, inspect or unhide them. loadVideos scans that folder into the static
 * hiddenVideos list, applies the saved sort preferences and then sortVideos, and hands that same
 * list to a fresh VideoAdapter, so adapter positions and list indices match. Selection lives in
 * the adapter's selectedItems map; setItemSelected and clearSelection both end in updateBottomBar,
 * which shows the action bar and sets selectionMode, and getSelectedVideos turns the selected
 * positions back into items. UnhideTask moves files back to original paths stored in ListPrefs
 * under "oldPath", or else into a "Gallery Backup" folder, registers them with MediaStore and then
 * asks for a reload on the UI thread. The views must be looked up in onCreate before loadVideos
 * runs, because loadVideos and updateBottomBar use them.
 */
package com.cylezo.playallvideos.hdvideoplayer.Activity_mini;

import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.SparseBooleanArray;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.music.FileCopier;

import com.facebook.ads.NativeBannerAd;
import com.cylezo.playallvideos.cylezo.R;
import com.cylezo.playallvideos.hdvideoplayer.localad.Splace_Activity;

import app.io.filter.FileNameUtils;
import app.listeners.DialogCancelListener;
import app.listeners.HiddenVideoLoader;
import app.listeners.NativeBannerAdListener;
import app.listeners.OptionsDialogDismissListener;
import app.listeners.SelectAllClickListener;
import app.listeners.SelectionComparator;
import app.listeners.ShareVideosClickListener;
import app.listeners.UnhideClickListener;
import app.listeners.UnhideDialogListener;
import app.listeners.VideoItemClickListener;
import app.listeners.VideoItemLongClickListener;
import app.listeners.VideoViewHolderClickListener;
import app.model.FileInfo;
import app.model.VideoItem;
import app.storage.FileSorter;
import app.storage.ListPrefs;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Formatter;
import java.util.Locale;

public class HiddenActivity_mini extends AppCompatActivity implements SwipeRefreshLayout.OnRefreshListener
{
    /**
     * Static flag read by onResume; when true, every resume rescans the folder and builds a new
     * adapter, which also drops any selection.
     */
    public static boolean refreshOnResume;
    /**
     * Static list shared with the listener classes; loadVideos hands this same list to the
     * adapter, so getSelectedVideos can index it with adapter positions.
     */
    public static ArrayList<VideoItem> hiddenVideos;
    /**
     * Mirrors whether the adapter has any selected row; set only by updateBottomBar and read by
     * onBackPressed.
     */
    public static boolean selectionMode;
    /**
     * Static; the popup's unhide action points it at the adapter's own video list rather than a
     * copy.
     */
    public static ArrayList<VideoItem> unhideList;
    public LinearLayout bottomBar;
    public LinearLayout selectAllLayout;
    /**
     * Holds the string list stored under "oldPath", the original locations UnhideTask tries to
     * restore files to; scanHiddenVideos also replaces this object.
     */
    public ListPrefs pathStore;
    public ProgressDialog progressDialog;
    public RelativeLayout emptyHintLayout;
    public LinearLayout shareLayout;
    public SwipeRefreshLayout swipeRefresh;
    public LinearLayout unhideLayout;
    /**
     * Counts view holders created over the activity's whole life; it is never reset when
     * loadVideos builds a new adapter, so only the very first holder ever gets the ad.
     */
    public int viewHolderCount = 0;
    public VideoAdapter adapter;
    /**
     * Count kept by toggleItemSelection from the items' selected flags, separate from the
     * adapter's selectedItems.
     */
    public int selectedCount = 0;
    public boolean selectionChanged = false;
    /**
     * True while some row is selected; setItemSelected keeps it equal to a selected count above
     * zero, and several paths turn it off, among them clearSelection, an empty scan and
     * UnhideTask.
     */
    public boolean selectionActive = false;
    public RecyclerView videoList;

    /**
     * Moves each given video out of the hidden folder on a worker thread, showing a spinner dialog
     * meanwhile, then asks for the list to be reloaded.
     */
    public class UnhideTask extends AsyncTask<Void, Void, Void>
    {
        /**
         * Reset to true for every video; it turns false only when a stored original path with the
         * same file name accepted the rename.
         */
        public boolean needsBackup = true;
        public ArrayList<VideoItem> videos = new ArrayList<>();

        public UnhideTask(ArrayList<VideoItem> selectedVideos)
        {
            // Keeps the caller's list itself, replacing the empty default list.
            this.videos = selectedVideos;
        }

        @Override
        public void onPreExecute()
        {
            super.onPreExecute();
            // Stored in the activity field so onPostExecute dismisses this same dialog.
            progressDialog = new ProgressDialog(HiddenActivity_mini.this);
            progressDialog.setMessage("Loading...");
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.setIndeterminate(false);
            progressDialog.setCancelable(false);
            // Showing only while the activity is not finishing avoids attaching a window to an
            // activity that is going away.
            if (progressDialog != null && !isFinishing() && !progressDialog.isShowing())
            {
                progressDialog.show();
            }
        }

        @Override
        public Void doInBackground(Void... aVoid)
        {
            ContentValues values;
            int videoCount = videos.size();
            ArrayList<String> oldPaths = new ArrayList<>();
            // The list read here is edited and written back under the same key whenever an entry
            // is used.
            oldPaths = pathStore.getList("oldPath");
            for (int i = 0; i < videoCount; i++)
            {
                // thumbnail holds the hidden file's full path, as scanHiddenVideos fills it.
                File current = new File(videos.get(i).thumbnail);
                String inName = current.getName();
                needsBackup = true;
                // Matches on file name alone: a hidden "a.mp4" goes to the first stored path
                // ending in "a.mp4" whose rename succeeds. Once moved, the file no longer exists
                // at its hidden path, so any later entry with the same name fails renameTo and
                // stays stored.
                for (int u = 0; u < oldPaths.size(); u++)
                {
                    File nameFile = new File(oldPaths.get(u));
                    String outName = nameFile.getName();
                    // The && stops at the name check, so a rename is tried only on a name match.
                    if (inName.equals(outName) && current.renameTo(nameFile))
                    {
                        needsBackup = false;
                        // The used path is removed and the list saved at once, so each stored path
                        // restores at most one file even if the task stops part way.
                        oldPaths.remove(u);
                        pathStore.putList("oldPath", oldPaths);
                        values = new ContentValues();
                        // Only all-lower or all-upper extensions count: "clip.Mp4" is moved back
                        // but gets no MediaStore row.
                        if (outName.endsWith(".mp4") || outName.endsWith(".MP4") || outName.endsWith(".3gp") || outName.endsWith(".3GP") || outName.endsWith(".mkv") || outName.endsWith(".MKV"))
                        {
                            current.delete();
                            // The row points at the restored path, so the video appears again in
                            // media queries.
                            values.put(MediaStore.Video.Media.DATA, nameFile.getPath());
                            Uri filePath = Uri.parse(nameFile.getPath());
                            MediaMetadataRetriever mmr = new MediaMetadataRetriever();
                            String duration = null;
                            try
                            {
                                // A file the retriever cannot open leaves duration null; the row
                                // is still inserted, just without a duration.
                                mmr.setDataSource(getApplicationContext(), filePath);
                                duration = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                            }
                            catch (Exception e)
                            {
                                e.printStackTrace();
                            }
                            values.put(MediaStore.Video.Media.DURATION, duration);

                            values.put(MediaStore.Video.Media.MIME_TYPE, "video");
                            // System.currentTimeMillis gives milliseconds; both date columns get
                            // the same moment of the restore.
                            values.put(MediaStore.Video.Media.DATE_ADDED, System.currentTimeMillis());
                            values.put(MediaStore.Video.Media.DATE_TAKEN, System.currentTimeMillis());
                            Uri mediaUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                            // Inserts the new row into the external video collection.
                            getContentResolver().insert(mediaUri, values);
                        }
                    }
                }
                // Reached when no stored path had the same name or every matching rename failed.
                if (needsBackup)
                {
                    File sdCard = Environment.getExternalStorageDirectory();
                    // The folder sits at the external storage root, and the file keeps its hidden
                    // name inside it.
                    File directory = new File(sdCard + "/" + "Gallery Backup");
                    // create directory if it doesn't exists
                    if (!directory.exists())
                    {
                        directory.mkdirs();
                    }
                    // If this rename also fails, the continue skips to the next video, leaving the
                    // file in the hidden folder with no MediaStore row.
                    File backup = new File(directory + "/" + inName);
                    // backup file move to backupfolder
                    if (!current.renameTo(backup)) continue;
                    values = new ContentValues();
                    if (inName.endsWith(".mp4") || inName.endsWith(".MP4") || inName.endsWith(".3gp") || inName.endsWith(".3GP") || inName.endsWith(".mkv") || inName.endsWith(".MKV"))
                    {
                        // Same registration as the restore branch, but pointing at the backup
                        // copy's path.
                        values.put(MediaStore.Video.Media.DATA, backup.getPath());
                        Uri filePath = Uri.parse(backup.getPath());
                        MediaMetadataRetriever mmr = new MediaMetadataRetriever();
                        // As above, an unreadable file gets its row with a null duration.
                        String time = null;
                        try
                        {
                            mmr.setDataSource(getApplicationContext(), filePath);
                            time = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                        }
                        catch (Exception e)
                        {
                            e.printStackTrace();
                        }
                        values.put(MediaStore.Video.Media.DURATION, time);
                        values.put(MediaStore.Video.Media.MIME_TYPE, "video/*");
                        values.put(MediaStore.Video.Media.DATE_ADDED, System.currentTimeMillis());
                        values.put(MediaStore.Video.Media.DATE_TAKEN, System.currentTimeMillis());
                        Uri mediaUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                        getContentResolver().insert(mediaUri, values);
                    }
                }
            }
            // doInBackground runs off the main thread, so the reload goes through refreshUi, which
            // hands it to runOnUiThread.
            refreshUi();
            selectionActive = false;
            return null;
        }

        @Override
        public void onPostExecute(Void result)
        {
            super.onPostExecute(result);
            // Dismisses only when the dialog was actually shown; onPreExecute skips showing it if
            // the activity was finishing.
            if (progressDialog != null && progressDialog.isShowing())
            {
                progressDialog.dismiss();
            }
        }
    }

    /**
     * Binds VideoItem lists to rows and keeps the selection as a position-keyed
     * SparseBooleanArray; it calls back into the activity so the bottom bar follows each selection
     * change it makes.
     */
    public class VideoAdapter extends RecyclerView.Adapter
    {
        public AlertDialog detailDialog = null;
        public Context context;
        public ArrayList<VideoItem> videoList;
        public VideoItem selectedVideo;
        /**
         * Holds only true entries: deselecting deletes the key, so size() is the number of
         * selected rows.
         */
        public SparseBooleanArray selectedItems;
        public HiddenActivity_mini activity;
        /**
         * Position of the row whose popup menu was opened last; onMenuItemClick reads it instead
         * of a position passed in.
         */
        public int selectedPosition;

        public VideoAdapter(Context context, ArrayList<VideoItem> videoList, HiddenActivity_mini activity)
        {
            this.videoList = videoList;
            this.context = context;
            this.activity = activity;
            selectedItems = new SparseBooleanArray();
        }

        /**
         * Marks or unmarks one row, then leaves selectionActive equal to whether any row is
         * selected. Selecting row 3 with nothing selected gives a count of 1 and an active
         * selection; unselecting it again gives 0 and turns it off.
         */
        public void setItemSelected(int position, boolean selected)
        {
            if (selected)
            {
                selectedItems.put(position, true);
            }
            else
            {
                selectedItems.delete(position);
            }
            // notifyDataSetChanged rebinds every visible row, which is how this row's selection
            // overlay changes.
            notifyDataSetChanged();
            if (!selectionActive)
            {
                selectionActive = true;
            }
            if (getSelectedCount() <= 0)
            {
                selectionActive = false;
            }
            // Keeps the bottom bar and selectionMode in step with the new count.
            activity.updateBottomBar();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
        {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_all_videos, parent, false);
            VideoViewHolder viewHolder = new VideoViewHolder(itemView);
            // Only the holder created first gets its ad container filled; onBindViewHolder never
            // touches that container, so whichever row this holder is later bound to shows the ad.
            viewHolderCount++;
            String k = viewHolderCount + "";
            if (viewHolderCount == 1)
            {
                FrameLayout adContainer = (FrameLayout) itemView.findViewById(R.id.admob_native_inshort);
                LinearLayout adView = (LinearLayout) LayoutInflater.from(parent.getContext()).inflate(R.layout.facebook_native_banner, null);
                // No ad is requested unless the static adList has an entry; the first entry's
                // fbdialogad is used as the placement ID.
                if (Splace_Activity.adList!=null && Splace_Activity.adList.size()>0) {


                    NativeBannerAd nativeBannerAd = new NativeBannerAd(context, Splace_Activity.adList.get(0).fbdialogad);
                    // The listener gets the adapter, the row view and the ad so it can act on the
                    // load result.
                    nativeBannerAd.setAdListener(new NativeBannerAdListener(this, itemView, nativeBannerAd));

                    // Request an ad
                    nativeBannerAd.loadAd();
                    // The inflated banner layout replaces the container's children right away,
                    // before the ad has loaded.
                    adContainer.removeAllViews();
                    adContainer.addView(adView);
                }
            }

            return viewHolder;
        }

        @Override
        public int getItemCount()
        {
            // Counts every item in the list, selected or not.
            return videoList.size();
        }

        public int getSelectedCount()
        {
            return selectedItems.size();
        }

        public void clearSelection()
        {
            // A fresh empty map drops every selection at once; the redraw hides all overlays, and
            // updateBottomBar then hides the bar and clears selectionMode.
            selectedItems = new SparseBooleanArray();
            notifyDataSetChanged();
            selectionActive = false;
            activity.updateBottomBar();
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
        {
            VideoViewHolder viewHolder = (VideoViewHolder) holder;
            // thumbnail holds the video file's path, so Glide loads a preview from the video file
            // itself; the builder calls below all configure this one request, and into starts it.
            DrawableRequestBuilder<Uri>
                    builder = Glide.with(context).load(Uri.fromFile(new File(videoList.get(position).thumbnail)));
            builder.placeholder(R.color.white);
            // Decodes at 200 by 200 pixels, then centerCrop fills the image view.
            builder.override(200, 200);
            builder.crossFade();
            builder.centerCrop();
            builder.into(viewHolder.thumbnail);
            // The duration field holds the file name, as scanHiddenVideos fills it, so this shows
            // the name.
            viewHolder.nameView.setText(videoList.get(position).duration);
            try
            {
                // artist holds the duration in milliseconds as text: "754000" shows as "12:34".
                // When it is null or not a number the parse throws, the catch swallows it, and a
                // recycled row keeps the text from its previous binding.
                viewHolder.durationView.setText("" + formatDuration(Long.parseLong(videoList.get(position).artist)));
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
            // File.length returns 0 for a missing file, which shows as "0.0 B".
            long sizeInBytes = new File(videoList.get(position).thumbnail).length();
            viewHolder.sizeView.setText(formatFileSize(sizeInBytes));

            viewHolder.selectionBg.setVisibility(View.GONE);

            // The overlay follows selectedItems, which is how the redraw after a selection change
            // becomes visible.
            if (selectedItems.get(position))
            {
                viewHolder.selectionBg.setVisibility(View.VISIBLE);
            }
            else
            {
                viewHolder.selectionBg.setVisibility(View.GONE);
            }
            // New listeners are made on every bind, each holding the position it was bound at.
            viewHolder.mainLayout.setOnClickListener(new VideoItemClickListener(this, position));
            viewHolder.mainLayout.setOnLongClickListener(new VideoItemLongClickListener(this, position));
            viewHolder.moreMenu.setOnClickListener(new VideoViewHolderClickListener(this, viewHolder, position));
        }

        /**
         * Divides by 1024 for each unit and uses the largest unit whose value is above 1, with one
         * decimal. 1,572,864 bytes gives 1536 KB and 1.5 MB, so "1.5 MB"; exactly 1024 bytes gives
         * 1.0 KB, which is not above 1, so "1024.0 B".
         */
        public String formatFileSize(long sizeInBytes)
        {
            double bytes = sizeInBytes;
            double kb = bytes / 1024;
            double mb = kb / 1024;
            double gb = mb / 1024;
            double tb = gb / 1024;
            // A DecimalFormat built from a pattern uses the default locale's symbols, so the
            // decimal separator may be a comma.
            DecimalFormat decimalFormat = new DecimalFormat("0.0");
            if (tb > 1)
            {
                String tFormatted = decimalFormat.format(tb);
                tFormatted += " TB";
                return tFormatted;
            }
            if (gb > 1)
            {
                String gFormatted = decimalFormat.format(gb);
                gFormatted += " GB";
                return gFormatted;
            }
            if (mb > 1)
            {
                String mFormatted = decimalFormat.format(mb);
                mFormatted += " MB";
                return mFormatted;
            }
            if (kb > 1)
            {
                String kFormatted = decimalFormat.format(kb);
                kFormatted += " KB";
                return kFormatted;
            }
            String bFormatted = decimalFormat.format(bytes);
            bFormatted += " B";
            return bFormatted;
        }

        /**
         * Formats milliseconds as mm:ss, or h:mm:ss once an hour is reached; zero, negative values
         * and values of a day or more give "00:00". 3,723,000 ms is 1 h 2 min 3 s, so "1:02:03";
         * 754,000 ms gives "12:34".
         */
        public String formatDuration(long millis)
        {
            String durationFormatted = "00:00";
            if (millis > 0 && millis < 86400000)
            {
                // millis is below 86,400,000 here, so the seconds count fits an int before the
                // cast.
                int seconds = (int) (millis / 1000) % 60;
                int minutes = (int) ((millis / (1000 * 60)) % 60);
                int hours = (int) ((millis / (1000 * 60 * 60)) % 24);
                StringBuilder mFormatBuilder = new StringBuilder();
                // A new Formatter per call, so output of earlier calls never builds up in the same
                // buffer.
                Formatter mFormatter = new Formatter(mFormatBuilder, Locale.getDefault());
                if (hours > 0)
                {
                    durationFormatted = mFormatter.format("%d:%02d:%02d", hours, minutes, seconds).toString();
                }
                else
                {
                    durationFormatted = mFormatter.format("%02d:%02d", minutes, seconds).toString();
                }
            }
            return durationFormatted;
        }

        /**
         * Reads the metadata of selectedVideo on a worker thread and shows it in a dialog; any
         * failure yields null and then no dialog appears.
         */
        public class DetailTask extends AsyncTask<Void, Void, FileInfo>
        {
            public VideoAdapter videoAdapter = VideoAdapter.this;

            @Override
            public FileInfo doInBackground(Void... voids)
            {
                FileInfo fileInfo = null;
                try
                {
                    MediaMetadataRetriever metaDataSource = new MediaMetadataRetriever();
                    // Uses the plain file path held in thumbnail.
                    metaDataSource.setDataSource(selectedVideo.thumbnail);
                    String time = metaDataSource.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                    String format = metaDataSource.extractMetadata(MediaMetadataRetriever.METADATA_KEY_MIMETYPE);
                    String title = metaDataSource.extractMetadata(MediaMetadataRetriever.METADATA_KEY_TITLE);
                    // resolution starts as the height and the width is added after it, so it reads
                    // height first, for example "1080 X 1920".
                    String resolution = metaDataSource.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
                    String width = metaDataSource.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
                    // A missing duration makes parseInt throw, so the outer catch returns null and
                    // no dialog opens even if the other fields were read. 65,000 becomes "01:05".
                    time = formatDuration(Integer.parseInt(time)) + "";
                    // Both values are needed; if either is missing the dialog shows no resolution.
                    if (resolution != null && width != null)
                    {
                        resolution += " X " + width;
                    }
                    else
                    {
                        resolution = null;
                    }
                    long size = new File(selectedVideo.thumbnail).length();
                    fileInfo = new FileInfo(time, title, format, resolution, formatFileSize(size));
                    // release has its own try so a failure there keeps the fileInfo already built.
                    try
                    {
                        metaDataSource.release();
                    }
                    catch (Exception e)
                    {
                    }
                }
                catch (Exception e)
                {
                }
                return fileInfo;
            }

            @Override
            public void onPostExecute(FileInfo info)
            {
                // A null result, from any failure in doInBackground, shows nothing to the user.
                if (info != null)
                {
                    final AlertDialog.Builder builder = new AlertDialog.Builder(HiddenActivity_mini.this);
                    final View view2 = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.vdetaildialog, null);
                    final TextView name = (TextView) view2.findViewById(R.id.vDialog_Fname);
                    final TextView duration = (TextView) view2.findViewById(R.id.vDialog_Duration);
                    final TextView location = (TextView) view2.findViewById(R.id.vDialog_Location);
                    final TextView size = (TextView) view2.findViewById(R.id.vDialog_Size);
                    final TextView format = (TextView) view2.findViewById(R.id.vDialog_Format);
                    final TextView resolution = (TextView) view2.findViewById(R.id.vDialog_resol);
                    final TextView okButton = (TextView) view2.findViewById(R.id.vDialog_Cancel);
                    okButton.setOnClickListener(new OptionsDialogDismissListener(this));
                    builder.setView(view2);
                    // The video's duration field holds its file name and thumbnail its full path,
                    // so these fill the name and location rows.
                    name.setText(selectedVideo.duration);
                    duration.setText(info.duration);
                    location.setText(selectedVideo.thumbnail);
                    size.setText(info.getSize());
                    // The format row shows the path's extension rather than the MIME type the task
                    // read.
                    format.setText(FileNameUtils.getExtension(selectedVideo.thumbnail));
                    resolution.setText(info.resolution);
                    builder.setCancelable(true);
                    detailDialog = builder.create();
                    detailDialog.show();
                }
            }
        }

        /**
         * Holds one row's views and also handles its popup menu's clicks.
         */
        public class VideoViewHolder extends RecyclerView.ViewHolder implements PopupMenu.OnMenuItemClickListener
        {
            public FrameLayout selectionBg;
            public View menuAnchor;
            public RelativeLayout mainLayout;
            public TextView durationView;
            public ImageView thumbnail;
            public TextView nameView;
            public TextView sizeView;
            public ImageView moreMenu;

            public VideoViewHolder(View v)
            {
                super(v);
                thumbnail = (ImageView) v.findViewById(R.id.video_img_all_Videos);
                mainLayout = (RelativeLayout) v.findViewById(R.id.mainlayout_all_Videos);
                nameView = (TextView) v.findViewById(R.id.video_name_all_Videos);
                durationView = (TextView) v.findViewById(R.id.video_duration_all_Videos);
                sizeView = (TextView) v.findViewById(R.id.size_all_Videos);
                menuAnchor = v.findViewById(R.id.view_all_Videos);
                moreMenu = (ImageView) v.findViewById(R.id.menu_more_Videos);
                selectionBg = (FrameLayout) v.findViewById(R.id.selection_bg_all_video);
            }

            /**
             * The popup is anchored on menuAnchor; the clicked view only supplies the context for
             * the themed wrapper. The position is stored for onMenuItemClick, which runs later
             * when an item is tapped.
             */
            public void showPopupMenu(View view, int position)
            {
                // inflate menu
                Context wrapper = new ContextThemeWrapper(view.getContext(), R.style.MyPopupMenu);
                PopupMenu popup = new PopupMenu(wrapper, menuAnchor);
                popup.inflate(R.menu.hpopmenu);
                popup.setOnMenuItemClickListener(this);
                popup.show();
                selectedPosition = position;
            }

            @Override
            public boolean onMenuItemClick(MenuItem item)
            {
                switch (item.getItemId())
                {
                    case R.id.hv_play:
                        // Writes false under "shufflevideoplay" in the "PROJECT_NAME" preferences
                        // before starting the player.
                        saveBoolean("shufflevideoplay", false);
                        Intent intent = new Intent(context, VideoViewActivity_mini.class);
                        intent.putExtra("videoItem", videoList.get(selectedPosition).thumbnail);
                        // The whole list and the row position go along with the file path.
                        intent.putExtra("videoList", videoList);
                        intent.putExtra("posss", selectedPosition);
                        activity.startActivity(intent);
                        break;

                    case R.id.hv_unhide:
                        // The row is marked through setItemSelected so a later getSelectedVideos
                        // includes it; the dialog's listeners then handle the answer.
                        unhideList = new ArrayList<>();
                        unhideList = videoList;
                        setItemSelected(selectedPosition, true);
                        showUnhideDialog();
                        break;

                    case R.id.hv_detail:
                        try
                        {
                            // selectedVideo must be set before execute, because doInBackground
                            // reads it; a bad position throws here and is only logged.
                            selectedVideo = videoList.get(selectedPosition);
                            new DetailTask().execute();
                        }
                        catch (final Exception e)
                        {
                            e.printStackTrace();
                        }
                        break;

                    case R.id.hv_share:
                        String filePath = videoList.get(selectedPosition).thumbnail;
                        Intent shareIntent = new Intent(Intent.ACTION_SEND);
                        shareIntent.setType("video/*");
                        shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(filePath)));
                        shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        activity.startActivity(Intent.createChooser(shareIntent, "Share Video !!!"));
                        break;
                }
                // Returns false for every item, including handled ones.
                return false;
            }
        }
    }

    /**
     * Reads the adapter's selectedItems, which taps, long presses, select-all and the popup's
     * unhide all set.
     */
    public ArrayList<VideoItem> getSelectedVideos()
    {
        ArrayList<VideoItem> selected = new ArrayList();
        int len = hiddenVideos.size();
        // Walks hiddenVideos by index and keeps items whose position is set, so the result keeps
        // list order; this matches rows only while the adapter still shows hiddenVideos.
        for (int i = 0; i < len; i++)
        {
            if (adapter.selectedItems.get(i))
            {
                selected.add(hiddenVideos.get(i));
            }
        }
        return selected;
    }

    /**
     * Rescans the folder, sorts, and installs a new adapter; the new adapter starts with nothing
     * selected, so the final updateBottomBar hides the bar.
     */
    public void loadVideos()
    {
        hiddenVideos = new ArrayList<>();
        hiddenVideos = scanHiddenVideos();
        // An empty folder hides the list, shows the hint and switches selection off.
        if (hiddenVideos.size() > 0)
        {
            emptyHintLayout.setVisibility(View.GONE);
            videoList.setVisibility(View.VISIBLE);
        }
        else
        {
            videoList.setVisibility(View.GONE);
            selectionActive = false;
            emptyHintLayout.setVisibility(View.VISIBLE);
        }
        FileSorter sorter = new FileSorter(getApplicationContext(), hiddenVideos);
        // If either preference comes back null, equalsIgnoreCase throws inside the try, and the
        // catch skips straight to sortVideos.
        String sortName = FileCopier.getStringPref(HiddenActivity_mini.this, FileSorter.SORT_NAME_KEY);
        String sortType = FileCopier.getStringPref(HiddenActivity_mini.this, FileSorter.SORT_TYPE_KEY);
        try
        {
            // The stored values must match ignoring case, including the spellings "Asending" and
            // "Desending"; "Last modifyDate" selects the date comparators.
            if (sortName.equalsIgnoreCase("Name") && sortType.equalsIgnoreCase("Asending"))
            {
                if (sorter.items.size() > 0 && sorter.items != null)
                {
                    Collections.sort(sorter.items, sorter.new NameAscComparator());
                    ArrayList<VideoItem> sortedItems = sorter.items;
                    // leaves the try block, so the sort order below is not saved
                    throw null;
                }
            }
            else if (sortName.equalsIgnoreCase("Name") && sortType.equalsIgnoreCase("Desending"))
            {
                if (sorter.items.size() > 0 && sorter.items != null)
                {
                    Collections.sort(sorter.items, sorter.new NameDescComparator());
                    ArrayList<VideoItem> sortedItems = sorter.items;
                    throw null;
                }
            }
            else if (sortName.equalsIgnoreCase("Last modifyDate") && sortType.equalsIgnoreCase("Asending"))
            {
                if (sorter.items.size() > 0 && sorter.items != null)
                {
                    Collections.sort(sorter.items, sorter.new DateAscComparator());
                    ArrayList<VideoItem> sortedItems = sorter.items;
                    throw null;
                }
            }
            else if (sortName.equalsIgnoreCase("Last modifyDate") && sortType.equalsIgnoreCase("Desending"))
            {
                if (sorter.items.size() > 0 && sorter.items != null)
                {
                    Collections.sort(sorter.items, sorter.new DateDescComparator());
                    ArrayList<VideoItem> sortedItems = sorter.items;
                    throw null;
                }
            }
            // Reached only when no branch sorted, because each sort ends in throw null; then the
            // same two values are written back.
            FileCopier.saveStringPref(sorter.context, FileSorter.SORT_NAME_KEY, sortName);
            FileCopier.saveStringPref(sorter.context, FileSorter.SORT_TYPE_KEY, sortType);
        }
        catch (Exception e)
        {
        }
        // Runs in every case, after any preference sort, so the order finally shown is the one
        // SelectionComparator gives; Collections.sort is stable, so items it ranks equal keep
        // their earlier order.
        sortVideos();
        // A new adapter each time, holding the same list as hiddenVideos.
        adapter = new VideoAdapter(getApplicationContext(), hiddenVideos, this);
        videoList.setAdapter(adapter);
        // Stops the pull-to-refresh spinner once loading is done.
        swipeRefresh.setRefreshing(false);
        // The bottom bar's listeners are set again on every load, each built with this activity.
        setupClickListeners();
        updateBottomBar();
    }

    public void setupClickListeners()
    {
        selectAllLayout.setOnClickListener(new SelectAllClickListener(this));
        unhideLayout.setOnClickListener(new UnhideClickListener(this));
        shareLayout.setOnClickListener(new ShareVideosClickListener(this));
    }

    /**
     * Lets UnhideTask's worker thread ask for a reload; runOnUiThread runs HiddenVideoLoader at
     * once when already on the main thread, otherwise posts it there.
     */
    public void refreshUi()
    {
        runOnUiThread(new HiddenVideoLoader(this));
    }

    /**
     * Asks for confirmation; UnhideDialogListener and DialogCancelListener, both built with this
     * activity, handle the two answers.
     */
    public void showUnhideDialog()
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(HiddenActivity_mini.this);
        builder.setTitle(" Unlock Video ");
        builder.setMessage("Are you sure you want to unlock video?");
        builder.setPositiveButton("Yes", new UnhideDialogListener(this));
        builder.setNegativeButton("No", new DialogCancelListener(this));
        AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * Turns selection on without touching selectedItems or the bottom bar.
     */
    public void enableSelection()
    {
        selectionActive = true;
    }

    /**
     * selectedCount follows the selected flags and is kept apart from the adapter's
     * selectedItems; it drops below one only by deselecting more items than were selected, and
     * then selection is switched off.
     */
    public void toggleItemSelection(ArrayList<VideoItem> videos, int i)
    {
        selectionChanged = true;
        videos.get(i).selected = !videos.get(i).selected;
        if (videos.get(i).selected)
        {
            selectedCount++;
        }
        else
        {
            selectedCount--;
        }
        if (selectedCount <= 0)
        {
            selectionChanged = false;
            selectionActive = false;
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onRefresh()
    {
        // Stops the spinner first; loadVideos stops it again once the rescan is done.
        swipeRefresh.setRefreshing(false);
        loadVideos();
    }

    @Override
    public void onBackPressed()
    {
        // With rows selected, back clears the selection instead of leaving; a second back then
        // leaves.
        if (selectionMode)
        {
            adapter.clearSelection();
        }
        else
        {
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Every view that loadVideos and updateBottomBar use is looked up before loadVideos runs
        // at the end; calling it earlier would hit null fields.
        setContentView(R.layout.activity_hidden);
        Toolbar toolbar = findViewById(R.id.toolbar_nHidden);
        setSupportActionBar(toolbar);
        // getSupportActionBar is non-null here because the toolbar was just set as the action bar.
        getSupportActionBar().setTitle(R.string.nhidden);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        pathStore = new ListPrefs(HiddenActivity_mini.this);
        videoList = (RecyclerView) findViewById(R.id.rAll_hide_Video);
        RecyclerView.LayoutManager manager = new LinearLayoutManager(getApplicationContext());
        videoList.setLayoutManager(manager);
        swipeRefresh = (SwipeRefreshLayout) findViewById(R.id.sLayout_hide_video);
        swipeRefresh.setOnRefreshListener(this);
        emptyHintLayout = (RelativeLayout) findViewById(R.id.hintNoHideVideoLayout);
        bottomBar = (LinearLayout) findViewById(R.id.bMain_hide_video);
        selectAllLayout = (LinearLayout) findViewById(R.id.all_select_layout_hide_video);
        unhideLayout = (LinearLayout) findViewById(R.id.unhide_layout_hide_video);
        shareLayout = (LinearLayout) findViewById(R.id.share_layout_hide_video);
        loadVideos();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        getMenuInflater().inflate(R.menu.hide_vmenu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        int id = item.getItemId();
        if (id == R.id.action_add_hvideo)
        {
            // Opens AllVideoActivity_mini, still passing the item to super so its result is
            // returned.
            startActivity(new Intent(HiddenActivity_mini.this, AllVideoActivity_mini.class));
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Looks only at the direct children of ".MyGallery/video/" under the external storage root.
     */
    public ArrayList<VideoItem> scanHiddenVideos()
    {
        ArrayList<VideoItem> foundVideos = new ArrayList<>();
        String path = String.valueOf(Environment.getExternalStorageDirectory());
        File myDir = new File(path + File.separator + ".MyGallery/video/");
        // listFiles gives null when the folder is missing or unreadable; that returns an empty
        // list, which loadVideos shows as the empty hint.
        File[] files = myDir.listFiles();
        // Also replaces the activity's pathStore with a new ListPrefs.
        pathStore = new ListPrefs(HiddenActivity_mini.this);
        if (files != null)
        {
            for (File file : files)
            {
                if (file != null)
                {
                    if (file.isDirectory())
                    {
                        VideoItem item = new VideoItem();
                        File parent = file.getParentFile();
                        String folderName = parent.getPath();
                        folderName = file.getPath().substring(file.getPath().lastIndexOf("/") + 1);
                        ArrayList<VideoItem> folderVideos = new ArrayList<>();
                        File[] desFiles = file.listFiles();
                        for (File activFile : desFiles)
                        {
                            File parent1 = activFile.getParentFile();
                            String activFolderName = parent1.getPath();
                            activFolderName = activFile.getPath().substring(activFile.getPath().lastIndexOf("/") + 1);
                            String imgPath = activFile.getPath();
                        }
                        if (folderVideos.size() > 0)
                        {
                            item.duration = folderName;
                            item.path = file.getPath();
                            item.duration = folderVideos.get(0).thumbnail;
                            item.selected = false;
                            foundVideos.add(item);
                        }
                        else
                        {
                            file.delete();
                        }
                    }
                    else
                    {
                        String filePath = file.getPath();
                        String Name = filePath.substring(filePath.lastIndexOf("/") + 1);
                        File mFolder = new File(file.getParent());
                        String folderName = mFolder.getPath();
                        folderName = folderName.substring(folderName.lastIndexOf("/") + 1);
                        // Same case rule as UnhideTask: only all-lower or all-upper .mp4, .3gp and
                        // .mkv files become items; other files are ignored.
                        if (Name.endsWith(".mp4") || Name.endsWith(".MP4") || Name.endsWith(".3gp") || Name.endsWith(".3GP") || Name.endsWith(".mkv") || Name.endsWith(".MKV"))
                        {
                            VideoItem item = new VideoItem();
                            MediaMetadataRetriever mmr = new MediaMetadataRetriever();
                            Uri videoUrl = Uri.parse(file.getPath());
                            String time = null;
                            try
                            {
                                // A file the retriever cannot read leaves time null, and its row
                                // later shows no duration.
                                mmr.setDataSource(getApplicationContext(), videoUrl);
                                time = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                            }
                            catch (Exception e)
                            {
                                e.printStackTrace();
                            }
                            // Fields carry these meanings throughout the file: duration gets the
                            // file name, thumbnail the full path, artist the duration text in
                            // milliseconds, and path the folder.
                            item.duration = Name;
                            item.thumbnail = file.getPath();
                            item.artist = time;
                            item.path = mFolder.getPath();
                            String s1 = "---777---Name-" + Name;
                            String s2 = "---777---Path-" + file.getPath();
                            String s3 = "---777---Time-" + time;
                            String s4 = "---777---FPath-" + mFolder.getPath();
                            item.selected = false;
                            foundVideos.add(item);
                        }
                    }
                }
            }
        }
        return foundVideos;
    }

    public void saveBoolean(String key, boolean value)
    {
        // Writes into the "PROJECT_NAME" preferences file; commit writes synchronously on the
        // calling thread.
        SharedPreferences sharedPreferences = getSharedPreferences("PROJECT_NAME", MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(key, value);
        editor.commit();
    }


    @Override
    public void onResume()
    {
        // Reloads only when the static flag is set; otherwise the existing rows are just redrawn
        // below.
        if (refreshOnResume)
        {
            loadVideos();
        }
        if (adapter != null)
        {
            try
            {
                adapter.notifyDataSetChanged();
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
        // super.onResume runs last, after the reload and redraw.
        super.onResume();
    }

    @Override
    public boolean onSupportNavigateUp()
    {
        onBackPressed();
        return true;
    }

    public void updateBottomBar()
    {
        // Needs an adapter, so it must not run before loadVideos has created one.
        if (adapter.getSelectedCount() > 0)
        {
            bottomBar.setVisibility(View.VISIBLE);
            selectionMode = true;
        }
        else
        {
            selectionMode = false;
            bottomBar.setVisibility(View.GONE);
        }
    }

    public void sortVideos()
    {
        // Sorts hiddenVideos in place, the same list the adapter is given, using a
        // SelectionComparator built with this activity.
        Collections.sort(hiddenVideos, new SelectionComparator(this));
    }
}
