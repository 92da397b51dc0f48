/*
 * Backs the video list of a FolderInVideo_mini screen: each row shows a video's thumbnail, name,
 * length and size, and can be selected or acted on from a popup menu. Selection is kept as a
 * SparseBooleanArray of positions, and every change redraws the list and calls the activity's
 * updateBottomBarVisibility. showPopupMenu records selectedPosition and onMenuItemClick reads it;
 * details run MetadataTask off the main thread, and the details and rename dialogs share the
 * dialog field. Holder creation also sets up an interstitial ad and puts native banners into some
 * holders, counted by createdHolderCount.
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
import com.cylezo.playallvideos.hdvideoplayer.Activity_mini.FolderInVideo_mini;
import com.cylezo.playallvideos.hdvideoplayer.Activity_mini.PasscodeActivity_mini;
import com.cylezo.playallvideos.hdvideoplayer.Activity_mini.VideoViewActivity_mini;
import com.cylezo.playallvideos.hdvideoplayer.localad.Splace_Activity;
import com.google.android.gms.ads.AdRequest;

import app.folders.ui2.ScanListener;
import app.model.FileInfo;
import app.model.VideoItem;
import app.utils.FileUtils;
import ads.listeners.AdConfig;
import common.util.ActivityLauncher;

import java.io.File;
import java.io.IOException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Formatter;
import java.util.Locale;
import java.util.Random;

import lib.folderpicker.FolderPicker;

public class VideoListAdapter extends RecyclerView.Adapter<VideoListAdapter.VideoHolder> {

    /**
     * Audience Network interstitial, rebuilt in onCreateViewHolder whenever the first ad config
     * entry names "fb".
     */
    public InterstitialAd interstitialAd;

    /**
     * Shared by the details and rename dialogs; each new dialog replaces the reference, so only
     * the latest one is held here.
     */
    public AlertDialog dialog = null;
    public int lastClickedPosition;
    /**
     * Counts onCreateViewHolder calls, not binds; RecyclerView reuses holders, so this grows only
     * with the holders actually created, and it decides which holders get native banners.
     */
    public int createdHolderCount = 0;
    /**
     * Holds only true entries, because deselecting deletes the key, so size() equals the number of
     * selected rows.
     */
    public SparseBooleanArray selectedItems;
    /**
     * Position whose popup menu was opened last; every menu action in onMenuItemClick works on it.
     */
    public int selectedPosition;
    /**
     * Item that MetadataTask reads both in the background and when building the dialog; it must be
     * set before execute().
     */
    public VideoItem selectedItem;
    public FolderInVideo_mini activity;
    public ArrayList<VideoItem> videoList;
    public Context context;
    public com.google.android.gms.ads.InterstitialAd admobInterstitial;
    /**
     * True while at least one row is selected; setItemSelected and clearSelection keep it in step
     * with selectedItems.
     */
    public boolean inSelectionMode = false;

    public VideoListAdapter(ArrayList<VideoItem> listdata, Context context, FolderInVideo_mini folderInVideo) {
        this.videoList = listdata;
        this.context = context;
        this.activity = folderInVideo;
        selectedItems = new SparseBooleanArray();
    }

    /**
     * Deletes the file at VPath, removes its MediaStore row and drops the list entry at vpos, so
     * vpos must be the index of the item with that path. Success and failure are each reported
     * with a toast.
     */
    public void deleteVideo(String VPath, int vpos) {

        String sizeLog = "All Videos---Size---" + videoList.size();
        String pathLog = "vPath---0---" + VPath;
        for (int i = 0; i < videoList.size(); i++) {
            String itemLog = "All Videos---0kk---" + videoList.get(i).thumbnail;
        }
        // The list is changed only when the file existed and is deleted; a missing or undeletable
        // file leaves the list and the MediaStore untouched.
        File file = new File(VPath.toString());
        if (file.exists() && file.delete()) {
            ContentResolver resolver = activity.getContentResolver();
            String absolutePath = null;
            // The canonical path resolves links and ".." parts and is tried first against the
            // index; if it cannot be resolved, the absolute path is used instead.
            try {
                absolutePath = file.getCanonicalPath();
            } catch (IOException e) {
                absolutePath = file.getAbsolutePath();
            }
            int sdk = Build.VERSION.SDK_INT;
            Uri video;
            // Rows in the external Files collection whose DATA column equals the path are deleted,
            // and result holds the number of rows removed.
            video = MediaStore.Files.getContentUri("external");
            int result = resolver.delete(video,
                    MediaStore.MediaColumns.DATA + "=?", new String[]{absolutePath});
            // If nothing matched and the absolute path differs from the canonical one, the delete
            // is retried with the absolute path, e.g. for a file under a linked directory that was
            // indexed by its unresolved path.
            if (result == 0 && !file.getAbsolutePath().equals(absolutePath)) {
                String canonicalPath1 = file.getAbsolutePath();
                resolver.delete(video,
                        MediaStore.MediaColumns.DATA + "=?", new String[]{canonicalPath1});
            }
            // The entry is removed before clearSelection, so that its notifyDataSetChanged redraws
            // the shortened list.
            videoList.remove(vpos);
            activity.clearSelection();
            String sizeAfterLog = "All Videos---Size-After---" + videoList.size();
            Toast.makeText(activity, "Video Delete Successfully...", Toast.LENGTH_SHORT).show();

            String adLog = "randone nimber ads -  " + new Random().nextInt(2);
            // The rescan makes the media index drop the deleted path; ScanListener needs nothing
            // more when it completes.
            MediaScannerConnection.scanFile(activity, new String[]{file.toString()}, null, new ScanListener());

        } else {
            Toast.makeText(activity, "Video Does Not Delete...", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Creates a row holder and, on the side, sets up ads: an interstitial chosen by the first ad
     * config entry and, for some holders, a native banner.
     */
    @Override
    public VideoHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View v = ActivityLauncher.inflate(viewGroup, R.layout.adapter_all_videos, viewGroup, false);
        VideoHolder videoInShortHolder = new VideoHolder(v);
        // Counted before the ad checks, so the first holder sees 1 and every fifth holder sees a
        // multiple of 5.
        createdHolderCount++;
        String countLog = "" + createdHolderCount;
        // Ads are set up only when AdConfig.enabled is on and adList has an entry. That entry's
        // check_ad picks AdMob ("admob") or Audience Network ("fb"); any other value sets up no
        // interstitial.
        if (AdConfig.enabled && Splace_Activity.adList != null) {
            if (Splace_Activity.adList.size() > 0) {
                if (Splace_Activity.adList.get(0).check_ad.equals("admob")) {
                    // A new interstitial is built for every holder created and replaces the
                    // previous one in admobInterstitial.
                    admobInterstitial = new com.google.android.gms.ads.InterstitialAd(context);
                    if (AdConfig.enabled) {
                        // Any exception while configuring the AdMob ad is discarded, so holder
                        // creation goes on without it.
                        try {
                            if (AdConfig.enabled) {
                                admobInterstitial.setAdUnitId(AdConfig.interstitialId);
                                admobInterstitial.setAdListener(new AdCloseListener(this));
                                initAdRequest();
                            }
                        } catch (Exception e) {
                        }
                    }
                } else if (Splace_Activity.adList.get(0).check_ad.equals("fb") && AdConfig.enabled) {
                    interstitialAd = new InterstitialAd(context, Splace_Activity.adList.get(0).fbinter6);
                    // Likewise, a failure to set the listener or load the Audience Network ad
                    // leaves the holder unaffected.
                    try {
                        interstitialAd.setAdListener(new InterstitialAdHandler(this));
                        interstitialAd.loadAd();
                    } catch (Exception e) {
                    }
                }
            }
        }
        // When the list has fewer than five videos, the first holder created gets a banner here;
        // e.g. with 3 videos only that first holder gets one from this branch.
        if (videoList.size() < 5 && createdHolderCount == 1) {
            FrameLayout adMobNative = v.findViewById(R.id.admob_native_inshort);
            // The banner layout is inflated with no parent and added to the holder's ad frame
            // after the frame is emptied.
            LinearLayout layout = (LinearLayout) ActivityLauncher.inflate(viewGroup, R.layout.facebook_native_banner, null);
            if (Splace_Activity.adList != null) {
                if (Splace_Activity.adList.size() > 0) {
                    NativeBannerAd nativeBannerAd = new NativeBannerAd(context, Splace_Activity.adList.get(0).fbnativebanner2);
                    // The ad loads asynchronously; its listener is given this holder's view v and
                    // the ad itself.
                    BannerAdListenerFirst nativeAdListener = new BannerAdListenerFirst(this, v, nativeBannerAd);
                    nativeBannerAd.setAdListener(nativeAdListener);
                    nativeBannerAd.loadAd();
                    adMobNative.removeAllViews();
                    adMobNative.addView(layout);
                }
            }
        }
        // Every fifth holder created (5th, 10th, ...) gets a banner regardless of list size.
        // onBindViewHolder never clears the ad frame, so the banner shows beside whichever row the
        // holder is later bound to.
        if (createdHolderCount % 5 == 0) {
            FrameLayout adMobNative = v.findViewById(R.id.admob_native_inshort);
            LinearLayout layout = (LinearLayout) ActivityLauncher.inflate(viewGroup, R.layout.facebook_native_banner, null);

            if (Splace_Activity.adList != null) {
                if (Splace_Activity.adList.size() > 0) {
                    NativeBannerAd nativeBannerAd = new NativeBannerAd(context, Splace_Activity.adList.get(0).fbnativebanner2);
                    BannerAdListenerSecond nativeAdListener = new BannerAdListenerSecond(this, v, nativeBannerAd);
                    nativeBannerAd.setAdListener(nativeAdListener);
                    nativeBannerAd.loadAd();
                    adMobNative.removeAllViews();
                    adMobNative.addView(layout);
                }
            }

        }
        return videoInShortHolder;
    }

    /**
     * Drops every selection by swapping in a new array, redraws all rows, leaves selection mode
     * and lets the activity refresh its bottom bar.
     */
    public void clearSelection() {
        selectedItems = new SparseBooleanArray();
        notifyDataSetChanged();
        inSelectionMode = false;
        activity.updateBottomBarVisibility();
    }

    /**
     * Fills a reused holder for one position. The VideoItem's thumbnail field is used as the file
     * path, duration as the displayed name, artist as the length in milliseconds and size as the
     * byte count.
     */
    @SuppressLint("WrongConstant")
    @Override
    public void onBindViewHolder(VideoHolder videoHolder, int position) {

        Glide.with(context).load(Uri.fromFile(new File(videoList.get(position).thumbnail))).placeholder(R.drawable.all_videos_icon2).into(videoHolder.videoThumbnail);
        videoHolder.videoName.setText(videoList.get(position).duration);
        // Long.parseLong throws NumberFormatException if artist or size is not a whole number, so
        // both must hold digits.
        videoHolder.videoDuration.setText(formatDuration(Long.parseLong(videoList.get(position).artist)));
        videoHolder.videoSize.setText(formatSize(Long.parseLong(videoList.get(position).size)));
        // The overlay has to be set on every bind, because the holder may last have shown a
        // selected row.
        videoHolder.selection_overlay.setVisibility(View.GONE);

        if (selectedItems.get(position)) {
            // item is selected
            videoHolder.selection_overlay.setVisibility(View.VISIBLE);
        } else {
            videoHolder.selection_overlay.setVisibility(View.GONE);
        }

        // New listeners are created on each bind, so they capture the position this holder now
        // shows.
        videoHolder.mainLayout.setOnClickListener(new FolderVideoClickListener(this, position));
        videoHolder.mainLayout.setOnLongClickListener(new FolderVideoLongClickListener(this, position));
        videoHolder.itemMenu.setOnClickListener(new ItemClickListener(this, videoHolder, position));
    }


    /**
     * Reads the selected file's metadata on a background thread, then builds the details dialog on
     * the main thread from the FileInfo it returns.
     */
    class MetadataTask extends AsyncTask<Void, Void, FileInfo> {
        final VideoListAdapter adapter = VideoListAdapter.this;

        @Override
        public FileInfo doInBackground(Void... voids) {
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            FileInfo fileInfo = null;
            try {
                retriever.setDataSource(selectedItem.thumbnail);
                String time = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                String mimeType = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_MIMETYPE);
                String fileName = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_TITLE);
                String height = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
                String width = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
                // Duration metadata is in milliseconds, e.g. "83000" becomes "01:23". A missing
                // value makes parseInt throw, which lands in the catch and returns null.
                time = formatDuration(Integer.parseInt(time));
                String resolution = null;
                // Resolution is shown height first, e.g. "1080 X 1920", and stays null if either
                // dimension is missing.
                if (height != null && width != null)
                    resolution = height + " X " + width;
                fileInfo = new FileInfo(time, fileName, mimeType, resolution, formatSize(Long.parseLong(selectedItem.size)));
            } catch (Exception ex) {
                // Any failure returns null, which onPostExecute treats as nothing to show.
                return fileInfo;
            }
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
            return fileInfo;
        }

        @Override
        public void onPostExecute(FileInfo fileInfo) {

            // A null result opens no dialog and shows no message.
            if (fileInfo != null) {

                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

                final View convertView = inflater.inflate(R.layout.vdetaildialog, null);
                builder.setView(convertView);

                final TextView tv_name = convertView.findViewById(R.id.vDialog_Fname);
                final TextView tv_time = convertView.findViewById(R.id.vDialog_Duration);
                final TextView tv_path = convertView.findViewById(R.id.vDialog_Location);
                final TextView tv_size = convertView.findViewById(R.id.vDialog_Size);
                final TextView tv_format = convertView.findViewById(R.id.vDialog_Format);
                final TextView tv_resol = convertView.findViewById(R.id.vDialog_resol);

                TextView cancel = (TextView) convertView.findViewById(R.id.vDialog_Cancel);


                cancel.setOnClickListener(new CancelDialogListener(this));
                // Name and path come from the VideoItem, duration, size and resolution from the
                // metadata, and the format from the path.
                tv_name.setText(selectedItem.duration);
                tv_time.setText(fileInfo.duration);
                tv_path.setText(selectedItem.thumbnail);
                String Pathqq = "Path---" + selectedItem.thumbnail;
                tv_size.setText(fileInfo.getSize());
                tv_format.setText(FileUtils.getFileFormat(selectedItem.thumbnail));
                tv_resol.setText(fileInfo.resolution);

                builder.setCancelable(true);
                // Stored in the shared dialog field, replacing any dialog held there before.
                dialog = builder.create();
                dialog.show();
            }
        }
    }

    /**
     * Flips one position through setItemSelected, so the same redraw and mode updates apply.
     */
    public void toggleSelection(int position) {
        setItemSelected(position, !selectedItems.get(position));
    }

    /**
     * Loads an AdMob request into admobInterstitial; it must only be called after admobInterstitial
     * has been created and given an ad unit ID.
     */
    public final void initAdRequest() {
        AdRequest.Builder builder = new AdRequest.Builder();
        builder.addTestDevice("SEE_YOUR_LOGCAT_TO_GET_YOUR_DEVICE_ID");
        AdRequest adRequest = builder.build();
        admobInterstitial.loadAd(adRequest);
    }

    /**
     * Marks or unmarks a position, redraws all rows and refreshes the activity's bottom bar.
     */
    public void setItemSelected(int position, boolean selected) {
        if (selected) {
            selectedItems.put(position, true);
        } else {
            selectedItems.delete(position);
        }

        notifyDataSetChanged();
        // Any change enters selection mode, and the count check then leaves it when nothing
        // remains selected; e.g. unselecting the last item gives a count of 0 and sets
        // inSelectionMode to false.
        if (!inSelectionMode)
            inSelectionMode = true;

        if (getSelectedCount() <= 0)
            inSelectionMode = false;

        activity.updateBottomBarVisibility();
    }

    /**
     * Formats milliseconds as clock text. Values from 1 ms up to just under 24 hours are
     * formatted; anything else, including 0 and negatives, gives "00:00".
     */
    public static String formatDuration(long duration) {
        if (duration > 0 && duration < 86400000) {
            // Worked case: 3,725,000 ms gives 3725 s, so sec is 5, min is 2 and hour is 1, and the
            // result is "1:02:05"; the hour is not zero-padded.
            int sec = (int) ((duration / 1000) % 60);
            int min = (int) ((duration / 1000) / 60) % 60;
            int hour = (int) ((duration / 1000) / 3600);

            // Uses the default locale, so the digits follow the device setting.
            Formatter mFormatter = new Formatter(new StringBuilder(), Locale.getDefault());
            if (hour > 0) {
                return mFormatter.format("%d:%02d:%02d", hour, min, sec).toString();
            } else {
                return mFormatter.format("%02d:%02d", min, sec).toString();
            }
        } else {
            return "00:00";
        }
    }

    public int getSelectedCount() {
        return selectedItems.size();
    }

    /**
     * Picks the largest binary unit, in steps of 1024, whose value is above 1 and prints it with
     * one decimal.
     */
    public String formatSize(long size) {

        double kb, mb, gb, tb;

        String convert;
        kb = size / 1024.00;
        mb = kb / 1024.00;
        gb = mb / 1024.00;
        tb = gb / 1024.00;

        DecimalFormat df = new DecimalFormat("0.0");


        // Comparisons are strict: 1,572,864 bytes gives an mb of 1.5 and prints "1.5 MB", but
        // exactly 1024 bytes gives a kb of 1.0, fails kb > 1 and prints "1024.0 B".
        if (tb > 1) {
            convert = " TB";
            return df.format(tb).concat(convert);
        } else if (gb > 1) {
            convert = " GB";
            return df.format(gb).concat(convert);
        } else if (mb > 1) {
            convert = " MB";
            return df.format(mb).concat(convert);
        } else if (kb > 1) {
            convert = " KB";
            return df.format(kb).concat(convert);
        } else {
            convert = " B";
            return df.format((double) size).concat(convert);
        }


    }

    @Override
    public int getItemCount() {
        return videoList.size();
    }

    /**
     * Holds one row's views and handles the row's popup menu, acting on the adapter's
     * selectedPosition.
     */
    public class VideoHolder extends RecyclerView.ViewHolder implements PopupMenu.OnMenuItemClickListener {
        public ImageView videoThumbnail, itemMenu;
        public TextView videoName, videoDuration, videoSize;
        public View menuLayout;
        public RelativeLayout mainLayout;
        public FrameLayout selection_overlay;

        public VideoHolder(View itemView) {
            super(itemView);
            videoThumbnail = itemView.findViewById(R.id.video_img_all_Videos);
            mainLayout = itemView.findViewById(R.id.mainlayout_all_Videos);
            videoName = itemView.findViewById(R.id.video_name_all_Videos);
            videoDuration = itemView.findViewById(R.id.video_duration_all_Videos);
            videoSize = itemView.findViewById(R.id.size_all_Videos);
            menuLayout = itemView.findViewById(R.id.view_all_Videos);
            itemMenu = itemView.findViewById(R.id.menu_more_Videos);
            selection_overlay = itemView.findViewById(R.id.selection_bg_all_video);
        }

        /**
         * Shows the item menu anchored to menuLayout and records the position in selectedPosition,
         * which the later menu click reads.
         */
        public void showPopupMenu(View view, int position) {
            // inflate menu
            PopupMenu popup = new PopupMenu(
                    new ContextThemeWrapper(view.getContext(), R.style.MyPopupMenu), menuLayout);
            popup.inflate(R.menu.avpopupmenu);
            popup.setOnMenuItemClickListener(this);
            popup.show();
            selectedPosition = position;
        }

        /**
         * Dispatches on the chosen menu id; every branch works on the item at selectedPosition,
         * and false is returned in each case.
         */
        @SuppressLint("WrongConstant")
        @Override
        public boolean onMenuItemClick(MenuItem item) {
            String pathLog = "Path---" + videoList.get(selectedPosition).thumbnail;
            int id = item.getItemId();
            if (id == R.id.av_play) {
                // Play first stores shufflevideoplay as false, then passes the path, the whole
                // list and the position to the player.
                savePreference("shufflevideoplay", false);
                Intent VideoPlay = new Intent(context, VideoViewActivity_mini.class);
                VideoPlay.putExtra("videoItem", videoList.get(selectedPosition).thumbnail);
                VideoPlay.putExtra("videoList", videoList);
                VideoPlay.putExtra("posss", selectedPosition);
                activity.startActivity(VideoPlay);
            } else if (id == R.id.av_share) {
                String fPath = videoList.get(selectedPosition).thumbnail;
                Intent shareVideo = new Intent(Intent.ACTION_SEND);
                shareVideo.setType("video/*");
                // The shared stream is a file Uri built from the item's path.
                Uri videoUri = Uri.fromFile(new File(fPath));
                shareVideo.putExtra(Intent.EXTRA_STREAM, videoUri);
                shareVideo.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                activity.startActivity(Intent.createChooser(shareVideo, "Share Video !!!"));
            } else if (id == R.id.av_details) {
                // selectedItem must be set before the task starts, because doInBackground reads
                // it.
                selectedItem = videoList.get(selectedPosition);
                String detailsPathLog = "Path---" + videoList.get(selectedPosition).thumbnail;
                new MetadataTask().execute();
            } else if (id == R.id.av_delete) {
                VideoItem item1 = videoList.get(selectedPosition);
                // The position and item are captured now and handed to the Yes listener, so they
                // refer to the item the menu was opened on.
                final int vPos = selectedPosition;
                final VideoItem svideo = item1;

                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                AlertDialog dialog = builder.create();
                dialog.setTitle("Delete Video");
                dialog.setMessage("Are You Sure Want To Delete Video?");
                dialog.setButton(DialogInterface.BUTTON_POSITIVE, "Yes",
                        new DeleteOptionListener(VideoListAdapter.this, svideo, vPos));
                dialog.setButton(DialogInterface.BUTTON_NEGATIVE, "No",
                        new VideoDeleteCancelListener(VideoListAdapter.this));
                dialog.show();
            } else if (id == R.id.av_rename) {
                VideoItem item1 = videoList.get(selectedPosition);
                final VideoItem video1 = (VideoItem) item1;
                final int pos = selectedPosition;
                String renameLog = "111---Ranme---" + video1.duration;

                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                final View convertView = inflater.inflate(R.layout.rename_dialog, null);
                builder.setView(convertView);

                final EditText edittext1 = convertView.findViewById(R.id.rename_edit);
                // The view with id rename_cancel dismisses the dialog, and the one with id
                // rename_ok runs RenameClickListener with the edit field, the item and the
                // original base name.
                TextView nSave = (TextView) convertView.findViewById(R.id.rename_cancel);
                TextView nCancel = (TextView) convertView.findViewById(R.id.rename_ok);

                String renameStartLog = "000---Rename---" + video1.duration;
                // Shows the name without its extension; a name with no '.' is shown whole.
                final String dName = video1.duration.replaceFirst("\\.[^.]*$", "");
                String renameNameLog = "111---Rename---" + dName;
                edittext1.setText(dName);
                edittext1.setSelection(edittext1.getText().length());

                nSave.setOnClickListener(new DismissDialogListener(VideoListAdapter.this));
                nCancel.setOnClickListener(new RenameClickListener(VideoListAdapter.this,edittext1,video1,dName));
                
                builder.setCancelable(true);
                // Replaces whatever dialog the shared field held before.
                VideoListAdapter.this.dialog = builder.create();
                VideoListAdapter.this.dialog.show();


            } else if (id == R.id.av_move) {
                // Move and copy both store the item's position in "checkcopymove" and start
                // FolderPicker with request code 0; ischeck is false here and true in the copy
                // branch. commit() writes synchronously, so the values are stored before the
                // picker starts.
                SharedPreferences.Editor editor = context.getSharedPreferences("checkcopymove", 0).edit();
                editor.putInt("arryIndex", selectedPosition);
                editor.putBoolean("ischeck", false);
                editor.commit();

                Intent f = new Intent(context, FolderPicker.class);
                activity.startActivityForResult(f, 0);
            } else if (id == R.id.av_copy) {
                SharedPreferences.Editor editor = context.getSharedPreferences("checkcopymove", 0).edit();
                editor.putInt("arryIndex", selectedPosition);
                editor.putBoolean("ischeck", true);
                editor.commit();

                Intent f = new Intent(context, FolderPicker.class);
                activity.startActivityForResult(f, 0);
            } else if (id == R.id.av_hide) {
                // Hiding needs the isLogin flag in "checkbox"; without it the user is sent to
                // PasscodeActivity_mini and nothing is hidden.
                SharedPreferences preferences = context.getSharedPreferences("checkbox", 0);
                boolean ischeck = preferences.getBoolean("isLogin", false);
                if (ischeck) {
                    // hideVideos takes a list, so the single item is wrapped in one.
                    ArrayList<VideoItem> items = new ArrayList<>();
                    items.add(videoList.get(selectedPosition));
                    activity.hideVideos(items);
                    Toast.makeText(context, "Successfully Hide Video", Toast.LENGTH_LONG).show();

                    String adLog = "randone nimber ads -  " + new Random().nextInt(2);

                } else if (!ischeck) {
                    activity.startActivity(new Intent(context, PasscodeActivity_mini.class));
                    Toast.makeText(context, "Please Set Pin Lock & Security Question", Toast.LENGTH_LONG).show();
                }
            }
            return false;
        }
    }


    /**
     * Writes one boolean to the "PROJECT_NAME" preferences with commit(), which finishes the write
     * before returning.
     */
    public void savePreference(String key, boolean value) {
        SharedPreferences sharedpreferences = context.getSharedPreferences("PROJECT_NAME", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedpreferences.edit();
        editor.putBoolean(key, value);
        editor.commit();
    }
}
