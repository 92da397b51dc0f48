/*
 * Shows the .mp4 files found in WhatsApp's .Statuses folder on external storage as a selectable
 * list, with a bar for select all, save and share. bindViews wires the views and, once a storage
 * permission is granted, calls loadStatuses. loadStatuses builds a new SelectionStore over
 * statusPaths and runs StatusScanTask, which refills that list off the main thread and then picks
 * the not installed, not found or list layout. Menu items and the open WhatsApp link first try to
 * show an interstitial from the network named by the first Splace_Activity.adList entry, recording
 * the action in lastAction and pendingAction. With no loaded ad the action runs at once, in most
 * cases behind a stored permission flag.
 */
package app.folders.ui2;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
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

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.facebook.ads.InterstitialAd;
import com.cylezo.playallvideos.cylezo.R;
import com.cylezo.playallvideos.hdvideoplayer.Activity_mini.PasscodeActivity_mini;
import com.cylezo.playallvideos.hdvideoplayer.Activity_mini.SettingActivity_mini;
import com.cylezo.playallvideos.hdvideoplayer.Activity_mini.VideoSearchActivity_mini;
import com.cylezo.playallvideos.hdvideoplayer.localad.Splace_Activity;

import app.folders.ui.SelectionStore;
import ads.listeners.AdConfig;
import app.permission.PermissionHelper;
import common.util.ActivityLauncher;
import com.google.android.gms.ads.AdRequest;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * Acts as its own swipe refresh listener and as click listener for the install and open WhatsApp
 * links, both wired in bindViews.
 */
public class StatusFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener {
    public View rootView;
    /**
     * Static, so it is reachable without an instance and shared by all instances; loadStatuses
     * replaces it on each load, so a reference held elsewhere can point at an older adapter.
     */
    public static SelectionStore statusAdapter;
    /**
     * Shared by reference with the adapter; StatusScanTask clears it in onPreExecute and appends
     * absolute paths from its background thread.
     */
    public ArrayList<String> statusPaths;
    public RecyclerView recyclerView;
    public TextView installText;
    public TextView openWhatsappText;
    /**
     * Facebook interstitial, created only when ads are enabled and the first adList entry says
     * "fb"; otherwise it stays null.
     */
    public InterstitialAd interstitialAd;
    public StatusScanTask loadTask;
    public SwipeRefreshLayout refreshLayout;
    public LinearLayout notInstalledLayout, notFoundLayout, hideLayout, selectAllLayout, shareLayout,  mainLayout;
    /**
     * Tracks whether the action bar is shown for a non-empty selection; refreshMainLayout and
     * onRefresh keep it in step with mainLayout.
     */
    public static boolean hasStatuses = false;
    /**
     * Set when a status is opened in the player, so the player offers its save button; the player
     * clears it when it closes.
     */
    public static boolean isStatusMode = false;
    /**
     * AdMob interstitial, created only in the "admob" branch of onCreateView; reloadAd needs it to
     * be non-null.
     */
    public com.google.android.gms.ads.InterstitialAd admobInterstitial;
    public static boolean adsReady=false;

    /**
     * Codes for the action behind an ad: 1 settings, 2 open WhatsApp, 3 passcode screen. Every
     * assignment in this class sets both fields to the same value.
     */
    public int lastAction,pendingAction;

    /**
     * Last network stream dialog built in onOptionsItemSelected; null until the first one.
     */
    public AlertDialog urlDialog = null;
    @Override
    public void onRefresh() {
        refreshLayout.setRefreshing(false);
        bindViews(rootView);
        // These lines force the hidden state even when bindViews started no load, for example when
        // no storage permission is granted.
        hasStatuses = false;
        mainLayout.setVisibility(View.GONE);
    }

    public void refreshMainLayout() {
        // For example, 2 selected items make the bar visible and set hasStatuses true; 0 hides it.
        // Assumes statusAdapter is set, which happens first in loadStatuses.
        if (statusAdapter.getSelectedCount() > 0) {
            mainLayout.setVisibility(View.VISIBLE);
            hasStatuses = true;
        } else {
            hasStatuses = false;
            mainLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Opens the WhatsApp listing on Google Play through whichever app handles the https
            // link.
            case R.id.txt_wp_install:
                Intent browserIntent = new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id=com.whatsapp"));
                getActivity().startActivity(browserIntent);
                break;
            // When an ad is shown, this method starts nothing itself; the code 2 left in
            // lastAction and pendingAction is what the ad listeners can read through the static
            // accessors.
            case R.id.txt_click_open_wp:

                lastAction=2;
                pendingAction=2;
                // Only the first adList entry decides the network. A check_ad value other than
                // "admob" or "fb" fails both tests, and the tap does nothing.
                if (Splace_Activity.adList != null && Splace_Activity.adList.size() > 0) {
                    if (Splace_Activity.adList.get(0).check_ad.equals("admob")) {
                        if (AdConfig.enabled)
                        {
                            if (admobInterstitial != null && admobInterstitial.isLoaded()) {
                                admobInterstitial.show();
                            } else {
                                // When admobInterstitial.isLoaded() is false the share intent starts directly.
                                // Every fallback branch below builds this same intent.
                                Intent i = new Intent();
                                // ACTION_SEND with text/plain and setPackage limits resolution to
                                // WhatsApp, so no chooser appears; no text extra is attached.
                                i.setAction(Intent.ACTION_SEND);
                                i.setType("text/plain");
                                i.setPackage("com.whatsapp");
                                startActivity(i);
                            }

                        }
                               else {
                            Intent i = new Intent();
                            i.setAction(Intent.ACTION_SEND);
                            i.setType("text/plain");
                            i.setPackage("com.whatsapp");
                            startActivity(i);

                        }

                    } else if (Splace_Activity.adList.get(0).check_ad.equals("fb")) {
                        // The Facebook branch does not check AdConfig.enabled; interstitialAd is
                        // null when ads were off at creation, which sends the tap to the direct
                        // intent.
                        if (interstitialAd != null && interstitialAd.isAdLoaded()) {
                            interstitialAd.show();
                        } else {
                            Intent i = new Intent();
                            i.setAction(Intent.ACTION_SEND);
                            i.setType("text/plain");
                            i.setPackage("com.whatsapp");
                            startActivity(i);

                        }

                    }

                }



                else {
                    // A null or empty ad list opens WhatsApp directly.
                    Intent i = new Intent();
                    i.setAction(Intent.ACTION_SEND);
                    i.setType("text/plain");
                    i.setPackage("com.whatsapp");
                    startActivity(i);

                }



                 break;
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Reuses the shared main menu and hides its sort entry, which no case in
        // onOptionsItemSelected handles.
        inflater.inflate(R.menu.main_menu, menu);
        MenuItem item = menu.findItem(R.id.action_sort_by);
        item.setVisible(false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_whatsapp_status, container, false);
        // Creates the status download folder under the external storage root up front. mkdirs
        // returns false when the folder already exists, and the result is ignored, so an existing
        // folder is fine.
        String path = Environment.getExternalStorageDirectory() + File.separator + "Whatsapp Status Download" + "/";
        File f = new File(path);
        f.mkdirs();
        // Required for onCreateOptionsMenu and onOptionsItemSelected to be called for this
        // fragment.
        setHasOptionsMenu(true);
        rootView = view;
        statusPaths = new ArrayList<>();
        // May start a scan right away when storage access is already granted; otherwise it asks
        // for access, and loading waits for onRequestPermissionsResult.
        bindViews(view);
        // Ad objects are created only when ads are enabled and adList has an entry. Otherwise
        // admobInterstitial and interstitialAd stay null.
        if (AdConfig.enabled) {

            if (Splace_Activity.adList != null && Splace_Activity.adList.size() > 0) {
                if (Splace_Activity.adList.get(0).check_ad.equals("admob")) {
                    // AdMob path: builds the interstitial, attaches FolderAdListener and requests
                    // the first ad through reloadAd. An exception during setup is swallowed,
                    // leaving an unloaded ad that the click handlers treat as not ready.
                    admobInterstitial = new com.google.android.gms.ads.InterstitialAd(getContext());

                    if (AdConfig.enabled)
                    {
                        try
                        {if (AdConfig.enabled) {
                            admobInterstitial.setAdUnitId(AdConfig.interstitialId);
                            admobInterstitial.setAdListener(new FolderAdListener(this));
                            reloadAd();
                        }

                        }

                        catch (Exception ignored) { }
                    }



                }  else if (Splace_Activity.adList.get(0).check_ad.equals("fb")) {
                    if (AdConfig.enabled) {
                        // Facebook path: the placement id comes from the fbinter9 field of the
                        // same first adList entry, and loading starts immediately with
                        // InterstitialAdCallback attached.
                        interstitialAd = new com.facebook.ads.InterstitialAd(getContext(), Splace_Activity.adList.get(0).fbinter9);
                        try {
                            interstitialAd.setAdListener(new InterstitialAdCallback(this));
                            interstitialAd.loadAd();
                        } catch (Exception ignored) {

                        }

                    }




                }





            }
        }
        return view;
    }

    /**
     * Below API 23 each action runs with no check. From 23 on, most actions need the stored
     * "savepermission" flag; without it they call ActivityLauncher.showMessage with the not-permission
     * message.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Each handled item returns true to consume the event. Unknown ids reach the final return
        // false, so the activity or other fragments can handle them.
        switch (item.getItemId()) {
            // Refresh repeats all view lookups, which reloads the list and drops the selection
            // through a new adapter.
            case R.id.action_refresh:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (hasPermission("savepermission")) {
                        bindViews(rootView);
                    } else {
                        ActivityLauncher.showMessage(this, R.string.notpermission, Toast.LENGTH_SHORT);
                    }
                } else {
                    bindViews(rootView);
                }
                return true;
            // Search opens VideoSearchActivity_mini with no extras.
            case R.id.action_sss:

                if (Build.VERSION.SDK_INT < 23) {
                    Intent j = new Intent(getActivity(), VideoSearchActivity_mini.class);
                    this.startActivity(j);
                } else {
                    if (hasPermission("savepermission")) {
                        Intent k = new Intent(getActivity(), VideoSearchActivity_mini.class);
                        this.startActivity(k);
                    } else {
                        ActivityLauncher.showMessage(this, R.string.notpermission, Toast.LENGTH_SHORT);
                    }
                }

                return true;

            // Lock records code 3 and follows the same ad-then-fallback pattern as the open
            // WhatsApp link, with the fallback opening PasscodeActivity_mini.
            case R.id.action_lock:

                lastAction=3;
                pendingAction=3;

                if (Splace_Activity.adList != null && Splace_Activity.adList.size() > 0) {
                    if (Splace_Activity.adList.get(0).check_ad.equals("admob")) {
                        if (AdConfig.enabled)
                        {
                            if (admobInterstitial != null && admobInterstitial.isLoaded())
                            {
                                admobInterstitial.show();
                            }
                 else {

                                if (Build.VERSION.SDK_INT < 23)
                                {
                                    // changepass is set to false with commit, which writes
                                    // synchronously, so the value is stored before the passcode
                                    // screen starts; every fallback branch below repeats this
                                    // step.
                                    SharedPreferences prefs = getActivity().getSharedPreferences("MyPrefsFile", Context.MODE_PRIVATE);
                                    SharedPreferences.Editor editor = prefs.edit();
                                    editor.putBoolean("changepass", false);
                                    editor.commit();
                                    Intent i = new Intent(getActivity(), PasscodeActivity_mini.class);
                                    this.startActivity(i);

                                }
                                else {
                                    if (hasPermission("savepermission")) {
                                        SharedPreferences prefs = getActivity().getSharedPreferences("MyPrefsFile", Context.MODE_PRIVATE);
                                        SharedPreferences.Editor editor = prefs.edit();
                                        editor.putBoolean("changepass", false);
                                        editor.commit();
                                        Intent i = new Intent(getActivity(), PasscodeActivity_mini.class);
                                        this.startActivity(i);

                                    } else {
                                        ActivityLauncher.showMessage(this, R.string.notpermission, Toast.LENGTH_SHORT);
                                    }
                                }



                            }

                        }
            else {

                            if (Build.VERSION.SDK_INT < 23) {
                                SharedPreferences prefs = getActivity().getSharedPreferences("MyPrefsFile", Context.MODE_PRIVATE);
                                SharedPreferences.Editor editor = prefs.edit();
                                editor.putBoolean("changepass", false);
                                editor.commit();
                                Intent i = new Intent(getActivity(), PasscodeActivity_mini.class);
                                this.startActivity(i);
                            } else {
                                if (hasPermission("savepermission")) {
                                    SharedPreferences prefs = getActivity().getSharedPreferences("MyPrefsFile", Context.MODE_PRIVATE);
                                    SharedPreferences.Editor editor = prefs.edit();
                                    editor.putBoolean("changepass", false);
                                    editor.commit();
                                    Intent i = new Intent(getActivity(), PasscodeActivity_mini.class);
                                    this.startActivity(i);
                                } else {
                                    ActivityLauncher.showMessage(this, R.string.notpermission, Toast.LENGTH_SHORT);
                                }
                            }


                        }

                    } else if (Splace_Activity.adList.get(0).check_ad.equals("fb")) {
                        // A loaded Facebook ad takes the tap, and the passcode screen is not
                        // opened here.
                        if (interstitialAd != null && interstitialAd.isAdLoaded()) {
                            interstitialAd.show();
                        } else {

                            if (Build.VERSION.SDK_INT < 23) {
                                SharedPreferences prefs = getActivity().getSharedPreferences("MyPrefsFile", Context.MODE_PRIVATE);
                                SharedPreferences.Editor editor = prefs.edit();
                                editor.putBoolean("changepass", false);
                                editor.commit();
                                Intent i = new Intent(getActivity(), PasscodeActivity_mini.class);
                                this.startActivity(i);
                            } else {
                                if (hasPermission("savepermission")) {
                                    SharedPreferences prefs = getActivity().getSharedPreferences("MyPrefsFile", Context.MODE_PRIVATE);
                                    SharedPreferences.Editor editor = prefs.edit();
                                    editor.putBoolean("changepass", false);
                                    editor.commit();
                                    Intent i = new Intent(getActivity(), PasscodeActivity_mini.class);
                                    this.startActivity(i);
                                } else {
                                    ActivityLauncher.showMessage(this, R.string.notpermission, Toast.LENGTH_SHORT);
                                }
                            }


                        }
                    }
                }
                else {
                    // With no ad list, the permission-gated flow runs directly.
                    if (Build.VERSION.SDK_INT < 23) {
                        SharedPreferences prefs = getActivity().getSharedPreferences("MyPrefsFile", Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor = prefs.edit();
                        editor.putBoolean("changepass", false);
                        editor.commit();
                        Intent i = new Intent(getActivity(), PasscodeActivity_mini.class);
                        this.startActivity(i);
                    } else {
                        if (hasPermission("savepermission")) {
                            SharedPreferences prefs = getActivity().getSharedPreferences("MyPrefsFile", Context.MODE_PRIVATE);
                            SharedPreferences.Editor editor = prefs.edit();
                            editor.putBoolean("changepass", false);
                            editor.commit();
                            Intent i = new Intent(getActivity(), PasscodeActivity_mini.class);
                            this.startActivity(i);
                        } else {
                            ActivityLauncher.showMessage(this, R.string.notpermission, Toast.LENGTH_SHORT);
                        }
                    }

                }


                return true;




            // Unlike the other items, a missing flag shows no message here; the tap is consumed
            // and nothing opens.
            case R.id.action_network_stream:
                if (Build.VERSION.SDK_INT < 23 ||hasPermission("savepermission")) {
                    Context context = getContext();
                    AlertDialog.Builder builder = new AlertDialog.Builder(context);
                    LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

                    // Inflating with a null parent means the root's layout parameters from the XML
                    // are not applied.
                    View view = inflater.inflate(R.layout.nstream_dialog, null);

                    final EditText et = (EditText) view.findViewById(R.id.url_edit);
                    TextView btnCancel = (TextView) view.findViewById(R.id.url_cancel);
                    TextView btnPlay = (TextView) view.findViewById(R.id.url_ok);

                    btnCancel.setOnClickListener(new StatusStreamCancelListener(this));
                    btnPlay.setOnClickListener(new UrlPlayClickListener(this, context, et));

                    builder.setView(view);
                    builder.setCancelable(true);
                    // Kept in urlDialog, a field the listeners can reach through the fragment they
                    // were given.
                    urlDialog = builder.create();
                    urlDialog.show();
                }
                return true;

            // Settings records code 1 and uses the same ad-then-permission pattern; the permission
            // gate applies only on API 23 and up.
            case R.id.action_settings:

                lastAction=1;
                pendingAction=1;
                if (Splace_Activity.adList != null && Splace_Activity.adList.size() > 0) {
                    if (Splace_Activity.adList.get(0).check_ad.equals("admob")) {
                        if (AdConfig.enabled)
                        {
                            if (admobInterstitial != null && admobInterstitial.isLoaded())
                            {
                                admobInterstitial.show();
                            }
                 else {
                                if (Build.VERSION.SDK_INT < 23) {

                                    Intent j = new Intent(getActivity(), SettingActivity_mini.class);
                                    this.startActivity(j);
                                } else {
                                    if (hasPermission("savepermission")) {
                                        Intent j = new Intent(getActivity(), SettingActivity_mini.class);
                                        this.startActivity(j);
                                    } else {
                                        ActivityLauncher.showMessage(this, R.string.notpermission, Toast.LENGTH_SHORT);
                                    }
                                }
                            }

                        }

                        else {
                            if (Build.VERSION.SDK_INT < 23) {

                                Intent j = new Intent(getActivity(), SettingActivity_mini.class);
                                this.startActivity(j);
                            } else {
                                if (hasPermission("savepermission")) {
                                    Intent j = new Intent(getActivity(), SettingActivity_mini.class);
                                    this.startActivity(j);
                                } else {
                                    ActivityLauncher.showMessage(this, R.string.notpermission, Toast.LENGTH_SHORT);
                                }
                            }
                        }





                    } else if (Splace_Activity.adList.get(0).check_ad.equals("fb")) {
                        if (interstitialAd != null && interstitialAd.isAdLoaded()) {
                            interstitialAd.show();
                        }    else {
                            if (Build.VERSION.SDK_INT < 23) {

                                Intent j = new Intent(getActivity(), SettingActivity_mini.class);
                                this.startActivity(j);
                            } else {
                                if (hasPermission("savepermission")) {
                                    Intent j = new Intent(getActivity(), SettingActivity_mini.class);
                                    this.startActivity(j);
                                } else {
                                    ActivityLauncher.showMessage(this, R.string.notpermission, Toast.LENGTH_SHORT);
                                }
                            }

                        }


                    }
                }
                else {
                    if (Build.VERSION.SDK_INT < 23) {

                        Intent j = new Intent(getActivity(), SettingActivity_mini.class);
                        this.startActivity(j);
                    } else {
                        if (hasPermission("savepermission")) {
                            Intent j = new Intent(getActivity(), SettingActivity_mini.class);
                            this.startActivity(j);
                        } else {
                            ActivityLauncher.showMessage(this, R.string.notpermission, Toast.LENGTH_SHORT);
                        }
                    }


                }


                return true;

        }
        return false;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // 100 is the request code bindViews passes to PermissionHelper.askPermissions.
        if (requestCode == 100) {
            // The first granted entry loads once; two scans at a time would each fill the list.
            // Each denied entry before it shows its own toast.
            for (int i = 0; i < grantResults.length; i++) {
                // Example: results {DENIED, GRANTED} show one toast for the write entry, then load
                // on the read entry. An empty result array, as when the request is interrupted,
                // skips the loop, and nothing happens.
                if (grantResults.length > 0 && grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                    loadStatuses();
                    break;
                } else {
                    Toast.makeText(getContext(), "The app was not allowed to read or write to your storage. Hence, it cannot function properly. Please consider granting it this permission", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    /**
     * Builds a new adapter over the shared statusPaths list and starts StatusScanTask to fill that
     * list in the background.
     */
    public void loadStatuses() {
        // A fresh adapter drops any earlier selection; the static field is replaced, not updated.
        statusAdapter = new SelectionStore(getContext(), this, statusPaths);
        loadTask = new StatusScanTask(this, statusAdapter);
        // execute runs onPreExecute on this thread before returning, so statusPaths has just been
        // cleared while the scan runs in parallel. The layout choice below can therefore see an
        // empty list, and onPostExecute makes the same choice again with the final list.
        loadTask.execute();
        String s = "----000----" + statusPaths.size();
        recyclerView.setAdapter(statusAdapter);
        // A missing WhatsApp package takes priority over an empty list; the list is shown only
        // when the package exists and paths were found.
        if (!isAppInstalled("com.whatsapp")) {
            notInstalledLayout.setVisibility(View.VISIBLE);
            notFoundLayout.setVisibility(View.GONE);
            refreshLayout.setVisibility(View.GONE);

        } else if (statusPaths.size() == 0) {
            notInstalledLayout.setVisibility(View.GONE);
            notFoundLayout.setVisibility(View.VISIBLE);
            refreshLayout.setVisibility(View.GONE);

        } else {
            notInstalledLayout.setVisibility(View.GONE);
            notFoundLayout.setVisibility(View.GONE);
            refreshLayout.setVisibility(View.VISIBLE);
        }
        // The select all, save and share listeners are attached on every load, each holding this
        // fragment.
        selectAllLayout.setOnClickListener(new SelectAllClickListener(this));
        hideLayout.setOnClickListener(new SaveStatusClickListener(this));
        shareLayout.setOnClickListener(new ShareStatusClickListener(this));
        // Syncs the bar with the new adapter's selection count.
        refreshMainLayout();

    }

    /**
     * Inner, non-static class: it reads statusPaths and the layout fields of the enclosing
     * fragment directly, and its constructor does not store the fragment argument.
     */
    public class StatusScanTask extends AsyncTask<Void, Integer, Void> {
        public SelectionStore adapter;
        public File statusDir;

        public StatusScanTask(StatusFragment statusFragment, SelectionStore os) {
            adapter = os;
        }

        @Override
        public Void doInBackground(Void... params) {
            // listFiles returns null when the folder is missing or cannot be listed. The sort and
            // the loop then throw, both exceptions are caught, and the list stays empty, which
            // onPostExecute shows as not found.
            File[] statusArr = statusDir.listFiles();
            try {
                // A failed sort is only logged, leaving the array in the order listFiles returned.
                Arrays.sort(statusArr, new FileDateComparator(this));
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                for (File file : statusArr) {
                    // endsWith is case-sensitive, so only a lowercase .mp4 suffix qualifies; other
                    // files, such as images, are skipped.
                    if (file.getName().endsWith(".mp4")) {
                        statusPaths.add(file.getAbsolutePath());
                    }
                    // Cancellation is checked after each file. A cancelled scan stops with a
                    // partial list, and AsyncTask then calls onCancelled instead of onPostExecute.
                    if (isCancelled()) {
                        return null;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        /**
         * Runs on the main thread after the scan. It picks between not installed, not found and
         * the list, then calls adapter.notifyDataSetChanged().
         */
        @SuppressLint({"WrongConstant"})
        @Override
        public void onPostExecute(Void result) {
            if (!isAppInstalled("com.whatsapp")) {
                notInstalledLayout.setVisibility(View.VISIBLE);
                notFoundLayout.setVisibility(View.GONE);
                refreshLayout.setVisibility(View.GONE);

            } else if (statusPaths.size() == 0) {
                notInstalledLayout.setVisibility(View.GONE);
                notFoundLayout.setVisibility(View.VISIBLE);
                refreshLayout.setVisibility(View.GONE);

            } else {
                notInstalledLayout.setVisibility(View.GONE);
                notFoundLayout.setVisibility(View.GONE);
                refreshLayout.setVisibility(View.VISIBLE);

            }
            // The adapter shares statusPaths, so this notification makes the rows appear once the
            // background additions are done.
            adapter.notifyDataSetChanged();
            super.onPostExecute(result);
        }

        @Override
        public void onPreExecute() {
            // Runs on the calling thread inside execute, so the folder is fixed and the list
            // emptied before doInBackground starts; clearing here keeps repeated refreshes from
            // stacking duplicate paths.
            String sDir = Environment.getExternalStorageDirectory().getAbsolutePath();
            statusDir = new File(sDir + "/WhatsApp/Media/" + ".Statuses/");
            statusPaths.clear();
            super.onPreExecute();
        }
    }

    /**
     * Reads an app-managed boolean from the "Permissioncheck" preferences, not an Android runtime
     * permission; a missing key counts as not granted.
     */
    public boolean hasPermission(String permission) {
        return getContext().getSharedPreferences("Permissioncheck", Context.MODE_PRIVATE).getBoolean(permission, false);
    }

    /**
     * Null or empty input returns false before URLUtil sees it; otherwise URLUtil.isValidUrl
     * decides.
     */
    public static boolean isValidUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        } else {
            return URLUtil.isValidUrl(url);
        }
    }

    /**
     * Looks up every view from the given root and wires the listeners. It then starts loading when
     * either storage permission is granted, and requests both otherwise. It runs on create, on
     * swipe refresh and from the refresh menu item, so each call repeats the lookups and may start
     * a new scan.
     */
    public final void bindViews(View view) {
        recyclerView = view.findViewById(R.id.rView_wp_status);
        // A new LinearLayoutManager is set on every call, replacing the previous one.
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        refreshLayout = view.findViewById(R.id.refresh_wp_status);
        refreshLayout.setOnRefreshListener(this);

        notInstalledLayout = view.findViewById(R.id.lll_wp_not_install);
        installText = view.findViewById(R.id.txt_wp_install);
        // Underlining through the paint makes the text look like a link without using spans.
        installText.getPaint().setUnderlineText(true);
        installText.setOnClickListener(this);


        notFoundLayout = view.findViewById(R.id.lll_wp_status_not_found);
        openWhatsappText = view.findViewById(R.id.txt_click_open_wp);
        openWhatsappText.getPaint().setUnderlineText(true);
        openWhatsappText.setOnClickListener(this);
        mainLayout = view.findViewById(R.id.bMain_wp_status);

        selectAllLayout = view.findViewById(R.id.all_select_layout_wp_status);
        hideLayout = view.findViewById(R.id.hide_layout_wp_status);
        shareLayout = view.findViewById(R.id.share_layout_wp_status);

        // Either permission alone is enough to start loading.
        if (ContextCompat.checkSelfPermission(getContext(), "android.permission.WRITE_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(getContext(), "android.permission.READ_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED) {
            loadStatuses();
            refreshLayout.setRefreshing(false);
        } else {
            // When both permissions need a rationale, the empty branch asks for nothing and shows
            // nothing, so the list stays unloaded.
            if ( PermissionHelper.needsRationale((AppCompatActivity)getActivity(), "android.permission.WRITE_EXTERNAL_STORAGE")
                    && PermissionHelper.needsRationale((AppCompatActivity)getActivity(), "android.permission.READ_EXTERNAL_STORAGE")) {

            } else {
                // Request code 100 is matched in onRequestPermissionsResult.
                String[] strArr = new String[2];
                strArr[0] = "android.permission.WRITE_EXTERNAL_STORAGE";
                strArr[1] = "android.permission.READ_EXTERNAL_STORAGE";
                PermissionHelper.askPermissions((AppCompatActivity)getActivity(), strArr, 100);

            }
        }
    }

    public boolean isAppInstalled(String packageName) {
        try {
            // getPackageInfo throws NameNotFoundException for a missing package; any exception,
            // including one from a null activity when the fragment is detached, yields false.
            getActivity().getPackageManager().getPackageInfo(packageName, 1);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Builds a fresh AdRequest and starts loading into admobInterstitial; callers need it created
     * first, and only the AdMob branch of onCreateView creates it.
     */
    public final void reloadAd() {
        AdRequest.Builder requestBuilder = new AdRequest.Builder();
        requestBuilder.addTestDevice("SEE_YOUR_LOGCAT_TO_GET_YOUR_DEVICE_ID");
        AdRequest adRequest = requestBuilder.build();
        admobInterstitial.loadAd(adRequest);
    }

    /**
     * These static accessors let the ad listeners reach this fragment's state.
     */
    public static int getLastAction(StatusFragment fragment) {
        return fragment.lastAction;
    }

    public static int getPendingAction(StatusFragment fragment) {
        return fragment.pendingAction;
    }

    public static InterstitialAd getInterstitialAd(StatusFragment fragment) {
        return fragment.interstitialAd;
    }

    /**
     * Lets a listener that holds only this fragment request the next AdMob ad.
     */
    public static void reloadAd(StatusFragment fragment) {
        fragment.reloadAd();
    }






}
