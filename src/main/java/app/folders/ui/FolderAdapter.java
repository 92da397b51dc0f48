/*
 * RecyclerView adapter for a list of video folders. It keeps a multi-select set keyed by list
 * position and offers a per-row popup to open a folder, show its details or delete it. Tap and
 * long-press listeners call toggleItem and setItemSelected, which update selectedItems and
 * selectionMode and tell the hosting FolderFragment to update its visibility. onCreateViewHolder
 * also prepares interstitial and native banner ads from the first entry of Splace_Activity.adList.
 * onBindViewHolder fills each row and attaches listeners holding its position. deleteFolder
 * removes a folder's files from disk and from the media store, then asks the fragment to refresh.
 */
package app.folders.ui;

import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.os.Build;
import android.provider.MediaStore;
import android.util.SparseBooleanArray;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.InterstitialAd;
import com.facebook.ads.NativeBannerAd;
import com.cylezo.playallvideos.cylezo.R;
import com.cylezo.playallvideos.hdvideoplayer.Activity_mini.FolderInVideo_mini;
import com.cylezo.playallvideos.hdvideoplayer.localad.Splace_Activity;
import com.google.android.gms.ads.AdRequest;

import java.io.File;
import java.io.IOException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import ads.listeners.AdConfig;
import app.folders.ui2.FolderFragment;
import app.folders.ui2.ScanListener;
import app.model.VideoFolder;
import common.util.ActivityLauncher;

public class FolderAdapter extends RecyclerView.Adapter<FolderAdapter.FolderViewHolder> {

    public Context context;
    public List<VideoFolder> folders;
    /**
     * Keys are adapter positions. Deselecting deletes the key instead of storing false, so size()
     * equals the number of selected rows.
     */
    public SparseBooleanArray selectedItems;
    /**
     * While true, FolderClickListener toggles a tapped row instead of opening it.
     */
    public boolean selectionMode;
    /**
     * Incremented once per created view holder, not per bind; it decides which created rows
     * receive a native banner.
     */
    public int boundCount;
    /**
     * Holds the details dialog so DismissClickListener can close it; null until a details dialog
     * is first shown.
     */
    public AlertDialog dialog;
    /**
     * Replaced with a new instance each time a holder is created while AdMob is the configured
     * network; FolderClickListener shows it once it has loaded.
     */
    public com.google.android.gms.ads.InterstitialAd adMobAd;
    public FolderFragment activity;
    /**
     * Stays null unless the Facebook network is configured and ads are enabled when a holder is
     * created.
     */
    public InterstitialAd interstitialAd;
    /**
     * Set by FolderClickListener on every tap, before any ad is shown.
     */
    public int lastClickedPosition;
    /**
     * Position of the most recently opened popup menu; onMenuItemClick acts on this row.
     */
    public int menuPosition;

    /**
     * The caller's list is kept by reference, so deleteFolder's removals change that same list.
     */
    public FolderAdapter(Context context2, FolderFragment activity2, ArrayList<VideoFolder> list) {
        this.dialog = null;
        this.boundCount = 0;
        this.selectionMode = false;
        this.context = context2;
        this.activity = activity2;
        this.folders = list;
        this.selectedItems = new SparseBooleanArray();
    }

    /**
     * Caches one row's views and handles that row's popup. As an inner class it reads and writes
     * the adapter's folders, context, dialog and menuPosition.
     */
    public class FolderViewHolder extends RecyclerView.ViewHolder implements PopupMenu.OnMenuItemClickListener {
        public RelativeLayout itemLayout;
        public TextView folderName;
        public FrameLayout selectionBg;
        public TextView sizeText;
        public ImageView menuButton;
        public View folderView;
        public FolderViewHolder(View view) {
            super(view);
            this.folderName = (TextView) view.findViewById(R.id.folder_name_folders);
            this.menuButton = (ImageView) view.findViewById(R.id.menu_more_folders);
            this.itemLayout = (RelativeLayout) view.findViewById(R.id.mainlayout_folders);
            this.sizeText = (TextView) view.findViewById(R.id.size_folders);
            this.folderView =  view.findViewById(R.id.view_folders);
            this.selectionBg = (FrameLayout) view.findViewById(R.id.selection_bg_folders);
        }

        /**
         * The menu is anchored to the row's folderView, not to the view passed in.
         */
        public void showPopupMenu(View view, int i) {
            PopupMenu popupMenu = new PopupMenu(new ContextThemeWrapper(view.getContext(), R.style.MyPopupMenu), this.folderView);
            popupMenu.inflate(R.menu.fpopmenu);
            popupMenu.setOnMenuItemClickListener(this);
            popupMenu.show();
            // Assigned after show(), which still comes before any menu item can be clicked, since
            // clicks arrive as later UI events.
            menuPosition = i;
        }

        /**
         * Each case reads the folder at menuPosition. Returning false reports the item as not
         * consumed.
         */
        @Override
        @SuppressLint({"WrongConstant"})
        public boolean onMenuItemClick(MenuItem menuItem) {
            String title;
            switch (menuItem.getItemId()) {
                // Builds a confirm dialog. The button ids -1 and -2 are
                // DialogInterface.BUTTON_POSITIVE and BUTTON_NEGATIVE. Yes passes the folder
                // object itself, so its index is looked up only at confirm time; No just closes.
                case R.id.fPopup_delete:
                    StringBuilder sb3 = new StringBuilder();
                    String str = "---FPath---";
                    sb3.append(str);
                    sb3.append(FolderAdapter.this.folders.get(menuPosition).title);
                    sb3.toString();
                    VideoFolder fInVideos = folders.get(menuPosition);
                    final int i = menuPosition;
                    AlertDialog.Builder builder = new AlertDialog.Builder(context);
                    AlertDialog create = builder.create();
                    create.setTitle("Delete Video");
                    create.setMessage("Are You Sure Want To Delete Video?");
                    create.setButton(-1, "Yes", new FolderDeleteListener(FolderAdapter.this, fInVideos));
                    create.setButton(-2, "No", new FolderDeleteCancelListener(FolderAdapter.this));
                    create.show();
                    break;
                // Shows folderPath as the name, thumbnailPath as the location, the count label,
                // and the total size of the files under thumbnailPath.
                case R.id.fPopup_details:
                    final VideoFolder fInVideos2 = folders.get(menuPosition);
                    AlertDialog.Builder detailsBuilder = new AlertDialog.Builder(context);
                    View inflate = ((LayoutInflater) context.getSystemService("layout_inflater")).inflate(R.layout.fdetaildialog, null);
                    final TextView textView = (TextView) inflate.findViewById(R.id.folder_name);
                    final TextView textView2 = (TextView) inflate.findViewById(R.id.loc_file);
                    final TextView textView3 = (TextView) inflate.findViewById(R.id.contain_name);
                    final TextView textView4 = (TextView) inflate.findViewById(R.id.totalsize_name);
                    final TextView textView5 = (TextView) inflate.findViewById(R.id.txt_Cancel);
                    detailsBuilder.setView(inflate);
                    textView.setText(fInVideos2.folderPath);
                    textView2.setText(fInVideos2.thumbnailPath);
                    textView3.setText(fInVideos2.updateCountLabel(false));
                    long folderSize = getFolderSize(new File(fInVideos2.thumbnailPath));
                    // An empty or missing folder shows a plain 0 with no unit.
                    if (folderSize <= 0) {
                        title = "0";
                    } else {
                        // Example: 1,536,000 bytes gives log10 6.186 / 3.010 = 2.05, which
                        // truncates to 2, so the unit is MB. 1,536,000 / 1024² = 1.4648 is then
                        // formatted as 1.5 MB. The unit table covers exponents 0 through 4.
                        double d2 = (double) folderSize;
                        int log10 = (int) (Math.log10(d2) / Math.log10(1024.0d));
                        title = new DecimalFormat("#,##0.#").format(d2 / Math.pow(1024.0d, (double) log10)) + " "
                                + new String[]{"B", "KB", "MB", "GB", "TB"}[log10];
                    }
                    textView4.setText(title);
                    // The cancel label closes the dialog through the adapter's dialog field, which
                    // is assigned just below, before any click can arrive.
                    textView5.setOnClickListener(new DismissClickListener(FolderAdapter.this));
                    detailsBuilder.setCancelable(true);
                    // Unlike the delete dialog, which stays local, this dialog is stored so its
                    // cancel label can reach it.
                    dialog = detailsBuilder.create();
                    dialog.show();
                    break;
                case R.id.fPopup_open:
                    Intent intent = new Intent(context, FolderInVideo_mini.class);
                    intent.putExtra("fInVideos", folders.get(menuPosition));
                    // NEW_TASK allows startActivity to run when context is not an Activity.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                    break;
            }
            return false;
        }
    }

    /**
     * Selecting stores true; deselecting removes the key. selectionMode is switched on, then
     * switched off again when the count falls to zero, so after each call it is true exactly when
     * some row is selected. Example: deselecting the only selected row leaves size 0, so
     * selectionMode becomes false. Every row is rebound to redraw its highlight.
     */
    public void setItemSelected(int i, boolean z) {
        if (z) {
            this.selectedItems.put(i, true);
        } else {
            this.selectedItems.delete(i);
        }
        notifyDataSetChanged();
        if (!this.selectionMode) {
            this.selectionMode = true;
        }
        if (getSelectedCount() <= 0) {
            this.selectionMode = false;
        }
        this.activity.updateFolderVisibility();
    }

    /**
     * Replaces the whole set, rebinds every row to drop the highlights, leaves selection mode and
     * updates the fragment.
     */
    public void clearSelection() {
        this.selectedItems = new SparseBooleanArray();
        notifyDataSetChanged();
        this.selectionMode = false;
        this.activity.updateFolderVisibility();
    }

    /**
     * Called once per new holder, not per bind. Each call increments boundCount and may replace
     * the interstitial and attach a native banner container. A banner added here stays with the
     * holder's view, because binding never touches admob_native_inshort. A recycled holder
     * therefore carries its banner to whatever position it is later bound to.
     */
    @Override
    public FolderViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = ActivityLauncher.inflate(viewGroup, R.layout.adapter_folders, viewGroup, false);
        this.boundCount++;
        new StringBuilder().append(this.boundCount);
        // adList is checked for null and emptiness before get(0) is read.
        if (AdConfig.enabled && Splace_Activity.adList != null && Splace_Activity.adList.size() > 0) {
            if (Splace_Activity.adList.get(0).check_ad.equals("admob")) {
                this.adMobAd = new com.google.android.gms.ads.InterstitialAd(this.context);
                if (AdConfig.enabled) {
                    try {
                        if (AdConfig.enabled) {
                            com.google.android.gms.ads.InterstitialAd interstitial = this.adMobAd;
                            String str = AdConfig.interstitialId;
                            // The unit id and listener are set before loadAdMobAd builds and sends
                            // the request.
                            interstitial.setAdUnitId(str);
                            this.adMobAd.setAdListener(new FolderAdListener(this));
                            loadAdMobAd();
                        }
                    } catch (Exception e) {
                        // ad setup failures are ignored
                    }
                }
            } else if (Splace_Activity.adList.get(0).check_ad.equals("fb") && AdConfig.enabled) {
                // The Facebook interstitial takes its placement id from the fbinter5 entry of the
                // first ad config.
                this.interstitialAd = new InterstitialAd(this.context, Splace_Activity.adList.get(0).fbinter5);
                try {
                    this.interstitialAd.setAdListener(new InterstitialDismissListener(this));
                    this.interstitialAd.loadAd();
                } catch (Exception e2) {
                    // ad setup failures are ignored
                }
            }
        }
        // With fewer than five folders, only the first created holder gets a banner.
        if (this.folders.size() < 5) {
            if (this.boundCount == 1) {
                FrameLayout frameLayout = (FrameLayout) view.findViewById(R.id.admob_native_inshort);
                LinearLayout linearLayout = (LinearLayout) ActivityLauncher.inflate(viewGroup, R.layout.facebook_native_banner, null);
                if (Splace_Activity.adList != null && Splace_Activity.adList.size() > 0) {
                    NativeBannerAd nativeBannerAd = new NativeBannerAd(this.context, Splace_Activity.adList.get(0).fbnativebanner1);
                    nativeBannerAd.setAdListener(new NativeBannerAdListener(this, view, nativeBannerAd));
                    nativeBannerAd.loadAd();
                    frameLayout.removeAllViews();
                    frameLayout.addView(linearLayout);
                }
            }
        }
        // Independently, every fifth created holder (5, 10, 15, …) gets a banner. Example:
        // creating 12 holders puts banners on holders 5 and 10.
        if (this.boundCount % 5 == 0) {
            new StringBuilder("ad load in folder  ").append(new Random().nextInt(3));
            FrameLayout frameLayout2 = (FrameLayout) view.findViewById(R.id.admob_native_inshort);
            LinearLayout linearLayout2 = (LinearLayout) ActivityLauncher.inflate(viewGroup, R.layout.facebook_native_banner, null);
            if (Splace_Activity.adList != null && Splace_Activity.adList.size() > 0) {
                NativeBannerAd nativeBannerAd2 = new NativeBannerAd(this.context, Splace_Activity.adList.get(0).fbnativebanner1);
                nativeBannerAd2.setAdListener(new NativeBannerAdListenerAlt(this, view, nativeBannerAd2));
                nativeBannerAd2.loadAd();
                frameLayout2.removeAllViews();
                frameLayout2.addView(linearLayout2);
            }
        }
        return new FolderViewHolder(view);
    }

    /**
     * Text and highlight are set only when folders is non-null, but listeners are always replaced.
     * Each listener holds the position i, so after the folders list changes, rows must be rebound
     * before taps reach the right folder.
     */
    @Override
    @SuppressLint({"WrongConstant"})
    public void onBindViewHolder(FolderViewHolder folderViewHolder, int i) {
        if (this.folders != null) {
            VideoFolder videoFolder = this.folders.get(i);
            folderViewHolder.folderName.setText(videoFolder.folderPath);
            folderViewHolder.sizeText.setText(videoFolder.updateCountLabel(false));
            if (this.selectedItems.get(i)) {
                folderViewHolder.selectionBg.setVisibility(View.VISIBLE);
            } else {
                folderViewHolder.selectionBg.setVisibility(View.GONE);
            }
        }
        folderViewHolder.itemLayout.setOnClickListener(new FolderClickListener(this, i));
        folderViewHolder.itemLayout.setOnLongClickListener(new FolderLongClickListener(this, i));
        folderViewHolder.menuButton.setOnClickListener(new FolderMenuClickListener(this, folderViewHolder, i));
    }

    /**
     * SparseBooleanArray.get returns false for an absent key, so a position not yet selected
     * becomes selected.
     */
    public void toggleItem(int i) {
        setItemSelected(i, !this.selectedItems.get(i));
    }

    /**
     * str is the folder path and i its index in folders; i must be a valid index, since a
     * successful delete removes that row. A missing path only shows the failure toast.
     */
    @SuppressLint({"WrongConstant"})
    public void deleteFolder(String str, int i) {
        StringBuilder sb = new StringBuilder();
        sb.append("vPath---0---");
        sb.append(str);
        sb.toString();
        File file = new File(str.toString());
        if (file.exists()) {
            boolean deleted = true;
            // Only the directory's direct entries are deleted; the directory itself is not
            // removed. An entry whose delete fails marks the whole call as failed, and the loop
            // moves on to the next entry.
            if (file.isDirectory()) {
                // list() returns null if the directory cannot be read; nothing is deleted then.
                String[] list = file.list();
                deleted = list != null;
                for (String file2 : deleted ? list : new String[0]) {
                    File file3 = new File(file, file2);
                    StringBuilder sb2 = new StringBuilder();
                    sb2.append("vPath---1---");
                    sb2.append(file3);
                    sb2.toString();
                    if (!file3.delete()) {
                        deleted = false;
                        continue;
                    }
                    // For each deleted file, its MediaStore Files row is removed by matching the
                    // _data path column.
                    ContentResolver contentResolver = this.context.getContentResolver();
                    String str2 = "";
                    try {
                        // The canonical path is tried first, and the absolute path is used if
                        // canonicalisation throws.
                        str2 = file3.getCanonicalPath();
                    } catch (IOException unused) {
                        str2 = file3.getAbsolutePath();
                    }
                    int i2 = Build.VERSION.SDK_INT;
                    // If the canonical path matched no row and differs from the absolute path (for
                    // example, through a symlinked directory), a second delete is tried with the
                    // absolute path.
                    if (contentResolver.delete(MediaStore.Files.getContentUri("external"), "_data=?", new String[]{str2}) == 0 && !file3.getAbsolutePath().equals(str2)) {
                        contentResolver.delete(MediaStore.Files.getContentUri("external"), "_data=?", new String[]{file3.getAbsolutePath()});
                    }
                }
            }
            // The row is removed only if every entry was deleted; the list is read again either way.
            if (deleted) this.folders.remove(i);
            // The fragment reloads its folder list after every attempt, whether or not all entries
            // were deleted.
            this.activity.refreshFolders();
            Toast.makeText(this.context, deleted ? "Video Delete Successfully..." : "Video Does Not Delete...", Toast.LENGTH_SHORT).show();
            StringBuilder sb3 = new StringBuilder();
            sb3.append("randone nimber ads -  ");
            sb3.append(new Random().nextInt(2));
            sb3.toString();
            // The folder path is rescanned so the media store can catch up with what changed on
            // disk.
            MediaScannerConnection.scanFile(this.context, new String[]{file.toString()}, null, new ScanListener());
            return;
        }
        Toast.makeText(this.context, "Video Does Not Delete...", Toast.LENGTH_SHORT).show();
    }

    /**
     * Requires adMobAd to exist and already have its unit id, as set in onCreateViewHolder.
     */
    public final void loadAdMobAd() {
        AdRequest.Builder requestBuilder = new AdRequest.Builder();
        requestBuilder.addTestDevice("SEE_YOUR_LOGCAT_TO_GET_YOUR_DEVICE_ID");
        this.adMobAd.loadAd(requestBuilder.build());
    }

    /**
     * Sums file lengths recursively; returns 0 for a missing path or an unreadable directory, and
     * the file's length for a plain file.
     */
    public static long getFolderSize(File file) {
        if (!file.exists()) {
            return 0;
        }
        // listFiles returns null for a plain file or an unreadable directory.
        File[] listFiles = file.listFiles();
        if (listFiles == null) {
            return file.isDirectory() ? 0 : file.length();
        }
        long j = 0;
        // Example: a folder holding a.mp4 (100 bytes) and sub/b.mp4 (50 bytes) sums to 100 +
        // getFolderSize(sub) = 150. An unreadable subdirectory adds 0.
        for (int i = 0; i < listFiles.length; i++) {
            if (listFiles[i].isDirectory()) {
                j += getFolderSize(listFiles[i]);
            } else {
                j += listFiles[i].length();
            }
        }
        return j;
    }

    /**
     * A null list counts as zero rows, matching the null guard in onBindViewHolder.
     */
    @Override
    public int getItemCount() {
        List<VideoFolder> list = this.folders;
        if (list != null) {
            return list.size();
        }
        return 0;
    }

    /**
     * Accurate because deselection deletes keys rather than storing false.
     */
    public int getSelectedCount() {
        return this.selectedItems.size();
    }
}
