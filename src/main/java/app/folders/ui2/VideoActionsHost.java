/*
 * A fragment lists the device's videos from the MediaStore and drives the actions around that
 * list: a bottom bar for the selected items, copy or move after a folder picker returns, hiding
 * into a private folder, deleting, sorting, and menu entries guarded by ad and permission checks.
 * bindViews is the hub; onCreateView, onRefresh and reloadVideos all call it, and each call
 * queries the MediaStore again, rebuilds videos, sorts it, creates a new adapter and attaches the
 * click listeners again. The adapter lives in the static videoAdapter, which HideVideosTask also
 * reads when it finishes. The menu stores pendingAction and pendingMode before it shows an
 * interstitial, and clearPendingAction sets pendingAction back to 0.
 */
package app.folders.ui2;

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
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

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

import ads.listeners.AdConfig;
import ads.listeners.AdEntry;
import app.folders.ui.VideoListAdapter3;
import app.model.VideoItem;
import app.music.FileCopier;
import app.permission.PermissionHelper;
import app.storage.ListPrefs;
import common.util.ActivityLauncher;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Random;

/**
 * Implements OnRefreshListener so the swipe layout found in bindViews can pass itself this
 * fragment as the callback.
 */
public class VideoActionsHost extends Fragment implements SwipeRefreshLayout.OnRefreshListener
{

    /**
     * At most one of the two interstitials is created, and only in onCreateView; which one depends
     * on check_ad of the first ad entry. The other field stays null.
     */
    public InterstitialAd                   fbInterstitial;
    public com.google.android.gms.ads.InterstitialAd admobInterstitial;
    /**
     * Set to 1 by the settings item and to 2 by the lock item before any ad or permission branch,
     * so the value is in place whether or not an ad is shown.
     */
    public int                              pendingAction;
    public int                              pendingMode;
    /**
     * Static, so it is shared by every instance of this fragment; each bindViews that reaches the
     * query replaces it with a new adapter.
     */
    public static VideoListAdapter3         videoAdapter;
    /**
     * Set true only by updateEmptyState, when the adapter has at least one selected item; every
     * other path that touches it sets it false.
     */
    public static boolean                   hasVideos;
    public LinearLayout                     mainLayout;
    public LinearLayout                     selectLayout,shareLayout;
    public LinearLayout                     hideLayout;
    public LinearLayout                     deleteLayout,allVideoplay;
    /**
     * Rebuilt from the MediaStore cursor on each bindViews that has permission, so any edits made
     * to it last only until the next reload.
     */
    public ArrayList<VideoItem> videos;
    public RecyclerView                     videoList;
    public SwipeRefreshLayout               swipeRefresh;
    public TextView                         emptyLabel;
    public View                             rootView;
    /**
     * Static comparators shared by all instances; sortVideos uses them for pref values 1 and 2,
     * while name and date comparators are created on each use.
     */
    public static Comparator<VideoItem> sortBySize = new FileSizeComparator();
    public static Comparator<VideoItem> sortByDuration = new DurationComparator();
    /**
     * Kept on the fragment so the dialog built for the network-stream item is reachable through
     * the fragment, which both dialog listeners receive.
     */
    public                                  AlertDialog          networkDialog = null;
    /**
     * Created in onCreateView before bindViews; HideVideosTask reads and writes its "oldPath"
     * list, so the task needs onCreateView to have run.
     */
    public                                  ListPrefs            storage;

@Override
public
    void onRefresh()
    {
                              // The spinner is stopped before the rebuild; on the
                              // permission-granted path bindViews stops it again after the new
                              // adapter is set.
                              swipeRefresh.setRefreshing( false );
        bindViews( (View) rootView );
        // bindViews ends with updateEmptyState, which may set these from the new adapter; this
        // line and the next then set them back to hidden and false whatever that check found.
        hasVideos = false;
        mainLayout.setVisibility( View.GONE );
    }

/**
 * Shows the selection bar only while the adapter reports a selection. A null adapter, for example
 * when permission was never granted, counts as no selection and hides the bar.
 */
public
    void updateEmptyState()
    {
        if ( ( ( videoAdapter != null ) && ( videoAdapter.getSelectedCount() > 0 ) ) )
        {
            mainLayout.setVisibility( View.VISIBLE );
            hasVideos = true;
            return;
        }
        hasVideos = false;
        mainLayout.setVisibility( View.GONE );
    }

@Override
public
    void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // Stays null when data or its extras are missing, because the exception is caught, and in
        // that case no copy or move runs and only the reload happens.
        String location = null;

        try
        {
            location = data.getExtras().getString("data");
        }
catch        (Exception exception )
        {
            exception.printStackTrace();
        }
        // The index into videos and the copy-or-move choice are read from the "checkcopymove"
        // prefs. With no stored values the index is 0 and ischeck is false, so the first video
        // would be moved.
        SharedPreferences shardpref = getActivity().getSharedPreferences("checkcopymove", 0);
        int arrayindex = shardpref.getInt("arryIndex", 0);
        
        boolean ischacked = shardpref.getBoolean("ischeck", false);
                                Log.i("ccckkk---", "---Location---" + location);
                                Log.i("ccckkk---", "---File Path---" + ( (VideoItem) videos.get(arrayindex)).thumbnail);
        if (location != null)
        {
            // The target path starts from location and "/" and then has the item's duration field
            // appended; bindViews fills that field from the _display_name column, not from the
            // duration column.
            String filePath = ActivityLauncher.newBuilder(location, "/").append(videos.get(arrayindex).duration).toString();
            Log.i("ccckkk---", "---New File Path---" + filePath);
            String filePath2 = videos.get(arrayindex).thumbnail;
                    try
                    {
                        new StringBuilder("--All Videos--").append(ischacked).toString();
                        // ischeck true copies the file and keeps the original; false calls
                        // moveVideoFile, which receives the whole list and the index as well as
                        // the item.
                        if (ischacked)
                        {
                            FileCopier.copyVideoFile(false, videos.get(arrayindex), filePath, getContext());
                            Toast.makeText(getActivity(), "Successfully Video Copy", Toast.LENGTH_SHORT).show();
                            Random rand = new Random();
                            new StringBuilder("randone nimber ads -  ").append(rand.nextInt(2)).toString();
                        }
             else if (!ischacked)
                        {
                        
                                FileCopier.moveVideoFile(false, videos, videos.get(arrayindex), arrayindex, filePath, getContext());
                                Toast.makeText(getActivity(), "Successfully Video Move", Toast.LENGTH_SHORT).show();
                                Random rand = new Random();
                                new StringBuilder("randone nimber ads -  ").append(rand.nextInt(2)).toString();
                            
                        }

                    }
                catch (IOException e)
                    {
                        e.printStackTrace();
                    }
            catch (Throwable exception3)
                {
                    exception3.printStackTrace();
                }
        }
        // Runs whether or not the copy or move succeeded, so the list always shows the MediaStore
        // state after the picker returns.
        this.reloadVideos();
    }

@Override
public
    void onCreateOptionsMenu(Menu menu, MenuInflater inflater)
    {
        inflater.inflate( (int) R.menu.main_menu, (Menu) menu );
    }

@Override
public
    View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View temp = inflater.inflate( (int) R.layout.fragment_allvideos, (ViewGroup) container, (boolean) false );
        new ArrayList<>();
        // Without this call the fragment is not asked to build its options menu, and
        // onCreateOptionsMenu and onOptionsItemSelected would not run.
        setHasOptionsMenu( (boolean) true );
        // rootView is stored before bindViews because onRefresh and reloadVideos rebuild from this
        // saved view later.
        this.rootView = temp;
        this.storage = new ListPrefs( (Context) getContext() );
        bindViews( (View) temp );
        // Ads are set up only when AdConfig.enabled is true and the splash list has at least one
        // entry. Only entry 0 is read, and a check_ad value other than "admob" or "fb" creates
        // neither interstitial.
        if ( ads.listeners.AdConfig.enabled )
        {
            ArrayList<AdEntry> adEntries = Splace_Activity.adList;
            if ( ( adEntries != null ) && ( adEntries.size() > 0 ) )
            {
                if ( Splace_Activity.adList.get(0).check_ad.equals( "admob" ) )
                {
                    this.admobInterstitial = new com.google.android.gms.ads.InterstitialAd( getContext() );
                    if ( ads.listeners.AdConfig.enabled )
                    {
                        // Any exception during ad setup is swallowed, so the view is still
                        // returned and the screen still works with no ad loaded.
                        try
                        {
                            if ( ads.listeners.AdConfig.enabled )
                            {
                                this.admobInterstitial.setAdUnitId( ads.listeners.AdConfig.interstitialId );
                                this.admobInterstitial.setAdListener( new AllVideosAdClosedListener( this ) );
                                // loadAdmobAd needs admobInterstitial to be non-null, which the
                                // construction just above guarantees on this path.
                                this.loadAdmobAd();
                            }
                        }
                catch (Exception exception)
                        {
                        }
                    }
                }
        else if ( Splace_Activity.adList.get(0).check_ad.equals( "fb" ) )
                {
                    if ( ads.listeners.AdConfig.enabled )
                    {
                        this.fbInterstitial = new InterstitialAd( this.getContext(), Splace_Activity.adList.get(0).fbinter10 );

                        try
                        {
                            this.fbInterstitial.setAdListener( new AllVideosInterstitialListener( this ) );
                            this.fbInterstitial.loadAd();
                        }
                catch (Exception exception)
                        {
                        }
                    }
                }
            }
        }

        return temp;
    }

@Override
public
    boolean onOptionsItemSelected(MenuItem item)
    {
        // Each handled item returns true, even when the action was blocked or nothing happened;
        // any other id returns false so the event can go on to other handlers.
        switch (item.getItemId() ) {
            case R.id.action_lock: {
                ((VideoActionsHost) this).pendingAction = 2;
                ((VideoActionsHost) this).pendingMode = 2;
                // Fallback order for every branch: show a loaded ad if there is one, otherwise
                // open the screen directly on API below 23, otherwise open it only if the
                // "savepermission" pref flag is set, otherwise show the notpermission message.
                if ((Splace_Activity.adList != null) && (Splace_Activity.adList.size() > 0)) {
                    if (Splace_Activity.adList.get(0).check_ad.equals("admob")) {
                        // With AdConfig.enabled false the admob branch skips the ad and goes
                        // straight to the version and permission checks. The fb branch further
                        // down does not check this flag.
                        if (AdConfig.enabled) {
                            if (admobInterstitial != null && admobInterstitial.isLoaded()) {
                                admobInterstitial.show();
                            } else if (Build.VERSION.SDK_INT < 23) {
                                // The editor commits synchronously, so "changepass" is stored as
                                // false before PasscodeActivity_mini starts.
                                SharedPreferences.Editor editor = ((VideoActionsHost) this).getActivity().getSharedPreferences("MyPrefsFile", 0).edit();
                                editor.putBoolean("changepass", false);
                                editor.commit();
                                ((VideoActionsHost) this).startActivity(new Intent(((VideoActionsHost) this).getActivity(), PasscodeActivity_mini.class));
                            } else if (((VideoActionsHost) this).isPermissionGranted("savepermission")) {
                                SharedPreferences.Editor editor = ((VideoActionsHost) this).getActivity().getSharedPreferences("MyPrefsFile", 0).edit();
                                editor.putBoolean("changepass", false);
                                editor.commit();
                                ((VideoActionsHost) this).startActivity(new Intent(((VideoActionsHost) this).getActivity(), PasscodeActivity_mini.class));
                            } else {
                                ActivityLauncher.showMessage(((VideoActionsHost) this), R.string.notpermission, 0);
                            }
                        } else if (Build.VERSION.SDK_INT < 23) {
                            SharedPreferences.Editor editor = ((VideoActionsHost) this).getActivity().getSharedPreferences("MyPrefsFile", 0).edit();
                            editor.putBoolean("changepass", false);
                            editor.commit();
                            ((VideoActionsHost) this).startActivity(new Intent(((VideoActionsHost) this).getActivity(), PasscodeActivity_mini.class));
                        } else if (((VideoActionsHost) this).isPermissionGranted("savepermission")) {
                            SharedPreferences.Editor editor = ((VideoActionsHost) this).getActivity().getSharedPreferences("MyPrefsFile", 0).edit();
                            editor.putBoolean("changepass", false);
                            editor.commit();
                            ((VideoActionsHost) this).startActivity(new Intent(((VideoActionsHost) this).getActivity(), PasscodeActivity_mini.class));
                        } else {
                            ActivityLauncher.showMessage(((VideoActionsHost) this), R.string.notpermission, 0);
                        }
                    } else if (Splace_Activity.adList.get(0).check_ad.equals("fb")) {
                        // The fb ad is shown only when it exists and has loaded; a null ad, for
                        // example when setup threw, falls through to opening the passcode screen
                        // directly.
                        if ((((VideoActionsHost) this).fbInterstitial == null) || (!((VideoActionsHost) this).fbInterstitial.isAdLoaded())) {
                            if (Build.VERSION.SDK_INT < 23) {
                                SharedPreferences.Editor editor = ((VideoActionsHost) this).getActivity().getSharedPreferences("MyPrefsFile", 0).edit();
                                editor.putBoolean("changepass", false);
                                editor.commit();
                                ((VideoActionsHost) this).startActivity(new Intent(((VideoActionsHost) this).getActivity(), PasscodeActivity_mini.class));
                            } else if (((VideoActionsHost) this).isPermissionGranted("savepermission")) {
                                SharedPreferences.Editor editor = ((VideoActionsHost) this).getActivity().getSharedPreferences("MyPrefsFile", 0).edit();
                                editor.putBoolean("changepass", false);
                                editor.commit();
                                ((VideoActionsHost) this).startActivity(new Intent(((VideoActionsHost) this).getActivity(), PasscodeActivity_mini.class));
                            } else {
                                ActivityLauncher.showMessage(((VideoActionsHost) this), R.string.notpermission, 0);
                            }
                        } else {
                            ((VideoActionsHost) this).fbInterstitial.show();
                        }
                    }
                } else if (Build.VERSION.SDK_INT < 23) {
                    SharedPreferences.Editor editor = ((VideoActionsHost) this).getActivity().getSharedPreferences("MyPrefsFile", 0).edit();
                    editor.putBoolean("changepass", false);
                    editor.commit();
                    ((VideoActionsHost) this).startActivity(new Intent(((VideoActionsHost) this).getActivity(), PasscodeActivity_mini.class));
                } else if (((VideoActionsHost) this).isPermissionGranted("savepermission")) {
                    SharedPreferences.Editor editor = ((VideoActionsHost) this).getActivity().getSharedPreferences("MyPrefsFile", 0).edit();
                    editor.putBoolean("changepass", false);
                    editor.commit();
                    ((VideoActionsHost) this).startActivity(new Intent(((VideoActionsHost) this).getActivity(), PasscodeActivity_mini.class));
                } else {
                    ActivityLauncher.showMessage(((VideoActionsHost) this), R.string.notpermission, 0);
                }
                return true;
            }
            case R.id.action_network_stream: {
                // On API 23 and up without the "savepermission" flag, this item does nothing and
                // shows no message, unlike the other items.
                if (Build.VERSION.SDK_INT < 23 || ((VideoActionsHost) this).isPermissionGranted("savepermission")) {
                    Context context = ((VideoActionsHost) this).getContext();
                    AlertDialog.Builder builder = new AlertDialog.Builder(context);
                    // The string "layout_inflater" is the value of
                    // Context.LAYOUT_INFLATER_SERVICE, so this obtains the usual LayoutInflater.
                    LayoutInflater inflater = (LayoutInflater) context.getSystemService("layout_inflater");
                    android.view.View dialogView = inflater.inflate(R.layout.nstream_dialog, null);
                    EditText urlEditText = (EditText) dialogView.findViewById(R.id.url_edit);
                    TextView urlOK = (TextView) dialogView.findViewById(R.id.url_ok);
                    TextView confirmSettings = (TextView) dialogView.findViewById(R.id.url_cancel);
                    // The view named url_cancel gets the listener that receives only the fragment,
                    // while url_ok gets the context and the URL field as well.
                    confirmSettings.setOnClickListener(new DismissDialogListener((VideoActionsHost) this));
                    // The URL field is passed to the listener by reference, so its text is read
                    // when OK is tapped, not when the dialog is built.
                    urlOK.setOnClickListener(new UrlPlayListener(((VideoActionsHost) this), context, urlEditText));
                    builder.setView(dialogView);
                    builder.setCancelable(true);
                    ((VideoActionsHost) this).networkDialog = builder.create();
                    ((VideoActionsHost) this).networkDialog.show();
                }
                return true;
            }
            case R.id.action_refresh: {
                if (Build.VERSION.SDK_INT < 23 || ((VideoActionsHost) this).isPermissionGranted("savepermission")) {
                    ((VideoActionsHost) this).reloadVideos();
                } else {
                    ActivityLauncher.showMessage(((VideoActionsHost) this), R.string.notpermission, 0);
                }
                return true;
            }
            // Same ad and permission chain as the lock item, but it opens SettingActivity_mini and
            // does not touch "changepass".
            case R.id.action_settings: {
                ((VideoActionsHost) this).pendingAction = 1;
                ((VideoActionsHost) this).pendingMode = 1;
                if ((Splace_Activity.adList != null) && (Splace_Activity.adList.size() > 0)) {
                    if (Splace_Activity.adList.get(0).check_ad.equals("admob")) {
                        if (AdConfig.enabled) {
                            if (admobInterstitial != null && admobInterstitial.isLoaded()) {
                                admobInterstitial.show();
                            } else if (Build.VERSION.SDK_INT < 23) {
                                ((VideoActionsHost) this).startActivity(new Intent(((VideoActionsHost) this).getActivity(), SettingActivity_mini.class));
                            } else if (((VideoActionsHost) this).isPermissionGranted("savepermission")) {
                                ((VideoActionsHost) this).startActivity(new Intent(((VideoActionsHost) this).getActivity(), SettingActivity_mini.class));
                            } else {
                                ActivityLauncher.showMessage(((VideoActionsHost) this), R.string.notpermission, 0);
                            }
                        } else if (Build.VERSION.SDK_INT < 23) {
                            ((VideoActionsHost) this).startActivity(new Intent(((VideoActionsHost) this).getActivity(), SettingActivity_mini.class));
                        } else if (((VideoActionsHost) this).isPermissionGranted("savepermission")) {
                            ((VideoActionsHost) this).startActivity(new Intent(((VideoActionsHost) this).getActivity(), SettingActivity_mini.class));
                        } else {
                            ActivityLauncher.showMessage(((VideoActionsHost) this), R.string.notpermission, 0);
                        }
                    } else if (Splace_Activity.adList.get(0).check_ad.equals("fb")) {
                        if ((((VideoActionsHost) this).fbInterstitial == null) || (!((VideoActionsHost) this).fbInterstitial.isAdLoaded())) {
                            if (Build.VERSION.SDK_INT < 23) {
                                ((VideoActionsHost) this).startActivity(new Intent(((VideoActionsHost) this).getActivity(), SettingActivity_mini.class));
                            } else if (((VideoActionsHost) this).isPermissionGranted("savepermission")) {
                                ((VideoActionsHost) this).startActivity(new Intent(((VideoActionsHost) this).getActivity(), SettingActivity_mini.class));
                            } else {
                                ActivityLauncher.showMessage(((VideoActionsHost) this), R.string.notpermission, 0);
                            }
                        } else {
                            ((VideoActionsHost) this).fbInterstitial.show();
                        }
                    }
                } else if (Build.VERSION.SDK_INT < 23) {
                    ((VideoActionsHost) this).startActivity(new Intent(((VideoActionsHost) this).getActivity(), SettingActivity_mini.class));
                } else if (((VideoActionsHost) this).isPermissionGranted("savepermission")) {
                    ((VideoActionsHost) this).startActivity(new Intent(((VideoActionsHost) this).getActivity(), SettingActivity_mini.class));
                } else {
                    ActivityLauncher.showMessage(((VideoActionsHost) this), R.string.notpermission, 0);
                }
                return true;
            }
            // Both branches preselect the stored "Allvideos" sort index; they differ only in the
            // callback class, the legacy one used below API 23.
            case R.id.action_sort_by: {
                if (Build.VERSION.SDK_INT < 23) {
                    MaterialDialog.Builder builder = new MaterialDialog.Builder(getContext());
                    builder.title("Sort by");
                    builder.items(R.array.sort_allvideo);
                    builder.itemsCallbackSingleChoice(FileCopier.getConnectPref(getContext(), "Allvideos"), new LegacyVideoSortListener(this));
                    builder.show();
                } else if (((VideoActionsHost) this).isPermissionGranted("savepermission")) {
                    MaterialDialog.Builder builder = new MaterialDialog.Builder(getContext());
                    builder.title("Sort by");
                    builder.items(R.array.sort_allvideo);
                    builder.itemsCallbackSingleChoice(FileCopier.getConnectPref(getContext(), "Allvideos"), new VideoSortListener(this));
                    builder.show();
                } else {
                    ActivityLauncher.showMessage(((VideoActionsHost) this), R.string.notpermission, 0);
                }
                return true;
            }
            case R.id.action_sss: {
                if (Build.VERSION.SDK_INT < 23) {
                    ((VideoActionsHost) this).startActivity(new Intent(((VideoActionsHost) this).getActivity(), VideoSearchActivity_mini.class));
                } else if (((VideoActionsHost) this).isPermissionGranted("savepermission")) {
                    ((VideoActionsHost) this).startActivity(new Intent(((VideoActionsHost) this).getActivity(), VideoSearchActivity_mini.class));
                } else {
                    ActivityLauncher.showMessage(((VideoActionsHost) this), R.string.notpermission, 0);
                }
                return true;
            }
        }
        return false;
    }

/**
 * Same rebuild as onRefresh, but without stopping the swipe spinner first; the menu refresh item
 * and onActivityResult use it.
 */
public
    void reloadVideos()
    {
        bindViews( (View) this.rootView );
        hasVideos = false;
        mainLayout.setVisibility( View.GONE );
    }

    /**
     * Builds a request with one test-device entry and starts loading; isLoaded in
     * onOptionsItemSelected stays false until the load completes.
     */
    public final
    void loadAdmobAd()
    {
        com.google.android.gms.ads.AdRequest.Builder requestBuilder = new com.google.android.gms.ads.AdRequest.Builder();
        requestBuilder.addTestDevice( "SEE_YOUR_LOGCAT_TO_GET_YOUR_DEVICE_ID" );
        com.google.android.gms.ads.AdRequest adRequest = requestBuilder.build();
        this.admobInterstitial.loadAd( adRequest );
    }

public static
    boolean isValidUrl(String url)
    {
        if ( TextUtils.isEmpty( (CharSequence) url ) )
        {
            return false;
        }
        return URLUtil.isValidUrl( (String) url );
    }

public final
    void bindViews(View view)
    {
        // Each call creates a new layout manager and reassigns every view field, so calling
        // bindViews again on the same root is how the screen is rebuilt.
        this.videoList = (RecyclerView) view.findViewById( R.id.rAll_all_Video );
        this.videoList.setLayoutManager( new LinearLayoutManager( (Context) this.getContext() ) );
        this.swipeRefresh = (SwipeRefreshLayout) view.findViewById( R.id.sLayout_all_video );
        this.swipeRefresh.setOnRefreshListener( this );
        this.emptyLabel = (TextView) view.findViewById( R.id.label_allvideo );
        this.mainLayout = (LinearLayout) view.findViewById( R.id.bMain_all_video );
        this.selectLayout = (LinearLayout) view.findViewById( R.id.all_select_layout_all_video );
        this.hideLayout = (LinearLayout) view.findViewById( R.id.hide_layout_all_video );
        this.shareLayout = (LinearLayout) view.findViewById( R.id.share_layout_all_video );
        this.deleteLayout = (LinearLayout) view.findViewById( R.id.delete_layout_all_video );
        this.allVideoplay = ( LinearLayout) view.findViewById( R.id.shuffle_play_video_all_video );
        // Hidden first, and shown again further down only when two or more videos were found.
        this.allVideoplay.setVisibility( View.GONE );
        // A result other than 0, PERMISSION_GRANTED, means that permission is denied. The query
        // branch runs when at least one of the two storage permissions is granted; only when both
        // are denied does the permission path run.
        if ( (ContextCompat.checkSelfPermission ( this.getContext(), "android.permission.WRITE_EXTERNAL_STORAGE" ) != 0 ) && (ContextCompat.checkSelfPermission ( this.getContext(), "android.permission.READ_EXTERNAL_STORAGE" ) != 0 ) )
        {
            // When a rationale is due for both permissions nothing is requested and no list is
            // built; in every other case both are requested with request code 100.
            if ( (PermissionHelper.needsRationale( (AppCompatActivity) this.getActivity(), "android.permission.WRITE_EXTERNAL_STORAGE" ) ) && (PermissionHelper.needsRationale( (AppCompatActivity) this.getActivity(), "android.permission.READ_EXTERNAL_STORAGE" ) ) )
            {
            }
        else
            {
                PermissionHelper.askPermissions( (AppCompatActivity) this.getActivity(), new String[]{"android.permission.WRITE_EXTERNAL_STORAGE","android.permission.READ_EXTERNAL_STORAGE"}, 100 );
            }
        }
    else
        {
            this.videos = new ArrayList<>();
            // Newest first by datetaken; this order is kept only when no sort runs, that is with
            // one video or with a stored sort value outside 0 to 3.
            Cursor cursor = this.getContext().getContentResolver().query( MediaStore.Video.Media.EXTERNAL_CONTENT_URI, new String[]{"_data","_id","_data","_display_name","duration","_size","date_modified"}, null, null, "datetaken DESC" );
            // The projection names _data twice, so idColumn and thumColumn both read the file
            // path; thumbnail therefore holds the full path that hide, delete and move use.
            int idColumn = cursor.getColumnIndexOrThrow( "_data" );
            int thumColumn = cursor.getColumnIndexOrThrow( "_data" );
            int titleColumn = cursor.getColumnIndexOrThrow( "_display_name" );
            int artistColumn = cursor.getColumnIndexOrThrow( "duration" );
            int durationColumn = cursor.getColumnIndexOrThrow( "_size" );
            int pathColumn2 = cursor.getColumnIndexOrThrow( "date_modified" );
            while ( cursor.moveToNext() )
            {
                // skip rows without a name, duration or size
                if ( ( cursor.getString( titleColumn ) != null ) && (cursor.getString( artistColumn ) != null ) && (cursor.getString( durationColumn ) != null ) )
                {
                    String currentthum = cursor.getString( idColumn );
                    VideoItem newitem = new VideoItem();
                    newitem.thumbnail = currentthum;
                    cursor.getString(thumColumn);
                    // Stored by position: duration gets the display name, artist the duration,
                    // size the byte size and title the date_modified value, which is what the
                    // comparators and other code read.
                    newitem.duration = cursor.getString( titleColumn );
                    newitem.artist = cursor.getString( artistColumn );
                    newitem.size = cursor.getString( durationColumn );
                    newitem.title = cursor.getString( pathColumn2 );
                    this.videos.add(newitem);
                }
            }
            cursor.close();

            FileCopier.getConnectPref( (Context) this.getContext(), "Allvideos" );
            // Zero rows shows the empty label; one row hides both label and shuffle button and is
            // not sorted; two or more show shuffle and are sorted by the stored preference.
            if ( this.videos.size() == 0 )
            {
                this.emptyLabel.setVisibility( View.VISIBLE );
                this.allVideoplay.setVisibility( View.GONE );
            }
        else if ( this.videos.size() == 1 )
            {
                this.emptyLabel.setVisibility( View.GONE );
                this.allVideoplay.setVisibility( View.GONE );
            }
        else
            {
                this.emptyLabel.setVisibility( View.GONE );
                this.allVideoplay.setVisibility( View.VISIBLE );
                this.sortVideos( (ArrayList<VideoItem>)this.videos );
            }
            // Assigning through this still sets the static field, so any earlier adapter held
            // there is replaced for every instance.
            this.videoAdapter = new VideoListAdapter3( this.getContext(), this.videos, (VideoActionsHost) this );
            this.videoList.setAdapter( this.videoAdapter );
            this.allVideoplay.setOnClickListener( new ShufflePlayListener( (VideoActionsHost) this ) );
            this.swipeRefresh.setRefreshing( false );
        }
        // These listeners are attached on both permission paths, so the bar's buttons are wired
        // even when no list was loaded and videos may be null.
        this.selectLayout.setOnClickListener( new AllVideosSelectAllListener( this ) );
        this.hideLayout.setOnClickListener( new HideClickListener( (VideoActionsHost) this ) );
        this.deleteLayout.setOnClickListener( new AllVideosDeleteClickListener( this ) );
        this.shareLayout.setOnClickListener( new ShareVideosListener( (VideoActionsHost) this ) );
        // Runs after the new adapter is set, so a fresh adapter's selection decides whether the
        // bar is shown.
        this.updateEmptyState();
    }

public
    void sortVideos(ArrayList<VideoItem> allVideos)
    {
        // Pref value 0 uses FileNameComparator, 1 sortByDuration, 2 sortBySize and 3 DateComparator.
        // Any other value keeps the query order. The loop repeats the same sort once per element,
        // and Collections.sort is stable, so the final order matches a single pass.
        for ( int t = 0; t < allVideos.size(); t++ )
        {
            if ( FileCopier.getConnectPref( (Context) this.getContext(), "Allvideos" ) == 0 )
            {
                Collections.sort( allVideos, (Comparator) new FileNameComparator( (VideoActionsHost) this ) );
            }
    else if ( FileCopier.getConnectPref( (Context) this.getContext(), "Allvideos" ) == 1 )
            {
                Collections.sort( allVideos, sortByDuration );
            }
    else if ( FileCopier.getConnectPref( (Context) this.getContext(), "Allvideos" ) == 2 )
            {
                Collections.sort( allVideos, sortBySize );
            }
    else if ( FileCopier.getConnectPref( (Context) this.getContext(), "Allvideos" ) == 3 )
            {
                Collections.sort( allVideos, (Comparator) new DateComparator( (VideoActionsHost) this ) );
            }
        }

    }

    /** Clears the queued menu action, so that it runs once. */
    public static void clearPendingAction(VideoActionsHost fragment) {
        fragment.pendingAction = 0;
    }

    /**
     * Reads a boolean from the app's own "Permissioncheck" prefs, not the system permission state;
     * a key that was never written counts as not granted.
     */
    public boolean isPermissionGranted(String permission) {
        return getContext().getSharedPreferences("Permissioncheck", 0).getBoolean(permission, false);
    }

    // Copies the selected videos into the hidden gallery folder and removes the originals.
    public class HideVideosTask extends AsyncTask<Void, Object, Void> {
        /**
         * Built when the task object is created, so the task must be constructed while the
         * fragment is attached and getActivity is non-null.
         */
        public ProgressDialog progressDialog = new ProgressDialog(getActivity());
        public ArrayList<VideoItem> songsWithHideOption = new ArrayList<>();

        public HideVideosTask(ArrayList<VideoItem> list) {
            this.songsWithHideOption = list;
        }

        @Override
        public Void doInBackground(Void... voidArr) {
            ArrayList arrayList2 = new ArrayList();
            new ArrayList<>();
            // Paths already stored under "oldPath" are loaded first, and this run's paths are
            // appended to them, so the list grows across runs.
            ArrayList<String> list2 = VideoActionsHost.this.storage.getList("oldPath");
            String str = Environment.getExternalStorageDirectory() + File.separator;
            // Creates the hidden folder under external storage before any copy; mkdirs returns
            // false without error when the folder already exists.
            new File(str + ".MyGallery/video/").mkdirs();
            for (int i = 0; i < this.songsWithHideOption.size(); i++) {
                File file = new File(this.songsWithHideOption.get(i).thumbnail);
                new StringBuilder("path---").append(file).toString();
                // Only the file name is kept. A name the hidden folder already holds gets a number
                // in front, so two sources with the same name do not overwrite each other.
                File file2 = new File(Environment.getExternalStorageDirectory() + File.separator + ".MyGallery/video/" + file.getName());
                // For example, when "clip.mp4" is already there the loop tries "1_clip.mp4", then
                // "2_clip.mp4", and stops at the first name not in use.
                for (int n = 1; file2.exists(); n++) {
                    file2 = new File(file2.getParent(), n + "_" + file.getName());
                }
                file2.getParent();
                try {
                    FileCopier.copyFile(file, file2);
                    // Only a video whose copy was made is recorded, and later deleted; one whose
                    // copy threw keeps its original.
                    list2.add(this.songsWithHideOption.get(i).thumbnail);
                    arrayList2.add(this.songsWithHideOption.get(i));
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (Throwable th) {
                    th.printStackTrace();
                }
                // Deletion waits until the last copy attempt, so every copy is tried before any
                // original is removed; with an empty list neither phase runs.
                if (this.songsWithHideOption.size() - 1 == i) {
                    for (int i2 = 0; i2 < this.songsWithHideOption.size(); i2++) {
                        if (!arrayList2.contains(this.songsWithHideOption.get(i2))) continue;
                        File file3 = new File(this.songsWithHideOption.get(i2).thumbnail);
                        new StringBuilder("path-0-").append(file3).toString();
                        // remove matches by equals, so the hidden items must be the same (or
                        // equal) objects held in videos. It runs on the UI thread, which the
                        // adapter reads from.
                        final VideoItem hiddenItem = this.songsWithHideOption.get(i2);
                        VideoActionsHost.this.getActivity().runOnUiThread(() -> VideoActionsHost.this.videos.remove(hiddenItem));
                        // The file is deleted and then its MediaStore row is removed by the same
                        // path; a failure in the row delete is logged and the loop goes on.
                        file3.delete();
                        try {
                            VideoActionsHost.this.getActivity().getContentResolver().delete(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "_data=?", new String[]{file3.getPath()});
                        } catch (Exception e2) {
                            e2.printStackTrace();
                        }
                    }
                    // Written once after all deletions, with the paths of every video copied in
                    // this run added to the earlier ones.
                    VideoActionsHost.this.storage.putList("oldPath", list2);
                }
            }
            return null;
        }

        @Override
        public void onPostExecute(Void r3) {
            super.onPostExecute(r3);
            if (this.progressDialog != null && this.progressDialog.isShowing()) {
                this.progressDialog.dismiss();
            }
            // The removals were posted to the UI thread during doInBackground, so they are queued
            // ahead of this callback and the adapter is refreshed after the list has shrunk.
            VideoActionsHost.videoAdapter.notifyDataSetChanged();
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            this.progressDialog.setMessage("Hidden Videos Loading...");
            // Style 0 is the spinner style. The dialog cannot be cancelled, so it stays up until
            // onPostExecute dismisses it.
            this.progressDialog.setProgressStyle(0);
            this.progressDialog.setIndeterminate(false);
            this.progressDialog.setCancelable(false);
            if (this.progressDialog != null) {
                this.progressDialog.show();
            }
        }
    }

    public void hideVideos(ArrayList<VideoItem> list) {
        // An empty list starts no task, so no progress dialog appears.
        if (list.size() > 0) {
            new HideVideosTask(list).execute(new Void[]{null});
        }
    }

    /**
     * Deletes the file and then its row in the MediaStore files table. The canonical path is used
     * first because it resolves links, and if that cannot be computed the absolute path is used.
     */
    public void deleteVideoFile(String videoPath) {
        File fileToDelete = new File(videoPath);
        ContentResolver contentResolver = getActivity().getContentResolver();
        String str;
        try {
            fileToDelete.delete();
            str = fileToDelete.getCanonicalPath();
        } catch (Exception e) {
            fileToDelete.delete();
            str = fileToDelete.getAbsolutePath();
        }
        // remove the media store entry, falling back to the absolute path
        Uri contentUri = MediaStore.Files.getContentUri("external");
        // For example, an absolute path such as /sdcard/a.mp4 may resolve to a different canonical
        // path; when the canonical match removes no rows and the two strings differ, the absolute
        // path is tried once more.
        if (contentResolver.delete(contentUri, "_data=?", new String[]{str}) == 0 && !fileToDelete.getAbsolutePath().equals(str)) {
            contentResolver.delete(contentUri, "_data=?", new String[]{fileToDelete.getAbsolutePath()});
        }
    }
}
