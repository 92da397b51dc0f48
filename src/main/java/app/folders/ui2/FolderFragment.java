/*
 * Lists the device's videos grouped into one entry per containing-directory name. initViews
 * queries MediaStore, groupVideoIntoFolders and addVideoToFolder build the groups, sortFolders
 * orders them by the stored "Allfolders" choice, and the result is handed to a FolderAdapter kept
 * in a static field. initViews is the single rebuild path: onCreateView, swipe refresh, the
 * refresh menu item and refreshFolders all run it, and each run replaces the lists and the
 * adapter. The settings and lock items first record an action code in pendingAction and
 * lastAction. They then show an AdMob or Facebook interstitial if one is loaded, and otherwise act
 * at once. Each menu action is gated on an API level below 23 or on a stored "savepermission"
 * flag.
 */
package app.folders.ui2;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.afollestad.materialdialogs.MaterialDialog;
import com.facebook.ads.InterstitialAd;
import com.cylezo.playallvideos.cylezo.R;
import com.cylezo.playallvideos.hdvideoplayer.Activity_mini.PasscodeActivity_mini;
import com.cylezo.playallvideos.hdvideoplayer.Activity_mini.SettingActivity_mini;
import com.cylezo.playallvideos.hdvideoplayer.Activity_mini.VideoSearchActivity_mini;
import com.cylezo.playallvideos.hdvideoplayer.localad.Splace_Activity;
import com.google.android.gms.ads.AdRequest;

import app.permission.PermissionHelper;
import ads.listeners.AdConfig;
import app.folders.ui.FolderAdapter;
import app.model.VideoFolder;
import app.model.VideoItem;

import app.music.FileCopier;

import common.util.ActivityLauncher;

import java.io.File;
import java.io.IOException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class FolderFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * Static, so it outlives this instance. It is true while the adapter reports at least one
     * selected folder and mainLayout is shown. onRefresh and refreshFolders force it back to
     * false.
     */
    public static boolean hasFolders;
    public View rootView;
    public TextView labelView;
    public RecyclerView folderList;
    public ArrayList<VideoItem> videos;
    public ArrayList<VideoFolder> folders;
    public LinearLayout mainLayout, selectAllLayout, deleteLayout,infoLayout;
    /**
     * Static, and replaced by every initViews run that has storage access. Without access,
     * initViews leaves it as it was, which may be null.
     */
    public static FolderAdapter folderAdapter;
    public SwipeRefreshLayout refreshLayout;
    public AlertDialog dialog = null;

    /**
     * Used by sortFolders when the "Allfolders" preference is 1.
     */
    public static Comparator<VideoFolder> folderComparator = new CountComparator();
    /**
     * Action code waiting behind an interstitial: 1 for settings, 2 for lock, 0 after
     * clearPendingAction. On the path where no ad is shown, it keeps its code.
     */
    public int pendingAction;
    /**
     * Copy of the most recent action code. This class never clears it.
     */
    public int lastAction;
    /**
     * Created in onCreateView only when the first ad entry is "fb" and AdConfig.enabled is set;
     * otherwise it stays null.
     */
    public com.facebook.ads.InterstitialAd interstitialAd;
    /**
     * Created only when the first ad entry is "admob". loadBannerAd requires it to be non-null.
     */
    public com.google.android.gms.ads.InterstitialAd admobInterstitial;

    /**
     * These static accessors take the fragment as an argument and expose its action codes and ads.
     */
    public static int getPendingAction(FolderFragment fragment) {
        return fragment.pendingAction;
    }

    /**
     * Forwards to loadBannerAd, so admobInterstitial must already exist.
     */
    public static void reloadAd(FolderFragment fragment) {
        fragment.loadBannerAd();
    }

    /** Clears the queued menu action, so that it runs once. */
    public static void clearPendingAction(FolderFragment fragment) {
        fragment.pendingAction = 0;
    }

    public static int getLastAction(FolderFragment fragment) {
        return fragment.lastAction;
    }

    public static InterstitialAd getInterstitialAd(FolderFragment fragment) {
        return fragment.interstitialAd;
    }

    @Override
    public void onRefresh() {
        // The spinner is stopped first. initViews has already run updateFolderVisibility, and the
        // next two lines override its result so the flag is false and the bar hidden.
        refreshLayout.setRefreshing(false);
        initViews(rootView);
        hasFolders = false;
        mainLayout.setVisibility(View.GONE);
    }
    public void updateFolderVisibility() {
        try {
            // getSelectedCount is called on the static adapter. If it throws, for example a
            // NullPointerException while no adapter has been built yet, the catch treats this as
            // no selection.
            if (folderAdapter.getSelectedCount() > 0) {
                mainLayout.setVisibility(View.VISIBLE);
                hasFolders = true;
            } else {
                hasFolders = false;
                mainLayout.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
            hasFolders = false;
            mainLayout.setVisibility(View.GONE);
        }
    }
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.main_menu, menu);
    }


    @SuppressLint("WrongConstant")
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_folders, container, false);
        // Without setHasOptionsMenu(true), onCreateOptionsMenu and onOptionsItemSelected are not
        // called for this fragment.
        setHasOptionsMenu(true);

        initViews(rootView);
        // Only the first entry of Splace_Activity.adList chooses the ad network. Any value other
        // than "admob" or "fb", or a null or empty list, leaves both interstitials null, so the
        // menu actions then run without an ad.
        if (AdConfig.enabled && Splace_Activity.adList != null && Splace_Activity.adList.size() > 0) {
            if (Splace_Activity.adList.get(0).check_ad.equals("admob")) {
                admobInterstitial = new com.google.android.gms.ads.InterstitialAd(getContext());
                if (AdConfig.enabled) {
                    try {
                        // The banner request is sent only when AdConfig.enabled is set. Without it
                        // admobInterstitial exists but never loads.
                        if (AdConfig.enabled) {
                            admobInterstitial.setAdUnitId(AdConfig.interstitialId);
                            admobInterstitial.setAdListener(new AdClosedListener(this));
                            loadBannerAd();
                        }
                    } catch (Exception ignored) {
                        // ad setup failures are ignored
                    }
                }
            } else if (Splace_Activity.adList.get(0).check_ad.equals("fb")) {
                if (AdConfig.enabled) {
                    // fbinter8 of that first entry is passed as the Facebook placement id.
                    interstitialAd = new InterstitialAd(getContext(), Splace_Activity.adList.get(0).fbinter8);
                    try {
                        interstitialAd.setAdListener(new InterstitialDismissListener(this));
                        interstitialAd.loadAd();
                    } catch (Exception ignored) {
                        // ad setup failures are ignored
                    }
                }
            }
        }
        return rootView;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Settings and lock share one pattern: record the action code, show a loaded interstitial
        // if there is one, and otherwise run the action directly under the permission gate. Each
        // handled item returns true.
        switch (item.getItemId()) {

            case R.id.action_sss:
                // This gate is used throughout. Below API 23 the action always runs. From 23 it
                // needs the "savepermission" flag that hasPermission reads from preferences.
                if (Build.VERSION.SDK_INT < 23) {
                    startActivity(new Intent(this.getActivity(), VideoSearchActivity_mini.class));
                } else if (hasPermission("savepermission")) {
                    startActivity(new Intent(this.getActivity(), VideoSearchActivity_mini.class));
                } else {
                    ActivityLauncher.showMessage(FolderFragment.this, R.string.notpermission, Toast.LENGTH_SHORT);
                }
                return true;
            case R.id.action_settings:

                // Both codes are set before any ad check, so they also hold the value 1 when no ad
                // exists and the screen opens directly.
                pendingAction = 1;
                lastAction = pendingAction;
                if (Splace_Activity.adList != null && Splace_Activity.adList.size() > 0) {
                    if (Splace_Activity.adList.get(0).check_ad.equals("admob")) {
                        if (AdConfig.enabled) {
                            // When the ad is shown, this method starts no activity itself.
                            if (admobInterstitial != null && admobInterstitial.isLoaded()) {
                                admobInterstitial.show();
                            } else {
                                if (Build.VERSION.SDK_INT < 23) {
                                    startActivity(new Intent(this.getActivity(), SettingActivity_mini.class));
                                } else if (hasPermission("savepermission")) {
                                    startActivity(new Intent(this.getActivity(), SettingActivity_mini.class));
                                } else {
                                    ActivityLauncher.showMessage(FolderFragment.this, R.string.notpermission, Toast.LENGTH_SHORT);
                                }
                            }
                        } else {
                            if (Build.VERSION.SDK_INT < 23) {
                                startActivity(new Intent(this.getActivity(), SettingActivity_mini.class));
                            } else if (hasPermission("savepermission")) {
                                startActivity(new Intent(this.getActivity(), SettingActivity_mini.class));
                            } else {
                                ActivityLauncher.showMessage(FolderFragment.this, R.string.notpermission, Toast.LENGTH_SHORT);
                            }                        }
                    } else if (Splace_Activity.adList.get(0).check_ad.equals("fb")) {
                        // This branch does not test AdConfig.enabled. If ads were disabled in
                        // onCreateView, interstitialAd stays null and the tap goes straight to the
                        // settings screen.
                        if (interstitialAd != null && interstitialAd.isAdLoaded()) {
                            interstitialAd.show();
                        } else {
                            if (Build.VERSION.SDK_INT < 23) {
                                startActivity(new Intent(this.getActivity(), SettingActivity_mini.class));
                            } else if (hasPermission("savepermission")) {
                                startActivity(new Intent(this.getActivity(), SettingActivity_mini.class));
                            } else {
                                ActivityLauncher.showMessage(FolderFragment.this, R.string.notpermission, Toast.LENGTH_SHORT);
                            }
                        }
                    }
                } else {
                    if (Build.VERSION.SDK_INT < 23) {
                        startActivity(new Intent(this.getActivity(), SettingActivity_mini.class));
                    } else if (hasPermission("savepermission")) {
                        startActivity(new Intent(this.getActivity(), SettingActivity_mini.class));
                    } else {
                        ActivityLauncher.showMessage(FolderFragment.this, R.string.notpermission, Toast.LENGTH_SHORT);
                    }
                }

                return true;

            case R.id.action_lock:
                pendingAction = 2;
                lastAction = pendingAction;
                if (Splace_Activity.adList != null && Splace_Activity.adList.size() > 0) {
                    if (Splace_Activity.adList.get(0).check_ad.equals("admob")) {
                        if (AdConfig.enabled) {
                            if (admobInterstitial != null && admobInterstitial.isLoaded()) {
                                admobInterstitial.show();
                            } else {
                                if (Build.VERSION.SDK_INT < 23) {
                                    // "changepass" in "MyPrefsFile" is set to false before each
                                    // opening of PasscodeActivity_mini. commit() writes it
                                    // synchronously, ahead of startActivity.
                                    SharedPreferences.Editor editor = getActivity().getSharedPreferences("MyPrefsFile", Context.MODE_PRIVATE).edit();
                                    editor.putBoolean("changepass", false);
                                    editor.commit();
                                    startActivity(new Intent(getActivity(), PasscodeActivity_mini.class));
                                } else if (hasPermission("savepermission")) {
                                    SharedPreferences.Editor editor = getActivity().getSharedPreferences("MyPrefsFile", Context.MODE_PRIVATE).edit();
                                    editor.putBoolean("changepass", false);
                                    editor.commit();
                                    startActivity(new Intent(getActivity(), PasscodeActivity_mini.class));
                                } else {
                                    ActivityLauncher.showMessage(FolderFragment.this, R.string.notpermission, Toast.LENGTH_SHORT);
                                }
                            }
                        } else {
                            if (Build.VERSION.SDK_INT < 23) {
                                SharedPreferences.Editor editor = getActivity().getSharedPreferences("MyPrefsFile", Context.MODE_PRIVATE).edit();
                                editor.putBoolean("changepass", false);
                                editor.commit();
                                startActivity(new Intent(getActivity(), PasscodeActivity_mini.class));
                            } else if (hasPermission("savepermission")) {
                                SharedPreferences.Editor editor = getActivity().getSharedPreferences("MyPrefsFile", Context.MODE_PRIVATE).edit();
                                editor.putBoolean("changepass", false);
                                editor.commit();
                                startActivity(new Intent(getActivity(), PasscodeActivity_mini.class));
                            } else {
                                ActivityLauncher.showMessage(FolderFragment.this, R.string.notpermission, Toast.LENGTH_SHORT);
                            }                        }
                    } else if (Splace_Activity.adList.get(0).check_ad.equals("fb")) {
                        if (interstitialAd != null && interstitialAd.isAdLoaded()) {
                            interstitialAd.show();
                        } else {
                            if (Build.VERSION.SDK_INT < 23) {
                                SharedPreferences.Editor editor = getActivity().getSharedPreferences("MyPrefsFile", Context.MODE_PRIVATE).edit();
                                editor.putBoolean("changepass", false);
                                editor.commit();
                                startActivity(new Intent(getActivity(), PasscodeActivity_mini.class));
                            } else if (hasPermission("savepermission")) {
                                SharedPreferences.Editor editor = getActivity().getSharedPreferences("MyPrefsFile", Context.MODE_PRIVATE).edit();
                                editor.putBoolean("changepass", false);
                                editor.commit();
                                startActivity(new Intent(getActivity(), PasscodeActivity_mini.class));
                            } else {
                                ActivityLauncher.showMessage(FolderFragment.this, R.string.notpermission, Toast.LENGTH_SHORT);
                            }
                        }
                    }
                } else {
                    if (Build.VERSION.SDK_INT < 23) {
                        SharedPreferences.Editor editor = getActivity().getSharedPreferences("MyPrefsFile", Context.MODE_PRIVATE).edit();
                        editor.putBoolean("changepass", false);
                        editor.commit();
                        startActivity(new Intent(getActivity(), PasscodeActivity_mini.class));
                    } else if (hasPermission("savepermission")) {
                        SharedPreferences.Editor editor = getActivity().getSharedPreferences("MyPrefsFile", Context.MODE_PRIVATE).edit();
                        editor.putBoolean("changepass", false);
                        editor.commit();
                        startActivity(new Intent(getActivity(), PasscodeActivity_mini.class));
                    } else {
                        ActivityLauncher.showMessage(FolderFragment.this, R.string.notpermission, Toast.LENGTH_SHORT);
                    }                }


                return true;
            case R.id.action_network_stream:
                // The same gate written as one condition. When it fails, this item shows no
                // message and still returns true.
                if (Build.VERSION.SDK_INT < 23 || hasPermission("savepermission")) {
                    final Context context = getContext();
                    final AlertDialog.Builder builder = new AlertDialog.Builder(context);
                    LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    View v = inflater.inflate(R.layout.nstream_dialog, null);
                    final EditText urlEdit = (EditText) v.findViewById(R.id.url_edit);
                    final TextView netplay = (TextView) v.findViewById(R.id.url_ok);
                    TextView netcancel = (TextView) v.findViewById(R.id.url_cancel);
                    // The cancel listener gets the fragment. The play listener also gets the
                    // context and the URL field.
                    netcancel.setOnClickListener(new FolderStreamCancelListener(this));
                    netplay.setOnClickListener(new PlayUrlClickListener(this, context, urlEdit));
                    builder.setView(v);
                    builder.setCancelable(true);
                    // The dialog field is shared with showFolderDetail, so the newest dialog
                    // replaces the earlier reference.
                    dialog = builder.create();
                    dialog.show();
                }
                return true;
            case R.id.action_sort_by:
                // The preselected choice is the stored "Allfolders" sort value. Below API 23 the
                // choice goes to LegacyFolderSortListener, otherwise to FolderSortListener.
                if (Build.VERSION.SDK_INT < 23) {
                    MaterialDialog.Builder folderbuilder2 = new MaterialDialog.Builder(getContext());
                    folderbuilder2.title("Sort by");
                    folderbuilder2.items(R.array.sort_folder);
                    folderbuilder2.itemsCallbackSingleChoice(FileCopier.getConnectPref(getContext(), "Allfolders"), new LegacyFolderSortListener(this));
                    folderbuilder2.show();
                } else if (hasPermission("savepermission")) {
                    MaterialDialog.Builder folderbuilder2 = new MaterialDialog.Builder(getContext());
                    folderbuilder2.title("Sort by");
                    folderbuilder2.items(R.array.sort_folder);
                    folderbuilder2.itemsCallbackSingleChoice(FileCopier.getConnectPref(getContext(), "Allfolders"), new FolderSortListener(this));
                    folderbuilder2.show();
                } else {
                    ActivityLauncher.showMessage(FolderFragment.this, R.string.notpermission, Toast.LENGTH_SHORT);
                }
                return true;
            case R.id.action_refresh:
                // VERSION_CODES.M is API 23, so this is the same gate inverted. It calls initViews
                // directly, without the reset of hasFolders that refreshFolders performs.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !hasPermission("savepermission")) {
                    ActivityLauncher.showMessage(FolderFragment.this, R.string.notpermission, Toast.LENGTH_SHORT);
                } else {
                    initViews(rootView);
                }
                return true;
        }
        // Returning false for unhandled items leaves them to other menu handlers.
        return false;
    }

    /**
     * Same as onRefresh except that it does not stop the spinner; initViews stops it only when
     * storage access exists.
     */
    public void refreshFolders() {
        initViews(rootView);
        hasFolders = false;
        mainLayout.setVisibility(View.GONE);
    }
    /**
     * Loads the AdMob interstitial with a request that carries a test-device entry. It throws if
     * admobInterstitial is null, which it is on the "fb" path.
     */
    public final void loadBannerAd() {
        AdRequest.Builder builder = new AdRequest.Builder();
        // [START set_test_device]
        builder.addTestDevice("SEE_YOUR_LOGCAT_TO_GET_YOUR_DEVICE_ID");
        // [END set_test_device]
        AdRequest request = builder.build();
        admobInterstitial.loadAd(request);
    }
    public static boolean isValidUrl(String url) {
        // A null or empty string returns false before URLUtil is consulted.
        if (TextUtils.isEmpty(url)) {
            return false;
        } else {
            return URLUtil.isValidUrl(url);
        }
    }

    public final void initViews(View view) {
        // Both lists are recreated on every call, so a rebuild never appends to earlier results.
        // Views are looked up again from the given root each time.
        videos = new ArrayList<>();
        folders = new ArrayList<>();
        folderList = (RecyclerView) view.findViewById(R.id.rAll_folders);
        folderList.setLayoutManager(new LinearLayoutManager(getContext()));

        refreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.sLayout_folders);
        // The listener is registered again on each call; that is harmless because the same
        // fragment is set each time.
        refreshLayout.setOnRefreshListener(this);

        labelView = (TextView) view.findViewById(R.id.label_folders);
        mainLayout = (LinearLayout) view.findViewById(R.id.bMain_folders);
        selectAllLayout = (LinearLayout) view.findViewById(R.id.all_select_layout_folders);
        infoLayout = (LinearLayout) view.findViewById(R.id.info_layout_folders);
        deleteLayout = (LinearLayout) view.findViewById(R.id.delete_layout_folders);

        int permissionCheck = ContextCompat.checkSelfPermission(getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int permissionCheck1 = ContextCompat.checkSelfPermission(getContext(), Manifest.permission.READ_EXTERNAL_STORAGE);
        // The query is skipped only when both WRITE and READ are denied. With just one of them
        // granted, the MediaStore query still runs.
        if (permissionCheck != PackageManager.PERMISSION_GRANTED && permissionCheck1 != PackageManager.PERMISSION_GRANTED) {
            boolean rationalePermission = PermissionHelper.needsRationale((AppCompatActivity) getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE);
            boolean rationalePermission1 = PermissionHelper.needsRationale((AppCompatActivity) getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE);
            // Permissions are requested with code 100 when either one has no rationale to show.
            // When both want a rationale, nothing is requested and the list is not rebuilt.
            if (!rationalePermission || !rationalePermission1) {

                String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
                PermissionHelper.askPermissions((AppCompatActivity) getActivity(), perms, 100);
            }
        } else {

            ContentResolver contentResolver = getContext().getContentResolver();
            String[] filePathColumn = {MediaStore.Video.Media.DATA, MediaStore.Video.Media.BUCKET_DISPLAY_NAME, MediaStore.Video.Media._ID, MediaStore.Video.Media.DATA, MediaStore.Video.Media.DISPLAY_NAME, MediaStore.Video.Media.DURATION, MediaStore.Video.Media.SIZE, MediaStore.Video.Media.DATE_MODIFIED};
            // DATA appears twice in the projection, and columnIndex and bucketNameIndex both
            // resolve to it. Rows come newest DATE_TAKEN first.
            Cursor cursor = contentResolver.query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, filePathColumn, null, null, MediaStore.Video.VideoColumns.DATE_TAKEN + " DESC");
            int columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA);
            int bucketNameIndex = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA);
            int perentIndex = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DISPLAY_NAME);
            int durationcolumnindex = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DURATION);
            int sizecolumnindex = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.SIZE);
            int datecolumnindex = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATE_MODIFIED);

            while (cursor.moveToNext()) {
                // Rows lacking a display name, duration or size are dropped.
                if (cursor.getString(perentIndex) != null && cursor.getString(durationcolumnindex) != null && cursor.getString(sizecolumnindex) != null) {
                    String videoPathc = cursor.getString(columnIndex);
                    VideoItem youtubeFile = new VideoItem();
                    // Fields are filled by column, not by field name. thumbnail gets the full file
                    // path, duration the display name, artist the duration, size the size and
                    // title the date modified. Anything reading these items must use this mapping.
                    youtubeFile.thumbnail = videoPathc;
                    String bucketId = cursor.getString(bucketNameIndex);
                    youtubeFile.duration = cursor.getString(perentIndex);
                    youtubeFile.artist = cursor.getString(durationcolumnindex);
                    youtubeFile.size = cursor.getString(sizecolumnindex);
                    youtubeFile.title = cursor.getString(datecolumnindex);
                    File file = new File(videoPathc);
                    // path is the containing directory. For example,
                    // "/storage/emulated/0/Movies/clip.mp4" gives "/storage/emulated/0/Movies",
                    // and grouping uses this value.
                    youtubeFile.setPath(file.getParent());
                    videos.add(youtubeFile);
                }
            }
            // The cursor is closed before grouping, since only the copied VideoItems are used
            // afterwards.
            cursor.close();

            ArrayList<VideoFolder> videoFolders = groupVideoIntoFolders(videos);
            this.folders = videoFolders;
            int allFolderPrefValue = FileCopier.getConnectPref(getContext(), "Allfolders");

            // With no rows, the empty label is shown and sorting is skipped, but an adapter over
            // the empty list is still set.
            if (videos.size() == 0) {
                labelView.setVisibility(View.VISIBLE);
            } else {
                labelView.setVisibility(View.GONE);
                sortFolders(videoFolders);
            }

            // A new adapter replaces the static one on each rebuild.
            folderAdapter = new FolderAdapter(getContext(), this, folders);
            folderList.setAdapter(folderAdapter);
            refreshLayout.setRefreshing(false);
        }

        // The click handlers are attached on both paths, including when the list was not loaded.
        selectAllLayout.setOnClickListener(new SelectionToggleListener(this));
        infoLayout.setOnClickListener(new FolderSizeClickListener(this));
        deleteLayout.setOnClickListener(new DeleteClickListener(this));
        updateFolderVisibility();
    }

    /**
     * The folder name is the text after the last "/" of the directory, so
     * "/storage/emulated/0/Movies" becomes "Movies". An empty path, a path whose only "/" is at
     * index 0 such as "/Movies", or a path with no "/" all go to "Video Files". A null list
     * returns null. Folders appear in order of first appearance, so with the newest-first query
     * the folder holding the newest video leads before sorting.
     */
    private static ArrayList<VideoFolder> groupVideoIntoFolders(ArrayList<VideoItem> videos) {
        if (videos == null) return null;
        ArrayList<VideoFolder> videoFolders = new ArrayList<>();
        for (int count = 0; count < videos.size(); count++) {
            VideoItem youtubeFile = videos.get(count);

            if (TextUtils.isEmpty(youtubeFile.path)) {
                addVideoToFolder(videoFolders, "Video Files", youtubeFile);
            } else {
                String vPath = youtubeFile.path;
                try {
                    int index = vPath.lastIndexOf("/");
                    if (index > 0) {
                        vPath = vPath.substring(index + 1, vPath.length());
                    } else vPath = "Video Files";
                } catch (Exception e) {
                    vPath = "Video Files";
                }
                addVideoToFolder(videoFolders, vPath, youtubeFile);
            }
        }
        return videoFolders;
    }

    public static void addVideoToFolder(ArrayList<VideoFolder> videoFolders, String bucketName, VideoItem video) {
        long time = 0;
        try {
            // video.path is the directory here. File.lastModified gives 0 when it does not exist,
            // and a null path throws in the File constructor, which is caught and also leaves 0.
            time = new File(video.path).lastModified();
        } catch (Exception ignored) {
        }

        //If a folder with this name already exists, add the video to it
        VideoFolder newFolder = new VideoFolder(bucketName, null, time);
        // The probe folder has no video list and is used only for indexOf, so a match depends on
        // VideoFolder.equals. The search is linear, so n videos over f folders cost about n·f
        // comparisons.
        int index = videoFolders.indexOf(newFolder);
        if (index >= 0) {
            VideoFolder folder = videoFolders.get(index);
            // A matched entry that has no list is not filled in; a second folder with the same
            // name is appended instead.
            if (folder == null || folder.videos == null) {
                ArrayList<VideoItem> videos = new ArrayList<>();
                videos.add(video);
                newFolder = new VideoFolder(bucketName, videos, time);
                videoFolders.add(newFolder);
            } else {
                folder.videos.add(video);
                folder.refreshCount();
            }
            return;
        }
        ArrayList<VideoItem> videos = new ArrayList<>();
        videos.add(video);
        // The stored time comes from the video that created the folder; later videos do not change
        // it.
        newFolder = new VideoFolder(bucketName, videos, time);
        videoFolders.add(newFolder);
    }

    /**
     * Shows a cancelable dialog with the given path and size strings, which are used as they are;
     * formatSize output suits fsize. The dialog is kept in this.dialog.
     */
    public void showFolderDetail(String vpath, String fsize) {
        AlertDialog.Builder dialog = new AlertDialog.Builder(this.getContext());
        LayoutInflater inflater = (LayoutInflater) this.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View v = inflater.inflate(R.layout.totalfdetail, null);
        TextView txtpath = (TextView) v.findViewById(R.id.containfff_name);
        TextView txtsize = (TextView) v.findViewById(R.id.totalfffsize_name);
        TextView mCancel = (TextView) v.findViewById(R.id.txtfff_Cancel);
        dialog.setView(v);
        txtpath.setText(vpath);
        txtsize.setText(fsize);
        mCancel.setOnClickListener(new DismissClickListener(this));
        dialog.setCancelable(true);
        this.dialog = dialog.create();
        this.dialog.show();
    }

    /**
     * Deletes only the direct children of vPath. A subdirectory is removed only if it is already
     * empty, and the directory itself stays. Each child's MediaStore row is then deleted by its
     * canonical path, and again by its absolute path when no row matched and the two paths differ.
     */
    public void deleteFolder(String vPath, int position) {
        String str = "All Videos";
        str = str + "---Size---";
        StringBuilder stringBuilder17 = new StringBuilder(str);
        stringBuilder17.append(this.folders.size());
        stringBuilder17.toString();
        str = "vPath";
        str = str + "---0---";
        StringBuilder stringBuilder18 = new StringBuilder(str);
        stringBuilder18.append(vPath);
        stringBuilder18.toString();
        File file = new File(vPath.toString());
        // A missing path only shows a toast and leaves folders unchanged.
        if (file.exists()) {
            if (file.isDirectory()) {
                for (String c : file.list()) {
                    File f = new File(file, c);
                    str = "vPath";
                    str = str + "---1---";
                    StringBuilder stringBuilder19 = new StringBuilder(str);
                    stringBuilder19.append(f);
                    stringBuilder19.toString();
                    f.delete();
                    String filename = null;
                    // The MediaStore delete runs whether or not f.delete() succeeded.
                    ContentResolver resolver = getContext().getContentResolver();
                    try {
                        // The canonical form is tried first; if it throws IOException, the
                        // absolute path is used instead.
                        filename = f.getCanonicalPath();
                    } catch (IOException ignored) {
                        filename = f.getAbsolutePath();
                    }
                    int sdkVersion = android.os.Build.VERSION.SDK_INT;
                    Uri uri = MediaStore.Files.getContentUri("external");
                    int result = resolver.delete(uri, MediaStore.Files.FileColumns.DATA + "=?", new String[]{filename});
                    if (result == 0 && !f.getAbsolutePath().equals(filename)) {
                        resolver.delete(uri, MediaStore.Files.FileColumns.DATA + "=?",
                                new String[]{f.getAbsolutePath()});
                    }
                }
            }

            // position must be a valid index into the current folders list, or remove throws
            // IndexOutOfBoundsException. refreshFolders then rebuilds folders from MediaStore in
            // any case.
            folders.remove(position);
            refreshFolders();
            // Scans the folder path so the media store sees the change; ScanListener receives the
            // callback.
            MediaScannerConnection.scanFile(getContext(), new String[]{file.toString()}, null, new ScanListener());
        } else {
            Toast.makeText(getContext(), "Video Does Not Delete...", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Sums file lengths recursively through subdirectories. A missing folder, or one whose listing
     * returns null, counts as 0. For example, files of 100 and 50 bytes plus a subfolder holding
     * one 25-byte file give 175.
     */
    public static long getFolderSize(File Folder) {
        File f = Folder;
        if (!f.exists()) {
            return 0;
        }
        long foldersize = 0;
        File[] filelist = f.listFiles();
        if (filelist == null) {
            return 0;
        }
        for (int i = 0; i < filelist.length; i++) {
            if (filelist[i].isDirectory()) {
                foldersize += getFolderSize(filelist[i]);
            } else {
                foldersize += filelist[i].length();
            }
        }
        String str = "---000---";
        StringBuilder stringBuilder = new StringBuilder(str);
        stringBuilder.append(foldersize);
        stringBuilder.toString();
        return foldersize;
    }

    /**
     * Zero or a negative size returns "0" with no unit. For other sizes, digitGroups is floor(log
     * base 1024 of size) and chooses the unit. For example, 1536 gives 1.06, so 1, and 1536/1024 =
     * 1.5 prints "1.5 KB"; 500 gives 0 and prints "500 B". The pattern "#,##0.#" keeps at most one
     * decimal and groups thousands.
     */
    public static String formatSize(long size) {
        if (size <= 0) {
            return "0";
        }

        int digitGroups = (int) (Math.log10(size) / Math.log10(1024));
        return new DecimalFormat("#,##0.#").format(size / Math.pow(1024, digitGroups)) + " " + new String[]{"B", "KB", "MB", "GB", "TB"}[digitGroups];
    }

    public void sortFolders(ArrayList<VideoFolder> videoFolders) {
        // Each pass re-reads "Allfolders" and sorts the whole list by the same order, so the
        // result equals a single sort. Value 0 sorts by folderPath ignoring case, 1 uses
        // folderComparator, and any other value keeps the grouping order. An empty list is never
        // sorted.
        for (int i = 0; i < videoFolders.size(); i = (i) + 1) {
            int sort = FileCopier.getConnectPref(getContext(), "Allfolders");
            if (sort == 0) {
                Collections.sort(videoFolders, new Comparator<VideoFolder>() {
                    public int compare(VideoFolder f1, VideoFolder f2) {
                        return f1.folderPath.compareToIgnoreCase(f2.folderPath);
                    }
                });
            } else if (sort == 1) {
                Collections.sort(videoFolders, folderComparator);
            }
        }
    }


    public boolean hasPermission(String permissionname) {
        // Reads a stored boolean from the "Permissioncheck" preferences, which defaults to false
        // for an unknown name. It does not query the system's permission state.
        return getContext().getSharedPreferences("Permissioncheck", Context.MODE_PRIVATE).getBoolean(permissionname, false);
    }


}
