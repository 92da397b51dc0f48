/*
 * Backs the all-videos screen of AllVideoActivity_mini: each VideoItem becomes a row with a
 * thumbnail, texts and a popup menu, and some created rows also request a Facebook native banner.
 * Selection lives in selectedItems and selectionMode. toggleSelection and clearSelection update
 * both, rebind every row and then call activity.refreshSelectionState. The popup records the row
 * in selectedPosition, and every menu action reads that field; details are gathered off the main
 * thread by VideoDetailsTask and shown in the shared dialog field.
 */
package app.folders.ui;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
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

import com.cylezo.playallvideos.cylezo.R;
import com.cylezo.playallvideos.hdvideoplayer.Activity_mini.AllVideoActivity_mini;
import com.cylezo.playallvideos.hdvideoplayer.Activity_mini.PasscodeActivity_mini;
import com.cylezo.playallvideos.hdvideoplayer.Activity_mini.VideoViewActivity_mini;
import com.cylezo.playallvideos.hdvideoplayer.localad.Splace_Activity;

import app.folders.ui2.ScanListener;
import app.model.FileInfo;
import app.model.VideoItem;
import app.utils.FileUtils;

import common.util.ActivityLauncher;

import java.io.File;
import java.io.IOException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Formatter;
import java.util.Locale;
import java.util.Random;

import lib.folderpicker.FolderPicker;

public class VideoListAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Counts onCreateViewHolder calls, not positions. Holders are recycled and binding never
     * touches the ad frame, so a banner stays with its holder wherever that holder is later bound.
     */
    public int adCounter = 0;

    /**
     * Shared by the rename and details dialogs; it holds whichever was created last.
     */
    public AlertDialog dialog;
    /**
     * Keys are positions stored as true; deselected positions are deleted rather than set false,
     * so size() equals the selected count.
     */
    public SparseBooleanArray selectedItems;
    /**
     * True while at least one row is selected, as kept by toggleSelection; clearSelection turns it
     * off.
     */
    public boolean selectionMode = false;
    public Context context;
    public AllVideoActivity_mini activity;
    public ArrayList<VideoItem> videos;
    /**
     * Written by showPopupMenu and read by every menu action, so it must still name the tapped row
     * when an item is chosen.
     */
    public int selectedPosition;
    /**
     * Set just before VideoDetailsTask starts; the task reads it in the background and again when
     * it builds the dialog.
     */
    public VideoItem selectedVideo;

    /**
     * The list reference is stored, not copied, so later changes to it by the caller appear after
     * a notify.
     */
    public VideoListAdapter2(Context context, ArrayList<VideoItem> videos,  AllVideoActivity_mini activity) {
        this.dialog = null;
        this.videos = videos;
        this.context = context;
        this.activity = activity;
        this.selectedItems = new SparseBooleanArray();
    }

    /**
     * Deletes the file at vPath, removes its MediaStore row and drops the item at position.
     * Nothing is removed from the list if the file does not exist or cannot be deleted.
     */
    public void deleteVideo(String vPath, int position) {
        String TAG222 = "All Videos---Size---" + this.videos.size();
        int n;
        for ( n = 0; n < this.videos.size(); ++n) {
            String TAG2 = "All Videos---0kk---" + this.videos.get(n).thumbnail;
        }
        File videoFile = new File(vPath.toString());
        if (videoFile.exists() && videoFile.delete()) {
            final ContentResolver contentResolver = this.context.getContentResolver();
            String canonicalPath;
            // MediaStore rows are matched on the _data column by exact path, so the canonical path
            // is tried first; the absolute path is used if canonicalization fails.
            try {
                canonicalPath = videoFile.getCanonicalPath();
            }
            catch (IOException ex11) {
                canonicalPath = videoFile.getAbsolutePath();
            }
            final int sdkver= Build.VERSION.SDK_INT;
            final Uri uri = MediaStore.Files.getContentUri("external");
            final int delete = contentResolver.delete(uri, "_data=?", new String[] { canonicalPath });
            // A second delete uses the absolute path only when the canonical path removed no row
            // and differs from it, for example when vPath goes through a symbolic link.
            if (delete == 0 && !videoFile.getAbsolutePath().equals(canonicalPath)) {
                contentResolver.delete(uri, "_data=?", new String[] { videoFile.getAbsolutePath() });
            }
            // Removal is by index, so position must still point at the item for vPath, or a
            // different entry is dropped.
            this.videos.remove(position);

            activity.reload();
            String TAG3 = "All Videos---Size-After---" + this.videos.size();
            Toast.makeText(this.context,"Video Delete Successfully...",Toast.LENGTH_SHORT).show();
            String randomNimber = "randone nimber ads -  " + new Random().nextInt(2);
            // Asks the media scanner to look at the deleted path again; ScanListener receives the
            // result.
            MediaScannerConnection.scanFile(context, new String[]{videoFile.toString()}, null, new ScanListener());
        }
        else {
            Toast.makeText(this.context,"Video Does Not Delete...", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View v = ActivityLauncher.inflate(viewGroup, R.layout.adapter_all_videos, viewGroup, false);
        adCounter++;

        String TAG = adCounter+"";
        // A short list may never create five holders, so the first holder also gets a banner. For
        // example, with 3 videos holder 1 gets one and holder 5 never exists.
        if (videos.size() < 5 && adCounter == 1) {
            FrameLayout pNativeAdLarge = v.findViewById(R.id.admob_native_inshort);
            LinearLayout pNativeAdSmall = (LinearLayout) ActivityLauncher.inflate(viewGroup, R.layout.facebook_native_banner, null);

            // The ad unit id comes from Splace_Activity.adList; with a null or empty list the ad
            // frame keeps its layout content and no request is made.
            if (Splace_Activity.adList!=null &&Splace_Activity.adList.size()>0) {
                final com.facebook.ads.NativeBannerAd adView =new com.facebook.ads.NativeBannerAd(context, Splace_Activity.adList.get(0).fbnativebanner3);
                adView.setAdListener(new AllVideoBannerAdListener(this, v, adView));
                adView.loadAd();
                // The frame is filled with the facebook_native_banner layout before the ad has
                // finished loading.
                pNativeAdLarge.removeAllViews();
                pNativeAdLarge.addView(pNativeAdSmall);
            }
        }

        // Holders 5, 10, 15 and so on each start their own banner request with the same ad unit,
        // whatever the list size.
        if (adCounter%5==0){
            FrameLayout pNativeAdLarge = v.findViewById(R.id.admob_native_inshort);
            LinearLayout pNativeAdSmall = (LinearLayout) ActivityLauncher.inflate(viewGroup, R.layout.facebook_native_banner, null);

            if (Splace_Activity.adList!=null &&Splace_Activity.adList.size()>0) {
                final com.facebook.ads.NativeBannerAd adView =new com.facebook.ads.NativeBannerAd(context, Splace_Activity.adList.get(0).fbnativebanner3);
                adView.setAdListener(new NativeBannerAdRenderListener(this, v, adView));
                adView.loadAd();
                pNativeAdLarge.removeAllViews();
                pNativeAdLarge.addView(pNativeAdSmall);
            }
        }

        return new VideoViewHolder(v);
    }

    /**
     * A fresh array drops all keys at once. selectionMode is off before refreshSelectionState
     * runs, so the host sees the cleared state.
     */
    public void clearSelection() {
        selectedItems = new SparseBooleanArray();
        notifyDataSetChanged();
        selectionMode = false;
        activity.refreshSelectionState();
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int i) {
        VideoViewHolder videoHolder = (VideoViewHolder) holder;

        // Glide loads the thumbnail from the video file path stored in the thumbnail field and
        // shows the placeholder until that load finishes.
        Glide.with(context).load(Uri.fromFile(new File(videos.get(i).thumbnail))).placeholder(R.drawable.all_videos_icon2).into(videoHolder.thumbnail);
        videoHolder.contentLayout.setVisibility(View.GONE);
        // The name text shows the item's duration field, and the duration text comes from the
        // artist field read as milliseconds. Both artist and size must be decimal digit strings,
        // because Long.parseLong throws on anything else, including null.
        videoHolder.nameText.setText(videos.get(i).duration);
        long duration = Long.parseLong(this.videos.get(i).artist);
        videoHolder.durationText.setText(formatDuration(duration));
        videoHolder.sizeText.setText(formatFileSize(Long.parseLong(this.videos.get(i).size)));

        videoHolder.selectionBackground.setVisibility(View.GONE);

        // Both states are set explicitly because a recycled holder may still carry the highlight
        // from its previous position.
        if (selectedItems.get(i)) {
            videoHolder.selectionBackground.setVisibility(View.VISIBLE);
        } else {
            videoHolder.selectionBackground.setVisibility(View.GONE);
        }

        // Each listener captures the bind-time index i, which stays fixed until the row is bound
        // again.
        videoHolder.mainLayout.setOnClickListener(new FileClickListener(this, i));
        videoHolder.mainLayout.setOnLongClickListener(new FileLongClickListener(this, i));
        videoHolder.menuButton.setOnClickListener(new FileMenuClickListener(this, videoHolder, i));
    }

    /**
     * Flips one position and rebinds all rows. For example, selecting row 2 twice leaves size 0,
     * so selectionMode ends false even though it was just set true.
     */
    public void toggleSelection(int pos) {
        if (!selectedItems.get(pos)) {
            selectedItems.put(pos, true);
        } else {
            selectedItems.delete(pos);
        }
        notifyDataSetChanged();
        if (!selectionMode) {
            selectionMode = true;
        }

        if (getSelectedCount() <= 0) {
            selectionMode = false;
        }
        activity.refreshSelectionState();
    }

    public int getSelectedCount() {
        return selectedItems.size();
    }
    /**
     * Picks the largest unit whose value is strictly above 1 and prints one decimal: 5,000,000
     * bytes gives 4.8 MB and 1536 gives 1.5 KB. Exactly 1024 bytes gives kb = 1.0, which is not
     * above 1, so it prints 1024.0 B.
     */
    public String formatFileSize(long size) {
        double kb = (double)size / 1024.0;
        double mb = kb / 1024.0;
        double gb = mb / 1024.0;
        double tb = gb / 1024.0;
        DecimalFormat dec = new DecimalFormat("0.0");
        if (tb > 1.0) {
            return dec.format(tb).concat(" TB");
        }
        if (gb > 1.0) {
            return dec.format(gb).concat(" GB");
        }
        if (mb > 1.0) {
            return dec.format(mb).concat(" MB");
        }
        if (kb > 1.0) {
            return dec.format(kb).concat(" KB");
        }
        return dec.format(size).concat(" B");
    }
    /**
     * Zero, negative values and values of a day or more (86,400,000 ms) give 00:00. Otherwise
     * 3,725,000 ms becomes 3725 s and prints 1:02:05, while 65,000 ms prints 01:05; hours appear
     * only when they are non-zero.
     */
    public static String formatDuration(long duration) {
        String mDurationFormat = "00:00";
        if (duration > 0 && duration < 86400000) {
            int duration1, hours, minutes, seconds;
            // Fractions of a second are dropped, so 999 ms also prints 00:00.
            duration1 = (int) (duration / 1000);
            seconds = duration1 % 60;
            minutes = (duration1 /= 60) % 60;
            hours = duration1 / 60;
            final StringBuilder mFormatBuilder = new StringBuilder();
            final Formatter mFormatter = new Formatter(mFormatBuilder, Locale.getDefault());
            if (hours > 0) {
                mDurationFormat = mFormatter.format("%d:%02d:%02d", new Object[] { hours, minutes, seconds }).toString();
            }
            else {
                mDurationFormat = mFormatter.format("%02d:%02d", new Object[] { minutes, seconds }).toString();
            }
        }
        return mDurationFormat;
    }
    @Override
    public int getItemCount() {
        return videos.size();
    }

    /**
     * Also serves as its own popup-menu listener; as an inner class it reads and writes the
     * adapter's fields directly.
     */
    public class VideoViewHolder extends RecyclerView.ViewHolder  implements PopupMenu.OnMenuItemClickListener{
        public ImageView thumbnail,menuButton;
        public TextView nameText, durationText, sizeText;
        public View menuAnchor;
        public FrameLayout selectionBackground;
        public RelativeLayout mainLayout;
        public LinearLayout contentLayout;

        public VideoViewHolder(View itemView) {
            super(itemView);
            thumbnail = itemView.findViewById(R.id.video_img_all_Videos);
            mainLayout = itemView.findViewById(R.id.mainlayout_all_Videos);
            nameText = itemView.findViewById(R.id.video_name_all_Videos);
            durationText = itemView.findViewById(R.id.video_duration_all_Videos);
            sizeText = itemView.findViewById(R.id.size_all_Videos);
            menuAnchor = itemView.findViewById(R.id.view_all_Videos);
            menuButton = itemView.findViewById(R.id.menu_more_Videos);
            selectionBackground = itemView.findViewById(R.id.selection_bg_all_video);
            contentLayout = itemView.findViewById(R.id.linearLayout2_all_Videos);
        }

        /**
         * v only supplies the theme context; the popup is anchored to menuAnchor. selectedPosition
         * is written after show(), and item clicks arrive only after this method returns.
         */
        public void showPopupMenu(View v, int position) {
            final ContextThemeWrapper contextThemeWrapper = new ContextThemeWrapper(v.getContext(), R.style.MyPopupMenu);
            final PopupMenu popup = new PopupMenu(contextThemeWrapper, menuAnchor);
            popup.inflate(R.menu.avpopupmenu);
            popup.setOnMenuItemClickListener(this);
            popup.show();
            selectedPosition = position;
        }

        @Override
        public boolean onMenuItemClick(final MenuItem item) {
            final int itemId = item.getItemId();

            if (itemId == R.id.av_play) {
                String TAG = "Path---" + videos.get(selectedPosition).thumbnail;

                // The shuffle flag is committed synchronously before the player starts, and the
                // full list and index travel with the chosen path.
                context.getSharedPreferences("PROJECT_NAME", 0).edit().putBoolean("shufflevideoplay", false).commit();
                final Intent intent = new Intent(context, VideoViewActivity_mini.class);
                String vPath = videos.get(selectedPosition).thumbnail;
                intent.putExtra("videoItem", vPath);
                intent.putExtra("videoList", videos);
                intent.putExtra("posss", selectedPosition);
                activity.startActivity(intent);


            }
            else if (itemId == R.id.av_delete) {
                // The item and position are captured now, so the confirm listener acts on this row
                // even if selectedPosition changes before the dialog is answered.
                final VideoListAdapter2 this$0 = VideoListAdapter2.this;
                final VideoItem videoItem = this$0.videos.get(this$0.selectedPosition);
                final int selected_position_ = VideoListAdapter2.this.selectedPosition;

                AlertDialog.Builder builder = new AlertDialog.Builder(this$0.activity);
                AlertDialog alert = builder.create();
                alert.setTitle("Delete Video");
                alert.setMessage("Are You Sure Want To Delete Video?");
                // -1 and -2 are DialogInterface.BUTTON_POSITIVE and BUTTON_NEGATIVE.
                alert.setButton(-1, "Yes", new FileDeleteConfirmListener(this$0, videoItem, selected_position_));
                alert.setButton(-2, "No", new DialogNeutralListener(this$0));
                alert.show();
            } else if (itemId == R.id.av_details) {
                selectedVideo = videos.get(selectedPosition);
                String TAG = "Path---" + videos.get(selectedPosition).thumbnail;
                new VideoDetailsTask().execute();

            } else if (itemId == R.id.av_share) {
                String vPath = videos.get(selectedPosition).thumbnail;
                Intent share = new Intent(Intent.ACTION_SEND);
                share.setType("video/*");
                share.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(vPath)));
                share.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                activity.startActivity(Intent.createChooser(share, "Share Video !!!"));
            } else if (itemId == R.id.av_rename) {
                String TAG1 = "Path---" + videos.get(selectedPosition).thumbnail;

                final VideoListAdapter2 this$0 = VideoListAdapter2.this;
                final VideoItem videoItem = this$0.videos.get(this$0.selectedPosition);
                final int selectedPosition = VideoListAdapter2.this.selectedPosition;
                String TAG = "Path---" + videoItem.thumbnail;

                AlertDialog.Builder builder = new AlertDialog.Builder(this$0.activity);
                LayoutInflater inflater = (LayoutInflater) this$0.context.getSystemService((Context.LAYOUT_INFLATER_SERVICE));
                View view = inflater.inflate(R.layout.rename_dialog, null);

                final EditText mName = view.findViewById(R.id.rename_edit);
                TextView mCancel = view.findViewById(R.id.rename_cancel);
                TextView mRename = view.findViewById(R.id.rename_ok);

                String Title = "Title---" + videoItem.duration;
                String debitCardName = videoItem.duration;
                // The extension is dropped; a name with no dot is kept whole.
                debitCardName = debitCardName.replaceFirst("\\.[^.]*$", "");
                String REN = "111---Rename---" + debitCardName;


                // Only the last dot and what follows are removed, so 'trip.day1.mp4' becomes
                // 'trip.day1'. The cursor is then placed at the end of that text.
                mName.setText(debitCardName);
                mName.setSelection(mName.getText().length());

                mCancel.setOnClickListener(new DialogDismissClickListener(this$0));
                mRename.setOnClickListener(new AllVideoRenameClickListener(this$0, mName, videoItem, debitCardName));
                // dialog params: custom content view, cancelable
                builder.setView(view);
                builder.setCancelable(true);
                // The rename dialog replaces any earlier dialog held in the shared field.
                this$0.dialog = builder.create();
                this$0.dialog.show();
            } else if (itemId == R.id.av_hide) {
                // Hiding requires the isLogin flag in the checkbox preferences, which is false
                // when absent. Without it the user is sent to PasscodeActivity_mini and nothing is
                // hidden.
                boolean loginSucess = context.getSharedPreferences("checkbox", 0).getBoolean("isLogin",false);
                if (loginSucess) {
                    ArrayList<VideoItem> videoItemArrayList = new ArrayList<>();
                    videoItemArrayList.add(videos.get(selectedPosition));
                    activity.hideVideos(videoItemArrayList);
                    Toast.makeText(context, "Successfully Hide Video", Toast.LENGTH_LONG).show();
                    String randomNimber = "randone nimber ads -  " + new Random().nextInt(2);
                }else if (!loginSucess) {
                    activity.startActivity(new Intent(context,PasscodeActivity_mini.class));
                    Toast.makeText(context, "Please Set Pin Lock & Security Question", Toast.LENGTH_LONG).show();
                }
            } else if (itemId == R.id.av_copy) {
                final AllVideoActivity_mini copyVideo = activity;
                // Copy and move launch the same picker with request code 0. The index and the
                // ischeck flag (true for copy, false for move) are committed to checkcopymove
                // first, and that flag is the only thing that differs between the two launches.
                context.getSharedPreferences("checkcopymove", 0).edit().putInt("arryIndex", selectedPosition).putBoolean("ischeck", true).commit();

                copyVideo.startActivityForResult(new Intent(context, FolderPicker.class), 0);

            } else if (itemId == R.id.av_move) {

                final AllVideoActivity_mini copyVideo = activity;
                context.getSharedPreferences("checkcopymove", 0).edit().putInt("arryIndex", selectedPosition).putBoolean("ischeck", false).commit();

                copyVideo.startActivityForResult(new Intent(context, FolderPicker.class), 0);
            }
            // Returns false for every item, so the click is reported as not consumed.
            return false;
        }
    }

    /**
     * Reads metadata for selectedVideo off the main thread. Any exception, such as a missing
     * duration or an unreadable file, yields null, and then no dialog is shown.
     */
    class VideoDetailsTask extends AsyncTask<Void, Void, FileInfo> {
        final VideoListAdapter2 owner = VideoListAdapter2.this;
        @Override
        protected FileInfo doInBackground(Void... params) {


            try {
                String vPath = null;
                MediaMetadataRetriever retriever = new MediaMetadataRetriever();

                vPath = selectedVideo.thumbnail;
                retriever.setDataSource(vPath);

                String duraion = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                String mimeType = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_MIMETYPE);
                String title = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_TITLE);
                String width = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
                String height = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);

                // The duration string is in milliseconds; Integer.parseInt throws on null, which
                // ends in the catch and returns null.
                String dTime = formatDuration(Integer.parseInt(duraion));
                String resolution = null;

                // Resolution stays null when either dimension is missing.
                if (height != null && width != null) {
                    //height X width
                    resolution = height + " X " + width;
                }

                // The size text comes from the stored size field, not from the retriever.
                long videoSize = Long.parseLong(selectedVideo.size);

                FileInfo info = new FileInfo(dTime , title , mimeType , resolution ,formatFileSize(videoSize));

                retriever.release();
                return info;
            } catch (Exception ex) {
                return null;
            }
        }

        @Override
        protected void onPostExecute(FileInfo fileInfo) {
            if (fileInfo != null) {
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                View view = inflater.inflate(R.layout.vdetaildialog, null);

                TextView mName = view.findViewById(R.id.vDialog_Fname);
                TextView mDuration = view.findViewById(R.id.vDialog_Duration);
                TextView mLocation = view.findViewById(R.id.vDialog_Location);
                TextView mSize = view.findViewById(R.id.vDialog_Size);
                TextView mFormat = view.findViewById(R.id.vDialog_Format);
                TextView mResolu = view.findViewById(R.id.vDialog_resol);

                TextView mCancel = view.findViewById(R.id.vDialog_Cancel);
                mCancel.setOnClickListener(new DialogDismissOuterListener(this));
                builder.setView(view);
                mName.setText(selectedVideo.duration);
                mDuration.setText(fileInfo.duration);
                mLocation.setText(selectedVideo.thumbnail);

                String TAG = "Path---" + selectedVideo.thumbnail;
                mSize.setText(fileInfo.getSize());
                mFormat.setText(FileUtils.getFileFormat(selectedVideo.thumbnail));
                mResolu.setText(fileInfo.resolution);

                builder.setCancelable(true);
                // Like the rename dialog, this one is stored in the shared dialog field.
                dialog = builder.create();
                dialog.show();
            }
        }
    }
}
