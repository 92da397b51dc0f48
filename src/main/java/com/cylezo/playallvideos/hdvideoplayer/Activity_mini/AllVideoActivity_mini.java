/*
 * Lists the device's videos from MediaStore in a RecyclerView and lets the user sort them, refresh
 * them, open a stream URL dialog, copy or move one video to a folder returned by another screen,
 * and hide selected videos. onCreate calls setupViews, which checks storage permissions and then
 * calls loadVideos; loadVideos rebuilds allVideos, sorts it by the saved mode and wraps it in a
 * new static adapter. Adapter positions are indexes into allVideos, so the selection, the hide
 * path and onActivityResult all read items from that list. Hiding runs in HideVideosTask off the
 * UI thread: files are copied into a hidden folder, then the copied originals are deleted and
 * their paths are appended to the "oldPath" list in hiddenStore.
 */
package com.cylezo.playallvideos.hdvideoplayer.Activity_mini;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.URLUtil;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.music.FileCopier;

import com.cylezo.playallvideos.cylezo.R;

import com.afollestad.materialdialogs.MaterialDialog;
import common.util.ActivityLauncher;
import app.permission.PermissionHelper;
import app.folders.ui.VideoListAdapter2;
import app.listeners.AllVideoUrlClickListener;
import app.listeners.AllVideosItemSelectListener;
import app.listeners.CloseAllVideosDialogListener;
import app.listeners.VideoDurationComparator;
import app.listeners.VideoDateComparator;
import app.listeners.VideoSizeComparator;
import app.listeners.VideoNameComparator;
import app.model.VideoItem;
import app.storage.ListPrefs;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Random;

/**
 * Also the swipe-to-refresh listener, so a pull on the list calls onRefresh.
 */
public class AllVideoActivity_mini extends AppCompatActivity implements SwipeRefreshLayout.OnRefreshListener {
    /**
     * Shared static comparators; the name and date comparators are built for each sort, with this
     * activity passed in.
     */
    public static Comparator<VideoItem> durationComparator = new VideoDurationComparator();
    public static Comparator<VideoItem> sizeComparator = new VideoSizeComparator();
    /**
     * Static, so it outlives this instance; loadVideos replaces it, and onBackPressed,
     * refreshSelectionState and the hide action read its selection.
     */
    public static VideoListAdapter2 videoAdapter;
    /**
     * Built fresh by each loadVideos and handed to the adapter, so an index from the adapter or
     * from the "arryIndex" pref addresses this list.
     */
    public ArrayList<VideoItem> allVideos;
    /**
     * Created in onCreate; HideVideosTask reads and writes its "oldPath" list.
     */
    public ListPrefs hiddenStore;
    public RecyclerView recyclerView;
    public SwipeRefreshLayout swipeRefreshLayout;
    public TextView emptyLabel;
    /**
     * Holds the stream dialog from the latest menu tap; null until the first one.
     */
    public AlertDialog urlDialog = null;
    /**
     * True while the adapter has selected items; back then clears the selection instead of
     * leaving.
     */
    public boolean selectionMode = false;

    public static boolean isValidUrl(String str) {
        if (TextUtils.isEmpty(str)) {
            return false;
        }
        return URLUtil.isValidUrl(str);
    }

    /**
     * selectionMode is forced false after setupViews, whatever refreshSelectionState derived from
     * the new adapter.
     */
    public void reload() {
        setupViews();
        this.selectionMode = false;
    }

    /**
     * An empty list starts no task; otherwise the call returns at once and the files are handled
     * in the background.
     */
    public void hideVideos(ArrayList<VideoItem> arrayList) {
        if (arrayList.size() > 0) {
            new HideVideosTask(arrayList).execute(new Void[]{null});
        }
    }

    /**
     * Copies the given videos into the hidden folder, then deletes the copied originals
     * and stores their old paths.
     */
    public class HideVideosTask extends AsyncTask<Void, Void, Void> {
        /**
         * Replaced by the constructor's list itself, not a copy, so the caller's list is the one
         * walked.
         */
        public ArrayList<VideoItem> videos = new ArrayList<>();
        /**
         * Built with the activity as context when the task is constructed, before onPreExecute
         * shows it.
         */
        public ProgressDialog progressDialog = new ProgressDialog(AllVideoActivity_mini.this);

        public HideVideosTask(ArrayList<VideoItem> arrayList) {
            this.videos = arrayList;
        }

        @Override
        public Void doInBackground(Void... voidArr) {
            ArrayList<VideoItem> copiedVideos = new ArrayList<>();
            new ArrayList();
            // Paths already hidden are loaded first, so the list saved at the end keeps them and
            // adds the new ones after them.
            ArrayList<String> list = AllVideoActivity_mini.this.hiddenStore.getList("oldPath");
            File file = new File(Environment.getExternalStorageDirectory() + File.separator + ".MyGallery/video/");
            file.mkdirs();
            for (int i = 0; i < this.videos.size(); i++) {
                File sourceFile = new File(this.videos.get(i).thumbnail);
                new StringBuilder("path---").append(sourceFile);
                // The first candidate keeps the source name; for "clip.mp4" already present, the
                // loop then tries "1_clip.mp4", then "2_clip.mp4", and so on.
                File hiddenFile = new File(Environment.getExternalStorageDirectory() + File.separator + ".MyGallery/video/" + sourceFile.getName());
                // A name the hidden folder already holds gets a number in front, so no hidden
                // video is overwritten.
                for (int n = 1; hiddenFile.exists(); n++) {
                    hiddenFile = new File(file, n + "_" + sourceFile.getName());
                }
                hiddenFile.getParent();
                try {
                    FileCopier.copyFile(sourceFile, hiddenFile);
                    // Only a video whose copy was made is recorded, and later deleted.
                    list.add(this.videos.get(i).thumbnail);
                    copiedVideos.add(this.videos.get(i));
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (Throwable e) {
                    e.printStackTrace();
                }
                // True on the final pass even when that pass's copy failed, so deletion still runs
                // for every video copied earlier.
                if (this.videos.size() - 1 == i) {
                    for (int j = 0; j < this.videos.size(); j++) {
                        // An original whose copy failed is kept.
                        if (!copiedVideos.contains(this.videos.get(j))) continue;
                        File originalFile = new File(this.videos.get(j).thumbnail);
                        new StringBuilder("path-0-").append(originalFile);
                        // The item leaves the activity's list on the UI thread, which the adapter
                        // reads from.
                        final VideoItem hiddenItem = this.videos.get(j);
                        runOnUiThread(() -> AllVideoActivity_mini.this.allVideos.remove(hiddenItem));
                        originalFile.delete();
                        try {
                            // Removes the MediaStore row whose _data equals the deleted path, so
                            // the next loadVideos no longer lists it; a failure here is logged and
                            // the loop goes on.
                            AllVideoActivity_mini.this.getContentResolver().delete(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "_data=?", new String[]{originalFile.getPath()});
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    // Saved once, after every deletion, under the same "oldPath" key it was read
                    // from.
                    AllVideoActivity_mini.this.hiddenStore.putList("oldPath", list);
                }
            }
            return null;
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            this.progressDialog.setMessage("Hidden Videos Loading...");
            this.progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            this.progressDialog.setIndeterminate(false);
            this.progressDialog.setCancelable(false);
            if (this.progressDialog != null) {
                this.progressDialog.show();
            }
        }

        @Override
        public void onPostExecute(final Void voidR) {
            super.onPostExecute(voidR);
            if (this.progressDialog != null && this.progressDialog.isShowing()) {
                this.progressDialog.dismiss();
            }
            // Runs on the UI thread once the files are gone, so the list is read again: the reload
            // right after the hide started may still have seen them.
            reload();
        }
    }

    @Override
    public void onRefresh() {
        this.swipeRefreshLayout.setRefreshing(false);
        setupViews();
        this.selectionMode = false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        String location;
        super.onActivityResult(requestCode, resultCode, intent);
        try {
            location = intent.getExtras().getString("data");
        } catch (Exception e) {
            e.printStackTrace();
            // No intent or no extras lands here, so no file is touched, but the list is still
            // reloaded below.
            location = null;
        }
        SharedPreferences sharedPreferences = getSharedPreferences("checkcopymove", 0);
        int index = sharedPreferences.getInt("arryIndex", 0);
        boolean isCopy = sharedPreferences.getBoolean("ischeck", false);
        Log.i("ccckkk---", "---Location---".concat(String.valueOf(location)));
        Log.i("ccckkk---", "---File Path---" + this.allVideos.get(index).thumbnail);
        if (location != null) {
            // The destination is the chosen folder, then "/", then the video's display name. For
            // example "/sdcard/Movies" plus "clip.mp4" gives "/sdcard/Movies/clip.mp4".
            String newPath = ActivityLauncher.newBuilder(location, "/").append(this.allVideos.get(index).duration).toString();
            Log.i("ccckkk---", "---New File Path---".concat(String.valueOf(newPath)));
            String oldPath = this.allVideos.get(index).thumbnail;
            try {
                if (isCopy) {
                    // A copy leaves allVideos as it is; the move below also gets the list and the
                    // index, so it can update that entry.
                    FileCopier.copyVideoFile(false, this.allVideos.get(index), newPath, getApplicationContext());
                    Toast.makeText(this, "Successfully Video Copy", 1).show();
                    StringBuilder copyLog = new StringBuilder("randone nimber ads -  ");
                    copyLog.append(new Random().nextInt(2));
                } else if (!isCopy) {
                    FileCopier.moveVideoFile(false, this.allVideos, this.allVideos.get(index), index, newPath, getApplicationContext());
                    Toast.makeText(this, "Successfully Video Move", 1).show();
                    StringBuilder moveLog = new StringBuilder("randone nimber ads -  ");
                    moveLog.append(new Random().nextInt(2));
                }
            } catch (IOException e) {
                e.printStackTrace();
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
        // Runs whether or not a file was copied or moved, so the list reflects the result.
        reload();
    }

    @Override
    public void onBackPressed() {
        if (this.selectionMode) {
            videoAdapter.clearSelection();
        } else {
            getOnBackPressedDispatcher().onBackPressed();
        }
        HiddenActivity_mini.refreshOnResume = true;
    }

    @Override
    public void onCreate(Bundle bundle) {
        // The toolbar must be set as the action bar before getSupportActionBar is read, and
        // hiddenStore is made before setupViews loads the list.
        super.onCreate(bundle);
        setContentView(R.layout.activity_all_video);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar_all_video));
        getSupportActionBar().setTitle("All Videos");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        this.hiddenStore = new ListPrefs(this);
        setupViews();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main_hide, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        int itemId = menuItem.getItemId();
        if (itemId == R.id.action_network_stream_hide) {
            // Below Android M, or once "savepermission" is true in the "Permissioncheck" prefs,
            // the dialog opens; otherwise the tap does nothing but is still consumed.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || isPermissionSaved("savepermission")) {
                final Context applicationContext = getApplicationContext();
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                View inflate = ((LayoutInflater) getSystemService("layout_inflater")).inflate(R.layout.nstream_dialog, null);
                final EditText urlEdit = (EditText) inflate.findViewById(R.id.url_edit);
                final TextView textView = (TextView) inflate.findViewById(R.id.url_ok);
                ((TextView) inflate.findViewById(R.id.url_cancel)).setOnClickListener(new CloseAllVideosDialogListener(this));
                // The OK listener gets the URL box and the app context; the dialog it belongs to
                // is kept in urlDialog.
                textView.setOnClickListener(new AllVideoUrlClickListener(this, urlEdit, applicationContext));
                builder.setView(inflate);
                builder.setCancelable(true);
                this.urlDialog = builder.create();
                this.urlDialog.show();
            }
            return true;
        } else if (itemId != R.id.action_sort_by_hide) {
            switch (itemId) {
                case R.id.action_hide_lock:
                    // Hiding needs "isLogin" in the "checkbox" prefs; without it the passcode
                    // screen opens instead.
                    boolean pinSet = getSharedPreferences("checkbox", MODE_PRIVATE).getBoolean("isLogin", false);
                    if (pinSet) {
                        try {
                            if (videoAdapter.getSelectedCount() > 0) {
                                SparseBooleanArray sparseBooleanArray = videoAdapter.selectedItems;
                                int[] positions = new int[sparseBooleanArray.size()];
                                ArrayList arrayList = new ArrayList();
                                StringBuilder sb = new StringBuilder();
                                int position = 0;
                                // Only keys whose value is true are taken; each key is an adapter
                                // position and so an allVideos index. For {2:true, 5:false,
                                // 7:true} the items at 2 and 7 are hidden and sb reads "2:7:".
                                while (position < sparseBooleanArray.size()) {
                                    if (sparseBooleanArray.valueAt(position)) {
                                        positions[position] = sparseBooleanArray.keyAt(position);
                                        sb.append(sparseBooleanArray.keyAt(position));
                                        sb.append(":");
                                        arrayList.add(this.allVideos.get(positions[position]));
                                    }
                                    position++;
                                }
                                // Hidden once, with every selected item, after the loop.
                                hideVideos(arrayList);
                                videoAdapter.clearSelection();
                                reload();
                                // Shown as soon as the task starts, before any file is copied.
                                Toast.makeText(getApplicationContext(), "Successfully Hide Video", 1).show();
                                StringBuilder hideLog = new StringBuilder("randone nimber ads -  ");
                                hideLog.append(new Random().nextInt(2));
                            } else {
                                Toast.makeText(getApplicationContext(), "Select video", 0).show();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        if (!pinSet) {
                            startActivity(new Intent(getApplicationContext(), PasscodeActivity_mini.class));
                            Toast.makeText(getApplicationContext(), "Please Set Pin Lock & Security Question", 1).show();
                        }
                    }
                    return true;
                case R.id.action_hide_refresh:
                    reload();
                    return true;
                case R.id.action_hide_sss:
                    ActivityLauncher.launch(this, VideoSearchActivity_mini.class);
                    return true;
                default:
                    // False lets other handlers deal with items not listed here.
                    return false;
            }
        } else {
            // The single-choice list opens on the mode saved under "Allvideosss"; the listener
            // handles a new choice.
            final MaterialDialog.Builder sortDialog = new MaterialDialog.Builder(this);
            sortDialog.title("Sort by");
            sortDialog.items(R.array.sort_allvideo);
            sortDialog.itemsCallbackSingleChoice(FileCopier.getConnectPref(getApplicationContext(), "Allvideosss"), new AllVideosItemSelectListener(this));
            sortDialog.show();
            return true;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 100) {
            for (int index = 0; index < grantResults.length; index++) {
                if (grantResults.length <= 0 || grantResults[index] != PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(getApplicationContext(), "The app was not allowed to read or write to your storage. Hence, it cannot function properly. Please consider granting it this permission", 1).show();
                } else {
                    loadVideos();
                }
            }
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    public void refreshSelectionState() {
        // A null adapter, as before the first load while permission is pending, counts as no
        // selection.
        VideoListAdapter2 videoListAdapter = videoAdapter;
        if (videoListAdapter == null || videoListAdapter.getSelectedCount() <= 0) {
            this.selectionMode = false;
        } else {
            this.selectionMode = true;
        }
    }

    public void loadVideos() {
        // The query is ordered by datetaken, newest first; that order stays only when sortVideos
        // finds no known mode.
        this.allVideos = new ArrayList<>();
        Cursor query = getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, new String[]{"_data", "_id", "_data", "_display_name", "duration", "_size", "date_modified"}, null, null, "datetaken DESC");
        int pathColumn = query.getColumnIndexOrThrow("_data");
        int dataColumn = query.getColumnIndexOrThrow("_data");
        int nameColumn = query.getColumnIndexOrThrow("_display_name");
        int durationColumn = query.getColumnIndexOrThrow("duration");
        int sizeColumn = query.getColumnIndexOrThrow("_size");
        int dateColumn = query.getColumnIndexOrThrow("date_modified");
        while (query.moveToNext()) {
            // Rows lacking a display name, duration or size are skipped.
            if (query.getString(nameColumn) != null && query.getString(durationColumn) != null && query.getString(sizeColumn) != null) {
                String path = query.getString(pathColumn);
                VideoItem videoItem = new VideoItem();
                // Fields are filled by position, not by name: thumbnail gets the file path,
                // duration the display name, artist the duration, size the size and title
                // date_modified.
                videoItem.thumbnail = path;
                query.getString(dataColumn);
                videoItem.duration = query.getString(nameColumn);
                videoItem.artist = query.getString(durationColumn);
                videoItem.size = query.getString(sizeColumn);
                videoItem.title = query.getString(dateColumn);
                this.allVideos.add(videoItem);
            }
        }
        query.close();
        // An empty list shows the empty label and skips sorting; the adapter is still replaced so
        // the old rows go away.
        if (this.allVideos.size() == 0) {
            this.emptyLabel.setVisibility(View.VISIBLE);
        } else {
            this.emptyLabel.setVisibility(View.GONE);
            sortVideos(this.allVideos);
        }
        videoAdapter = new VideoListAdapter2(getApplicationContext(), this.allVideos, this);
        this.recyclerView.setAdapter(videoAdapter);
    }

    /** Binds the views and loads the videos, asking for storage permissions first if needed. */
    public final void setupViews() {
        this.recyclerView = (RecyclerView) findViewById(R.id.rAll_all_Video);
        this.recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        this.swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.sLayout_all_video);
        this.swipeRefreshLayout.setOnRefreshListener(this);
        this.emptyLabel = (TextView) findViewById(R.id.label_allvideo);
        // The request is made only when both permissions are missing; if either one is granted,
        // the list loads right away.
        if (ContextCompat.checkSelfPermission(getApplicationContext(), "android.permission.WRITE_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(getApplicationContext(), "android.permission.READ_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED) {
            // Asks unless both permissions need a rationale; in that case nothing is requested and
            // the list is not loaded.
            if (!PermissionHelper.needsRationale(this, "android.permission.WRITE_EXTERNAL_STORAGE") || !PermissionHelper.needsRationale(this, "android.permission.READ_EXTERNAL_STORAGE")) {
                PermissionHelper.askPermissions(this, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"}, 100);
            }
        } else {
            loadVideos();
            this.swipeRefreshLayout.setRefreshing(false);
        }
        // Runs even while a permission request is pending, when the adapter may still be null or
        // the old one.
        refreshSelectionState();
    }

    public boolean isPermissionSaved(String str) {
        // Reads a boolean from the "Permissioncheck" prefs; a key never written gives false.
        return getApplicationContext().getSharedPreferences("Permissioncheck", 0).getBoolean(str, false);
    }

    /** Sorts the list by the sort mode saved under "Allvideosss". */
    public void sortVideos(ArrayList<VideoItem> arrayList) {
        // Mode 0 sorts by name, 1 by duration, 2 by size and 3 by date; any other value keeps the
        // query order. The mode is read again on every pass, and an empty list is never sorted.
        for (int index = 0; index < arrayList.size(); index++) {
            if (FileCopier.getConnectPref(getApplicationContext(), "Allvideosss") == 0) {
                Collections.sort(arrayList, new VideoNameComparator(this));
            } else if (FileCopier.getConnectPref(getApplicationContext(), "Allvideosss") == 1) {
                Collections.sort(arrayList, durationComparator);
            } else if (FileCopier.getConnectPref(getApplicationContext(), "Allvideosss") == 2) {
                Collections.sort(arrayList, sizeComparator);
            } else if (FileCopier.getConnectPref(getApplicationContext(), "Allvideosss") == 3) {
                Collections.sort(arrayList, new VideoDateComparator(this));
            }
        }
    }
}
