/*
 * Lists the device's videos whose stored path contains "Whatsapp Status Download", newest first,
 * and lets the user select, hide, share, delete, copy or move them. Each refresh goes through
 * initViews, which builds a new videoList from MediaStore, sorts it by the "WPStatusDVideos"
 * preference and gives it to a new VideoAdapter. The first entry of Splace_Activity.adList picks
 * AdMob or Facebook banners and interstitials. The settings and lock menu items may show a loaded
 * interstitial first, and they record their target in actionCode and pendingAction. Hiding runs in
 * HideVideosTask, which moves files into a hidden folder and records their old paths through
 * ListPrefs.
 */
package com.cylezo.playallvideos.hdvideoplayer.Activity_mini;

import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.URLUtil;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.music.FileCopier;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.cylezo.playallvideos.cylezo.R;
import com.cylezo.playallvideos.hdvideoplayer.DClass_mini.MyApp;
import com.cylezo.playallvideos.hdvideoplayer.localad.Splace_Activity;

import com.afollestad.materialdialogs.MaterialDialog;
import app.listeners.DismissClickListener;
import app.listeners.UrlSubmitClickListener;
import app.listeners.ByNameComparator;
import app.listeners.ByLabelDescComparator;
import app.listeners.ByNumberAscComparator;
import app.listeners.BySizeAscComparator;
import app.listeners.WpStatusInterstitialAdListener;
import app.listeners.WpStatusAdClosedListener;
import app.listeners.StatusSelectAllClickListener;
import app.listeners.HideVideosClickListener;
import app.listeners.DeleteClickListener;
import app.listeners.ShareListener;
import app.listeners.StatusItemSelectListener;
import app.folders.ui.VideoAdapter;
import app.model.VideoItem;
import app.storage.ListPrefs;
import ads.listeners.AdConfig;
import com.google.android.gms.ads.AdRequest;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Random;

public class WPStatusDownloaderActivity_mini extends AppCompatActivity implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * These two comparators are static, so every instance shares them. sortVideos uses them for
     * choices 1 and 2, and it creates a new name or label comparator with this activity for
     * choices 0 and 3.
     */
    public static Comparator<VideoItem> durationComparator = new ByNumberAscComparator();
    public static Comparator<VideoItem> sizeComparator = new BySizeAscComparator();

    public RecyclerView videoRecycler;
    public SwipeRefreshLayout refreshLayout;
    /**
     * initViews replaces this adapter on every reload, so any earlier reference to it no longer
     * drives the list on screen.
     */
    public VideoAdapter adapter;

    /**
     * Holds the "oldPath" list, which HideVideosTask appends to and saves back after it hides
     * files.
     */
    public ListPrefs hiddenPathStore;
    /**
     * initViews rebuilds this list on every reload. The "arryIndex" value that onActivityResult
     * reads is a position in this list.
     */
    public ArrayList<VideoItem> videoList;

    public TextView emptyLabel;

    public LinearLayout selectAllLayout, mainLayout, hideLayout, shareLayout, deleteLayout;

    /**
     * Stays null until the network stream menu item builds its dialog, and it is replaced each
     * time that item is chosen.
     */
    public AlertDialog urlDialog = null;

    public InterstitialAd interstitialAd;

    public com.google.android.gms.ads.InterstitialAd admobInterstitial;
    /**
     * actionCode and pendingAction are set together, to 1 for settings or 2 for the lock screen,
     * just before an interstitial may be shown. The static getters below read them back.
     */
    public int actionCode = 0;
    public int pendingAction;

    /**
     * Static, so it is shared by all instances. updateEmptyState sets it from the adapter's
     * selection count, and onBackPressed reads it.
     */
    public static boolean hasItems = false;

    @Override
    public void onActivityResult(int paramInt1, int paramInt2, Intent paramIntent) {
        super.onActivityResult(paramInt1, paramInt2, paramIntent);
        String location = null;
        // A null Intent or missing extras throws here. The exception is caught, location stays
        // null, and the list is only reloaded.
        try {
            location = paramIntent.getExtras().getString("data");
        } catch (Exception e) {
            e.printStackTrace();
        }
        SharedPreferences share = getSharedPreferences("checkcopymove", 0);
        int arryIndex = share.getInt("arryIndex", 0);
        boolean ischeck = share.getBoolean("ischeck", false);

        Log.i("ccckkk---", "---Location---" + location);
        Log.i("ccckkk---", "---File Path---" + videoList.get(arryIndex).thumbnail);

        if (location != null) {
            // For example, folder "/sdcard/Movies" and name "clip.mp4" give
            // "/sdcard/Movies/clip.mp4".
            String newFilePath = location + "/" + videoList.get(arryIndex).duration;
            Log.i("ccckkk---", "---New File Path---" + newFilePath);

            String filePath = videoList.get(arryIndex).thumbnail;
            try {
                "--All Videos--".concat(String.valueOf(ischeck));
                // A true ischeck copies the file. A false one moves it, and the move also receives
                // the whole videoList and the index.
                if (ischeck) {
                    FileCopier.copyVideoFile(false, videoList.get(arryIndex), newFilePath, getApplicationContext());
                    Toast.makeText(this, "Successfully Video Copy", Toast.LENGTH_LONG).show();
                    int nextInt = new Random().nextInt(2);
                    "randone nimber ads -  ".concat(String.valueOf(nextInt));
                } else if (!ischeck) {
                    FileCopier.moveVideoFile(false, videoList, videoList.get(arryIndex), arryIndex, newFilePath, getApplicationContext());
                    Toast.makeText(this, "Successfully Video Move", Toast.LENGTH_LONG).show();
                    int nextInt = new Random().nextInt(2);
                    "randone nimber ads -  ".concat(String.valueOf(nextInt));
                }
            } catch (IOException e) {
                e.printStackTrace();
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
        // Runs whether or not the copy or move succeeded, so the list is queried again from
        // MediaStore.
        reloadList();
    }

    @Override
    public void onBackPressed() {
        // While items are selected, Back clears the selection and keeps the screen open. Only with
        // no selection does it go through the normal back dispatch.
        if (hasItems) {
            adapter.clearSelection();
        } else {
            getOnBackPressedDispatcher().onBackPressed();
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wpstatus_downloader);
        Toolbar toolbar = findViewById(R.id.toolbar_download_video);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(R.string.wpstatusd);

        hiddenPathStore = new ListPrefs(this);

        if (AdConfig.enabled && Splace_Activity.adList != null && Splace_Activity.adList.size() > 0) {

            if (Splace_Activity.adList.get(0).check_ad.equals("admob")) {
                initAdmobBanner();
                initAdmobInterstitial();

            } else if (Splace_Activity.adList.get(0).check_ad.equals("fb")) {
                initFacebookBanner();
                initFacebookInterstitial();

            }

        }

        initViews();

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int i = item.getItemId();
        if (i == R.id.action_sss) {
            startActivity(new Intent(this, VideoSearchActivity_mini.class));
            return true;

        } else if (i == R.id.action_settings) {
            pendingAction = 1;
            actionCode = 1;

            if (Splace_Activity.adList != null && Splace_Activity.adList.size() > 0) {
                if (Splace_Activity.adList.get(0).check_ad.equals("admob")) {

                    if (AdConfig.enabled) {

                        if (admobInterstitial != null && admobInterstitial.isLoaded()) {
                            admobInterstitial.show();

                        } else {
                            startActivity(new Intent(this, SettingActivity_mini.class));
                        }

                    } else {
                        startActivity(new Intent(this, SettingActivity_mini.class));
                    }


                } else if (Splace_Activity.adList.get(0).check_ad.equals("fb")) {

                    // This Facebook branch does not check AdConfig.enabled. interstitialAd is only
                    // created when AdConfig.enabled is true, though, so otherwise it is null and
                    // settings opens directly.
                    if (interstitialAd != null && interstitialAd.isAdLoaded()) {
                        interstitialAd.show();

                    } else {
                        startActivity(new Intent(this, SettingActivity_mini.class));
                    }
                }

            } else {
                startActivity(new Intent(this, SettingActivity_mini.class));
            }
            return true;

        } else if (i == R.id.action_lock) {
            pendingAction = 2;
            actionCode = 2;

            if (Splace_Activity.adList != null && Splace_Activity.adList.size() > 0) {
                if (Splace_Activity.adList.get(0).check_ad.equals("admob")) {
                    if (AdConfig.enabled) {

                        if (admobInterstitial != null && admobInterstitial.isLoaded()) {
                            admobInterstitial.show();

                        } else {

                            // commit writes synchronously, so "changepass" is stored as false
                            // before PasscodeActivity_mini starts.
                            SharedPreferences.Editor editor = getSharedPreferences("MyPrefsFile", Context.MODE_PRIVATE).edit();
                            editor.putBoolean("changepass", false);
                            editor.commit();
                            Intent intent = new Intent(this, PasscodeActivity_mini.class);
                            startActivity(intent);

                        }

                    } else {

                        SharedPreferences.Editor editor = getSharedPreferences("MyPrefsFile", Context.MODE_PRIVATE).edit();
                        editor.putBoolean("changepass", false);
                        editor.commit();
                        startActivity(new Intent(this, PasscodeActivity_mini.class));
                    }


                } else if (Splace_Activity.adList.get(0).check_ad.equals("fb")) {

                    if (interstitialAd != null && interstitialAd.isAdLoaded()) {
                        interstitialAd.show();

                    } else {

                        SharedPreferences.Editor editor = getSharedPreferences("MyPrefsFile", Context.MODE_PRIVATE).edit();
                        editor.putBoolean("changepass", false);
                        editor.commit();
                        startActivity(new Intent(this, PasscodeActivity_mini.class));
                    }
                }

            } else {

                SharedPreferences.Editor editor = getSharedPreferences("MyPrefsFile", Context.MODE_PRIVATE).edit();
                editor.putBoolean("changepass", false);
                editor.commit();
                startActivity(new Intent(this, PasscodeActivity_mini.class));
            }
            return true;

        } else if (i == R.id.action_refresh) {
            reloadList();
            return true;

        } else if (i == R.id.action_network_stream) {

            // On Android M and later the dialog needs the "savepermission" flag in the
            // "Permissioncheck" preferences. Without it, the item is still consumed but nothing is
            // shown.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || isPermissionGranted("savepermission")) {

                Context applicationContext = getApplicationContext();
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                View inflate = ((LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE)).inflate(R.layout.nstream_dialog, null);
                final EditText urlEdit = (EditText) inflate.findViewById(R.id.url_edit);
                TextView okButton = (TextView) inflate.findViewById(R.id.url_ok);
                ((TextView) inflate.findViewById(R.id.url_cancel)).setOnClickListener(new DismissClickListener(this));
                okButton.setOnClickListener(new UrlSubmitClickListener(this, urlEdit, applicationContext));
                builder.setView(inflate);
                builder.setCancelable(true);
                this.urlDialog = builder.create();
                this.urlDialog.show();
            }

            return true;

        } else if (i == R.id.action_sort_by) {
            MaterialDialog.Builder builder = new MaterialDialog.Builder(this);
            builder.title("Sort by");
            builder.items(R.array.sort_allvideo);
            // The preselected item is the stored sort choice, so the dialog opens with the current
            // order marked.
            builder.itemsCallbackSingleChoice(FileCopier.getConnectPref(getApplicationContext(), "WPStatusDVideos"), new StatusItemSelectListener(this));
            builder.show();
            return true;

        } else {
            return false;
        }
    }

    @Override
    public void onResume() {
        if (FileCopier.sPlayerClosed == 1) {
            FileCopier.sPlayerClosed = 0;
            int nextInt = new Random().nextInt(5);
            "randone nimber ads -  ".concat(String.valueOf(nextInt));
            if (nextInt == 2) {
                MyApp.prefs.getBoolean("checked", false);
            }
        }
        super.onResume();

    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    @Override
    public void onRefresh() {
        refreshLayout.setRefreshing(false);
        reloadList();
    }

    /**
     * These static accessors let the listener classes read this activity's ad state and trigger a
     * new AdMob load.
     */
    public static int getActionCode(WPStatusDownloaderActivity_mini activity) {
        return activity.actionCode;
    }

    public static int getPendingAction(WPStatusDownloaderActivity_mini activity) {
        return activity.pendingAction;
    }

    public static InterstitialAd getInterstitialAd(WPStatusDownloaderActivity_mini activity) {
        return activity.interstitialAd;
    }

    public static void reloadAdmobAd(WPStatusDownloaderActivity_mini activity) {
        activity.loadAdmobRequest();
    }

    /**
     * The interstitial object is created before the try block, so admobInterstitial is non-null
     * after this call even if setup fails. Exceptions are swallowed. With ads disabled, no ad unit
     * is set and nothing loads.
     */
    public void initAdmobInterstitial() {
        admobInterstitial = new com.google.android.gms.ads.InterstitialAd(this);

        try {
            if (AdConfig.enabled) {

                if (AdConfig.enabled) {
                    admobInterstitial.setAdUnitId(AdConfig.interstitialId);
                    admobInterstitial.setAdListener(new WpStatusAdClosedListener(this));
                    // loadAdmobRequest dereferences admobInterstitial, so reloadAdmobAd works only
                    // after this method has run.
                    loadAdmobRequest();
                }

            }

        } catch (Exception ex) {
        }
    }

    /**
     * The placement comes from fbinter12 of the first adList entry. With ads disabled,
     * interstitialAd stays null, and onOptionsItemSelected treats that as no ad.
     */
    public void initFacebookInterstitial() {

        if (AdConfig.enabled) {
            interstitialAd = new InterstitialAd(getApplicationContext(), Splace_Activity.adList.get(0).fbinter12);

            try {
                interstitialAd.setAdListener(new WpStatusInterstitialAdListener(this));
                interstitialAd.loadAd();

            } catch (Exception e) {
                return;
            }
        }

    }

    /**
     * The banner is added to the l_adview container. Any failure is ignored and leaves the screen
     * without a banner.
     */
    public void initAdmobBanner() {

        try {
            if (AdConfig.enabled) {
                com.google.android.gms.ads.AdView adViewBanner = new com.google.android.gms.ads.AdView(getApplicationContext());
                AdRequest adRequest = new AdRequest.Builder().build();
                adViewBanner.setAdUnitId(AdConfig.bannerId);
                adViewBanner.setAdSize(com.google.android.gms.ads.AdSize.BANNER);
                adViewBanner.loadAd(adRequest);
                ((LinearLayout) findViewById(R.id.l_adview)).addView(adViewBanner);
            }

        } catch (Exception ex) {
        }

    }

    /**
     * Puts a 320x50 Facebook banner into adViewContainer, using fbbanner4 of the first adList
     * entry. Errors end the method quietly.
     */
    public void initFacebookBanner() {


        try {
            RelativeLayout bannerContainer = (RelativeLayout) findViewById(R.id.adViewContainer);
            AdView adView = new AdView(this, Splace_Activity.adList.get(0).fbbanner4, AdSize.BANNER_320_50);
            bannerContainer.addView(adView);
            adView.loadAd();

        } catch (Exception e) {
            return;
        }

    }


    /**
     * Called from initViews after the layouts are looked up again, so each reload attaches new
     * listeners that hold this activity.
     */
    public void bindClickListeners() {
        selectAllLayout.setOnClickListener(new StatusSelectAllClickListener(this));
        hideLayout.setOnClickListener(new HideVideosClickListener(this));
        deleteLayout.setOnClickListener(new DeleteClickListener(this));
        shareLayout.setOnClickListener(new ShareListener(this));
    }

    /**
     * A full rebuild: a new list, a new query and a fresh adapter replace the old ones, and then
     * the refresh spinner is stopped.
     */
    public void reloadList() {
        initViews();
        refreshLayout.setRefreshing(false);
    }

    /**
     * Builds a new request on each call and loads it into the AdMob interstitial. It is used at
     * setup and through reloadAdmobAd.
     */
    public final void loadAdmobRequest() {
        AdRequest.Builder builder = new AdRequest.Builder();
        builder.addTestDevice("SEE_YOUR_LOGCAT_TO_GET_YOUR_DEVICE_ID");
        AdRequest adRequest = builder.build();
        admobInterstitial.loadAd(adRequest);
    }

    /**
     * The preference maps 0 to name, 1 to durationComparator, 2 to sizeComparator and 3 to
     * ByLabelDescComparator. Any other value leaves the query order.
     */
    public void sortVideos(ArrayList<VideoItem> videosList) {
        // Each pass sorts the whole list again with the same comparator, so the final order equals
        // one sort. An empty list is never sorted. For example, a stored 2 sorts by
        // sizeComparator.
        for (int i = 0; i < videosList.size(); i++) {
            if (FileCopier.getConnectPref(getApplicationContext(), "WPStatusDVideos") == 0) {
                Collections.sort(videosList, new ByNameComparator(this));

            } else if (FileCopier.getConnectPref(getApplicationContext(), "WPStatusDVideos") == 1) {
                Collections.sort(videosList, durationComparator);

            } else if (FileCopier.getConnectPref(getApplicationContext(), "WPStatusDVideos") == 2) {
                Collections.sort(videosList, sizeComparator);

            } else if (FileCopier.getConnectPref(getApplicationContext(), "WPStatusDVideos") == 3) {
                Collections.sort(videosList, new ByLabelDescComparator(this));
            }
        }
    }

    /**
     * An empty selection starts no task, so no progress dialog appears.
     */
    public void hideVideos(ArrayList<VideoItem> videoItemList) {
        if (videoItemList.size() > 0) {
            new HideVideosTask(videoItemList).execute(new Void[]{null});
        }
    }

    public void deleteFileByPath(String str) {
        deleteMediaFile(new File(str));
    }

    public boolean isPermissionGranted(String str) {
        return getApplicationContext().getSharedPreferences("Permissioncheck", 0).getBoolean(str, false);
    }

    /**
     * The file is deleted first, and then its MediaStore row is removed by canonical path. If no
     * row matched and the absolute path differs, for example through a symbolic link, the delete
     * is retried with the absolute path.
     */
    public void deleteMediaFile(File file) {
        String canonicalPath;
        ContentResolver contentResolver = getContentResolver();
        try {
            file.delete();
            canonicalPath = file.getCanonicalPath();

        } catch (Exception exception) {
            file.delete();
            canonicalPath = file.getAbsolutePath();
        }

        Uri contentUri = MediaStore.Files.getContentUri("external");
        if (contentResolver.delete(contentUri, "_data=?", new String[]{canonicalPath}) == 0 && !file.getAbsolutePath().equals(canonicalPath)) {
            contentResolver.delete(contentUri, "_data=?", new String[]{file.getAbsolutePath()});
        }
    }

    /**
     * Copies each selected video into ".MyGallery/video/" under external storage and appends the
     * original paths to the "oldPath" list. It then deletes the copied originals and their media
     * rows and drops them from videoList.
     */
    public class HideVideosTask extends AsyncTask<Void, Void, Void> {

        /**
         * Created when the task is constructed, on the thread that builds it, with the activity as
         * context.
         */
        public ProgressDialog progressDialog = new ProgressDialog(WPStatusDownloaderActivity_mini.this);
        public ArrayList<VideoItem> videos = new ArrayList<>();

        /**
         * The task keeps the caller's list itself, so that list should not change while the task
         * runs.
         */
        public HideVideosTask(ArrayList<VideoItem> videoList) {
            this.videos = videoList;

        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            progressDialog.setMessage("Hidden Videos Loading...");
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.setIndeterminate(false);
            progressDialog.setCancelable(false);

            if (progressDialog != null) {
                progressDialog.show();
            }
        }

        @Override
        public Void doInBackground(Void... voidArr) {

            File file;
            ArrayList<VideoItem> copiedVideos = new ArrayList<>();
            ArrayList list1 = new ArrayList();


            ArrayList<String> list = hiddenPathStore.getList("oldPath");
            // mkdirs creates any missing parent folders and does nothing if the folder already
            // exists.
            new File(Environment.getExternalStorageDirectory() + File.separator + ".MyGallery/video/").mkdirs();
            for (int i = 0; i < videos.size(); i++) {

                File file2 = new File(videos.get(i).thumbnail);
                "path---".concat(String.valueOf(file2));
                // Only the file name is kept. A name the hidden folder already holds gets a number
                // in front, so same-named videos from different folders do not overwrite each other.
                file = new File(Environment.getExternalStorageDirectory() + File.separator + ".MyGallery/video/" + file2.getName());
                // For example, if clip.mp4 is taken, the next name tried is 1_clip.mp4 and then
                // 2_clip.mp4. The number always goes in front of the original name, not in front
                // of the last name tried.
                for (int n = 1; file.exists(); n++) {
                    file = new File(file.getParent(), n + "_" + file2.getName());
                }
                file2.getParent();
                try {
                    // A failed copy is only logged. The original path is then not recorded and the
                    // original is not deleted below.
                    FileCopier.copyFile(file2, file);
                    list.add(videos.get(i).thumbnail);
                    copiedVideos.add(videos.get(i));
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (Throwable e) {
                    e.printStackTrace();
                }

                // After the last copy, remove the copied originals from the list, disk and media store
                if (videos.size() - 1 == i) {
                    // Runs only once, when i is the last index, so no original is deleted until
                    // every copy has been tried.
                    for (int j = 0; j < videos.size(); j++) {
                        if (!copiedVideos.contains(videos.get(j))) continue;

                        File file3 = new File(videos.get(j).thumbnail);
                        "path-0-".concat(String.valueOf(file3));
                        // Taken out of the list on the UI thread, which the adapter reads from.
                        final VideoItem hiddenItem = videos.get(j);
                        runOnUiThread(() -> videoList.remove(hiddenItem));
                        file3.delete();

                        try {
                            // This media row is matched by the file's plain path, unlike
                            // deleteMediaFile, which tries the canonical path first.
                            getContentResolver().delete(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "_data=?", new String[]{file3.getPath()});
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                    hiddenPathStore.putList("oldPath", list);
                }

            }

            return null;

        }

        @Override
        public void onPostExecute(Void result) {
            super.onPostExecute(result);
            if (this.progressDialog != null && this.progressDialog.isShowing()) {
                this.progressDialog.dismiss();
            }
            adapter.notifyDataSetChanged();
            reloadList();
        }
    }

    /**
     * The order matters: loadVideos needs emptyLabel and videoRecycler already looked up, and
     * updateEmptyState needs the adapter that loadVideos creates.
     */
    public final void initViews() {
        videoList = new ArrayList<>();

        videoRecycler = findViewById(R.id.rAll_download_video);
        videoRecycler.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        refreshLayout = findViewById(R.id.sLayout_download_video);
        mainLayout = findViewById(R.id.bMain_download_video);
        selectAllLayout = findViewById(R.id.all_select_layout_download_video);
        hideLayout = findViewById(R.id.hide_layout_download_video);
        shareLayout = findViewById(R.id.share_layout_download_video);
        deleteLayout = findViewById(R.id.delete_layout_download_video);
        refreshLayout.setOnRefreshListener(this);
        emptyLabel = findViewById(R.id.label_download_video);

        loadVideos();
        bindClickListeners();
        updateEmptyState();

    }

    public void loadVideos() {

        // The LIKE pattern has % on both sides, so it matches any path that contains the folder
        // name anywhere. Rows come newest first by datetaken.
        Cursor query = getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, new String[]{"_data", "_display_name", "duration", "_data", "_size", "date_modified"}, "_data like?", new String[]{"%Whatsapp Status Download%"}, "datetaken DESC");
        int columnIndex = query.getColumnIndexOrThrow("_data");
        // str holds the display name column index as text, and it is parsed back to an int each
        // time it is used. For example, index 1 is stored as "1".
        String str = String.valueOf(query.getColumnIndexOrThrow("_display_name"));
        int columnIndex2 = query.getColumnIndexOrThrow("duration");
        int columnIndex3 = query.getColumnIndexOrThrow("_data");
        int columnIndex4 = query.getColumnIndexOrThrow("_size");
        int columnIndex5 = query.getColumnIndexOrThrow("date_modified");

        while (query.moveToNext()) {

            // Rows with a null display name, duration or size are skipped and never reach the
            // list.
            if (query.getString(Integer.parseInt(str)) != null) {

                if (query.getString(columnIndex2) != null) {

                    if (query.getString(columnIndex4) != null) {

                        String filePath = query.getString(columnIndex);
                        VideoItem video = new VideoItem();
                        // The fields are filled as follows: thumbnail gets the full file path,
                        // duration gets the display name, artist gets the duration column and size
                        // gets the size column, all as strings.
                        video.thumbnail = filePath;
                        query.getString(columnIndex3);
                        video.duration = query.getString(Integer.parseInt(str));
                        video.artist = query.getString(columnIndex2);
                        video.size = query.getString(columnIndex4);
                        // title receives the date_modified value and path receives the parent
                        // folder, as every VideoItem reader expects.
                        video.title = query.getString(columnIndex5);
                        video.path = new File(filePath).getParent();
                        videoList.add(video);
                    }
                }
            }
        }

        String.valueOf("---LIST---" + videoList.size());
        // An empty result shows the empty label and skips sorting. Otherwise the label is hidden
        // and the list is sorted before the adapter is built.
        if (videoList.size() == 0) {
            emptyLabel.setVisibility(View.VISIBLE);
        } else {
            emptyLabel.setVisibility(View.GONE);
            sortVideos(videoList);
        }

        adapter = new VideoAdapter(getApplicationContext(), videoList, this);
        videoRecycler.setAdapter(adapter);
        adapter.notifyDataSetChanged();

    }

    public static boolean isValidUrl(String str) {
        if (TextUtils.isEmpty(str)) {
            return false;
        }
        return URLUtil.isValidUrl(str);
    }

    /**
     * Shows the bottom action bar while at least one item is selected and hides it otherwise. It
     * also sets hasItems, which decides what Back does.
     */
    public void updateEmptyState() {
        if (adapter.getSelectedCount() > 0) {
            mainLayout.setVisibility(View.VISIBLE);
            hasItems = true;
        } else {
            hasItems = false;
            mainLayout.setVisibility(View.GONE);
        }
    }

}
