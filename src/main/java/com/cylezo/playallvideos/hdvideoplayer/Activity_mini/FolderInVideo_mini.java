/*
 * Shows the videos of one folder, passed in the launching intent, as a sorted RecyclerView list
 * with a bottom bar (select all, hide, delete, share) that appears only while the adapter reports
 * a selection. initViews rebuilds the whole screen from that folder. Refresh, clearSelection, the
 * end of a hide and each copy/move result all re-run it, so the list, the count subtitle and the
 * play-all button follow folder.videos. The lock and settings menu items store their choice in
 * pendingRequest, show a loaded interstitial if there is one, and otherwise open the target screen
 * at once. Hiding copies the files into a hidden folder on a background task, then deletes the
 * originals and their media-store rows.
 */
package com.cylezo.playallvideos.hdvideoplayer.Activity_mini;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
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

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.music.FileCopier;

import com.afollestad.materialdialogs.MaterialDialog;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.cylezo.playallvideos.cylezo.R;
import com.cylezo.playallvideos.hdvideoplayer.DClass_mini.MyApp;
import com.cylezo.playallvideos.hdvideoplayer.localad.Splace_Activity;

import common.util.ActivityLauncher;
import app.listeners.FolderInVideoDismissClickListener;
import app.listeners.FolderInVideoItemSelectListener;
import app.listeners.FolderInVideoUrlClickListener;
import app.listeners.TitleDescComparator;
import app.listeners.DurationComparator;
import app.listeners.SizeComparator;
import app.listeners.NameComparator;
import app.listeners.VideoAfterAdListener;
import app.listeners.InterstitialPlayListener;
import app.listeners.PlayAllClickListener;
import app.listeners.FolderSelectAllClickListener;
import app.listeners.HideVideoClickListener;
import app.listeners.DeleteVideoClickListener;
import app.listeners.ShareSelectedListener;
import app.folders.ui.VideoListAdapter;
import app.model.VideoFolder;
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

public class FolderInVideo_mini extends AppCompatActivity implements SwipeRefreshLayout.OnRefreshListener {
    /**
     * Shared static comparator instances: sortVideos uses them as they are for choices 1 and 2,
     * while the name and title-desc orders build a new comparator bound to this activity each
     * time.
     */
    public static Comparator<VideoItem> durationComparator = new DurationComparator();
    /**
     * Static, so one value is shared by every instance of this screen in the process;
     * updateBottomBarVisibility sets it from the adapter's selected count, and onBackPressed reads
     * it to decide between clearing the selection and leaving.
     */
    public static boolean inSelectionMode;
    public static Comparator<VideoItem> sizeComparator = new SizeComparator();
    public VideoListAdapter videoAdapter;
    public VideoFolder folder;
    public RecyclerView recyclerView;
    public SwipeRefreshLayout swipeRefresh;
    public LinearLayout bottomBar;
    public LinearLayout selectAllLayout;
    public LinearLayout hideLayout;
    public LinearLayout deleteLayout;
    public LinearLayout shareLayout;
    /**
     * Holds the network-stream dialog built in onOptionsItemSelected; it stays null until that
     * item is chosen with the permission flag set, and is public so the listener objects given
     * this activity can reach it.
     */
    public AlertDialog dialog = null;
    public LinearLayout shufflePlayLayout;
    /**
     * Set to 2 for settings and 3 for lock before any interstitial is shown; the static accessors
     * below expose it to code holding only the activity reference.
     */
    public int pendingRequest;
    public int pendingAction;
    /**
     * Created in onCreate; HideVideosTask reads and writes its "oldPath" list of hidden source
     * paths.
     */
    public ListPrefs dataStore;
    /**
     * Facebook interstitial, set only by loadFbInterstitial when check_ad is "fb"; the menu's "fb"
     * branch shows it if it has loaded.
     */
    public InterstitialAd interstitialAd;
    /**
     * AdMob interstitial, set only by loadAdmobInterstitial when check_ad is "admob"; the menu's
     * "admob" branch shows it if it has loaded.
     */
    public com.google.android.gms.ads.InterstitialAd interstitialHelper;

    // Static accessors used by the listener classes.
    public static void requestInterstitialAd(FolderInVideo_mini activity) {
        // Goes through loadAdmobRequest, so interstitialHelper must already exist, which is the
        // case only after loadAdmobInterstitial has run.
        activity.loadAdmobRequest();
    }

    public static int getPendingRequest(FolderInVideo_mini activity) {
        return activity.pendingRequest;
    }

    public static InterstitialAd getInterstitialAd(FolderInVideo_mini activity) {
        return activity.interstitialAd;
    }

    public static com.google.android.gms.ads.InterstitialAd getInterstitialHelper(FolderInVideo_mini activity) {
        return activity.interstitialHelper;
    }

    /**
     * Returns the value it stores so a caller can assign and test in one expression.
     */
    public static int setPendingRequest(FolderInVideo_mini activity, int value) {
        activity.pendingRequest = value;
        return value;
    }

    public void loadFbInterstitial() {

        // The placement id comes from the first entry of Splace_Activity.adList; onCreate calls
        // this only after checking that the list is non-null and non-empty. Any exception while
        // setting the listener or loading is swallowed, and the screen works without the ad.
        if (AdConfig.enabled) {
            interstitialAd = new InterstitialAd(getApplicationContext(), Splace_Activity.adList.get(0).fbinter11);
            try {
                interstitialAd.setAdListener(new InterstitialPlayListener(this));
                interstitialAd.loadAd();
            } catch (Exception e) {
            }
        }


    }

    /**
     * Builds the AdMob banner in code and appends it to the l_adview container; any failure,
     * including a missing container, is swallowed so onCreate continues.
     */
    public void loadAdmobBanner() {
        try {
            if (AdConfig.enabled) {
                com.google.android.gms.ads.AdView mAdViewBanner1;
                mAdViewBanner1 = new com.google.android.gms.ads.AdView(getApplicationContext());
                AdRequest adRequest = new AdRequest.Builder().build();
                mAdViewBanner1.setAdUnitId(AdConfig.bannerId);
                mAdViewBanner1.setAdSize(com.google.android.gms.ads.AdSize.BANNER);
                mAdViewBanner1.loadAd(adRequest);
                LinearLayout adContainer = (LinearLayout) findViewById(R.id.l_adview);
                adContainer.addView(mAdViewBanner1);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Not gated by AdConfig.enabled itself; onCreate calls it only under that flag. The view is
     * added to adViewContainer before loadAd, and any exception leaves the screen without a
     * banner.
     */
    public void loadFbBanner() {
        try {
            RelativeLayout adContainer = (RelativeLayout) findViewById(R.id.adViewContainer);
            AdView adView = new AdView(this, Splace_Activity.adList.get(0).fbbanner3, AdSize.BANNER_320_50);

            // Add the ad view to your activity layout
            adContainer.addView(adView);

            // Request an ad
            adView.loadAd();
        } catch (Exception e) {
        }
    }
    @SuppressLint("WrongConstant")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_folder_in_video);


        // Created before any hide can start, since HideVideosTask uses it from the background
        // thread.
        dataStore = new ListPrefs(getApplicationContext());
        // Runs after setContentView so every findViewById in initViews finds its view; the ad
        // containers come from the same layout.
        initViews();
        if (AdConfig.enabled) {
            // The first adList entry's check_ad picks the network: "admob" loads the AdMob banner
            // and interstitial, "fb" the Facebook ones. Any other value, or a null or empty list,
            // loads none, and the lock and settings items then skip the ad step.
            if (Splace_Activity.adList != null && Splace_Activity.adList.size() > 0) {


                if ((Splace_Activity.adList.get(0)).check_ad.equals("admob")) {
                    loadAdmobBanner();
                    loadAdmobInterstitial();
                } else if ((Splace_Activity.adList.get(0)).check_ad.equals("fb")) {
                    loadFbBanner();
                    loadFbInterstitial();
                }
            }
        }
        // sFolderScreenCreated is static, so after the first creation it stays 1 for later instances
        // in the same process.
        if (FileCopier.sFolderScreenCreated == 1) {
            Random random12 = new Random();
            random12.nextInt(4);
        } else {
            FileCopier.sFolderScreenCreated = 1;

        }
    }




    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }



    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main_menu, menu);
        return true;

    }


    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        switch (menuItem.getItemId()) {
            case R.id.action_lock:
                // Both fields get 3 before the ad decision, so they hold the lock choice whichever
                // path runs. When check_ad is neither "admob" nor "fb", this item only sets them
                // and opens nothing.
                pendingAction = 3;
                pendingRequest = 3;
                if (Splace_Activity.adList != null && Splace_Activity.adList.size() > 0) {
                    if ((Splace_Activity.adList.get(0)).check_ad.equals("admob")) {
                        if (AdConfig.enabled) {
                            if (interstitialHelper != null && interstitialHelper.isLoaded()) {
                                {
                                    interstitialHelper.show();
                                }
                            } else {
                                // changepass=false is committed synchronously, so it is stored
                                // before PasscodeActivity_mini starts. The same three steps repeat
                                // on every no-ad path below.
                                SharedPreferences.Editor editor = getSharedPreferences("MyPrefsFile", MODE_PRIVATE).edit();
                                editor.putBoolean("changepass", false);
                                editor.commit();
                                ActivityLauncher.launch(FolderInVideo_mini.this, PasscodeActivity_mini.class);
                            }
                        } else {
                            SharedPreferences.Editor editor = getSharedPreferences("MyPrefsFile", MODE_PRIVATE).edit();
                            editor.putBoolean("changepass", false);
                            editor.commit();
                            ActivityLauncher.launch(FolderInVideo_mini.this, PasscodeActivity_mini.class);

                        }
                    } else if ((Splace_Activity.adList.get(0)).check_ad.equals("fb")) {
                        // This branch does not test AdConfig.enabled, but interstitialAd is only
                        // created when that flag was on in onCreate, so otherwise it is null and
                        // the passcode screen opens directly.
                        if (interstitialAd != null && interstitialAd.isAdLoaded()) {

                            interstitialAd.show();
                        } else {
                            SharedPreferences.Editor editor = getSharedPreferences("MyPrefsFile", MODE_PRIVATE).edit();
                            editor.putBoolean("changepass", false);
                            editor.commit();
                            ActivityLauncher.launch(FolderInVideo_mini.this, PasscodeActivity_mini.class);
                        }
                    }
                } else {
                    SharedPreferences.Editor editor = getSharedPreferences("MyPrefsFile", MODE_PRIVATE).edit();
                    editor.putBoolean("changepass", false);
                    editor.commit();
                    ActivityLauncher.launch(FolderInVideo_mini.this, PasscodeActivity_mini.class);
                }
                return true;
            case R.id.action_network_stream:
                // The URL dialog opens below Android M, or on M and later only when
                // "savepermission" is true in the "Permissioncheck" file; otherwise the item is
                // consumed with no visible effect.
                if(Build.VERSION.SDK_INT < Build.VERSION_CODES.M || getPermissionFlag("savepermission")) {

                    final Context context1 = getApplicationContext();
                    AlertDialog.Builder builder = new AlertDialog.Builder(FolderInVideo_mini.this);
                    LayoutInflater inflater = (LayoutInflater) FolderInVideo_mini.this
                            .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    View dialogView = inflater
                            .inflate(R.layout.nstream_dialog, null);
                    final EditText urlEdit = (EditText) dialogView.findViewById(R.id.url_edit);
                    TextView dialogOkButton = (TextView) dialogView.findViewById(R.id.url_ok);
                    TextView dialogCanclelButton = (TextView) dialogView.findViewById(R.id.url_cancel);
                    dialogCanclelButton.setOnClickListener(new FolderInVideoDismissClickListener(this));
                    // The OK listener gets the text field and the application context, and reads
                    // the URL from the field itself.
                    dialogOkButton.setOnClickListener(new FolderInVideoUrlClickListener(this, urlEdit, context1));
                    builder.setView(dialogView);
                    builder.setCancelable(true);
                    this.dialog = builder.create();
                    this.dialog.show();
                }
                return true;
            case R.id.action_refresh:
                // Rebuilds the screen through initViews and drops the selection, the same as a
                // swipe refresh.
                clearSelection();
                return true;
            case R.id.action_settings:
                // Settings follows the lock pattern with 2, but launches SettingActivity_mini and
                // writes no preference first.
                pendingAction = 2;
                pendingRequest = 2;
                if (Splace_Activity.adList != null && Splace_Activity.adList.size() > 0) {
                    if ((Splace_Activity.adList.get(0)).check_ad.equals("admob")) {
                        if (AdConfig.enabled) {
                            if (interstitialHelper != null && interstitialHelper.isLoaded()) {
                                {
                                    interstitialHelper.show();
                                }
                            } else {
                                ActivityLauncher.launch(FolderInVideo_mini.this, SettingActivity_mini.class);

                            }
                        } else {
                            ActivityLauncher.launch(FolderInVideo_mini.this, SettingActivity_mini.class);

                        }
                    } else if ((Splace_Activity.adList.get(0)).check_ad.equals("fb")) {
                        if (interstitialAd != null && interstitialAd.isAdLoaded()) {

                            interstitialAd.show();
                        } else {
                            ActivityLauncher.launch(FolderInVideo_mini.this, SettingActivity_mini.class);
                        }
                    }
                } else {
                    ActivityLauncher.launch(FolderInVideo_mini.this, SettingActivity_mini.class);
                }
                return true;
            case R.id.action_sort_by:
                MaterialDialog.Builder sortDialog = new MaterialDialog.Builder(FolderInVideo_mini.this);
                sortDialog.title("Sort by");
                sortDialog.items(R.array.sort_allvideo);
                // The stored "FolderInAllvideos" value preselects the current sort, so the dialog
                // opens with the active order checked; the listener handles the new choice.
                sortDialog.itemsCallbackSingleChoice(FileCopier.getConnectPref(FolderInVideo_mini.this, "FolderInAllvideos"), new FolderInVideoItemSelectListener(this));
                sortDialog.show();


                return true;
            case R.id.action_sss:
                Intent myIntent = new Intent(FolderInVideo_mini.this, VideoSearchActivity_mini.class);
                // The search screen gets the folder's current list in the order sortVideos left
                // it.
                myIntent.putExtra("searchvideoList", folder.videos);

                startActivity(myIntent);


                return true;
            default:
                return false;
        }
    }

    @Override
    public void onRefresh() {

        // Stops the spinner before rebuilding; the selection and bottom bar are reset the same way
        // clearSelection does.
        this.swipeRefresh.setRefreshing(false);
        initViews();
        inSelectionMode = false;
        bottomBar.setVisibility(View.GONE);
    }

    public void updateBottomBarVisibility() {

        // With no adapter (folder.videos was null in initViews) the bar and the flag keep their
        // current state.
        if (videoAdapter != null) {
            if (videoAdapter.getSelectedCount() > 0) {
                bottomBar.setVisibility(View.VISIBLE);
                inSelectionMode = true;
            } else {
                inSelectionMode = false;
                bottomBar.setVisibility(View.GONE);
            }
        }
    }

    @SuppressLint("WrongConstant")
    public void initViews() {
        // initViews runs again on every refresh and after every hide or move, so toolbar, views
        // and listeners are set up again each time.
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar_fInVideo));

        // The intent must carry a VideoFolder under "fInVideos"; its folderPath becomes the title
        // and updateCountLabel(true) the subtitle.
        folder = (VideoFolder) getIntent().getSerializableExtra("fInVideos");

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(folder.folderPath);
            actionBar.setSubtitle(folder.updateCountLabel(true));
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        recyclerView = (RecyclerView) findViewById(R.id.rView_fInVideo);
        swipeRefresh = (SwipeRefreshLayout) findViewById(R.id.sLayout_fInVideo);
        swipeRefresh.setOnRefreshListener(this);

        bottomBar = (LinearLayout) findViewById(R.id.bMain_fInVideo);
        selectAllLayout = (LinearLayout) findViewById(R.id.all_select_layout_fInVideo);
        hideLayout = (LinearLayout) findViewById(R.id.hide_layout_fInVideo);
        shareLayout = (LinearLayout) findViewById(R.id.share_layout_fInVideo);
        deleteLayout = (LinearLayout) findViewById(R.id.delete_layout_fInVideo);
        shufflePlayLayout = (LinearLayout) findViewById(R.id.shuffle_play_video_finvideo);
        // Hidden first, then shown again below only when the folder holds more than one video.
        shufflePlayLayout.setVisibility(View.GONE);

        recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        FileCopier.getConnectPref(getApplicationContext(), "FolderInAllvideos");
        // Sorts the list in place before the adapter gets it, so the adapter shows the stored
        // order.
        sortVideos(folder.videos);
        // A folder with one video, or none left after a delete or hide, hides play-all.
        if (folder.videos.size() <= 1) {
            shufflePlayLayout.setVisibility(View.GONE);
        } else {

            shufflePlayLayout.setVisibility(View.VISIBLE);
        }
        if (folder.videos != null) {
            // A new adapter is built on every call, so rebuilding the screen is also how
            // clearSelection drops a selection.
            videoAdapter = new VideoListAdapter(folder.videos, getApplicationContext(), this);
            recyclerView.setAdapter(videoAdapter);
        }

        shufflePlayLayout.setOnClickListener(new PlayAllClickListener(this));
        setClickListeners();
        // Sets the bar and inSelectionMode from the selection count of the adapter just attached.
        updateBottomBarVisibility();
    }


    public void loadAdmobInterstitial() {
        // Created before the try so the field is non-null even when setup fails; the unit id,
        // listener and first load happen only while AdConfig.enabled is true.
        interstitialHelper = new com.google.android.gms.ads.InterstitialAd(this);
        try {
            if (AdConfig.enabled) {
                if (AdConfig.enabled) {
                    interstitialHelper.setAdUnitId(AdConfig.interstitialId);
                    interstitialHelper.setAdListener(new VideoAfterAdListener(this));
                    loadAdmobRequest();
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Builds a new request for each load; it runs once during setup and again whenever
     * requestInterstitialAd is called.
     */
    public final void loadAdmobRequest() {
        AdRequest.Builder adRequestBuilder = new AdRequest.Builder();
        adRequestBuilder.addTestDevice("SEE_YOUR_LOGCAT_TO_GET_YOUR_DEVICE_ID");
        AdRequest adRequest = adRequestBuilder.build();
        interstitialHelper.loadAd(adRequest);

    }

    /**
     * Each bottom-bar action is a listener object given this activity, so it can reach the
     * adapter, folder and hideVideos through its public members.
     */
    public void setClickListeners() {
        selectAllLayout.setOnClickListener(new FolderSelectAllClickListener(this));
        hideLayout.setOnClickListener(new HideVideoClickListener(this));
        deleteLayout.setOnClickListener(new DeleteVideoClickListener(this));
        shareLayout.setOnClickListener(new ShareSelectedListener(this));
    }


    @SuppressLint("StaticFieldLeak")
    public class HideVideosTask extends AsyncTask<Void, Void, Void> {
        ProgressDialog progressDialog;
        ArrayList<VideoItem> videos = new ArrayList<>();

        /**
         * Created by hideVideos with the selected items; the progress dialog is built here so
         * onPreExecute only has to configure and show it.
         */
        HideVideosTask(ArrayList<VideoItem> videos) {
            this.videos = videos;
            progressDialog = new ProgressDialog(FolderInVideo_mini.this);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // A non-cancelable spinner blocks the screen until onPostExecute dismisses it.
            progressDialog.setMessage("Hidden Videos Loading...");
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.setIndeterminate(false);
            progressDialog.setCancelable(false);
            if (progressDialog != null) {
                progressDialog.show();
            }

        }

        @Override
        protected Void doInBackground(Void... voids) {

            ArrayList<VideoItem> copiedVideos = new ArrayList<>();
            ArrayList<String> listpath = new ArrayList<>();
            // Starts from the stored "oldPath" list, so paths hidden earlier are kept and this
            // run's paths are appended.
            listpath = dataStore.getList("oldPath");


            // Creates the hidden folder and any parents; when it already exists mkdirs returns
            // false, which is ignored.
            new File(Environment.getExternalStorageDirectory() + "" + File.separator + ".MyGallery/video/").mkdirs();

            for (int i = 0; i < videos.size(); i++) {


                // Here the thumbnail field is used as the path of the video file itself, for both
                // the copy source and the later delete.
                File filepath = new File(videos.get(i).thumbnail);
                StringBuilder stringBuilder12 = new StringBuilder();
                stringBuilder12.append("path---");
                stringBuilder12.append(filepath);


                // The destination keeps the source file name. A name the hidden folder already
                // holds gets a number in front, so no hidden video is overwritten.
                File destFile =
                        new File(Environment.getExternalStorageDirectory() + "" + File.separator + ".MyGallery/video/" + filepath.getName());
                // The parent is always the hidden folder and the name is always rebuilt from the
                // source name, so prefixes never stack: with "a.mp4" and "1_a.mp4" present, the
                // copy becomes "2_a.mp4".
                for (int n = 1; destFile.exists(); n++) {
                    destFile = new File(destFile.getParent(), n + "_" + filepath.getName());
                }
                destFile.getParent();

                // A failed copy is only logged. The loop goes on, but the path is recorded and
                // the original deleted only when the copy was made.
                try {
                    FileCopier.copyFile(filepath, destFile);

                    // Paths are appended in copy order, and only after copyFile returned without
                    // throwing.
                    listpath.add(videos.get(i).thumbnail);

                    copiedVideos.add(videos.get(i));
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (Throwable throwable) {
                    throwable.printStackTrace();
                }

                // After the last copy, remove the copied originals from the list, disk and media store
                if (videos.size() - 1 == i) {
                    for (int j = 0; j < videos.size(); j++) {
                        // An original whose copy failed is kept.
                        if (!copiedVideos.contains(videos.get(j))) continue;

                        File filepath1 = new File(videos.get(j).thumbnail);
                        StringBuilder stringBuilder121 = new StringBuilder();
                        stringBuilder121.append("path-0-");
                        stringBuilder121.append(filepath1);


                        // Removal goes through VideoItem equality and drops the first match from
                        // the shared folder list, on the UI thread, which the adapter reads from.
                        final VideoItem hiddenItem = videos.get(j);
                        runOnUiThread(() -> folder.videos.remove(hiddenItem));

                        // The result of delete is not checked; the media-store row below is
                        // removed by path either way.
                        filepath1.delete();

                        try {
                            // Removes the row whose DATA column equals the original path, so
                            // galleries stop listing the moved file; a failure is only logged.
                            getContentResolver().delete(
                                    MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                                    MediaStore.MediaColumns.DATA + "=?",
                                    new String[]{filepath1.getPath()});
                        } catch (Exception ew) {
                            ew.printStackTrace();
                        }
                    }

                    // Saved once, after the last item; when no copy succeeded, the stored list is
                    // written back unchanged.
                    dataStore.putList("oldPath", listpath);
                }
            }
            return null;
        }


        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            if (progressDialog != null) {
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }

            }
            // This runs on the main thread after doInBackground, so the adapter may be touched
            // here. The count and play-all then follow the shorter list, as after a popup delete.
            videoAdapter.notifyDataSetChanged();
            // clearSelection re-runs initViews, so count, play-all button and bottom bar follow
            // the list after removal.
            clearSelection();
        }
    }

    public void hideVideos(ArrayList<VideoItem> selectedVideos) {

        // An empty selection starts no task; the single null argument is ignored by
        // doInBackground.
        if (selectedVideos.size() > 0)

            new HideVideosTask(selectedVideos).execute(new Void[]{null});

    }

    /**
     * In selection mode, back clears the selection; otherwise it leaves the screen.
     * onSupportNavigateUp routes through this method, so the toolbar's up button behaves the same
     * way.
     */
    @Override
    public void onBackPressed() {
        if (inSelectionMode) {
            // Calls the adapter's own clearSelection, not this activity's, so the screen is not
            // rebuilt here.
            videoAdapter.clearSelection();
        } else {
            // fetchAds runs only when the screen is actually being left, not when back just clears
            // a selection.
            MyApp.appInstance.fetchAds();
            super.onBackPressed();
        }
    }

    public void clearSelection() {
        initViews();
        inSelectionMode = false;
        bottomBar.setVisibility(View.GONE);
    }



    @Override
    public void onResume() {
        if (FileCopier.sPlayerClosed == 1) {

            // Reset so this branch runs only once each time sPlayerClosed is set to 1.
            FileCopier.sPlayerClosed = 0;
            Random random =new Random();
            // nextInt(5) gives 0 to 4, so the count == 2 branch is taken on about one in five
            // resumes after the player closes.
            int number =random.nextInt(5);
            StringBuilder stringBuilder111 = new StringBuilder();
            stringBuilder111.append("randone nimber ads -  ");
            stringBuilder111.append(number);

            int count = number;
            if (count == 2) {

                MyApp.prefs.getBoolean("checked", false);
            }
        }
        super.onResume();
    }

    public static boolean isValidUrl(String url) {
        // Null and "" return false before URLUtil is consulted; any other string goes to
        // URLUtil.isValidUrl.
        if (TextUtils.isEmpty(url)) {
            return false;
        }

        return URLUtil.isValidUrl(url);
    }

    public boolean getPermissionFlag(String key) {
        // A key missing from "Permissioncheck" reads as false, so on Android M and later the
        // network-stream dialog stays closed until that file holds true.
        return getApplicationContext().getSharedPreferences("Permissioncheck", MODE_PRIVATE).getBoolean(key, false);
    }

    public void savePreference(final String key, final boolean value) {
        // Writes to the "PROJECT_NAME" file, not "Permissioncheck", so it does not change what
        // getPermissionFlag reads.
        SharedPreferences sPreferences = getApplicationContext().getSharedPreferences("PROJECT_NAME", MODE_PRIVATE);
        final SharedPreferences.Editor editor = sPreferences.edit();
        editor.putBoolean(key, value);
        editor.commit();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, final Intent data) {
        // Handles every request code the same way. A missing intent or missing extras is caught,
        // leaving the location null, so only the logs and clearSelection run.
        super.onActivityResult(requestCode, resultCode, data);
        String TresultData = null;
        try {
            Bundle extras = data.getExtras();
            TresultData = extras.getString("data");

        } catch (Exception e) {
            e.printStackTrace();
        }
        SharedPreferences sharedpreferences1 = getSharedPreferences("checkcopymove", Context.MODE_PRIVATE);
        // arryIndex picks the item in folder.videos and ischeck picks copy (true) or move (false);
        // the index must be valid, because the log below reads that item before the null check.
        int arryIndex = sharedpreferences1.getInt("arryIndex", 0);
        boolean ischeck = sharedpreferences1.getBoolean("ischeck", false);

        StringBuilder stringBuilder121 = new StringBuilder();
        stringBuilder121.append("---Location---");
        stringBuilder121.append(TresultData);
        Log.i("ccckkk---", stringBuilder121.toString());


        StringBuilder stringBuilder122 = new StringBuilder();
        stringBuilder122.append("---File Path---");
        stringBuilder122.append(folder.videos.get(arryIndex).thumbnail);
        Log.i("ccckkk---", stringBuilder122.toString());

        if (TresultData != null) {
            // The target path is the returned location, then "/", then the item's duration field
            // appended through the builder that newBuilder returns.
            String updatePath1 = ActivityLauncher.newBuilder(TresultData, "/").append(folder.videos.get(arryIndex).duration).toString();
            StringBuilder stringBuilder123 = new StringBuilder();
            stringBuilder123.append("---New File Path---");
            stringBuilder123.append(updatePath1);
            Log.i("ccckkk---", stringBuilder123.toString());


            String filePath = folder.videos.get(arryIndex).thumbnail;


            try {
                StringBuilder stringBuilders = new StringBuilder();
                stringBuilders.append("--All Videos--");
                stringBuilders.append(ischeck);
                // Copy when ischeck is true, move otherwise. Move also gets the list and index. An
                // exception from either skips its toast and is only logged.
                if (ischeck) {
                    FileCopier.copyVideoFile(false, folder.videos.get(arryIndex), updatePath1, getApplicationContext());
                    Toast.makeText(this, "Successfully Video Copy", Toast.LENGTH_LONG).show();
                    Random random2 = new Random();
                    StringBuilder stringBuilder124 = new StringBuilder();
                    stringBuilder124.append("randone nimber ads -  ");
                    stringBuilder124.append(random2.nextInt(2));
                } else if (!ischeck) {
                    FileCopier.moveVideoFile(false, folder.videos, folder.videos.get(arryIndex), arryIndex, updatePath1, getApplicationContext());
                    Toast.makeText(this, "Successfully Video Move", Toast.LENGTH_LONG).show();

                    Random random1 = new Random();
                    StringBuilder stringBuilder125 = new StringBuilder();
                    stringBuilder125.append("randone nimber ads -  ");
                    stringBuilder125.append(random1.nextInt(2));
                }
            } catch (IOException e) {
                e.printStackTrace();
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }
        }
        // Runs whether or not anything was copied or moved, so the list is rebuilt from
        // folder.videos every time.
        clearSelection();

    }

    public void deleteMediaPath(String path) {
        // Wraps the string path and hands it to deleteMediaFile, which does the file and
        // media-store removal.
        deleteMediaFile(new File(path));
    }

    public void deleteMediaFile(File file) {
        final ContentResolver resolver = getContentResolver();
        String canonicalPath;
        try {
            // The file is deleted before its canonical path is taken. If resolving throws, the
            // delete is tried again and the absolute path is used for the lookup.
            file.delete();
            canonicalPath = file.getCanonicalPath();
        } catch (Exception e) {
            file.delete();
            canonicalPath = file.getAbsolutePath();
        }
        final Uri uri = MediaStore.Files.getContentUri("external");
        // Removes the media-store row whose DATA equals the canonical path and keeps the number of
        // rows removed.
        final int result = resolver.delete(uri,
                MediaStore.Files.FileColumns.DATA + "=?", new String[]{canonicalPath});
        // Stored paths may be in either form: if a symlinked path resolves to another canonical
        // one and no row matched it, a second delete tries the absolute form. It is skipped when
        // both forms are the same string.
        if (result == 0) {
            final String absolutePath = file.getAbsolutePath();
            if (!absolutePath.equals(canonicalPath)) {
                resolver.delete(uri,
                        MediaStore.Files.FileColumns.DATA + "=?", new String[]{absolutePath});
            }
        }

    }

    /**
     * Applies the stored sort choice for "FolderInAllvideos": 0 title, 1 durationComparator, 2 size, 3
     * TitleDescComparator. Any other value leaves the order unchanged. The sort repeats once per
     * element, and an empty list is never sorted.
     */
    public void sortVideos(ArrayList<VideoItem> videoList) {

        for (int i = 0; i < videoList.size(); i++) {

            // The stored choice is read again for each branch test, on each pass of the loop.
            if (FileCopier.getConnectPref(FolderInVideo_mini.this, "FolderInAllvideos") == 0) {
                Collections.sort(videoList, new NameComparator(FolderInVideo_mini.this));
            } else if (FileCopier.getConnectPref(FolderInVideo_mini.this, "FolderInAllvideos") == 1) {
                Collections.sort(videoList, durationComparator);
            } else if (FileCopier.getConnectPref(FolderInVideo_mini.this, "FolderInAllvideos") == 2) {
                Collections.sort(videoList, sizeComparator);
            } else if (FileCopier.getConnectPref(FolderInVideo_mini.this, "FolderInAllvideos") == 3) {
                Collections.sort(videoList, new TitleDescComparator(FolderInVideo_mini.this));
            }
        }
    }

}
