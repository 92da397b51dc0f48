/*
 * Runs the app's main screen: a side drawer and a four-tab bottom bar that switch between a folder
 * list, an all-videos list, a music player activity and a status list shown in content_frame.
 * onCreate picks a banner ad source from the first splash ad entry, binds every drawer row and tab
 * view, asks for storage permission and then calls updateTabSelection. That method restyles both
 * menus for selectedTab and swaps in the matching fragment through showFragment. The same rebuild
 * runs on every resume and again once storage permission is granted; the grant is saved as a
 * preference flag that later gates opening the music player on API 23 and newer. Clicks go to
 * separate listener classes that are handed this activity, and the back key clears selections in
 * the list fragments, through their static flags, before it closes the drawer or leaves.
 */
package com.cylezo.playallvideos.hdvideoplayer.Activity_mini;

import android.Manifest;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.URLUtil;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.cylezo.playallvideos.cylezo.R;
import com.cylezo.playallvideos.hdvideoplayer.AudioPlayer_mini.ui.activities.MainActivity;
import com.cylezo.playallvideos.hdvideoplayer.localad.Splace_Activity;
import com.google.android.gms.ads.AdRequest;
import com.google.android.material.navigation.NavigationView;

import app.permission.PermissionHelper;
import ads.listeners.AdConfig;
import app.folders.ui2.FolderFragment;
import app.folders.ui2.StatusFragment;
import app.folders.ui2.VideoActionsHost;
import app.listeners.CloseDrawerListener;
import app.listeners.DismissDialogListener;
import app.listeners.TabBarAllVideosClickListener;
import app.listeners.TabBarFoldersClickListener;
import app.listeners.TabBarStatusClickListener;
import app.listeners.MainTabAllVideosClickListener;
import app.listeners.MainTabFoldersClickListener;
import app.listeners.MainTabMusicClickListener;
import app.listeners.MainTabStatusClickListener;
import app.listeners.PlayUrlListener;
import app.listeners.RateDrawerListener;
import app.listeners.SettingsDrawerListener;
import app.listeners.ShareDrawerListener;
import app.listeners.TabBarMusicClickListener;
import app.listeners.MenuPasscodeClickListener;
import app.listeners.MenuStreamClickListener;
import app.listeners.MenuWpStatusClickListener;
import app.listeners.SendDeviceInfoClickListener;
import common.util.ActivityLauncher;

import java.util.Random;

/**
 * Fields are public and are filled in during onCreate; until then every view field is null, so
 * setView, updateTabSelection and showFragment must not run before setContentView and the view
 * lookups have completed.
 */
public class MainActivity_mini extends AppCompatActivity {
    /**
     * Request code passed to PermissionHelper in requestStoragePermission and matched in
     * onRequestPermissionsResult; results carrying any other code are ignored, so both uses must
     * keep the same value.
     */
    public int permissionRequestCode = 23;
    /**
     * Holds the URL dialog built by showUrlDialog; it is null until the first call, and each later
     * call overwrites it with the newest dialog.
     */
    public AlertDialog alertDialog = null;
    public DrawerLayout drawerLayout;
    public Toolbar toolbar;
    public NavigationView navigationView;
    /**
     * Drawer rows and bottom-bar containers; the drawer rows are custom views inside the
     * NavigationView header rather than menu items, so onCreate finds them through headerLayout.
     */
    public LinearLayout tabLayout4, mainNavigationLayout, tabLayout3, tabLayout1, tabLayout2, allVideosLayout, musicPlayerLayout,
            nStreamLayout, rateLayout, shareLayout, settingsLayout, hideLayout, folderLayout, wpStatusLayout, wpStatusDownloaderLayout,
            feedbackLayout;
    /**
     * Bottom-bar underline views; for a matched tab exactly one of them is made visible by setView
     * or updateTabSelection.
     */
    public View tabIndicator1, tabIndicator2, tabIndicator3, tabIndicator4;
    public TextView musicPlayerText, wpStatusText, wpStatusDownloaderText, nStreamText, rateText, shareText,
            settingsText, hideText, folderText, allVideosText;
    public ImageView musicPlayerIcon, wpStatusIcon, wpStatusDownloaderIcon, nStreamIcon, rateIcon,
            shareIcon, settingsIcon, hideIcon, folderIcon, allVideosIcon;
    /**
     * Tab icons take their image as a background drawable, whereas the drawer icons use
     * setImageResource; restyling a tab must stay with setBackgroundResource, or the old
     * background would remain under any new image.
     */
    public AppCompatImageView tabIcon1, tabIcon2, tabIcon3, tabIcon4;
    public AppCompatTextView tabText1, tabText2, tabText3, tabText4;
    /**
     * Created in setupDrawerToggle and synced again in onPostCreate; it is null before onCreate
     * runs.
     */
    public ActionBarDrawerToggle drawerToggle;
    /**
     * Tab restored by updateTabSelection: 0 folders, 1 all videos, 2 music player, 3 status; any
     * other value makes updateTabSelection do nothing. In this class it only receives its initial
     * value.
     */
    public int selectedTab = 0;
    /**
     * Indexed by the same positions as showFragment and selectedTab; it supplies the four tab
     * labels and the toolbar title, so its order must match those branches.
     */
    public String[] tabTitles = {"Video Folders", "All Videos", "Music Player", "Whatsapp Status"};

    public MainActivity_mini() {
        Boolean showRateDialog = Boolean.FALSE;
    }

    public static boolean isValidUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }

        return URLUtil.isValidUrl(url);
    }

    /**
     * Builds a 320x50 Facebook ads SDK banner using the fbbanner1 id of the first splash ad entry
     * and adds it to adViewContainer before loading, so the view is already in the layout when the
     * ad arrives. Any exception, such as a missing entry or container, is caught and ignored,
     * which leaves the container without a banner.
     */
    public void showFacebookBanner() {
        try {
            RelativeLayout adViewContainer = (RelativeLayout) findViewById(R.id.adViewContainer);
            com.facebook.ads.AdView adView = new com.facebook.ads.AdView(MainActivity_mini.this, Splace_Activity.adList.get(0).fbbanner1, com.facebook.ads.AdSize.BANNER_320_50);
            adViewContainer.addView(adView);
            adView.loadAd();
        } catch (Exception e) {

        }
    }

    /**
     * Wires the drawer to the toolbar's navigation button, with app_name serving as both the open
     * and close description. The syncState here draws the indicator for the drawer's current
     * state; onPostCreate repeats it once any restored state has been applied.
     */
    public void setupDrawerToggle() {
        drawerToggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar, R.string.app_name, R.string.app_name);
        drawerToggle.syncState();
    }

    /**
     * Builds the stream-URL dialog from nstream_dialog. The view is inflated without a parent
     * because the AlertDialog attaches it itself. The dialog can be cancelled with back, and the
     * shown dialog is kept in alertDialog.
     */
    public void showUrlDialog(Context context) {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(MainActivity_mini.this);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View dialogView = inflater.inflate(R.layout.nstream_dialog, null);
        final EditText etUrl = (EditText) dialogView.findViewById(R.id.url_edit);
        final TextView okBtn = (TextView) dialogView.findViewById(R.id.url_ok);
        final TextView cancelBtn = (TextView) dialogView.findViewById(R.id.url_cancel);
        // Both listeners receive this activity; PlayUrlListener also gets the EditText, so it
        // reads whatever URL is typed at tap time rather than at build time.
        cancelBtn.setOnClickListener(new DismissDialogListener(this));
        okBtn.setOnClickListener(new PlayUrlListener(this, etUrl));
        dialogBuilder.setView(dialogView);
        dialogBuilder.setCancelable(true);
        // The field is assigned before show, so it already points at this dialog by the time
        // either button can be tapped.
        alertDialog = dialogBuilder.create();
        alertDialog.show();
    }

    /**
     * Maps a tab position to what fills content_frame: 0 and any unknown position give
     * FolderFragment, 1 gives VideoActionsHost and 3 gives StatusFragment, while 2 starts the
     * music activity and leaves newFragment null. Only when a fragment was created does it replace
     * the frame, set the white toolbar title from tabTitles and close the drawer; for position 2
     * the toolbar, the current fragment and the drawer stay as they were.
     */
    public void showFragment(int position) {
        Fragment newFragment = null;
        if (position == 0) {
            newFragment = new FolderFragment();
        } else if (position == 1) {
            newFragment = new VideoActionsHost();
        } else if (position == 2) {
            // The music player is a separate activity, not a fragment
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                ActivityLauncher.launch(this, MainActivity.class);
            } else {
                if (isPermissionSaved("savepermission")) {
                    ActivityLauncher.launch(this, MainActivity.class);
                }
            }
        } else if (position == 3) {
            newFragment = new StatusFragment();
        } else {
            newFragment = new FolderFragment();
        }
        if (newFragment != null) {
            FragmentManager fragmentManager = getSupportFragmentManager();

            FragmentTransaction ft = fragmentManager.beginTransaction();
            // replace removes whatever fragment is in content_frame, so only one of these screens
            // is shown at a time; commit schedules the change to run later on the main thread.
            ft.replace(R.id.content_frame, newFragment, null);
            ft.commit();
            if (tabTitles != null) {
                toolbar.setTitle(tabTitles[position]);
            } else if (tabTitles == null) {
                toolbar.setTitle("Video Folders");
            }
            toolbar.setTitleTextColor(Color.parseColor("#ffffff"));
            // Closing the drawer after the swap lets a choice made from the drawer reveal the new
            // screen straight away; on the position 2 path the drawer is left as it is.
            drawerLayout.closeDrawer(GravityCompat.START);
        } else {
            String tag = MainActivity.TAG;
        }
    }

    /**
     * Back presses are handled in a fixed order. The first static flag that is set among
     * VideoActionsHost.hasVideos, FolderFragment.hasFolders and StatusFragment.hasStatuses gets
     * its adapter's clearSelection. Only when none is set does an open drawer close, or, failing
     * that, the default handling finish the activity. The flags are static, so they hold whatever
     * each fragment last stored, whichever tab is showing.
     */
    @Override
    public void onBackPressed() {
        if (VideoActionsHost.hasVideos) {
            VideoActionsHost.videoAdapter.clearSelection();
        } else if (FolderFragment.hasFolders) {
            FolderFragment.folderAdapter.clearSelection();
        } else if (StatusFragment.hasStatuses) {
            StatusFragment.statusAdapter.clearSelection();
        } else if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }

    }

    /**
     * Order matters: the layout must be set before any findViewById, and the toolbar must become
     * the support action bar before the drawer toggle is built against it. Every view field must
     * also be bound before updateTabSelection, which restyles them all and calls showFragment.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // A banner is shown only when ads are enabled and the splash screen left at least one ad
        // entry; the first entry's check_ad picks the source, either "admob" or "fb", and any
        // other value shows no banner.
        if (AdConfig.enabled && Splace_Activity.adList != null && Splace_Activity.adList.size() > 0) {
            if (Splace_Activity.adList.get(0).check_ad.equals("admob")) {
                showAdMobBanner();
            } else if (Splace_Activity.adList.get(0).check_ad.equals("fb")) {
                showFacebookBanner();
            }
        }
        FrameLayout contentFrame = (FrameLayout) findViewById(R.id.content_frame);
        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        toolbar = (Toolbar) findViewById(R.id.main_toolbar);
        // setSupportActionBar comes before setupDrawerToggle because the toggle is built against
        // this toolbar as the action bar's navigation button.
        setSupportActionBar(toolbar);
        setupDrawerToggle();
        // Registering the toggle as the drawer listener lets it animate its indicator and track
        // its state as the drawer opens and closes.
        drawerLayout.setDrawerListener(drawerToggle);
        navigationView = (NavigationView) findViewById(R.id.nav_view);
        // The drawer items sit inside the first header view of the NavigationView, so each one is
        // looked up on headerLayout rather than on the activity.
        final View headerLayout = navigationView.getHeaderView(0);
        mainNavigationLayout = (LinearLayout) headerLayout.findViewById(R.id.main_navigation_layout);
        mainNavigationLayout.setOnClickListener(new CloseDrawerListener(this));
        folderLayout = (LinearLayout) headerLayout.findViewById(R.id.lll_folder);
        folderIcon = (ImageView) headerLayout.findViewById(R.id.img_folder);
        folderText = (TextView) headerLayout.findViewById(R.id.text_folder);
        allVideosLayout = (LinearLayout) headerLayout.findViewById(R.id.lll_all_videos);
        allVideosIcon = (ImageView) headerLayout.findViewById(R.id.img_all_videos);
        allVideosText = (TextView) headerLayout.findViewById(R.id.text_all_videos);
        musicPlayerLayout = (LinearLayout) headerLayout.findViewById(R.id.lll_music_player);
        musicPlayerIcon = (ImageView) headerLayout.findViewById(R.id.img_music_player);
        musicPlayerText = (TextView) headerLayout.findViewById(R.id.text_music_player);
        wpStatusLayout = (LinearLayout) headerLayout.findViewById(R.id.lll_wp_status);
        wpStatusIcon = (ImageView) headerLayout.findViewById(R.id.img_wp_status);
        wpStatusText = (TextView) headerLayout.findViewById(R.id.text_wp_status);
        wpStatusDownloaderLayout = (LinearLayout) headerLayout.findViewById(R.id.lll_wp_status_downloader);
        wpStatusDownloaderIcon = (ImageView) headerLayout.findViewById(R.id.img_wp_status_downloader);
        wpStatusDownloaderText = (TextView) headerLayout.findViewById(R.id.text_wp_status_downloader);
        nStreamLayout = (LinearLayout) headerLayout.findViewById(R.id.lll_nStream);
        nStreamIcon = (ImageView) headerLayout.findViewById(R.id.img_nStream);
        nStreamText = (TextView) headerLayout.findViewById(R.id.text_nStream);
        hideLayout = (LinearLayout) headerLayout.findViewById(R.id.lll_hide);
        hideIcon = (ImageView) headerLayout.findViewById(R.id.img_hide);
        hideText = (TextView) headerLayout.findViewById(R.id.text_hide);
        rateLayout = (LinearLayout) headerLayout.findViewById(R.id.lll_rate);
        rateIcon = (ImageView) headerLayout.findViewById(R.id.img_rate);
        rateText = (TextView) headerLayout.findViewById(R.id.text_rate);
        shareLayout = (LinearLayout) headerLayout.findViewById(R.id.lll_share);
        shareIcon = (ImageView) headerLayout.findViewById(R.id.img_share);
        shareText = (TextView) headerLayout.findViewById(R.id.text_share);
        settingsLayout = (LinearLayout) headerLayout.findViewById(R.id.lll_settings);
        settingsIcon = (ImageView) headerLayout.findViewById(R.id.img_settings);
        settingsText = (TextView) headerLayout.findViewById(R.id.text_settings);
        feedbackLayout = (LinearLayout) headerLayout.findViewById(R.id.lll_feedback);
        // The feedback icon and text are only kept as locals; setView and updateTabSelection never
        // restyle the feedback row.
        ImageView imgFeedBack = (ImageView) headerLayout.findViewById(R.id.img_feedback);
        TextView text_feedback = (TextView) headerLayout.findViewById(R.id.text_feedback);
        tabLayout1 = (LinearLayout) findViewById(R.id.linearLayoutBar1);
        tabLayout2 = (LinearLayout) findViewById(R.id.linearLayoutBar2);
        tabLayout3 = (LinearLayout) findViewById(R.id.linearLayoutBar3);
        tabLayout4 = (LinearLayout) findViewById(R.id.linearLayoutBar4);
        tabIndicator1 = (View) findViewById(R.id.viewBar1);
        tabIndicator2 = (View) findViewById(R.id.viewBar2);
        tabIndicator3 = (View) findViewById(R.id.viewBar3);
        tabIndicator4 = (View) findViewById(R.id.viewBar4);
        tabIcon1 = (AppCompatImageView) findViewById(R.id.imageViewBar1);
        tabIcon2 = (AppCompatImageView) findViewById(R.id.imageViewBar2);
        tabIcon3 = (AppCompatImageView) findViewById(R.id.imageViewBar3);
        tabIcon4 = (AppCompatImageView) findViewById(R.id.imageViewBar4);
        tabText1 = (AppCompatTextView) findViewById(R.id.textViewBar1);
        tabText2 = (AppCompatTextView) findViewById(R.id.textViewBar2);
        tabText3 = (AppCompatTextView) findViewById(R.id.textViewBar3);
        tabText4 = (AppCompatTextView) findViewById(R.id.textViewBar4);
        // Permission is requested before the first updateTabSelection; the answer arrives later in
        // onRequestPermissionsResult, which runs updateTabSelection again once access is granted.
        requestStoragePermission();
        // Styles the drawer and tab bar for selectedTab, which is 0 on a fresh start, and loads
        // its fragment; onResume makes the same call again soon after.
        updateTabSelection();
        // These lines reapply the folders-selected look to the tab icons and the first label,
        // matching what updateTabSelection has just set when selectedTab is 0.
        tabIcon1.setBackgroundResource(R.drawable.folders_icon1);
        tabIcon2.setBackgroundResource(R.drawable.all_videos_icon2);
        tabIcon3.setBackgroundResource(R.drawable.music_player_icon2);
        tabIcon4.setBackgroundResource(R.drawable.wp_status_icon2);
        // Labels come from tabTitles in order, so reordering the array changes which label sits
        // over each bottom-bar entry while each entry keeps its own listener.
        tabText1.setText(tabTitles[0]);
        tabText1.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.colorPrimary));
        tabText2.setText(tabTitles[1]);
        tabText3.setText(tabTitles[2]);
        tabText4.setText(tabTitles[3]);
        // Bottom-bar entries and drawer rows have separate listener classes for the same four
        // screens; every listener is constructed with this activity.
        tabLayout1.setOnClickListener(new TabBarFoldersClickListener(this));
        tabLayout2.setOnClickListener(new TabBarAllVideosClickListener(this));
        tabLayout3.setOnClickListener(new TabBarMusicClickListener(this));
        tabLayout4.setOnClickListener(new TabBarStatusClickListener(this));
        folderLayout.setOnClickListener(new MainTabFoldersClickListener(this));
        allVideosLayout.setOnClickListener(new MainTabAllVideosClickListener(this));
        musicPlayerLayout.setOnClickListener(new MainTabMusicClickListener(this));
        wpStatusLayout.setOnClickListener(new MainTabStatusClickListener(this));
        feedbackLayout.setOnClickListener(new SendDeviceInfoClickListener(this));
        wpStatusDownloaderLayout.setOnClickListener(new MenuWpStatusClickListener(this));
        nStreamLayout.setOnClickListener(new MenuStreamClickListener(this));
        hideLayout.setOnClickListener(new MenuPasscodeClickListener(this));
        rateLayout.setOnClickListener(new RateDrawerListener(this));
        shareLayout.setOnClickListener(new ShareDrawerListener(this));
        settingsLayout.setOnClickListener(new SettingsDrawerListener(this));
        Random r = new Random();
        int randomNumber = r.nextInt(2);
        String s = "randone nimber ads -  " + randomNumber;

    }

    /**
     * Runs after onCreate and after any saved state is restored, so syncing here keeps the
     * toggle's indicator in step with whether the drawer came back open or closed.
     */
    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        drawerToggle.syncState();
    }

    /**
     * Handles only permissionRequestCode, and only grantResults[0] is checked. On a grant,
     * savepermission is stored as true in the Permissioncheck preferences and the tabs are
     * rebuilt; otherwise a long toast with notpermission is shown. An empty grantResults, as when
     * the request is interrupted, counts as a denial.
     */
    @Override
    public void onRequestPermissionsResult(
            int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == permissionRequestCode) {
            if (grantResults.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                SharedPreferences prefs = getSharedPreferences("Permissioncheck", MODE_PRIVATE);
                SharedPreferences.Editor editor = prefs.edit();
                editor.putBoolean("savepermission", true);
                // apply writes to disk in the background, but the in-memory value changes at once,
                // so isPermissionSaved sees true immediately in the same process.
                editor.apply();
                // Rebuilding after the grant replaces the current tab's fragment with a new one,
                // so a list loaded before storage access was granted is created again.
                updateTabSelection();
            } else {
                Toast.makeText(this, R.string.notpermission, Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Runs updateTabSelection on every return to the activity, before super.onResume, so the
     * drawer, tab bar and content_frame are reset to selectedTab, and the fragment is replaced
     * with a new instance each time.
     */
    @Override
    public void onResume() {
        String s = "---Check View---" + selectedTab;
        updateTabSelection();
        super.onResume();
    }

    /**
     * Restyles both menus for the tapped bottom-bar layout, matched by its view id, then shows
     * that tab through showFragment. All four underlines are hidden first so that only the matched
     * tab's underline shows; a view with any other id leaves them all hidden and changes nothing
     * else. setView does not write selectedTab, so the next onResume restyles for selectedTab
     * rather than for the view passed here.
     */
    public void setView(View v) {
        tabIndicator1.setVisibility(View.INVISIBLE);
        tabIndicator2.setVisibility(View.INVISIBLE);
        tabIndicator3.setVisibility(View.INVISIBLE);
        tabIndicator4.setVisibility(View.INVISIBLE);
        // Folders branch: the first tab and the folder drawer row get the selected style. That is
        // a #1A000000 background, whose alpha 0x1A is 26 of 255 or about 10 percent over black,
        // plus the icon1 drawable and #00B0FF text. Every other row gets white, its icon2 or fixed
        // drawable and black text.
        if (v.getId() == R.id.linearLayoutBar1) {
            tabIndicator1.setVisibility(View.VISIBLE);
            tabIcon1.setBackgroundResource(R.drawable.folders_icon1);
            tabIcon2.setBackgroundResource(R.drawable.all_videos_icon2);
            tabIcon3.setBackgroundResource(R.drawable.music_player_icon2);
            tabIcon4.setBackgroundResource(R.drawable.wp_status_icon2);
            // The selected tab label takes colorPrimary from resources, while the selected drawer
            // row uses the literal #00B0FF, so changing the theme colour does not change the
            // drawer highlight.
            tabText1.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.colorPrimary));
            tabText2.setTextColor(Color.parseColor("#000000"));
            tabText3.setTextColor(Color.parseColor("#000000"));
            tabText4.setTextColor(Color.parseColor("#000000"));

            folderLayout.setBackgroundColor(Color.parseColor("#1A000000"));
            folderIcon.setImageResource(R.drawable.folders_icon1);
            folderText.setTextColor(Color.parseColor("#00B0FF"));

            allVideosLayout.setBackgroundColor(Color.parseColor("#ffffff"));
            allVideosIcon.setImageResource(R.drawable.all_videos_icon2);
            allVideosText.setTextColor(Color.parseColor("#000000"));

            musicPlayerLayout.setBackgroundColor(Color.parseColor("#ffffff"));
            musicPlayerIcon.setImageResource(R.drawable.music_player_icon2);
            musicPlayerText.setTextColor(Color.parseColor("#000000"));

            wpStatusLayout.setBackgroundColor(Color.parseColor("#ffffff"));
            wpStatusIcon.setImageResource(R.drawable.wp_status_icon2);
            wpStatusText.setTextColor(Color.parseColor("#000000"));

            // The downloader, stream, hide, rate, share and settings rows are reset to the plain
            // style in every branch, because none of them maps to a tab.
            wpStatusDownloaderLayout.setBackgroundColor(Color.parseColor("#ffffff"));
            wpStatusDownloaderIcon.setImageResource(R.drawable.download_icon);
            wpStatusDownloaderText.setTextColor(Color.parseColor("#000000"));

            nStreamLayout.setBackgroundColor(Color.parseColor("#ffffff"));
            nStreamIcon.setImageResource(R.drawable.ic_link_black_24dp);
            nStreamText.setTextColor(Color.parseColor("#000000"));

            hideLayout.setBackgroundColor(Color.parseColor("#ffffff"));
            hideIcon.setImageResource(R.drawable.hide_icon2);
            hideText.setTextColor(Color.parseColor("#000000"));

            rateLayout.setBackgroundColor(Color.parseColor("#ffffff"));
            rateIcon.setImageResource(R.drawable.rate_icon2);
            rateText.setTextColor(Color.parseColor("#000000"));

            shareLayout.setBackgroundColor(Color.parseColor("#ffffff"));
            shareIcon.setImageResource(R.drawable.share_icon2);
            shareText.setTextColor(Color.parseColor("#000000"));

            settingsLayout.setBackgroundColor(Color.parseColor("#ffffff"));
            settingsIcon.setImageResource(R.drawable.settings_icon2);
            settingsText.setTextColor(Color.parseColor("#000000"));

            // Styling comes first and the screen swap last; the position passed equals the
            // tabTitles index of this tab.
            showFragment(0);
        }
        else if (v.getId() == R.id.linearLayoutBar2) {
            // All-videos branch: the second tab and the all-videos row are styled as selected,
            // then VideoActionsHost is shown through showFragment(1).
            tabIndicator2.setVisibility(View.VISIBLE);
            tabIcon1.setBackgroundResource(R.drawable.folders_icon2);
            tabIcon2.setBackgroundResource(R.drawable.all_videos_icon1);
            tabIcon3.setBackgroundResource(R.drawable.music_player_icon2);
            tabIcon4.setBackgroundResource(R.drawable.wp_status_icon2);
            tabText1.setTextColor(Color.parseColor("#000000"));
            tabText2.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.colorPrimary));
            tabText3.setTextColor(Color.parseColor("#000000"));
            tabText4.setTextColor(Color.parseColor("#000000"));

            folderLayout.setBackgroundColor(Color.parseColor("#ffffff"));
            folderIcon.setImageResource(R.drawable.folders_icon2);
            folderText.setTextColor(Color.parseColor("#000000"));

            allVideosLayout.setBackgroundColor(Color.parseColor("#1A000000"));
            allVideosIcon.setImageResource(R.drawable.all_videos_icon1);
            allVideosText.setTextColor(Color.parseColor("#00B0FF"));

            musicPlayerLayout.setBackgroundColor(Color.parseColor("#ffffff"));
            musicPlayerIcon.setImageResource(R.drawable.music_player_icon2);
            musicPlayerText.setTextColor(Color.parseColor("#000000"));

            wpStatusLayout.setBackgroundColor(Color.parseColor("#ffffff"));
            wpStatusIcon.setImageResource(R.drawable.wp_status_icon2);
            wpStatusText.setTextColor(Color.parseColor("#000000"));

            wpStatusDownloaderLayout.setBackgroundColor(Color.parseColor("#ffffff"));
            wpStatusDownloaderIcon.setImageResource(R.drawable.download_icon);
            wpStatusDownloaderText.setTextColor(Color.parseColor("#000000"));

            nStreamLayout.setBackgroundColor(Color.parseColor("#ffffff"));
            nStreamIcon.setImageResource(R.drawable.ic_link_black_24dp);
            nStreamText.setTextColor(Color.parseColor("#000000"));

            hideLayout.setBackgroundColor(Color.parseColor("#ffffff"));
            hideIcon.setImageResource(R.drawable.hide_icon2);
            hideText.setTextColor(Color.parseColor("#000000"));

            rateLayout.setBackgroundColor(Color.parseColor("#ffffff"));
            rateIcon.setImageResource(R.drawable.rate_icon2);
            rateText.setTextColor(Color.parseColor("#000000"));

            shareLayout.setBackgroundColor(Color.parseColor("#ffffff"));
            shareIcon.setImageResource(R.drawable.share_icon2);
            shareText.setTextColor(Color.parseColor("#000000"));

            settingsLayout.setBackgroundColor(Color.parseColor("#ffffff"));
            settingsIcon.setImageResource(R.drawable.settings_icon2);
            settingsText.setTextColor(Color.parseColor("#000000"));

            showFragment(1);
        } else if (v.getId() == R.id.linearLayoutBar3) {
            // Music branch: the music tab and row are styled as selected even though
            // showFragment(2) opens a separate activity and keeps the current fragment. On API 23
            // and newer it opens nothing until the permission flag is saved.
            tabIndicator3.setVisibility(View.VISIBLE);
            tabIcon1.setBackgroundResource(R.drawable.folders_icon2);
            tabIcon2.setBackgroundResource(R.drawable.all_videos_icon2);
            tabIcon3.setBackgroundResource(R.drawable.music_player_icon1);
            tabIcon4.setBackgroundResource(R.drawable.wp_status_icon2);
            tabText1.setTextColor(Color.parseColor("#000000"));
            tabText2.setTextColor(Color.parseColor("#000000"));
            tabText3.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.colorPrimary));
            tabText4.setTextColor(Color.parseColor("#000000"));

            folderLayout.setBackgroundColor(Color.parseColor("#ffffff"));
            folderIcon.setImageResource(R.drawable.folders_icon2);
            folderText.setTextColor(Color.parseColor("#000000"));

            allVideosLayout.setBackgroundColor(Color.parseColor("#ffffff"));
            allVideosIcon.setImageResource(R.drawable.all_videos_icon2);
            allVideosText.setTextColor(Color.parseColor("#000000"));

            musicPlayerLayout.setBackgroundColor(Color.parseColor("#1A000000"));
            musicPlayerIcon.setImageResource(R.drawable.music_player_icon1);
            musicPlayerText.setTextColor(Color.parseColor("#00B0FF"));

            wpStatusLayout.setBackgroundColor(Color.parseColor("#ffffff"));
            wpStatusIcon.setImageResource(R.drawable.wp_status_icon2);
            wpStatusText.setTextColor(Color.parseColor("#000000"));

            wpStatusDownloaderLayout.setBackgroundColor(Color.parseColor("#ffffff"));
            wpStatusDownloaderIcon.setImageResource(R.drawable.download_icon);
            wpStatusDownloaderText.setTextColor(Color.parseColor("#000000"));

            nStreamLayout.setBackgroundColor(Color.parseColor("#ffffff"));
            nStreamIcon.setImageResource(R.drawable.ic_link_black_24dp);
            nStreamText.setTextColor(Color.parseColor("#000000"));

            hideLayout.setBackgroundColor(Color.parseColor("#ffffff"));
            hideIcon.setImageResource(R.drawable.hide_icon2);
            hideText.setTextColor(Color.parseColor("#000000"));

            rateLayout.setBackgroundColor(Color.parseColor("#ffffff"));
            rateIcon.setImageResource(R.drawable.rate_icon2);
            rateText.setTextColor(Color.parseColor("#000000"));

            shareLayout.setBackgroundColor(Color.parseColor("#ffffff"));
            shareIcon.setImageResource(R.drawable.share_icon2);
            shareText.setTextColor(Color.parseColor("#000000"));

            settingsLayout.setBackgroundColor(Color.parseColor("#ffffff"));
            settingsIcon.setImageResource(R.drawable.settings_icon2);
            settingsText.setTextColor(Color.parseColor("#000000"));

            showFragment(2);
        } else if (v.getId() == R.id.linearLayoutBar4) {
            // Status branch: the fourth tab and the status row are styled as selected, then
            // StatusFragment is shown through showFragment(3).
            tabIndicator4.setVisibility(View.VISIBLE);
            tabIcon1.setBackgroundResource(R.drawable.folders_icon2);
            tabIcon2.setBackgroundResource(R.drawable.all_videos_icon2);
            tabIcon3.setBackgroundResource(R.drawable.music_player_icon2);
            tabIcon4.setBackgroundResource(R.drawable.wp_status_icon1);
            tabText1.setTextColor(Color.parseColor("#000000"));
            tabText2.setTextColor(Color.parseColor("#000000"));
            tabText3.setTextColor(Color.parseColor("#000000"));
            tabText4.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.colorPrimary));

            folderLayout.setBackgroundColor(Color.parseColor("#ffffff"));
            folderIcon.setImageResource(R.drawable.folders_icon2);
            folderText.setTextColor(Color.parseColor("#000000"));

            allVideosLayout.setBackgroundColor(Color.parseColor("#ffffff"));
            allVideosIcon.setImageResource(R.drawable.all_videos_icon2);
            allVideosText.setTextColor(Color.parseColor("#000000"));

            musicPlayerLayout.setBackgroundColor(Color.parseColor("#ffffff"));
            musicPlayerIcon.setImageResource(R.drawable.music_player_icon2);
            musicPlayerText.setTextColor(Color.parseColor("#000000"));

            wpStatusLayout.setBackgroundColor(Color.parseColor("#1A000000"));
            wpStatusIcon.setImageResource(R.drawable.wp_status_icon1);
            wpStatusText.setTextColor(Color.parseColor("#00B0FF"));

            wpStatusDownloaderLayout.setBackgroundColor(Color.parseColor("#ffffff"));
            wpStatusDownloaderIcon.setImageResource(R.drawable.download_icon);
            wpStatusDownloaderText.setTextColor(Color.parseColor("#000000"));

            nStreamLayout.setBackgroundColor(Color.parseColor("#ffffff"));
            nStreamIcon.setImageResource(R.drawable.ic_link_black_24dp);
            nStreamText.setTextColor(Color.parseColor("#000000"));

            hideLayout.setBackgroundColor(Color.parseColor("#ffffff"));
            hideIcon.setImageResource(R.drawable.hide_icon2);
            hideText.setTextColor(Color.parseColor("#000000"));

            rateLayout.setBackgroundColor(Color.parseColor("#ffffff"));
            rateIcon.setImageResource(R.drawable.rate_icon2);
            rateText.setTextColor(Color.parseColor("#000000"));

            shareLayout.setBackgroundColor(Color.parseColor("#ffffff"));
            shareIcon.setImageResource(R.drawable.share_icon2);
            shareText.setTextColor(Color.parseColor("#000000"));

            settingsLayout.setBackgroundColor(Color.parseColor("#ffffff"));
            settingsIcon.setImageResource(R.drawable.settings_icon2);
            settingsText.setTextColor(Color.parseColor("#000000"));

            showFragment(3);
        }
    }

    /**
     * Restyles the drawer rows, underlines, tab icons and tab labels for selectedTab, then loads
     * its screen through showFragment; unlike setView, each branch sets every underline
     * explicitly. A selectedTab outside 0 to 3 matches no branch, so nothing is restyled and no
     * fragment is loaded.
     */
    public void updateTabSelection() {
        if (selectedTab == 0) {
            // Tab 0 state: the folder row and first tab are selected and every other row is plain,
            // the same styling as setView's folders branch.
            folderLayout.setBackgroundColor(Color.parseColor("#1A000000"));
            folderIcon.setImageResource(R.drawable.folders_icon1);
            folderText.setTextColor(Color.parseColor("#00B0FF"));

            allVideosLayout.setBackgroundColor(Color.parseColor("#ffffff"));
            allVideosIcon.setImageResource(R.drawable.all_videos_icon2);
            allVideosText.setTextColor(Color.parseColor("#000000"));

            musicPlayerLayout.setBackgroundColor(Color.parseColor("#ffffff"));
            musicPlayerIcon.setImageResource(R.drawable.music_player_icon2);
            musicPlayerText.setTextColor(Color.parseColor("#000000"));

            wpStatusLayout.setBackgroundColor(Color.parseColor("#ffffff"));
            wpStatusIcon.setImageResource(R.drawable.wp_status_icon2);
            wpStatusText.setTextColor(Color.parseColor("#000000"));

            wpStatusDownloaderLayout.setBackgroundColor(Color.parseColor("#ffffff"));
            wpStatusDownloaderIcon.setImageResource(R.drawable.download_icon);
            wpStatusDownloaderText.setTextColor(Color.parseColor("#000000"));

            nStreamLayout.setBackgroundColor(Color.parseColor("#ffffff"));
            nStreamIcon.setImageResource(R.drawable.ic_link_black_24dp);
            nStreamText.setTextColor(Color.parseColor("#000000"));

            hideLayout.setBackgroundColor(Color.parseColor("#ffffff"));
            hideIcon.setImageResource(R.drawable.hide_icon2);
            hideText.setTextColor(Color.parseColor("#000000"));

            rateLayout.setBackgroundColor(Color.parseColor("#ffffff"));
            rateIcon.setImageResource(R.drawable.rate_icon2);
            rateText.setTextColor(Color.parseColor("#000000"));

            shareLayout.setBackgroundColor(Color.parseColor("#ffffff"));
            shareIcon.setImageResource(R.drawable.share_icon2);
            shareText.setTextColor(Color.parseColor("#000000"));

            settingsLayout.setBackgroundColor(Color.parseColor("#ffffff"));
            settingsIcon.setImageResource(R.drawable.settings_icon2);
            settingsText.setTextColor(Color.parseColor("#000000"));

            tabIndicator1.setVisibility(View.VISIBLE);
            tabIndicator2.setVisibility(View.INVISIBLE);
            tabIndicator3.setVisibility(View.INVISIBLE);
            tabIndicator4.setVisibility(View.INVISIBLE);
            tabIcon1.setBackgroundResource(R.drawable.folders_icon1);
            tabIcon2.setBackgroundResource(R.drawable.all_videos_icon2);
            tabIcon3.setBackgroundResource(R.drawable.music_player_icon2);
            tabIcon4.setBackgroundResource(R.drawable.wp_status_icon2);
            tabText1.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.colorPrimary));
            tabText2.setTextColor(Color.parseColor("#000000"));
            tabText3.setTextColor(Color.parseColor("#000000"));
            tabText4.setTextColor(Color.parseColor("#000000"));

            // showFragment(0) replaces content_frame even when a FolderFragment is already there,
            // so each call yields a fresh fragment.
            showFragment(0);
        } else if (selectedTab == 1) {
            // Tab 1 state: the all-videos row and second tab are selected, and the rest are plain.
            folderLayout.setBackgroundColor(Color.parseColor("#ffffff"));
            folderIcon.setImageResource(R.drawable.folders_icon2);
            folderText.setTextColor(Color.parseColor("#000000"));

            allVideosLayout.setBackgroundColor(Color.parseColor("#1A000000"));
            allVideosIcon.setImageResource(R.drawable.all_videos_icon1);
            allVideosText.setTextColor(Color.parseColor("#00B0FF"));

            musicPlayerLayout.setBackgroundColor(Color.parseColor("#ffffff"));
            musicPlayerIcon.setImageResource(R.drawable.music_player_icon2);
            musicPlayerText.setTextColor(Color.parseColor("#000000"));

            wpStatusLayout.setBackgroundColor(Color.parseColor("#ffffff"));
            wpStatusIcon.setImageResource(R.drawable.wp_status_icon2);
            wpStatusText.setTextColor(Color.parseColor("#000000"));

            wpStatusDownloaderLayout.setBackgroundColor(Color.parseColor("#ffffff"));
            wpStatusDownloaderIcon.setImageResource(R.drawable.download_icon);
            wpStatusDownloaderText.setTextColor(Color.parseColor("#000000"));

            nStreamLayout.setBackgroundColor(Color.parseColor("#ffffff"));
            nStreamIcon.setImageResource(R.drawable.ic_link_black_24dp);
            nStreamText.setTextColor(Color.parseColor("#000000"));

            hideLayout.setBackgroundColor(Color.parseColor("#ffffff"));
            hideIcon.setImageResource(R.drawable.hide_icon2);
            hideText.setTextColor(Color.parseColor("#000000"));

            rateLayout.setBackgroundColor(Color.parseColor("#ffffff"));
            rateIcon.setImageResource(R.drawable.rate_icon2);
            rateText.setTextColor(Color.parseColor("#000000"));

            shareLayout.setBackgroundColor(Color.parseColor("#ffffff"));
            shareIcon.setImageResource(R.drawable.share_icon2);
            shareText.setTextColor(Color.parseColor("#000000"));

            settingsLayout.setBackgroundColor(Color.parseColor("#ffffff"));
            settingsIcon.setImageResource(R.drawable.settings_icon2);
            settingsText.setTextColor(Color.parseColor("#000000"));

            tabIndicator1.setVisibility(View.INVISIBLE);
            tabIndicator2.setVisibility(View.VISIBLE);
            tabIndicator3.setVisibility(View.INVISIBLE);
            tabIndicator4.setVisibility(View.INVISIBLE);
            tabIcon1.setBackgroundResource(R.drawable.folders_icon2);
            tabIcon2.setBackgroundResource(R.drawable.all_videos_icon1);
            tabIcon3.setBackgroundResource(R.drawable.music_player_icon2);
            tabIcon4.setBackgroundResource(R.drawable.wp_status_icon2);
            tabText1.setTextColor(Color.parseColor("#000000"));
            tabText2.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.colorPrimary));
            tabText3.setTextColor(Color.parseColor("#000000"));
            tabText4.setTextColor(Color.parseColor("#000000"));

            showFragment(1);
        } else if (selectedTab == 2) {
            // Tab 2 state: while selectedTab is 2, each updateTabSelection call, including the one
            // in onResume, goes through showFragment(2) and so starts the music activity again
            // whenever the permission check allows it.
            folderLayout.setBackgroundColor(Color.parseColor("#ffffff"));
            folderIcon.setImageResource(R.drawable.folders_icon2);
            folderText.setTextColor(Color.parseColor("#000000"));

            allVideosLayout.setBackgroundColor(Color.parseColor("#ffffff"));
            allVideosIcon.setImageResource(R.drawable.all_videos_icon2);
            allVideosText.setTextColor(Color.parseColor("#000000"));

            musicPlayerLayout.setBackgroundColor(Color.parseColor("#1A000000"));
            musicPlayerIcon.setImageResource(R.drawable.music_player_icon1);
            musicPlayerText.setTextColor(Color.parseColor("#00B0FF"));

            wpStatusLayout.setBackgroundColor(Color.parseColor("#ffffff"));
            wpStatusIcon.setImageResource(R.drawable.wp_status_icon2);
            wpStatusText.setTextColor(Color.parseColor("#000000"));

            wpStatusDownloaderLayout.setBackgroundColor(Color.parseColor("#ffffff"));
            wpStatusDownloaderIcon.setImageResource(R.drawable.download_icon);
            wpStatusDownloaderText.setTextColor(Color.parseColor("#000000"));

            nStreamLayout.setBackgroundColor(Color.parseColor("#ffffff"));
            nStreamIcon.setImageResource(R.drawable.ic_link_black_24dp);
            nStreamText.setTextColor(Color.parseColor("#000000"));

            hideLayout.setBackgroundColor(Color.parseColor("#ffffff"));
            hideIcon.setImageResource(R.drawable.hide_icon2);
            hideText.setTextColor(Color.parseColor("#000000"));

            rateLayout.setBackgroundColor(Color.parseColor("#ffffff"));
            rateIcon.setImageResource(R.drawable.rate_icon2);
            rateText.setTextColor(Color.parseColor("#000000"));

            shareLayout.setBackgroundColor(Color.parseColor("#ffffff"));
            shareIcon.setImageResource(R.drawable.share_icon2);
            shareText.setTextColor(Color.parseColor("#000000"));

            settingsLayout.setBackgroundColor(Color.parseColor("#ffffff"));
            settingsIcon.setImageResource(R.drawable.settings_icon2);
            settingsText.setTextColor(Color.parseColor("#000000"));

            tabIndicator1.setVisibility(View.INVISIBLE);
            tabIndicator2.setVisibility(View.INVISIBLE);
            tabIndicator3.setVisibility(View.VISIBLE);
            tabIndicator4.setVisibility(View.INVISIBLE);
            tabIcon1.setBackgroundResource(R.drawable.folders_icon2);
            tabIcon2.setBackgroundResource(R.drawable.all_videos_icon2);
            tabIcon3.setBackgroundResource(R.drawable.music_player_icon1);
            tabIcon4.setBackgroundResource(R.drawable.wp_status_icon2);
            tabText1.setTextColor(Color.parseColor("#000000"));
            tabText2.setTextColor(Color.parseColor("#000000"));
            tabText3.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.colorPrimary));
            tabText4.setTextColor(Color.parseColor("#000000"));

            showFragment(2);
        } else if (selectedTab == 3) {
            // Tab 3 state: the status row and fourth tab are selected, and the rest are plain.
            folderLayout.setBackgroundColor(Color.parseColor("#ffffff"));
            folderIcon.setImageResource(R.drawable.folders_icon2);
            folderText.setTextColor(Color.parseColor("#000000"));

            allVideosLayout.setBackgroundColor(Color.parseColor("#ffffff"));
            allVideosIcon.setImageResource(R.drawable.all_videos_icon2);
            allVideosText.setTextColor(Color.parseColor("#000000"));

            musicPlayerLayout.setBackgroundColor(Color.parseColor("#ffffff"));
            musicPlayerIcon.setImageResource(R.drawable.music_player_icon2);
            musicPlayerText.setTextColor(Color.parseColor("#000000"));

            wpStatusLayout.setBackgroundColor(Color.parseColor("#1A000000"));
            wpStatusIcon.setImageResource(R.drawable.wp_status_icon1);
            wpStatusText.setTextColor(Color.parseColor("#00B0FF"));

            wpStatusDownloaderLayout.setBackgroundColor(Color.parseColor("#ffffff"));
            wpStatusDownloaderIcon.setImageResource(R.drawable.download_icon);
            wpStatusDownloaderText.setTextColor(Color.parseColor("#000000"));

            nStreamLayout.setBackgroundColor(Color.parseColor("#ffffff"));
            nStreamIcon.setImageResource(R.drawable.ic_link_black_24dp);
            nStreamText.setTextColor(Color.parseColor("#000000"));

            hideLayout.setBackgroundColor(Color.parseColor("#ffffff"));
            hideIcon.setImageResource(R.drawable.hide_icon2);
            hideText.setTextColor(Color.parseColor("#000000"));

            rateLayout.setBackgroundColor(Color.parseColor("#ffffff"));
            rateIcon.setImageResource(R.drawable.rate_icon2);
            rateText.setTextColor(Color.parseColor("#000000"));

            shareLayout.setBackgroundColor(Color.parseColor("#ffffff"));
            shareIcon.setImageResource(R.drawable.share_icon2);
            shareText.setTextColor(Color.parseColor("#000000"));

            settingsLayout.setBackgroundColor(Color.parseColor("#ffffff"));
            settingsIcon.setImageResource(R.drawable.settings_icon2);
            settingsText.setTextColor(Color.parseColor("#000000"));

            tabIndicator1.setVisibility(View.INVISIBLE);
            tabIndicator2.setVisibility(View.INVISIBLE);
            tabIndicator3.setVisibility(View.INVISIBLE);
            tabIndicator4.setVisibility(View.VISIBLE);
            tabIcon1.setBackgroundResource(R.drawable.folders_icon2);
            tabIcon2.setBackgroundResource(R.drawable.all_videos_icon2);
            tabIcon3.setBackgroundResource(R.drawable.music_player_icon2);
            tabIcon4.setBackgroundResource(R.drawable.wp_status_icon1);
            tabText1.setTextColor(Color.parseColor("#000000"));
            tabText2.setTextColor(Color.parseColor("#000000"));
            tabText3.setTextColor(Color.parseColor("#000000"));
            tabText4.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.colorPrimary));

            showFragment(3);
        }
    }

    /**
     * Asks for read and write external storage together under permissionRequestCode; whether a
     * system dialog appears is up to PermissionHelper, and the answer comes back through
     * onRequestPermissionsResult.
     */
    public void requestStoragePermission() {
        PermissionHelper.askPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE}, permissionRequestCode);
    }

    /**
     * Checks AdConfig.enabled again, then builds a standard BANNER AdView on the application
     * context with AdConfig.bannerId, starts loading it and adds it to l_adview, a different
     * container from the one showFacebookBanner uses. Any exception is caught and ignored, leaving
     * l_adview empty.
     */
    public void showAdMobBanner() {
        try {
            if (AdConfig.enabled) {
                com.google.android.gms.ads.AdView adView = new com.google.android.gms.ads.AdView(getApplicationContext());
                AdRequest request = new AdRequest.Builder().build();
                adView.setAdUnitId(AdConfig.bannerId);
                adView.setAdSize(com.google.android.gms.ads.AdSize.BANNER);
                adView.loadAd(request);
                LinearLayout adl = (LinearLayout) findViewById(R.id.l_adview);
                adl.addView(adView);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Reads a boolean from the same Permissioncheck preferences that onRequestPermissionsResult
     * writes. A missing key reads as false, so until a grant is recorded, showFragment(2) on API
     * 23 and newer does nothing.
     */
    public boolean isPermissionSaved(String key) {
        // MODE_PRIVATE, so only this app can read the file.
        SharedPreferences prefs = getSharedPreferences("Permissioncheck", MODE_PRIVATE);
        return prefs.getBoolean(key, false);
    }
}
