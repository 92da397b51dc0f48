/*
 * Binds a list of VideoItem entries to RecyclerView rows for the status downloader screen and
 * handles each row's actions. Each bind wires the row's tap, long press and menu button to new
 * listener objects. The popup menu plays, deletes, shows details of, shares, renames, hides,
 * copies or moves the video at selectedPosition. selectedItems and selectionMode track
 * multi-select, and each change calls back activity.updateEmptyState. Each VideoItem is read with
 * thumbnail as the file path, duration as the display name, artist as milliseconds and size as
 * bytes, all as strings.
 */
package app.folders.ui;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaMetadataRetriever;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.provider.MediaStore;
import android.util.SparseBooleanArray;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;
import com.facebook.ads.NativeBannerAd;
import com.cylezo.playallvideos.cylezo.R;
import com.cylezo.playallvideos.hdvideoplayer.Activity_mini.PasscodeActivity_mini;
import com.cylezo.playallvideos.hdvideoplayer.Activity_mini.VideoViewActivity_mini;
import com.cylezo.playallvideos.hdvideoplayer.Activity_mini.WPStatusDownloaderActivity_mini;
import com.cylezo.playallvideos.hdvideoplayer.localad.Splace_Activity;

import java.io.File;
import java.io.IOException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Formatter;
import java.util.Locale;
import java.util.Random;

import common.util.ActivityLauncher;
import app.model.FileInfo;
import app.model.VideoItem;
import app.utils.FileUtils;
import ads.listeners.AdEntry;
import lib.folderpicker.FolderPicker;

public class VideoAdapter extends RecyclerView.Adapter {

    public Context context;
    /**
     * The caller's list is kept by reference; deleteVideo removes from it in place, so the caller
     * sees the change.
     */
    public ArrayList<VideoItem> videoList;
    /**
     * Written by showPopupMenu; every menu action reads its row from here, so it must still index
     * videoList when the item is picked.
     */
    public int selectedPosition;
    /**
     * The row MetadataTask describes, set just before the task starts and read in both its
     * background and UI steps.
     */
    public VideoItem selectedVideo;

   /**
    * Static, so all instances share it and each constructor call replaces it; the menu, dialogs
    * and delete flow all go through it.
    */
   public static WPStatusDownloaderActivity_mini activity;

    /**
     * Keys are adapter positions; only selected positions are stored, because deselecting deletes
     * the key, so size() is the selected count.
     */
    public SparseBooleanArray selectedItems;
    /**
     * Holds the most recent rename or details dialog; the delete branch builds a local dialog and
     * never sets this field.
     */
    public AlertDialog alertDialog = null;

    public VideoAdapter(Context context, ArrayList<VideoItem> videoList, WPStatusDownloaderActivity_mini activity) {
        this.videoList = videoList;
        this.context = context;
        this.activity = activity;
        selectedItems = new SparseBooleanArray();
    }

    /**
     * True while at least one position is stored in selectedItems, as setItemSelected and
     * clearSelection keep it.
     */
    public boolean selectionMode = false;

    /**
     * Adds or removes one position, redraws every row, then settles selectionMode: it is set true,
     * then back to false if no positions remain. Deselecting the only selected row leaves size 0,
     * so the mode ends.
     */
    public void setItemSelected(int position, boolean isSelected) {
        if (isSelected) {
            selectedItems.put(position, true);
        } else {
            selectedItems.delete(position);
        }
        notifyDataSetChanged();

        if (!selectionMode) {
            selectionMode = true;
        }
        if (getSelectedCount() <= 0) {
            selectionMode = false;
        }
        // Called only after selectionMode is settled, so the activity reads the final value.
        activity.updateEmptyState();

    }

    // Only the first holder created gets a native banner ad
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {


        View view = ActivityLauncher.inflate(parent, R.layout.adapter_all_videos, parent, false);
        VideoViewHolder viewHolder = new VideoViewHolder(view);
        // createdCount is only ever incremented, so it counts holders over the adapter's lifetime,
        // not rows.
        createdCount++;
        String countText = "" + createdCount;
        // The banner stays in the first holder's view, so it moves with that holder to whatever
        // row it is recycled for.
        if (createdCount == 1) {

            final FrameLayout inshorts2 = (FrameLayout) view.findViewById(R.id.admob_native_inshort);
            final LinearLayout bannerLayout = (LinearLayout) ActivityLauncher.inflate(parent, R.layout.facebook_native_banner, null);

            ArrayList<AdEntry> fib = Splace_Activity.adList;
            // Without a non-empty ad list from Splace_Activity, the ad slot is left as inflated.
            if (fib != null && fib.size() > 0) {


                // The first list entry's fbnativead value identifies the ad; loading is
                // asynchronous and reported to NativeAdLoadListener with this adapter, the row
                // view and the ad.
                NativeBannerAd nativeBannerAd = new NativeBannerAd(context, Splace_Activity.adList.get(0).fbnativead);
                nativeBannerAd.setAdListener(new NativeAdLoadListener(this, view, nativeBannerAd));
                nativeBannerAd.loadAd();
                // The banner layout is attached right away, before the ad has finished loading.
                inshorts2.removeAllViews();
                inshorts2.addView(bannerLayout);
            }
        }
        return viewHolder;
    }

    /**
     * Read and written only in onCreateViewHolder.
     */
    public int createdCount = 0;
    /**
     * Replaces the array rather than clearing it, redraws all rows, ends selection mode and
     * notifies the activity.
     */
    public void clearSelection() {
        selectedItems = new SparseBooleanArray();
        notifyDataSetChanged();
        selectionMode = false;
        activity.updateEmptyState();
    }

    /**
     * Fills one row from videoList. artist and size must hold decimal numbers (milliseconds and
     * bytes), since Long.parseLong throws on anything else.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {

        VideoViewHolder holder = (VideoViewHolder) viewHolder;
        // Glide loads an image from the file path in thumbnail; the placeholder shows until it
        // arrives.
        DrawableRequestBuilder<Uri> request = Glide.with(this.context).load(Uri.fromFile(new File(videoList.get(position).thumbnail)));
        request.placeholder(R.drawable.all_videos_icon2);
        request.into(holder.thumbnail);

        holder.nameView.setText(videoList.get(position).duration);
        holder.durationView.setText(formatDuration(Long.parseLong(videoList.get(position).artist)));
        holder.sizeView.setText(formatSize(Long.parseLong(videoList.get(position).size)));

        // A holder may be recycled from a selected row, so the background is reset and then set
        // again from selectedItems.
        holder.selectionBackground.setVisibility(View.GONE);
        if (selectedItems.get(position)) {
            holder.selectionBackground.setVisibility(View.VISIBLE);
        } else {
            holder.selectionBackground.setVisibility(View.GONE);
        }

        // Listeners are recreated on every bind so each one captures the position this holder now
        // shows.
        holder.mainLayout.setOnClickListener(new ShufflePlayClickListener(this, position));

        holder.mainLayout.setOnLongClickListener(new SelectLongClickListener(this, position));

        holder.menuButton.setOnClickListener(new ItemCallbackClickListener(this, holder, position));

    }

    @Override
    public int getItemCount() {
        return videoList.size();
    }

    /**
     * Holds one row's views and serves as the listener for that row's popup menu. Menu actions
     * find the row through the outer selectedPosition, not through this holder's adapter position.
     */
    public class VideoViewHolder extends RecyclerView.ViewHolder
            implements PopupMenu.OnMenuItemClickListener {
        public ImageView thumbnail;
        public TextView nameView, durationView, sizeView;
        public RelativeLayout mainLayout;
        public View popupAnchor;
        public ImageView menuButton;
        public FrameLayout selectionBackground;

        public VideoViewHolder(View view) {
            super(view);
            thumbnail = (ImageView) view.findViewById(R.id.video_img_all_Videos);
            mainLayout = (RelativeLayout) view.findViewById(R.id.mainlayout_all_Videos);
            nameView = (TextView) view.findViewById(R.id.video_name_all_Videos);
            durationView = (TextView) view.findViewById(R.id.video_duration_all_Videos);
            sizeView = (TextView) view.findViewById(R.id.size_all_Videos);
            popupAnchor = view.findViewById(R.id.view_all_Videos);
            menuButton = view.findViewById(R.id.menu_more_Videos);
            selectionBackground = view.findViewById(R.id.selection_bg_all_video);
        }

        /**
         * The passed view only supplies the theme context; the menu is anchored on popupAnchor,
         * and i becomes selectedPosition for onMenuItemClick.
         */
        public void showPopupMenu(View view, int i) {
            PopupMenu popupMenu = new PopupMenu(new ContextThemeWrapper(view.getContext(),
                    R.style.MyPopupMenu), popupAnchor);
            popupMenu.inflate(R.menu.avpopupmenu);
            popupMenu.setOnMenuItemClickListener(this);
            popupMenu.show();
            // Menu clicks arrive on a later UI-thread event, so this value is in place before
            // onMenuItemClick reads it.
            selectedPosition = i;

        }

        /**
         * Dispatches on the chosen item id, each branch reading its row from selectedPosition; it
         * returns false in every case.
         */
        @Override
        public boolean onMenuItemClick(MenuItem menuItem) {
            int id = menuItem.getItemId();
            String logText;
            if (id == R.id.av_play) {
                logText = "Path---" + videoList.get(selectedPosition).thumbnail;
                // As in the other play paths, shuffle is committed as false, then the whole list
                // and the index go to the player.
                SharedPreferences.Editor editor = context.getSharedPreferences("PROJECT_NAME", 0).edit();
                editor.putBoolean("shufflevideoplay", false);
                editor.commit();
                Intent Video = new Intent(context, VideoViewActivity_mini.class);
                Video.putExtra("videoItem", videoList.get(selectedPosition).thumbnail);
                Video.putExtra("videoList", videoList);
                Video.putExtra("posss", selectedPosition);
                activity.startActivity(Video);

            } else if (id == R.id.av_delete) {
                VideoItem video = videoList.get(selectedPosition);
                int position = selectedPosition;
                // The dialog is a local; DeleteConfirmListener receives the VideoItem rather than
                // a position, and No goes to DialogDismissListener.
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                AlertDialog alertDialog = builder.create();
                alertDialog.setTitle("Delete Video");
                alertDialog.setMessage("Are You Sure Want To Delete Video?");
                alertDialog.setButton(-1, "Yes", new DeleteConfirmListener(VideoAdapter.this, video));
                DialogDismissListener dismissListener = new DialogDismissListener(VideoAdapter.this);
                alertDialog.setButton(-2, "No", dismissListener);
                alertDialog.show();

            } else if (id == R.id.av_details) {
                // MetadataTask takes no parameters and reads selectedVideo, so it is set before
                // execute().
                selectedVideo = videoList.get(selectedPosition);
                logText = "Path---" + videoList.get(selectedPosition).thumbnail;
                new MetadataTask().execute();

            } else if (id == R.id.av_share) {
                String path = VideoAdapter.this.videoList.get(VideoAdapter.this.selectedPosition).thumbnail;
                Intent share = new Intent("android.intent.action.SEND");
                share.setType("video/*");
                share.putExtra("android.intent.extra.STREAM", Uri.fromFile(new File(path)));
                // 268435456 is FLAG_ACTIVITY_NEW_TASK.
                share.addFlags(268435456);
                activity.startActivity(Intent.createChooser(share, "Share Video !!!"));

            } else if (id == R.id.av_rename) {
                logText = "Path---" + videoList.get(selectedPosition).thumbnail;
                VideoItem video = videoList.get(selectedPosition);
                int position = selectedPosition;
                logText = "Path---" + video.thumbnail;

                AlertDialog.Builder builder_rename = new AlertDialog.Builder(activity);
                LayoutInflater inflater = (LayoutInflater) context.getSystemService("layout_inflater");
                View dialogView = inflater.inflate(R.layout.rename_dialog, null);
                EditText edittext = dialogView.findViewById(R.id.rename_edit);
                TextView cancel = dialogView.findViewById(R.id.rename_cancel);
                TextView ok = dialogView.findViewById(R.id.rename_ok);
                String Title = "Title---" + video.duration;
                String fileName = video.duration;
                // The extension is dropped; a name with no '.' is kept whole.
                Title = fileName.replaceFirst("\\.[^.]*$", "");
                logText = "111---Rename---" + Title;
                edittext.setText(Title);
                edittext.setSelection(edittext.getText().length());
                cancel.setOnClickListener(new CloseDialogClickListener(VideoAdapter.this));
                // RenameFileClickListener gets the edit field, the item and the base name shown at
                // open.
                ok.setOnClickListener(new RenameFileClickListener(VideoAdapter.this, edittext, video, Title));
                builder_rename.setView(dialogView);
                builder_rename.setCancelable(true);
                // Stored in the alertDialog field, replacing any earlier dialog reference.
                alertDialog = builder_rename.create();
                alertDialog.show();

            } else if (id == R.id.av_hide) {
                // Hiding requires the isLogin flag in the checkbox preferences; without it the
                // passcode screen opens instead and nothing is hidden.
                SharedPreferences sharedPreferences = context.getSharedPreferences("checkbox", 0);
                boolean Check = sharedPreferences.getBoolean("isLogin", false);
                if (Check) {
                    ArrayList<VideoItem> videoItemsList = new ArrayList<>();
                    videoItemsList.add(videoList.get(selectedPosition));
                    // hideVideos takes a list, so the single row is wrapped in one.
                    activity.hideVideos(videoItemsList);
                    Toast.makeText(context, "Successfully Hide Video", Toast.LENGTH_LONG).show();
                    logText = "randone nimber ads -  " + String.valueOf(new Random().nextInt(2));
                } else if (!Check) {
                    activity.startActivity(new Intent(context, PasscodeActivity_mini.class));
                    Toast.makeText(context, "Please Set Pin Lock & Security Question", Toast.LENGTH_LONG).show();
                }

            } else if (id == R.id.av_copy) {
                // The row index and ischeck, true for copy and false for move, are committed in
                // checkcopymove before the folder picker starts; the move branch below differs
                // only in that flag.
                SharedPreferences.Editor editor = context.getSharedPreferences("checkcopymove", 0).edit();
                editor.putInt("arryIndex", selectedPosition);
                editor.putBoolean("ischeck", true);
                editor.commit();
                activity.startActivityForResult(new Intent(context, FolderPicker.class), 0);

            } else if (id == R.id.av_move) {

                SharedPreferences.Editor editor = context.getSharedPreferences("checkcopymove", 0).edit();
                editor.putInt("arryIndex", selectedPosition);
                editor.putBoolean("ischeck", false);
                editor.commit();
                activity.startActivityForResult(new Intent(context, FolderPicker.class), 0);
            }
            return false;
        }
    }

    /**
     * Reads the selected file's metadata off the UI thread and then shows it in a details dialog.
     * It works on selectedVideo, which the menu sets before execute().
     */
    class MetadataTask extends AsyncTask<Void, Void, FileInfo> {
        public VideoAdapter adapter = VideoAdapter.this;

        public MetadataTask() {
        }

        @Override
        public FileInfo doInBackground(Void... voidArr) {
            MediaMetadataRetriever mMediaMetadataRetriever  = new MediaMetadataRetriever();
            // The path stored in thumbnail is the retriever's data source.
            mMediaMetadataRetriever.setDataSource(selectedVideo.thumbnail);
            // Keys 9, 12 and 7 are METADATA_KEY_DURATION, METADATA_KEY_MIMETYPE and
            // METADATA_KEY_TITLE. A missing duration is shown as 00:00.
            String durationTime = mMediaMetadataRetriever.extractMetadata(9);
            String mimeType = mMediaMetadataRetriever.extractMetadata(12);
            String title = mMediaMetadataRetriever.extractMetadata(7);
            // Height and width come back as strings and are null when the file lacks them.
            String height = mMediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
            String width = mMediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);

            // The millisecond string is parsed as an int and formatted, so 65000 gives 01:05.
            String duration = formatDuration(durationTime == null ? 0 : Integer.parseInt(durationTime));
            // Height comes first: a 1920-wide, 1080-high video shows 1080 X 1920; if either value
            // is missing the resolution is null.
            String resolution = (height == null || width == null) ? null : height + " X " + width;
            // Size comes from the list entry's byte count, not from the retriever.
            FileInfo info = new FileInfo(duration, title, mimeType, resolution, formatSize(Long.parseLong(VideoAdapter.this.selectedVideo.size)));
            // Any IOException from release is ignored; the result is already built.
            try { mMediaMetadataRetriever.release(); } catch (java.io.IOException e) { }
            return info;
        }

        @Override
        public void onPostExecute(FileInfo videoModel) {
            if (videoModel != null) {
                AlertDialog.Builder details_video = new AlertDialog.Builder(activity);
                LayoutInflater inflater = (LayoutInflater) context.getSystemService("layout_inflater");
                View dialogView = inflater.inflate(R.layout.vdetaildialog, null);
                TextView fnamee = dialogView.findViewById(R.id.vDialog_Fname);
                TextView duration = dialogView.findViewById(R.id.vDialog_Duration);
                TextView location = dialogView.findViewById(R.id.vDialog_Location);
                TextView size = dialogView.findViewById(R.id.vDialog_Size);
                TextView format = dialogView.findViewById(R.id.vDialog_Format);
                TextView resol = dialogView.findViewById(R.id.vDialog_resol);
                TextView cancel = dialogView.findViewById(R.id.vDialog_Cancel);
                // PopupDismissListener is given this task, not the adapter.
                cancel.setOnClickListener(new PopupDismissListener(this));
                details_video.setView(dialogView);
                fnamee.setText(selectedVideo.duration);
                duration.setText(videoModel.duration);
                location.setText(selectedVideo.thumbnail);
                String logText = "Path---" + selectedVideo.thumbnail;
                size.setText(videoModel.getSize());
                format.setText(FileUtils.getFileFormat(selectedVideo.thumbnail));
                resol.setText(videoModel.resolution);
                details_video.setCancelable(true);
                // Also stored in alertDialog, replacing any earlier reference.
                alertDialog = details_video.create();
                alertDialog.show();
            }
        }

    }

    /**
     * Formats milliseconds as mm:ss, or h:mm:ss from one hour up. Zero, negatives and anything
     * from 24 hours (86,400,000 ms) up give 00:00. For example, 3,725,000 ms is 3725 s, which is 1
     * hour, 2 minutes and 5 seconds, shown as 1:02:05.
     */
    public static String formatDuration(long durationMs)
    {
        if (durationMs <= 0 || durationMs >= 24 * 60 * 60 * 1000) {
            return "00:00";
        }

        long totalSeconds = durationMs / 1000;
        int seconds = (int) (totalSeconds % 60);
        int minutes = (int) ((totalSeconds / 60) % 60);
        int hours = (int) (totalSeconds / 3600);

        StringBuilder mFormatBuilder = new StringBuilder();
        // A new Formatter per call keeps this static method free of shared state; digits follow
        // the default locale.
        Formatter mFormatter = new Formatter(mFormatBuilder, Locale.getDefault());
        return hours > 0 ? mFormatter.format("%d:%02d:%02d", hours, minutes, seconds).toString()
                : mFormatter.format("%02d:%02d", minutes, seconds).toString();
    }

    /**
     * Divides the byte count by 1024 at each step and picks the largest unit whose value is above
     * 1, with one decimal. For example, 1,572,864 bytes is 1536 KB or 1.5 MB, so it shows 1.5 MB,
     * and 500 bytes shows 500.0 B.
     */
    public String formatSize(long j) {
        double d = (double) j;
        Double.isNaN(d);
        double d2 = d / 1024.0d;
        double d3 = d2 / 1024.0d;
        double d4 = d3 / 1024.0d;
        double d5 = d4 / 1024.0d;
        // Every branch uses the 0.0 pattern, which rounds half-even to one decimal place.
        DecimalFormat dec = new DecimalFormat("0.0");
        String str;
        String s;
        if (d5 > 1.0d) {
            dec = new DecimalFormat("0.0");
            str = " TB";
            s = dec.format(d5).concat(str);
            return s;
        } else if (d4 > 1.0d) {
            dec = new DecimalFormat("0.0");
            str = " GB";
            s = dec.format(d4).concat(str);
            return s;
        } else if (d3 > 1.0d) {
            str = " MB";
            s = dec.format(d3).concat(str);
            return s;
        } else if (d2 > 1.0d) {
            str = " KB";
            s = dec.format(d2).concat(str);
            return s;
        } else {
            str = " B";
            s = dec.format(d).concat(str);
            return s;
        }
    }

    /**
     * Deletes the file at path, removes its media-store row, drops index i2 from videoList, asks
     * the activity to reload and passes the deleted path to the media scanner. path and i2 must
     * refer to the same entry, because i2 is removed by index alone.
     */
    public void deleteVideo(String path, int i2) {
        String logText = "All Videos---Size---" +String.valueOf(videoList.size());
        logText = "vPath---0---".concat(String.valueOf(path));

        int i_d=0;
        for (i_d = 0; i_d < videoList.size(); i_d++) {
            logText = "All Videos---0kk---" + videoList.get(i_d).thumbnail;
        }
        Uri uri;
        ContentResolver resolver;
        File file = new File(path.toString());
        // When the file does not exist or cannot be deleted, only the failure toast is shown and
        // the list stays unchanged.
        if (file.exists() && file.delete()) {
            // Also remove the file's entry from the media store
            resolver = context.getContentResolver();
            String absolutePath;
            try {
                // The media store is matched on its stored _data path, so the canonical path is
                // tried first, falling back to the absolute path if resolving fails.
                absolutePath = file.getCanonicalPath();
            } catch (IOException e) {
                absolutePath = file.getAbsolutePath();
            }
            if (Build.VERSION.SDK_INT == 21) {
                uri = MediaStore.Files.getContentUri("external");
            } else {
                uri = MediaStore.Files.getContentUri("external");
            }
            // If nothing matched the canonical path and the absolute path differs, as with a
            // symlinked storage root, the delete is retried with the absolute path.
            if ((resolver.delete(uri, "_data=?", new String[]{absolutePath}) == 0) && (!file.getAbsolutePath().equals(absolutePath))) {
                resolver.delete(uri, "_data=?", new String[]{file.getAbsolutePath()});
            }
            // The remove happens before reloadList, so the activity sees the shortened list.
            videoList.remove(i2);
            activity.reloadList();
            logText = "All Videos---Size-After---" +String.valueOf(videoList.size());
            Toast.makeText(context,"Video Delete Successfully...",Toast.LENGTH_SHORT).show();
            logText =  "randone nimber ads -  " + String.valueOf(new Random().nextInt(2));
            {
                String[] strArr = new String[]{file.toString()};
                Object obj1 = null;
                MediaScannerConnection.OnScanCompletedListener scanListener = null;
                // The deleted path goes to the media scanner with no mime types and no completion
                // callback.
                MediaScannerConnection.scanFile(context, strArr, (String[]) obj1, scanListener);
                // Returning here means the failure toast below is shown only when the delete
                // branch did not run.
                return;
            }
        }
        Toast.makeText(context,"Video Does Not Delete...",Toast.LENGTH_SHORT).show();
    }

    /**
     * Counts the stored positions, which are only selected ones, and returns 0 if the array is
     * null.
     */
    public int getSelectedCount() {
        if (selectedItems != null) {
            return selectedItems.size();
        }
        return 0;
    }

}
