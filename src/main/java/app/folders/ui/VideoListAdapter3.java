/*
 * Adapts the full video list to a RecyclerView. Each row shows a thumbnail, name text, formatted
 * duration and size, and gets three listeners: row tap, long press, and menu button. Selection is
 * a SparseBooleanArray keyed by position, and every change redraws the list and tells the host to
 * update its empty state. Menu actions read selectedPosition, and the details action also passes
 * selectedVideo to a background task. onCreateViewHolder also sets up interstitial and native
 * banner ads from a shared ad list.
 */
package app.folders.ui;

import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaMetadataRetriever;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.provider.MediaStore;
import android.text.format.DateUtils;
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

import com.bumptech.glide.Glide;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.NativeBannerAd;
import com.cylezo.playallvideos.cylezo.R;
import com.cylezo.playallvideos.hdvideoplayer.Activity_mini.PasscodeActivity_mini;
import com.cylezo.playallvideos.hdvideoplayer.Activity_mini.VideoViewActivity_mini;
import com.cylezo.playallvideos.hdvideoplayer.localad.Splace_Activity;

import java.io.File;
import java.io.IOException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Formatter;
import java.util.Locale;
import java.util.Random;

import ads.listeners.AdConfig;
import app.folders.ui2.VideoActionsHost;
import app.folders.ui2.ScanListener;
import app.model.FileInfo;
import app.model.VideoItem;
import app.utils.FileUtils;
import lib.folderpicker.FolderPicker;

public class VideoListAdapter3 extends RecyclerView.Adapter<VideoListAdapter3.VideoViewHolder> {


    /**
     * Facebook interstitial, created only when the first ad list entry's check_ad is "fb"; its
     * listener receives this adapter.
     */
    public InterstitialAd interstitialAd;
    /**
     * AdMob interstitial, created only when the first ad list entry's check_ad is "admob".
     */
    public com.google.android.gms.ads.InterstitialAd admobInterstitial;
    public int lastClickedPosition;
    /**
     * The most recently shown rename or details dialog; each new dialog overwrites this reference.
     */
    public AlertDialog dialog = null;
    public Context context;
    public ArrayList<VideoItem> videos;
    public VideoActionsHost host;

    /**
     * Item whose details are being fetched; it is set just before MetadataTask starts and is read
     * by both of the task's phases.
     */
    public VideoItem selectedVideo;
    /**
     * Position of the row whose popup menu was opened last; every menu action reads it.
     */
    public int selectedPosition;
    /**
     * Number of view holders created so far; it decides which new holders get a native banner.
     */
    public int createdCount = 0;

    /**
     * Selected positions. Only true entries are stored, so size() is the count of selected items.
     */
    public SparseBooleanArray selectedItems;
    /**
     * True while at least one item is selected.
     */
    public boolean selectionActive = false;


    /**
     * Writes one boolean to the PROJECT_NAME preference file with commit, which returns only after
     * the value is stored.
     */
    public void savePreference(String preferenceString, boolean preferenceBoolean) {

        SharedPreferences prefs = context.getSharedPreferences("PROJECT_NAME", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean(preferenceString, preferenceBoolean);
        editor.commit();
    }


    /**
     * The list is kept by reference, not copied, so the host and this adapter see the same
     * removals.
     */
    public VideoListAdapter3(Context context, ArrayList<VideoItem> arrayList, VideoActionsHost videoActionsHost) {
        this.videos = arrayList;
        this.context = context;
        this.host = videoActionsHost;
        selectedItems = new SparseBooleanArray();

    }

    /**
     * Replaces the selection with an empty array and redraws every row so the highlights
     * disappear. It then leaves selection mode and lets the host refresh its state.
     */
    public void clearSelection() {


        selectedItems = new SparseBooleanArray();
        notifyDataSetChanged();

        selectionActive = false;

        host.updateEmptyState();
    }

    @Override
    public VideoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;


        // attachToRoot is false because RecyclerView adds the row itself.
        view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_all_videos, parent, false);

        VideoViewHolder vh = new VideoViewHolder(view);
        // Counts every holder ever created, so it only grows, and the modulo test below sees each
        // fifth creation.
        createdCount++;

        String.valueOf(createdCount);


        // Interstitial setup runs for each new holder while ads are enabled; a missing or empty ad
        // list skips it.
        if (AdConfig.enabled == true) {

            if (Splace_Activity.adList != null && Splace_Activity.adList.size() > 0) {
                // check_ad on the first entry picks the network; any other value loads no
                // interstitial.
                if (Splace_Activity.adList.get(0).check_ad.equals("admob")) {
                    admobInterstitial = new com.google.android.gms.ads.InterstitialAd(context);
                    if (AdConfig.enabled) {
                        try {
                            if (AdConfig.enabled) {
                                admobInterstitial.setAdUnitId(AdConfig.interstitialId);
                                admobInterstitial.setAdListener(new AdClosedListener(this));
                                // Errors while configuring or loading are caught and ignored, so
                                // row creation goes on.
                                loadAdmobAd();
                            }
                        } catch (Exception e) {

                        }
                    }
                } else if (Splace_Activity.adList.get(0).check_ad.equals("fb")) {
                    if (AdConfig.enabled) {
                        // The Facebook placement id comes from the ad list entry, while AdMob uses
                        // AdConfig.interstitialId.
                        interstitialAd = new InterstitialAd(context, Splace_Activity.adList.get(0).fbinter7);
                        try {
                            interstitialAd.setAdListener(new VideoInterstitialDismissListener(this));
                            interstitialAd.loadAd();
                        } catch (Exception e) {

                        }
                    }
                }
            }
        }


        // With fewer than five videos, the first holder created gets a native banner of its own.
        if (videos.size() < 5) {
            if (createdCount == 1) {
                NativeBannerAd nativeBannerAd = null;
                LinearLayout nativeAdContainer;
                FrameLayout adContainer = view.findViewById(R.id.admob_native_inshort);
                nativeAdContainer = (LinearLayout) LayoutInflater.from(parent.getContext()).inflate(R.layout.facebook_native_banner, null);
                if(Splace_Activity.adList!= null && Splace_Activity.adList.size()>0) {
                    nativeBannerAd  = new NativeBannerAd(context, Splace_Activity.adList.get(0).fbnativebanner4);
                    nativeBannerAd.setAdListener(new ActivityNativeBannerListener(this,view,nativeBannerAd));
                    nativeBannerAd.loadAd();
                    // The container is emptied before the banner layout is added, so a holder
                    // never shows two.
                    adContainer.removeAllViews();
                    adContainer.addView(nativeAdContainer);
                }
            }
        }


        // Every fifth holder created gets a native banner, i.e. createdCount 5, 10, 15 and so on.
        // Because holders are recycled, the banner stays with that view whatever position it later
        // binds.
        if (createdCount % 5 == 0) {
            NativeBannerAd nativeBannerAd = null;
            LinearLayout nativeAdContainer;
            FrameLayout adContainer = view.findViewById(R.id.admob_native_inshort);
            nativeAdContainer = (LinearLayout) LayoutInflater.from(parent.getContext()).inflate(R.layout.facebook_native_banner, null);
            if(Splace_Activity.adList!= null && Splace_Activity.adList.size()>0) {
                nativeBannerAd  = new NativeBannerAd(context, Splace_Activity.adList.get(0).fbnativebanner4);
                nativeBannerAd.setAdListener(new ActivityNativeBannerListenerAlt(this,view,nativeBannerAd));
                nativeBannerAd.loadAd();
                adContainer.removeAllViews();
                adContainer.addView(nativeAdContainer);
            }
        }


        return vh;
    }


    @Override
    @SuppressLint("WrongConstant")
    public void onBindViewHolder(final VideoViewHolder holder, int position) {


        // The thumbnail field is a file path; Glide shows the placeholder until the image loads.
        Glide.with(context)
                .load(Uri.fromFile(new File(videos.get(position).thumbnail)))
                .placeholder(R.drawable.all_videos_icon2)
                .into(holder.thumbnail);


        holder.titleText.setText(videos.get(position).duration);
        // The artist field holds the length in milliseconds as text and size holds bytes; a
        // non-numeric value throws NumberFormatException during binding.
        holder.durationText.setText(formatDuration(Long.parseLong(videos.get(position).artist)));
        holder.sizeText.setText(formatSize(Long.parseLong(videos.get(position).size)));

        // The highlight is reset first because holders are reused; the block below shows it only
        // for selected positions.
        holder.selectionBackground.setVisibility(View.GONE);

        {
            if (selectedItems.get(position)) {
                holder.selectionBackground.setVisibility(View.VISIBLE);
            } else {
                holder.selectionBackground.setVisibility(View.GONE);
            }
        }

        // Listeners are rebuilt on every bind so they carry this position, not the one a recycled
        // holder had before.
        holder.container.setOnClickListener(new AllVideosTabClickListener(this, position));

        holder.container.setOnLongClickListener(new VideoItemLongClickListener(this, position));

        holder.menuButton.setOnClickListener(new CallbackItemClickListener(this, holder, position));


    }

    @Override
    public int getItemCount() {
        return videos.size();
    }

    /**
     * Flips one position: unselected becomes selected and selected becomes unselected.
     */
    public void toggleSelection(int i) {
        setItemSelected(i, !selectedItems.get(i));
    }

    /**
     * Example: with positions 2 and 4 selected, deselecting 4 leaves size 1 and selection stays
     * active. Deselecting 2 then leaves size 0, so selectionActive turns false. The host is told
     * after every change.
     */
    public void setItemSelected(int i, boolean z) {
        if (z) {
            selectedItems.put(i, true);
        } else {
            selectedItems.delete(i);
        }
        // notifyDataSetChanged redraws all rows, not only i, so every highlight is recomputed.
        notifyDataSetChanged();


        if (!selectionActive) {
            selectionActive = true;
        }


        if (getSelectedCount() <= 0) {
            selectionActive = false;
        }


        host.updateEmptyState();


    }


    public int getSelectedCount() {
        return selectedItems.size();
    }


    /**
     * Holds one row's views and also handles its popup menu, whose choices act on the outer
     * adapter's selectedPosition.
     */
    public class VideoViewHolder extends RecyclerView.ViewHolder implements PopupMenu.OnMenuItemClickListener {

        public ImageView thumbnail;
        public RelativeLayout container;
        public FrameLayout selectionBackground;
        public TextView titleText;
        public ImageView menuButton;
        public TextView durationText;
        public TextView sizeText;
        public View menuAnchor;

        public VideoViewHolder(View itemView) {
            super(itemView);

            this.thumbnail = (ImageView) itemView.findViewById(R.id.video_img_all_Videos);
            this.container = (RelativeLayout) itemView.findViewById(R.id.mainlayout_all_Videos);

            this.titleText = (TextView) itemView.findViewById(R.id.video_name_all_Videos);
            this.durationText = (TextView) itemView.findViewById(R.id.video_duration_all_Videos);
            this.sizeText = (TextView) itemView.findViewById(R.id.size_all_Videos);
            this.menuAnchor = itemView.findViewById(R.id.view_all_Videos);
            this.menuButton = (ImageView) itemView.findViewById(R.id.menu_more_Videos);
            this.selectionBackground = (FrameLayout) itemView.findViewById(R.id.selection_bg_all_video);


        }

        /**
         * The menu is themed through a ContextThemeWrapper and anchored to menuAnchor rather than
         * the clicked view. selectedPosition is stored so onMenuItemClick, which runs later, knows
         * which row opened the menu.
         */
        public void showPopupMenu(View view, int position) {

            Context wrapper = new ContextThemeWrapper(view.getContext(), R.style.MyPopupMenu);
            PopupMenu popupMenu = new PopupMenu(wrapper, menuAnchor);
            popupMenu.inflate(R.menu.avpopupmenu);

            popupMenu.setOnMenuItemClickListener(this);
            popupMenu.show();
            selectedPosition = position;

        }

        @Override
        public boolean onMenuItemClick(MenuItem item) {
            int i = item.getItemId();
            // Play turns shuffle off, then starts the player through the host with the item's
            // path, the full list and the position.
            if (i == R.id.av_play) {

                "Path---".concat(String.valueOf(videos.get(selectedPosition).thumbnail));
                savePreference("shufflevideoplay", false);
                Intent intent = new Intent(context, VideoViewActivity_mini.class);
                intent.putExtra("videoItem", videos.get(selectedPosition).thumbnail);
                intent.putExtra("videoList", videos);
                intent.putExtra("posss", selectedPosition);
                host.startActivity(intent);

            } else if (i == R.id.av_delete) {

                // Delete captures the item and position now, because selectedPosition may change
                // before the user answers; Yes passes them to FileDeleteListener.
                final VideoItem file = videos.get(selectedPosition);
                final int pos = selectedPosition;

                AlertDialog deleteDialog = new AlertDialog.Builder(context).create();
                deleteDialog.setTitle("Delete Video");
                deleteDialog.setMessage("Are You Sure Want To Delete Video?");
                deleteDialog.setButton(DialogInterface.BUTTON_POSITIVE, "Yes", new FileDeleteListener(VideoListAdapter3.this, file, pos));
                deleteDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "No", new DialogCancelListener(VideoListAdapter3.this));
                deleteDialog.show();

            } else if (i == R.id.av_details) {

                // Details stores the item in selectedVideo, where MetadataTask reads it off the UI
                // thread.
                selectedVideo = videos.get(selectedPosition);
                "Path---".concat(String.valueOf(videos.get(selectedPosition).thumbnail));
                new MetadataTask().execute();

            } else if (i == R.id.av_share) {
                // Share sends a file Uri built from the path through a chooser, with NEW_TASK
                // added for starting from this context.
                String vPath = videos.get(selectedPosition).thumbnail;
                Intent intent = new Intent("android.intent.action.SEND");
                intent.setType("video/*");
                intent.putExtra("android.intent.extra.STREAM", Uri.fromFile(new File(vPath)));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(Intent.createChooser(intent, "Share Video !!!"));

            } else if (i == R.id.av_rename) {
                "Path---".concat(String.valueOf(videos.get(selectedPosition).thumbnail));
                // Rename opens a dialog for this item; the position is passed along with it.
                VideoItem file = videos.get(selectedPosition);
                int pos = selectedPosition;
                "Path---".concat(String.valueOf(file.thumbnail));
                renamefile(file, pos);
            } else if (i == R.id.av_hide) {
                // Hide requires the isLogin flag in the checkbox preferences; without it the user
                // is sent to the passcode screen instead.
                boolean flag = context.getSharedPreferences("checkbox", 0).getBoolean("isLogin", false);
                if (flag) {
                    ArrayList arraylist = new ArrayList();
                    arraylist.add(videos.get(selectedPosition));
                    host.hideVideos(arraylist);

                    Toast.makeText(context, "Successfully Hide Video", Toast.LENGTH_LONG).show();
                    "randone nimber ads -  ".concat(String.valueOf(new Random().nextInt(2)));

                } else if (!flag) {
                    host.startActivity(new Intent(context, PasscodeActivity_mini.class));

                    Toast.makeText(context, "Please Set Pin Lock & Security Question", Toast.LENGTH_LONG).show();

                }
            } else if (i == R.id.av_copy) {
                // Copy and move share one flow. The position and a flag (true for copy, false for
                // move) are saved in the checkcopymove preferences before the folder picker opens
                // with request code 0.
                android.content.SharedPreferences.Editor checescrereference = context.getSharedPreferences("checkcopymove", 0).edit();
                checescrereference.putInt("arryIndex", selectedPosition);
                checescrereference.putBoolean("ischeck", true);
                checescrereference.commit();
                host.startActivityForResult(new Intent(context, FolderPicker.class), 0);

            } else if (i == R.id.av_move) {
                android.content.SharedPreferences.Editor checescrereference2 = context.getSharedPreferences("checkcopymove", 0).edit();
                checescrereference2.putInt("arryIndex", selectedPosition);
                checescrereference2.putBoolean("ischeck", false);
                checescrereference2.commit();
                host.startActivityForResult(new Intent(context, FolderPicker.class), 0);


            }
            // Returning false reports the menu click as not consumed.
            return false;
        }


    }

/**
 * Shows a rename dialog prefilled with the item's name text minus its last extension, with the
 * cursor at the end. Cancel and OK go to listeners; OK receives the edit field, the item and the
 * original stem. The dialog is kept in the dialog field.
 */
void renamefile(VideoItem videoItem, int pos) {
        "Title---".concat(String.valueOf(videoItem.duration));
        AlertDialog.Builder alert_builder = new AlertDialog.Builder(context);
        LayoutInflater inflater =  (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        View view = inflater.inflate(R.layout.rename_dialog, null);
        final EditText editTextRename = view.findViewById(R.id.rename_edit);

        final TextView rename_cancel = view.findViewById(R.id.rename_cancel);
        final TextView rename_ok = view.findViewById(R.id.rename_ok);

        String videofullname = videoItem.duration;
        // A name with no dot is kept whole. Example: "clip.mp4" becomes "clip".
        String removeExtension = videofullname.replaceFirst("\\.[^.]*$", "");

        "111---Rename---".concat(String.valueOf(removeExtension));

        editTextRename.setText(removeExtension);
        editTextRename.setSelection(editTextRename.getText().length());



        rename_cancel.setOnClickListener(new RenameCancelListener(this));
        rename_ok.setOnClickListener(new RenameVideoClickListener(this, editTextRename, videoItem, removeExtension));

        alert_builder.setView(view);
        alert_builder.setCancelable(true);

        dialog = alert_builder.create();
        dialog.show();
    }

    /**
     * Reads metadata for selectedVideo on a background thread, then shows a details dialog on the
     * UI thread.
     */
    class MetadataTask extends AsyncTask<Void, Void, FileInfo> {
        final VideoListAdapter3 adapter = VideoListAdapter3.this;

        protected FileInfo doInBackground(Void... params) {

            try {
                MediaMetadataRetriever metadataRetriever = new MediaMetadataRetriever();
                // Any failure in this block is caught and turned into null, so no dialog appears.
                // This includes a missing file or a null or non-numeric duration reaching
                // Integer.parseInt.
                metadataRetriever.setDataSource(selectedVideo.thumbnail);
                String duration = metadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                String extractMetadata = metadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_MIMETYPE);
                String title = metadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_TITLE);
                String height = metadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
                String width = metadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
                // The retriever gives milliseconds as text; for example "75000" becomes 01:15.
                duration = formatDuration(Integer.parseInt(duration));
                String resolution = null;
                if (height != null && width != null) {
                    // Resolution is built only when both dimensions are known, with height first:
                    // a video 1920 wide and 1080 high shows "1080 X 1920".
                    resolution = height + " X " + width;
                }

                FileInfo fileInfo = new FileInfo(duration, title, extractMetadata, resolution, formatSize(Long.parseLong(selectedVideo.size)));
                metadataRetriever.release();
                return fileInfo;
            } catch (Exception e) {
                return null;
            }

        }

        protected void onPostExecute(FileInfo fileInfo) {
            // A null result from doInBackground shows nothing.
            if (fileInfo != null) {
                AlertDialog.Builder builder = new AlertDialog.Builder(context);

                LayoutInflater mInflater =  (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                View mView = mInflater.inflate(R.layout.vdetaildialog, null);

                TextView Fname = mView.findViewById(R.id.vDialog_Fname);
                TextView Duration = mView.findViewById(R.id.vDialog_Duration);
                TextView Location = mView.findViewById(R.id.vDialog_Location);
                TextView Size = mView.findViewById(R.id.vDialog_Size);
                TextView Format = mView.findViewById(R.id.vDialog_Format);
                TextView resol = mView.findViewById(R.id.vDialog_resol);
                TextView cancel = mView.findViewById(R.id.vDialog_Cancel);

                // The cancel listener receives this task.
                cancel.setOnClickListener(new DismissDialogClickListener(this));

                builder.setView(mView);
                // The name row shows the item's duration field and the location row its path; the
                // duration row uses the freshly read metadata.
                Fname.setText(selectedVideo.duration);
                Duration.setText(fileInfo.duration);
                Location.setText(selectedVideo.thumbnail);
                Size.setText(fileInfo.getSize());
                Format.setText(FileUtils.getFileFormat(selectedVideo.thumbnail));
                resol.setText(fileInfo.resolution);
                builder.setCancelable(true);
                dialog = builder.create();
                dialog.show();
            }
        }
    }
    /**
     * Deletes the file at vPath. Only if that succeeds does it remove the MediaStore row, drop
     * index pos from the list, ask the host to reload and rescan the path. pos must be the index
     * of vPath's item, since the list is not searched. A missing or undeletable file only shows a
     * failure toast and leaves the list untouched.
     */
    public void deleteVideo(final String vPath, final int pos) {


        "All Videos---Size---".concat(String.valueOf(videos.size()));

        "vPath---0---".concat(String.valueOf(vPath));
        for (int i = 0; i < videos.size(); i++) {
            String str6 = "All Videos---0kk---" + videos.get(i).thumbnail;
        }
        File file = new File(vPath.toString());
        if (file.exists() && file.delete()) {
            ContentResolver contentResolver = context.getContentResolver();
            String str = null;
            // The row is matched on its _data column, first with the canonical path (or the
            // absolute path if that throws). If nothing matched and the two forms differ, the
            // absolute path is tried as well.
            try {
                str = file.getCanonicalPath();
            } catch (IOException unused) {
                str = file.getAbsolutePath();
            }
            int i2 = Build.VERSION.SDK_INT;
            Uri contentUri = MediaStore.Files.getContentUri("external");
            String[] strArr = {str};
            int delete = contentResolver.delete(contentUri, "_data=?", strArr);
            if (delete == 0 && !file.getAbsolutePath().equals(str)) {
                contentResolver.delete(contentUri, "_data=?", new String[]{file.getAbsolutePath()});
            }
            // The item is removed only once the file is gone.
            videos.remove(pos);

            host.reloadVideos();


            String str7 = "All Videos---Size-After---" + videos.size();
            Toast.makeText(context, "Video Delete Successfully...", Toast.LENGTH_SHORT).show();
            "randone nimber ads -  ".concat(String.valueOf(new Random().nextInt(2)));

            // Rescanning the deleted path lets the media index catch up; ScanListener receives the
            // result.
            MediaScannerConnection.scanFile(context, new String[]{file.toString()}, null, new ScanListener());
            return;
        }
        Toast.makeText(context, "Video Does Not Delete...", Toast.LENGTH_SHORT).show();

    }
    /**
     * Builds a request that carries a test-device entry and loads it into admobInterstitial, which
     * must already exist.
     */
    public final void loadAdmobAd() {

        com.google.android.gms.ads.AdRequest.Builder builder =new  com.google.android.gms.ads.AdRequest.Builder();
        builder.addTestDevice("SEE_YOUR_LOGCAT_TO_GET_YOUR_DEVICE_ID");
        // Create an ad request.
         com.google.android.gms.ads.AdRequest  adRequest = builder.build();
        // Load an ad into the AdMob interstitial ad.


        admobInterstitial.loadAd(adRequest);
    }

    /**
     * Formats milliseconds as mm:ss under an hour and h:mm:ss otherwise, dropping fractions of a
     * second. Zero, negative, or a day or more give "00:00". Example: 3723000 ms is 3723 s, which
     * is 1 h 2 min 3 s, giving "1:02:03"; 75000 ms gives "01:15".
     */
    public static String formatDuration(long millis) {
        if (millis > 0 && millis < DateUtils.DAY_IN_MILLIS) {
            long duration = millis / 1000;
            long seconds2 = duration % 60;
            long minutes = (duration / 60) % 60;
            long hours = (duration / 3600);
            StringBuilder builder = new StringBuilder();
            // Digits are formatted with the default locale.
            Formatter formatter = new Formatter(builder, Locale.getDefault());
            if (hours > 0) {
                return formatter.format("%d:%02d:%02d", hours, minutes, seconds2).toString();
            }
            return formatter.format("%02d:%02d", minutes, seconds2).toString();
        }
        return "00:00";
    }

    /**
     * Picks the largest unit whose value is over 1, dividing by 1024 per step, and prints one
     * decimal. Example: 1572864 bytes gives "1.5 MB". Exactly 1048576 bytes is not over 1 MB, so
     * it shows "1024.0 KB". 500 bytes shows "500.0 B".
     */
    public String formatSize(long j) {
        double d = (double) j;
        Double.isNaN(d);
        double d2 = (d / 1024.0d) / 1024.0d;
        double d3 = d2 / 1024.0d;
        double d4 = d3 / 1024.0d;
        DecimalFormat decimalFormat = new DecimalFormat("0.0");
        if (d4 > 1.0d) {
            return decimalFormat.format(d4).concat(" TB");
        } else if (d3 > 1.0d) {
            return decimalFormat.format(d3).concat(" GB");
        } else {
            if (d2 > 1.0d) {
                return decimalFormat.format(d2).concat(" MB");
            } else if ((d / 1024.0d) > 1.0d) {
                double d5 = d / 1024.0d;
                return decimalFormat.format((double) d5).concat(" KB");
            } else {
                return decimalFormat.format((double) j).concat(" B");
            }
        }
    }
}
