/*
 * A video player view built on BaseVideoPlayer: it inflates its control layout, shows a set of
 * controls for each playback state, and turns clicks, seek-bar drags and touches on the video
 * surface into play, pause, seek, volume and brightness changes. Each onState* method sets
 * currentState and then calls one show*Ui method, which passes seven visibilities to
 * setAllControlsVisibility and usually refreshes the play/pause button. A static Timer runs a
 * HideControlsTask 2.5 seconds after an interaction, and that task posts the hiding work back to
 * the view. Dialogs for audio tracks, subtitles, details and the options menu pause playback while
 * they are open, and their listeners resume it with onEvent(4), MediaManager.start and
 * onStatePlaying. The static fields (timer, active dialog, caption view, track list, subtitle
 * path) are shared by every instance, and init reassigns captionsView and batteryTimeLayout each
 * time it runs.
 */
package com.cylezo.playallvideos.hdvideoplayer.VPlayView_mini;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.SharedPreferences;
import android.graphics.SurfaceTexture;
import android.media.AudioManager;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.webkit.URLUtil;
import android.widget.AutoCompleteTextView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import app.music.FileCopier;

import com.cylezo.playallvideos.cylezo.R;
import com.cylezo.playallvideos.hdvideoplayer.VPlayView_mini.subtitle.CaptionsView;
import com.github.angads25.filepicker.controller.DialogSelectionListener;
import com.github.angads25.filepicker.model.DialogProperties;
import com.github.angads25.filepicker.view.FilePickerDialog;

import app.media.core.base.query.TableRegistry;
import d.e.a.a.query.builder.QueryBuilder;
import d.e.a.a.query.builder.SelectStatement;
import app.model.FileInfo;
import app.model.VideoItem;
import app.video.media.core.player.AudioTrackDismissListener;
import app.video.media.core.player.BackgroundPlayCheckListener;
import app.video.media.core.player.BaseVideoPlayer;
import app.video.media.core.player.BatteryReceiver;
import d.e.a.a.player.CallStateListener;
import d.e.a.a.player.CancelClickListener;
import app.video.media.core.player.DetailOptionClickListener;
import app.video.media.core.player.DetailsDismissListener;
import d.e.a.a.player.DialogCancelListener;
import d.e.a.a.player.DialogDismissListener;
import app.video.media.core.player.MediaManager;
import app.video.media.core.player.MediaSystem;
import d.e.a.a.player.RefreshTimerTask;
import d.e.a.a.player.ResetViewsTask;
import d.e.a.a.player.WifiTipConfirmListener;
import app.video.media.core.player.ShareOptionClickListener;
import app.video.media.core.player.ShowOptionClickListener;
import app.video.media.core.player.SubtitleOptionClickListener;
import app.video.media.core.player.TrackOptionClickListener;
import app.video.media.core.player.VideoDataSource;
import d.e.a.a.player.subtitle.ConcreteRecord;
import d.e.a.a.player.subtitle.SubtitleFinder;
import app.folders.ui2.StatusFragment;
import app.utils.FileUtils;

import java.io.File;
import java.io.IOException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Formatter;
import java.util.HashMap;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

public class JzvdStd
  extends BaseVideoPlayer
{
  /**
   * Shared by all instances and replaced by startHideControlsTimer on each scheduling;
   * cancelHideControlsTimer cancels it together with hideControlsTask.
   */
  public static Timer hideControlsTimer;
  /**
   * Wall-clock milliseconds of the last battery receiver registration; updateBatteryTime registers
   * again only when more than 30000 ms have passed. It starts at 0, so the first call always
   * registers.
   */
  public static long lastBatteryUpdateTime;
  /**
   * Holds the audio-track dialog or the details dialog, whichever was created last;
   * showAudioTrackDialog reads its ListView right after show().
   */
  public static AlertDialog activeDialog;
  public static Dialog videoListDialog;
  public static LinearLayout batteryTimeLayout;
  /**
   * Recreated by each loadSubtitles call; SubtitleSearchCallback walks its subtitleFiles once the
   * search has finished.
   */
  public static SubtitleFinder subtitleFinder;
  /**
   * The subtitle file most recently passed to SubtitleSelectionListener; it is set before being
   * parsed into the Uri handed to captionsView.
   */
  public static String subtitlePath;
  /**
   * Static, so the view whose init ran last is the one that receives caption sources and load
   * listeners.
   */
  public static CaptionsView captionsView;
  /**
   * Rebuilt by setAudiTrack. Each map has a "language" label and a "trackPosition", which is an
   * index into MediaPlayer.getTrackInfo(). The last entry is always "Disable" with position -1.
   */
  public static ArrayList<HashMap<String, String>> audioTracks = new ArrayList();
  public ImageView subtitleButton;
  public int audioTrackIndex;
  public ImageView backButton;
  public ProgressBar bottomProgressBar;
  public ImageView audioTrackButton;
  /**
   * Rebound to a newly inflated checkbox each time showMoreOptionsDialog runs.
   */
  public CheckBox backgroundPlayCheckBox;
  public PopupWindow popupWindow;
  public ImageView moreButton;
  public ProgressBar loadingProgressBar;
  /**
   * The brightness, seek and volume dialogs are created once on first use and then reused, so the
   * dismiss methods check each one for null.
   */
  public Dialog brightnessDialog;
  public ProgressBar brightnessProgressBar;
  public TextView brightnessText;
  public ImageView progressDirectionImage;
  public ProgressBar progressDialogBar;
  public TextView progressCurrentText;
  public TextView progressTotalText;
  public ImageView volumeImage;
  public ProgressBar volumeProgressBar;
  public TextView volumeText;
  /**
   * This view's pending hide task. cancel() on it stops a run that has not started yet.
   */
  public JzvdStd.HideControlsTask hideControlsTask;
  public Dialog progressDialog;
  public TextView retryButton;
  public LinearLayout retryLayout;
  public Dialog volumeDialog;
  public PopupWindow optionsPopup;
  public TextView replayText;
  public ImageView thumbImage;
  public ImageView backTinyButton;
  public TextView titleText;
  public VideoItem currentVideo;
  public String keyImage = "image";
  public String keyLink = "link";
  public String keyName = "name";
  public String keyItemId = "itemId";
  public String keyItemVal = "itemVal";
  public AutoCompleteTextView searchTextView = null;
  /**
   * BatteryReceiver gets this view and is registered by updateBatteryTime for battery-changed
   * broadcasts.
   */
  public AlertDialog moreOptionsDialog = null;  public BroadcastReceiver batteryReceiver = new BatteryReceiver(this);
  public ArrayList itemList = new ArrayList();

  public String subtitleLanguage = "English";
  public String selectedSubtitle = null;
  public HashMap<String, String> selectedItem = null;
  
  public ListView listView = null;  public TextView infoText = null;
  
  /**
   * Registered for call-state changes on every setProgressAndText call and unregistered in
   * onCompletion.
   */
  public PhoneStateListener phoneStateListener = new CallStateListener(this);
  
  public String lastQuery = null;
  public String lastResult = null;
  
  public JzvdStd(Context context) {
    super(context);
  }
  
  public JzvdStd(Context context, AttributeSet attributeSet) {
    super(context, attributeSet);
  }
  
  /**
   * Reads a flag from the "PROJECT_NAME" preferences of the static appContext. It returns false
   * when appContext is null or the key was never written.
   */
  public static boolean isPreferenceEnabled(String key) {
    Context context = appContext;
    if (context != null) {
      return context.getSharedPreferences("PROJECT_NAME", 0).getBoolean(key, false);
    }
    return false;
  }

  /**
   * Null and empty strings are rejected before URLUtil is asked, so both give false.
   */
  public static boolean isValidUrl(String url) {
    if (TextUtils.isEmpty(url)) {
      return false;
    }
    return URLUtil.isValidUrl(url);
  }
  
  /**
   * Splits milliseconds into h/m/s with integer division. Example: 3725000 ms gives 3725 s, so
   * seconds 5, minutes 62 % 60 = 2, hours 1, and the result is "1:02:05". 65000 ms gives "01:05".
   */
  public static String formatDuration(int millis) {
    int totalSeconds = millis / 1000;
    int seconds = totalSeconds % 60;
    int minutes = totalSeconds / 60 % 60;
    int hours = totalSeconds / 3600;
    StringBuilder builder = new StringBuilder();
    Formatter formatter = new Formatter(builder, Locale.getDefault());
    builder.setLength(0);
    // Hours are tested first, so any duration of an hour or more uses the three-field form.
    if (hours > 0)
      return formatter.format("%d:%02d:%02d", new Object[] {
        Integer.valueOf(hours), 
        Integer.valueOf(minutes), 
        Integer.valueOf(seconds) }).toString();
    // Java's % keeps the sign, so -1000 ms gives seconds -1 and an empty string instead of a
    // negative time.
    if (seconds == -1)
      return formatter.format("").toString();
    return formatter.format("%02d:%02d", new Object[] { 
        Integer.valueOf(minutes), 
        Integer.valueOf(seconds) }).toString();
  }
  
  /**
   * Builds the options menu as an AlertDialog, shows it, then sizes its window from the screen
   * width. The anchor view plays no part in placement. The five rows and the background-play
   * checkbox get listeners that receive this view.
   */
  public final void showMoreOptionsDialog(View anchorView) {
    AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(activity, R.style.MyPopupMenu1));
    
    View dialogView = ((LayoutInflater)activity.getSystemService("layout_inflater")).inflate(R.layout.video_playinpop, null);
    this.backgroundPlayCheckBox = ((CheckBox)dialogView.findViewById(R.id.check_background));
    // The checkbox starts from the saved "checkbgplayer" flag. Its change listener is only
    // attached at the end, so these setChecked calls do not fire it.
    this.backgroundPlayCheckBox.setChecked(getBooleanPreference("checkbgplayer"));
    
    LinearLayout trackLayout = (LinearLayout)dialogView.findViewById(R.id.track_play);
    LinearLayout subtitleLayout = (LinearLayout)dialogView.findViewById(R.id.subtitle_play);
    LinearLayout detailLayout = (LinearLayout)dialogView.findViewById(R.id.detail_play);
    LinearLayout showLayout = (LinearLayout)dialogView.findViewById(R.id.show_play);
    LinearLayout shareLayout = (LinearLayout)dialogView.findViewById(R.id.share_play);
    
    builder.setView(dialogView);
    builder.setCancelable(true);
    this.moreOptionsDialog = builder.create();
    this.moreOptionsDialog.show();
    this.moreOptionsDialog.getWindow().setGravity(53);
    DisplayMetrics metrics = new DisplayMetrics();
    activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
    int widthPixels = metrics.widthPixels;
    String sizeInfo = "width = " + widthPixels + "** height =" + metrics.heightPixels;
    int orientation = getResources().getConfiguration().orientation;
    int dialogWidth;
    int dialogHeight;
    // Sizes scale with screen width against a 1280 base in landscape and a 720 base in portrait.
    // Example: a 1080 px wide portrait screen gives 1080*500/720 = 750 by 1080*600/720 = 900. In
    // any other orientation the window is set to 0 by 0.
    if (orientation == 2) {
      dialogWidth = widthPixels * 500 / 1280;
      dialogHeight = widthPixels * 600 / 1280;
    } else if (orientation == 1) {
      dialogWidth = widthPixels * 500 / 720;
      dialogHeight = widthPixels * 600 / 720;
    } else {
      dialogWidth = 0;
      dialogHeight = 0;
    }
    String layoutInfo = "a = " + dialogWidth + "** b =" + dialogHeight;
    this.moreOptionsDialog.getWindow().setLayout(dialogWidth, dialogHeight);
    // The flag is read again from the same preference file and written back unchanged, and the
    // checkbox is set to match it.
    boolean checked = activity.getSharedPreferences("PROJECT_NAME", 0).getBoolean("checkbgplayer", false);
    if (checked) {
      this.backgroundPlayCheckBox.setChecked(true);
      saveBooleanPreference("checkbgplayer", true);
    } else if (!checked) {
      this.backgroundPlayCheckBox.setChecked(false);
      saveBooleanPreference("checkbgplayer", false);
    }
    // Attached after every setChecked above, so only the user's own toggles reach
    // BackgroundPlayCheckListener.
    this.backgroundPlayCheckBox.setOnCheckedChangeListener(new BackgroundPlayCheckListener(this));
    trackLayout.setOnClickListener(new TrackOptionClickListener(this));
    subtitleLayout.setOnClickListener(new SubtitleOptionClickListener(this));
    detailLayout.setOnClickListener(new DetailOptionClickListener(this));
    showLayout.setOnClickListener(new ShowOptionClickListener(this));
    shareLayout.setOnClickListener(new ShareOptionClickListener(this));
  }
  
  /**
   * Zeroes the primary and secondary progress of both bars and puts the zero-time text from
   * FileCopier.stringForTime in both time labels. onStatePreparing calls it before the preparing
   * UI appears.
   */
  @Override
  public void resetProgressAndTime() {
    progressBar.setProgress(0);
    progressBar.setSecondaryProgress(0);
    currentTimeText.setText(FileCopier.stringForTime(0L));
    totalTimeText.setText(FileCopier.stringForTime(0L));
    bottomProgressBar.setProgress(0);
    bottomProgressBar.setSecondaryProgress(0);
  }
  
  /**
   * Shown instead of starting a network URL when Wi-Fi is off and wifiTipAccepted is false. The
   * confirm, cancel and back-out actions are handled by listeners that receive this view.
   */
  @Override
  public void showWifiDialog() {
    AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(activity, R.style.MyPopupMenu1));
    String message = getResources().getString(R.string.tips_not_wifi);
    builder.setMessage(message);
    builder.setPositiveButton(getResources().getString(R.string.tips_not_wifi_confirm), new WifiTipConfirmListener(this));
    builder.setNegativeButton(getResources().getString(R.string.tips_not_wifi_cancel), new CancelClickListener(this));
    builder.setOnCancelListener(new DialogCancelListener(this));
    builder.create().show();
  }
  
  /**
   * Runs when the subtitle button is tapped. It looks up a stored subtitle for currentFileName in
   * the ConcreteRecord table and otherwise starts a storage search.
   */
  public void loadSubtitles() {
    subtitleFinder = new SubtitleFinder(Environment.getExternalStorageDirectory());
    String storageInfo = "---000---" + Environment.getExternalStorageDirectory();
    // The table registry is initialised before any query is built.
    TableRegistry.initialize(getContext());
    SelectStatement select = new SelectStatement();
    Class<ConcreteRecord> recordClass = ConcreteRecord.class;
    QueryBuilder queryBuilder = new QueryBuilder(recordClass, select);
    // Matches on the bare file name, so two videos with the same name in different folders share
    // one record.
    queryBuilder.where("movie_file_name = ?", currentFileName);
    ConcreteRecord record = queryBuilder.build();
    // A subtitle remembered for this file name is shown at once. Otherwise external storage is
    // searched for an .srt file of the video's name (SubtitleSearchCallback).
    if (record != null && record.subtitle_path != null && new File(record.subtitle_path).exists()) {
      new SubtitleSelectionListener().onSelectedFilePaths(new String[] {record.subtitle_path});
    } else {
      subtitleFinder.onSearchDone = new SubtitleSearchCallback(subtitleFinder);
      subtitleFinder.search();
    }
  }
  
  /**
   * Both steps check for null, so this is safe to call before any timer was ever scheduled. The
   * timer is static, so this also stops a timer scheduled by another instance.
   */
  public void cancelHideControlsTimer() {
    Timer timer = hideControlsTimer;
    if (timer != null) {
      timer.cancel();
    }
    HideControlsTask task = hideControlsTask;
    if (task != null)
      task.cancel();
  }
  
  /**
   * Rebuilds the track list from the live MediaPlayer, shows a single-choice dialog with the item
   * saved for the current URL, and pauses playback while the dialog is open.
   */
  public void showAudioTrackDialog() {
    MediaPlayer player = MediaSystem.mediaPlayer;
    // The track list must be refreshed before the names array is sized from it.
    setAudiTrack(player);
    CharSequence[] trackNames = new CharSequence[audioTracks.size()];
    for (int i = 0; i < audioTracks.size(); i++) {
      trackNames[i] = audioTracks.get(i).get("language");
    }
    AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(activity, R.style.MyPopupMenu1));
    builder.setTitle("Select Audio Track");
    String countInfo = " " + audioTracks.size();
    String lengthInfo = " \n" + trackNames.length;
    // The saved index is keyed by the current URL. Picking an item in AudioTrackClickListener
    // applies the change and resumes playback.
    int savedTrack = FileCopier.getSavedAudioTrack(getContext(), dataSource.getCurrentUrl());
    AudioTrackClickListener trackClickListener = new AudioTrackClickListener();
    builder.setSingleChoiceItems(trackNames, savedTrack, trackClickListener);
    builder.setCancelable(true);
    builder.setOnDismissListener(new AudioTrackDismissListener(this));
    activeDialog = builder.create();
    activeDialog.show();
    // The pause runs after show(), so playback stops behind the open dialog.
    onEvent(3);
    MediaManager.pause();
    onStatePause();
    String savedTrackInfo = "---333---" + savedTrack;
    String sizeInfo = "---444---" + audioTracks.size();
    // When the saved choice is the final "Disable" entry, the player is muted and playback resumes
    // straight away behind the dialog. Example: with two audio tracks the list has three entries,
    // and a saved index of 2 takes this branch.
    if (savedTrack == audioTracks.size() - 1) {
      if (audioManager != null) {
        MediaSystem.mediaPlayer.setVolume(0.0F, 0.0F);
      }
      onEvent(4);
      MediaManager.start();
      onStatePlaying();
    } else {
      String positionInfo = "---Pos---" + savedTrack;
      // The saved item is checked in the list again after the dialog has been shown.
      activeDialog.getListView().setItemChecked(savedTrack, true);
    }
  }
  
  /**
   * Screens 0, 1 and 2 get the same result: top bar, play button and thumbnail visible, everything
   * else invisible. Any other screen value changes nothing.
   */
  public void showCompleteUi() {
    int screen = currentScreen;
    if ((screen != 0) && (screen != 1)) {
      if (screen == 2) {
        setAllControlsVisibility(0, 4, 0, 4, 0, 4, 4);
        updatePlayPauseButton();
      }
      
    }
    else {
      setAllControlsVisibility(0, 4, 0, 4, 0, 4, 4);
      updatePlayPauseButton();
    }
  }
  
  /**
   * Screen 2 keeps the top bar visible; screens 0 and 1 hide it. Both show the play button and the
   * retry layout.
   */
  public void showErrorUi() {
    int screen = currentScreen;
    if ((screen != 0) && (screen != 1)) {
      if (screen == 2) {
        setAllControlsVisibility(0, 4, 0, 4, 4, 4, 0);
        updatePlayPauseButton();
      }
      return;
    }
    // The retry layout (last argument) is the only one made visible here besides the play button.
    setAllControlsVisibility(4, 4, 0, 4, 4, 4, 0);
    updatePlayPauseButton();
  }
  
  /**
   * Uses the same visibilities as showCompleteUi: top, play and thumbnail visible.
   */
  public void showNormalUi() {
    int screen = currentScreen;
    if ((screen != 0) && (screen != 1)) {
      if (screen == 2) {
        setAllControlsVisibility(0, 4, 0, 4, 0, 4, 4);
        updatePlayPauseButton();
      }
      
    }
    else {
      setAllControlsVisibility(0, 4, 0, 4, 0, 4, 4);
      updatePlayPauseButton();
    }
  }
  
  /**
   * Leaves only the thin bottom progress bar visible and does not touch the play button image.
   */
  public void showPauseUiClear() {
    int screen = currentScreen;
    if ((screen != 0) && (screen != 1)) {
      if (screen == 2) {
        setAllControlsVisibility(4, 4, 4, 4, 4, 0, 4);
      }
      return;
    }
    setAllControlsVisibility(4, 4, 4, 4, 4, 0, 4);
  }
  
  /**
   * Shows top bar, bottom bar and play button, hiding loading, thumbnail, thin progress bar and
   * retry.
   */
  public void showPauseUi() {
    int screen = currentScreen;
    if ((screen != 0) && (screen != 1)) {
      if (screen == 2) {
        setAllControlsVisibility(0, 0, 0, 4, 4, 4, 4);
        updatePlayPauseButton();
      }
      return;
    }
    setAllControlsVisibility(0, 0, 0, 4, 4, 4, 4);
    updatePlayPauseButton();
  }
  
  /**
   * Same layout as showPauseUiClear; used when the controls should disappear during playback.
   */
  public void showPlayingUiClear() {
    int screen = currentScreen;
    if ((screen != 0) && (screen != 1)) {
      if (screen == 2) {
        setAllControlsVisibility(4, 4, 4, 4, 4, 0, 4);
      }
      return;
    }
    setAllControlsVisibility(4, 4, 4, 4, 4, 0, 4);
  }
  
  /**
   * Same visibilities as showPauseUi; updatePlayPauseButton then picks the pause icon for state 3.
   */
  public void showPlayingUi() {
    int screen = currentScreen;
    if ((screen != 0) && (screen != 1)) {
      if (screen == 2) {
        setAllControlsVisibility(0, 0, 0, 4, 4, 4, 4);
        updatePlayPauseButton();
      }
      return;
    }
    setAllControlsVisibility(0, 0, 0, 4, 4, 4, 4);
    updatePlayPauseButton();
  }
  
  /**
   * Shows the loading spinner and the thumbnail only.
   */
  public void showPreparingUi() {
    int screen = currentScreen;
    if ((screen != 0) && (screen != 1)) {
      if (screen == 2) {
        setAllControlsVisibility(4, 4, 4, 0, 0, 4, 4);
        updatePlayPauseButton();
      }
      return;
    }
    setAllControlsVisibility(4, 4, 4, 0, 0, 4, 4);
    updatePlayPauseButton();
  }
  
  /**
   * Called from HideControlsTask on the Timer's background thread, so the UI work is posted to the
   * view's thread as a ResetViewsTask. Nothing is posted in normal (0), complete (6) or error (7)
   * state, or while the screen is locked.
   */
  public void hideControlsIfNeeded() {
    int state = currentState;
    if ((state != 0) && (state != 7) && (state != 6) && (!isLocked)) {
      post(new ResetViewsTask(this));
    }
  }

  /**
   * Cancels first so that at most one hide is pending, then schedules a new one for 2500 ms later.
   */
  public void startHideControlsTimer() {
    cancelHideControlsTimer();
    // A java.util.Timer cannot schedule work after cancel(), so a new Timer and a new task are
    // created each time.
    hideControlsTimer = new Timer();
    hideControlsTask = new HideControlsTask();
    hideControlsTimer.schedule(hideControlsTask, 2500L);
  }

  /**
   * Playing (3) shows the pause icon; error (7) hides the button; complete (6) shows the play icon
   * with the replay text. Every other state sets the play icon and leaves the button's visibility
   * as it was.
   */
  public void updatePlayPauseButton() {
    int state = currentState;
    if (state == 3) {
      playPauseButton.setVisibility(0);
      playPauseButton.setImageResource(R.drawable.ic_pause_new);
      replayText.setVisibility(4);
    } else if (state == 7) {
      playPauseButton.setVisibility(4);
      replayText.setVisibility(4);
    } else if (state == 6) {
      playPauseButton.setVisibility(0);
      playPauseButton.setImageResource(R.drawable.ic_play_new);
      replayText.setVisibility(0);
    } else {
      playPauseButton.setImageResource(R.drawable.ic_play_new);
      replayText.setVisibility(4);
    }
  }
  
  /**
   * Inflates getLayoutId() into this view, binds the controls, and registers this view as the
   * click listener for every button and as the seek-bar and surface touch listener. Dimensions and
   * the AudioManager are captured here for later use by the gesture code.
   */
  @Override
  public void init(Context context) {
    // Every findViewById below depends on this inflation having happened first.
    View.inflate(context, getLayoutId(), this);
    sizeLayout = ((LinearLayout)findViewById(R.id.layout_height_width));
    sizeText = ((TextView)findViewById(R.id.layout_height_width_text));
    TextView subtitleText = (TextView)findViewById(R.id.tv_subtitle);
    fadeOutAnimation = AnimationUtils.loadAnimation(context, R.anim.fade_out);
    nextButton = ((ImageView)findViewById(R.id.img_next));
    prevButton = ((ImageView)findViewById(R.id.img_prev));
    playPauseButton = ((ImageView)findViewById(R.id.img_playpause));
    rotationButton = ((ImageView)findViewById(R.id.img_rotation));
    resizeButton = ((ImageView)findViewById(R.id.img_resolution));
    progressBar = ((SeekBar)findViewById(R.id.bottom_seek_progress));
    currentTimeText = ((TextView)findViewById(R.id.current));
    totalTimeText = ((TextView)findViewById(R.id.total));
    bottomContainer = ((ViewGroup)findViewById(R.id.layout_bottom));
    centerLayout = ((ViewGroup)findViewById(R.id.center_layout));
    lockButton = ((ImageView)findViewById(R.id.item_screen_lock));
    backwardButton = ((ImageView)findViewById(R.id.video_backward));
    forwardButton = ((ImageView)findViewById(R.id.video_forward));
    downloadButton = ((ImageView)findViewById(R.id.item_download));
    textureViewContainer = ((ViewGroup)findViewById(R.id.surface_container));
    topContainer = ((ViewGroup)findViewById(R.id.layout_top));
    seekButtonsLayout = ((ViewGroup)findViewById(R.id.video_back_forw));
    nextButton.setOnClickListener(this);
    prevButton.setOnClickListener(this);
    playPauseButton.setOnClickListener(this);
    rotationButton.setOnClickListener(this);
    resizeButton.setOnClickListener(this);
    progressBar.setOnSeekBarChangeListener(this);
    bottomContainer.setOnClickListener(this);
    lockButton.setOnClickListener(this);
    backwardButton.setOnClickListener(this);
    forwardButton.setOnClickListener(this);
    downloadButton.setOnClickListener(this);
    textureViewContainer.setOnClickListener(this);
    textureViewContainer.setOnTouchListener(this);
    // Screen size is read once here; the gesture code divides drag distances by these values.
    screenWidth = getContext().getResources().getDisplayMetrics().widthPixels;
    screenHeight = getContext().getResources().getDisplayMetrics().heightPixels;
    audioManager = ((AudioManager)getContext().getSystemService("audio"));
    // The cast throws when the context is not an AppCompatActivity; the exception is caught and
    // printed so init carries on.
    try {
      if (isCurrentJzvd()) {
        AppCompatActivity appCompatActivity = (AppCompatActivity)context;
        appCompatActivity.getRequestedOrientation();
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    // Static, so setUp toggles the battery row of the view initialised last.
    batteryTimeLayout = (LinearLayout)findViewById(R.id.battery_time_layout);
    bottomProgressBar = ((ProgressBar)findViewById(R.id.bottom_progress));
    titleText = ((TextView)findViewById(R.id.title));
    backButton = ((ImageView)findViewById(R.id.back));
    thumbImage = ((ImageView)findViewById(R.id.thumb));
    loadingProgressBar = ((ProgressBar)findViewById(R.id.loading));
    backTinyButton = ((ImageView)findViewById(R.id.back_tiny));
    moreButton = ((ImageView)findViewById(R.id.play_item_more));
    audioTrackButton = ((ImageView)findViewById(R.id.change_music_track));
    subtitleButton = ((ImageView)findViewById(R.id.play_item_subtitle));
    replayText = ((TextView)findViewById(R.id.replay_text));
    retryButton = ((TextView)findViewById(R.id.retry_btn));
    retryLayout = ((LinearLayout)findViewById(R.id.retry_layout));
    thumbImage.setOnClickListener(this);
    backButton.setOnClickListener(this);
    moreButton.setOnClickListener(this);
    audioTrackButton.setOnClickListener(this);
    subtitleButton.setOnClickListener(this);
    backTinyButton.setOnClickListener(this);
    retryButton.setOnClickListener(this);
    // The caption text size comes in pixels from getDimensionPixelSize and is applied with unit 0.
    captionsView = ((CaptionsView)findViewById(R.id.subs_box));
    captionsView.setTextSize(0, getResources().getDimensionPixelSize(R.dimen.bvp_subtitle_size));
    captionsView.setTextColor(getResources().getColor(R.color.white));
  }
  
  /**
   * Writes to the "checkbox" preference file, not to "PROJECT_NAME", so writes here are not seen
   * by getBooleanPreference. commit() writes synchronously, and nothing is written when appContext
   * is null.
   */
  public static void saveCheckboxPreference(String key, Boolean value) {
    Context context = appContext;
    if (context != null) {
      SharedPreferences.Editor editor = context.getSharedPreferences("checkbox", 0).edit();
      editor.putBoolean(key, value);
      editor.commit();
    }
  }
  
  /**
   * Writes into "PROJECT_NAME", the file that isPreferenceEnabled and getBooleanPreference read.
   * It does nothing when appContext is null.
   */
  public void saveBooleanPreference(String key, boolean value) {
    Context context = appContext;
    if (context != null) {
      SharedPreferences.Editor editor = context.getSharedPreferences("PROJECT_NAME", 0).edit();
      editor.putBoolean(key, value);
      editor.commit();
    }
  }

  /**
   * Same lookup as isPreferenceEnabled; both default to false.
   */
  public static boolean getBooleanPreference(String key) {
    Context context = appContext;
    if (context != null) {
      return context.getSharedPreferences("PROJECT_NAME", 0).getBoolean(key, false);
    }
    return false;
  }
  
  /**
   * Called while a brightness, seek or volume dialog is up. It acts only when the bottom bar is
   * visible and switches to the stripped-down layout for the current state.
   */
  public void clearControlsUi() {
    int state = currentState;
    // Preparing (1) uses showPreparingUi itself, which already hides the bars.
    if (state == 1) {
      if (bottomContainer.getVisibility() == 0) {
        showPreparingUi();
      }
    } else if (state == 3) {
      if (bottomContainer.getVisibility() == 0) {
        showPlayingUiClear();
      }
    } else if (state == 5) {
      if (bottomContainer.getVisibility() == 0) {
        showPauseUiClear();
      }
    } else if ((state == 6) && 
      (bottomContainer.getVisibility() == 0)) {
      showCompleteUi();
    }
    
  }
  
  /**
   * Tap handler: when the bottom bar is hidden the controls are being shown, so battery info is
   * refreshed first. In playing and paused state the bottom bar's visibility decides between the
   * full and the clear layout. Normal, complete and error states change nothing here.
   */
  public void toggleControls() {
    if (bottomContainer.getVisibility() != 0)
      updateBatteryTime();
    int state = currentState;
    // Preparing always goes to the preparing layout, whatever was visible before.
    if (state == 1) {
      showPreparingUi();
      // After showPreparingUi the bottom bar is invisible, so this second refresh usually falls
      // within the 30 s window and goes to showCachedBatteryInfo.
      if (bottomContainer.getVisibility() != 0)
        updateBatteryTime();
    } else if (state == 3) {
      if (bottomContainer.getVisibility() == 0) {
        showPlayingUiClear();
      } else {
        showPlayingUi();
      }
    } else if (state == 5) {
      if (bottomContainer.getVisibility() == 0) {
        showPauseUiClear();
      } else {
        showPauseUi();
      }
    }
  }
  
  public void showCachedBatteryInfo() {
  }
  
  /**
   * Creates the dialog on first use, shows it if it is hidden, and displays the percentage clamped
   * to 0..100. Example: 130 is shown as 100%.
   */
  @Override
  public void showBrightnessDialog(int brightnessPercent) {
    if (brightnessDialog == null) {
      View dialogView = LayoutInflater.from(getContext()).inflate(R.layout.jz_dialog_brightness, null);
      brightnessText = ((TextView)dialogView.findViewById(R.id.tv_brightness));
      brightnessProgressBar = ((ProgressBar)dialogView.findViewById(R.id.brightness_progressbar));
      brightnessDialog = createDialogWithView(dialogView);
    }
    if (!brightnessDialog.isShowing())
      brightnessDialog.show();
    // Clamping happens after the dialog is shown, so out-of-range values from a long drag still
    // display as 0% or 100%.
    if (brightnessPercent > 100) {
      brightnessPercent = 100;
    } else if (brightnessPercent < 0) {
      brightnessPercent = 0;
    }
    brightnessText.setText(brightnessPercent + "%");
    brightnessProgressBar.setProgress(brightnessPercent);
    // Hides the on-screen controls while the gesture dialog is up.
    clearControlsUi();  }
  
  /**
   * Applies the audio-track choice from showAudioTrackDialog; which is an index into audioTracks.
   */
  class AudioTrackClickListener implements DialogInterface.OnClickListener {
    public AudioTrackClickListener() {}
    
    /**
     * Order: optionally save the chosen list index per URL, then either mute for "Disable" or
     * unmute, select the real track and save its track position, then dismiss the dialog and
     * resume playback.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
      String clickInfo = "---111---" + which;
      Context context = JzvdStd.this.getContext();
      Object currentUrl = MediaManager.getCurrentUrl();
      // The list index is stored under "newTrackPos:" plus the URL string in the JZVD_TRACKPOS
      // file.
      if (saveAudioTrackPosition) {
        SharedPreferences.Editor editor = context.getSharedPreferences("JZVD_TRACKPOS", 0).edit();
        String savePathInfo = "--Save Path--" + which;
        editor.putInt("newTrackPos:" + currentUrl.toString(), which).apply();
      }
      // The final entry is always "Disable": playback is muted and resumed without calling
      // selectTrack with -1.
      if (which == JzvdStd.audioTracks.size() - 1) {
        String disableInfo = "---222---" + JzvdStd.audioTracks.size();
        if (audioManager != null) {
          MediaSystem.mediaPlayer.setVolume(0.0F, 0.0F);
        }
        dialog.dismiss();
        JzvdStd.this.onEvent(4);
        MediaManager.start();
        JzvdStd.this.onStatePlaying();
        return;
      }
      // Volume is set to half on both channels whenever a real track is chosen, so a mute left by
      // "Disable" is undone.
      if (audioManager != null) {
        MediaSystem.mediaPlayer.setVolume(0.5F, 0.5F);
      }
      String trackInfo = "===000===" + Integer.parseInt(JzvdStd.audioTracks.get(which).get("trackPosition"));
      // selectTrack takes the getTrackInfo index stored as trackPosition, not the list index.
      // Example: with tracks [video, audio, audio], list item 1 maps to trackPosition 2.
      MediaSystem.mediaPlayer.selectTrack(Integer.parseInt(JzvdStd.audioTracks.get(which).get("trackPosition")));
      Context trackContext = JzvdStd.this.getContext();
      Object trackUrl = MediaManager.getCurrentUrl();
      int trackPosition = Integer.parseInt(JzvdStd.audioTracks.get(which).get("trackPosition"));
      // The real track index is stored separately under "newTrack:" plus the URL string in the
      // JZVD_TRACK file.
      if (saveAudioTrack) {
        SharedPreferences.Editor editor = trackContext.getSharedPreferences("JZVD_TRACK", 0).edit();
        String savePathInfo = "--Save Path--" + trackPosition;
        editor.putInt("newTrack:" + trackUrl.toString(), trackPosition).apply();
      }
      JzvdStd.this.onEvent(4);
      MediaManager.start();
      JzvdStd.this.onStatePlaying();
      String clickLog = "onClick: " + which;
      dialog.dismiss();
      JzvdStd.this.onEvent(4);
      MediaManager.start();
      JzvdStd.this.onStatePlaying();
    }
  }
  
  /**
   * Rate-limits battery updates to one receiver registration per 30 s across all instances.
   * Example: calls at 0 s and 31 s register; a call at 10 s goes to showCachedBatteryInfo.
   */
  public void updateBatteryTime() {
    // The first call always registers because lastBatteryUpdateTime starts at 0.
    if (System.currentTimeMillis() - lastBatteryUpdateTime > 30000L) {
      lastBatteryUpdateTime = System.currentTimeMillis();
      getContext().registerReceiver(batteryReceiver, new IntentFilter("android.intent.action.BATTERY_CHANGED"));
    } else {
      showCachedBatteryInfo();
    }
    
  }
  
  /**
   * Replaces audioTracks with one entry per track of type 2 reported by the player, then appends
   * the "Disable" entry.
   */
  public void setAudiTrack(MediaPlayer mp) {
    audioTracks = new ArrayList();
    MediaPlayer.TrackInfo[] trackInfos = mp.getTrackInfo();
    for (int i = 0; i < trackInfos.length; i++) {
      HashMap<String, String> trackMap = new HashMap();
      String typeInfo = "" + trackInfos[i].getTrackType();
      // Only tracks of type 2 are listed, so numbering counts these tracks and skips any others in
      // getTrackInfo.
      if (trackInfos[i].getTrackType() == 2) {
        String languageInfo = "onInfo: " + trackInfos[i].getLanguage();
        // "und" is the undetermined language code; such tracks get only a number.
        if (trackInfos[i].getLanguage().equals("und")) {
          StringBuilder nameBuilder = new StringBuilder();
          nameBuilder.append("Audio Track #");
          // Numbers start at 1 from the current list size. Example: the second listed track
          // becomes "Audio Track #2".
          nameBuilder.append(audioTracks.size() + 1);
          trackMap.put("language", nameBuilder.toString());
          String nameInfo = "---000---" + nameBuilder.toString();
        } else {
          StringBuilder nameBuilder = new StringBuilder();
          nameBuilder.append("Audio Track #");
          nameBuilder.append(audioTracks.size() + 1);
          nameBuilder.append(" - ");
          String language = trackInfos[i].getLanguage();
          // An empty language code is treated as "eng" before the locale is built.
          if (language.equals("")) {
            language = "eng";
          }
          String codeInfo = "===000===" + language;
          // The language is shown in its own language. Example: "fra" is displayed by its French
          // locale as "français".
          Locale locale = new Locale(language);
          String displayLanguage = locale.getDisplayLanguage(locale);
          String displayInfo = "---111---" + displayLanguage;
          nameBuilder.append(displayLanguage);
          trackMap.put("language", nameBuilder.toString());
        }
        // Records the index in getTrackInfo so AudioTrackClickListener can pass it to selectTrack.
        trackMap.put("trackPosition", String.valueOf(i));
        audioTracks.add(trackMap);
      }
    }
    // Appended last, after all real tracks, which is why index size()-1 means Disable everywhere
    // else.
    HashMap<String, String> disableMap = new HashMap();
    disableMap.put("language", "Disable");
    disableMap.put("trackPosition", "-1");
    audioTracks.add(disableMap);
    String indexInfo = " " + audioTrackIndex;
  }
  
  /**
   * Forwards to the base class, then mirrors the buffer level on the thin bottom bar as secondary
   * progress.
   */
  @Override
  public void setBufferProgress(int bufferProgress) {
    super.setBufferProgress(bufferProgress);
    // A report of 0 leaves the thin bar's previous buffer level in place.
    if (bufferProgress != 0) {
      bottomProgressBar.setSecondaryProgress(bufferProgress);
    }
  }
  
  public void setCaptionLoadListener(CaptionsView.CaptionsViewLoadListener listener) {
    captionsView.setCaptionsViewLoadListener(listener);
  }
  
  @Override
  public int getLayoutId() {
    return R.layout.jz_layout_std;
  }
  
  /**
   * Binds a data source. A new or different URL resets state; the title, back buttons and battery
   * row are then laid out for the screen value, whether or not a reset happened.
   */
  @Override
  public void setUp(VideoDataSource source, int screen) {
    // The reset runs when no source is bound, when the new source has no current URL, or when the
    // bound source does not contain that URL. Calling again with the same URL skips it.
    if ((dataSource == null) || (source.getCurrentUrl() == null) || (!dataSource.containsTheUrl(source.getCurrentUrl())))
    {
      // This view is already playing the URL: a non-zero playback position is saved for it before
      // the player is released.
      if ((isCurrentPlay()) && (source.containsTheUrl(MediaManager.getCurrentUrl())))
      {
        long position;
        try
        {
          position = MediaManager.instance().mediaInterface.getCurrentPosition();
        }
        catch (IllegalStateException e) {
          e.printStackTrace();
          position = 0L;
        }
        // A position of 0, also used when the player throws IllegalStateException, is not saved.
        if (position != 0L) {
          FileCopier.saveProgress(getContext(), MediaManager.getCurrentUrl(), position);
        }
        MediaManager.instance().releaseMediaPlayer();
      }
      else if ((isCurrentPlay()) && (!source.containsTheUrl(MediaManager.getCurrentUrl())))
      {
        // This view is playing a different URL, so the running video moves to a tiny window before
        // the new source is bound.
        startTinyWindow();
      }
      else if ((!isCurrentPlay()) && (source.containsTheUrl(MediaManager.getCurrentUrl())))
      {
        // Another player shows this URL on screen 3; the flag makes the end of setUp call
        // backPress with this view as FileCopier.firstFloor.
        if ((FileCopier.getCurrentPlayer() != null) && (FileCopier.getCurrentPlayer().currentScreen == 3)) {
          pendingBackPress = true;
        }
      }
      else if (!isCurrentPlay())
      {
        source.containsTheUrl(MediaManager.getCurrentUrl());
      }
      // The source and screen are stored before onStateNormal so that the normal UI is laid out
      // for the new screen.
      dataSource = source;
      currentScreen = screen;
      onStateNormal();
    }
    titleText.setText(source.title);
    // Screen 2 shows the back button and battery row; screens 0 and 1 remove them; screen 3 shows
    // only the small back button and hides all other controls.
    int current = currentScreen;
    if (current == 2)
    {
      backButton.setVisibility(0);
      backTinyButton.setVisibility(4);
      batteryTimeLayout.setVisibility(0);
      source.urlsMap.size();
    } else if ((current == 0) || (current == 1))
    {
      backButton.setVisibility(8);
      backTinyButton.setVisibility(4);
      batteryTimeLayout.setVisibility(8);
    } else if (current == 3)
    {
      backTinyButton.setVisibility(0);
      setAllControlsVisibility(4, 4, 4, 4, 4, 4, 4);
      batteryTimeLayout.setVisibility(8);
    }
    
    // Runs on every setUp, but registers the receiver no more than once per 30 s.
    updateBatteryTime();
    // The flag is cleared before backPress so a nested setUp does not trigger it again.
    if (pendingBackPress) {
      pendingBackPress = false;
      FileCopier.firstFloor = this;
      backPress();
    }
  }
  
  /**
   * Switches to another URL of the same source: the first argument is stored as currentUrlIndex,
   * and position as seekToInAdvance.
   */
  @Override
  public void changeUrl(int screen, long position) {
    // State 2 is set directly, without going through an onState* method, before the media manager
    // prepares the new URL.
    currentState = 2;
    seekToInAdvance = position;
    VideoDataSource source = dataSource;
    source.currentUrlIndex = screen;
    MediaManager.setDataSource(source);
    MediaManager.instance().prepare();
    playPauseButton.setVisibility(View.INVISIBLE);
    loadingProgressBar.setVisibility(View.VISIBLE);


  }

  /**
   * Called with each progress update from the player. It updates the seek bar, the time labels and
   * the thin bottom bar, then registers the call-state listener.
   */
  @Override
  public void setProgressAndText(int progress, long position, long duration) {
    updateText: {
      if (!touchingProgressBar) {
        // pendingSeekProgress is set by onStopTrackingTouch. Until the player reports a progress
        // at least that large, the seek bar and time labels are left alone, so the bar is not
        // pulled back to the old position.
        int hold = this.pendingSeekProgress;
        if (hold != -1) {
          // Example: after a drag to 60, a report of 55 skips the labels; a report of 60 clears
          // the hold and updates only the labels, and the bar follows on the next report.
          if (hold > progress) {
            break updateText;
          }
          // Reset to -1 means no seek is waiting. While the user is dragging, neither the hold nor
          // the bar is touched, but the labels still update.
          this.pendingSeekProgress = -1;
        } else if (progress != 0) {
          progressBar.setProgress(progress);
        }
      }
      // Zero values are not written, so a 0 report during preparing or seeking does not blank the
      // current time or the bars.
      if (position != 0L) {
        currentTimeText.setText(FileCopier.stringForTime(position));
      }
      totalTimeText.setText(FileCopier.stringForTime(duration));
    }
    // The thin bottom bar is updated even while a seek hold is active.
    if (progress != 0) {
      bottomProgressBar.setProgress(progress);
    }
    if (Build.VERSION.SDK_INT >= 23) {
      TelephonyManager telephonyManager = (TelephonyManager) activity.getSystemService("phone");
      if (telephonyManager != null) {
        // Both branches register the same listener on every progress update.
        telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
      }
      return;
    }
    TelephonyManager telephonyManager = (TelephonyManager) activity.getSystemService("phone");
    if (telephonyManager != null) {
      telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
    }
  }

  /**
   * Arguments are, in order: top bar, bottom bar, play button, loading spinner, thumbnail, thin
   * bottom progress bar, retry layout; each is a View visibility. The lock and the
   * HIDE_CONTROL_ON_TOUCH setting can override them.
   */
  public void setAllControlsVisibility(int topVisibility, int bottomVisibility, int playVisibility, int loadingVisibility,
      int thumbVisibility, int bottomProgressVisibility, int retryVisibility) {
    boolean locked = isLocked;
    // While locked, all arguments are ignored: everything is removed (GONE) except centerLayout,
    // which stays visible so the lock button can still be reached.
    if (locked) {
      topContainer.setVisibility(8);
      if (topContainer.getVisibility() == 8 && !isLocked) {
        hideSystemUi();
      }
      seekButtonsLayout.setVisibility(8);
      bottomContainer.setVisibility(8);
      centerLayout.setVisibility(0);
      downloadButton.setVisibility(8);
      retryLayout.setVisibility(8);
      playPauseButton.setVisibility(8);
      thumbImage.setVisibility(8);
      bottomProgressBar.setVisibility(8);
      loadingProgressBar.setVisibility(8);
      return;
    }
    if (!locked) {
      // The setting defaults to true. When it is false, showControls replaces the top,
      // seek-button, bottom, center, download and play values, but the last four arguments below
      // still apply.
      if (!FileCopier.getBooleanSetting("HIDE_CONTROL_ON_TOUCH", true)) {
        showControls();
      } else {
        topContainer.setVisibility(topVisibility);
        // System bars follow the top bar: invisible hides them and visible shows them. GONE is
        // never passed here, so it changes neither.
        if (topContainer.getVisibility() == 4) {
          hideSystemUi();
        } else if (topContainer.getVisibility() == 0) {
          showSystemUi();
        }
        seekButtonsLayout.setVisibility(topVisibility);
        bottomContainer.setVisibility(bottomVisibility);
        centerLayout.setVisibility(bottomVisibility);
        // The download button appears only in status mode and otherwise ignores the arguments.
        boolean statusMode = StatusFragment.isStatusMode;
        if (statusMode) {
          downloadButton.setVisibility(0);
        } else if (!statusMode) {
          downloadButton.setVisibility(8);
        }
        playPauseButton.setVisibility(playVisibility);
      }
      // Retry, thumbnail, thin progress bar and spinner are applied in both unlocked branches.
      retryLayout.setVisibility(retryVisibility);
      thumbImage.setVisibility(thumbVisibility);
      bottomProgressBar.setVisibility(bottomProgressVisibility);
      loadingProgressBar.setVisibility(loadingVisibility);
    }
  }

  /**
   * Creates the seek dialog on first use and shows the target time, the total time and the
   * percentage reached.
   */
  @Override
  public void showProgressDialog(float deltaX, String seekTime, long seekTimePosition, String totalTime, long totalTimeDuration) {
    if (progressDialog == null) {
      View dialogView = LayoutInflater.from(getContext()).inflate(R.layout.jz_dialog_progress, null);
      progressDialogBar = (ProgressBar) dialogView.findViewById(R.id.duration_progressbar);
      progressCurrentText = (TextView) dialogView.findViewById(R.id.tv_current);
      progressTotalText = (TextView) dialogView.findViewById(R.id.tv_duration);
      progressDirectionImage = (ImageView) dialogView.findViewById(R.id.duration_image_tip);
      progressDialog = createDialogWithView(dialogView);
    }
    if (!progressDialog.isShowing()) {
      progressDialog.show();
    }
    progressCurrentText.setText(seekTime);
    progressTotalText.setText(" / ".concat(String.valueOf(totalTime)));
    // The percentage is computed in longs. Example: 30000 of 120000 ms gives 25. A duration of 0
    // or less shows 0 and avoids dividing by zero.
    progressDialogBar.setProgress(totalTimeDuration <= 0L ? 0 : (int) (seekTimePosition * 100L / totalTimeDuration));
    // The drag direction picks the icon: a positive deltaX shows the forward image, 0 or negative
    // the backward image.
    if (deltaX > 0.0F) {
      progressDirectionImage.setBackgroundResource(R.drawable.jz_forward_icon);
    } else {
      progressDirectionImage.setBackgroundResource(R.drawable.jz_backward_icon);
    }
    clearControlsUi();
  }

  /**
   * Same lazy dialog pattern as the brightness dialog. The icon is chosen from the unclamped
   * value, then the percentage is clamped to 0..100.
   */
  @Override
  public void showVolumeDialog(float deltaY, int volumePercent) {
    if (volumeDialog == null) {
      View dialogView = LayoutInflater.from(getContext()).inflate(R.layout.jz_dialog_volume, null);
      volumeImage = (ImageView) dialogView.findViewById(R.id.volume_image_tip);
      volumeText = (TextView) dialogView.findViewById(R.id.tv_volume);
      volumeProgressBar = (ProgressBar) dialogView.findViewById(R.id.volume_progressbar);
      volumeDialog = createDialogWithView(dialogView);
    }
    if (!volumeDialog.isShowing()) {
      volumeDialog.show();
    }
    // 0 or below shows the muted icon.
    if (volumePercent <= 0) {
      volumeImage.setBackgroundResource(R.drawable.jz_close_volume);
    } else {
      volumeImage.setBackgroundResource(R.drawable.jz_add_volume);
    }
    if (volumePercent > 100) {
      volumePercent = 100;
    } else if (volumePercent < 0) {
      volumePercent = 0;
    }
    volumeText.setText(volumePercent + "%");
    volumeProgressBar.setProgress(volumePercent);
    clearControlsUi();
  }

  /**
   * Builds the floating dialog used by the brightness, seek and volume gestures: the given view,
   * the jz_style_dialog_progress style, a window that wraps its content and is centred. The dialog
   * is returned without being shown.
   */
  public Dialog createDialogWithView(View view) {
    Dialog dialog = new Dialog(getContext(), R.style.jz_style_dialog_progress);
    dialog.setContentView(view);
    Window window = dialog.getWindow();
    window.addFlags(8);
    window.addFlags(32);
    window.addFlags(16);
    window.setLayout(-2, -2);
    WindowManager.LayoutParams attributes = window.getAttributes();
    attributes.gravity = 17;
    window.setAttributes(attributes);
    return dialog;
  }

  /**
   * Divides by 1024 at each step and picks the largest unit whose value is strictly above 1, with
   * one decimal. Example: 1536 gives "1.5 KB", 5242880 gives "5.0 MB".
   */
  public String formatFileSize(long size) {
    double bytes = size;
    double kilobytes = bytes / 1024.0;
    double megabytes = kilobytes / 1024.0;
    double gigabytes = megabytes / 1024.0;
    double terabytes = gigabytes / 1024.0;
    DecimalFormat format = new DecimalFormat("0.0");
    // Because the tests are strict, exactly 1024 bytes gives 1.0 KB, which fails the KB test, so
    // the result is "1024.0 B".
    if (terabytes > 1.0) {
      return format.format(terabytes).concat(" TB");
    }
    if (gigabytes > 1.0) {
      return format.format(gigabytes).concat(" GB");
    }
    if (megabytes > 1.0) {
      return format.format(megabytes).concat(" MB");
    }
    if (kilobytes > 1.0) {
      return format.format(kilobytes).concat(" KB");
    }
    // Zero and negative sizes also end here in bytes.
    return format.format(bytes).concat(" B");
  }

  /**
   * Null-safe because the dialog exists only after a first brightness gesture; the same holds for
   * the seek and volume dismiss methods.
   */
  @Override
  public void dismissBrightnessDialog() {
    Dialog dialog = brightnessDialog;
    if (dialog != null) {
      dialog.dismiss();
    }
  }

  @Override
  public void dismissProgressDialog() {
    Dialog dialog = progressDialog;
    if (dialog != null) {
      dialog.dismiss();
    }
  }

  @Override
  public void dismissVolumeDialog() {
    Dialog dialog = volumeDialog;
    if (dialog != null) {
      dialog.dismiss();
    }
  }

  /**
   * Opens the file picker for choosing a subtitle by hand. ActivityNotFoundException is turned
   * into a toast instead of stopping the caller.
   */
  public void getSubtitles() {
    try {
      DialogProperties properties = new DialogProperties();
      properties.selection_mode = 0;
      properties.selection_type = 0;
      properties.root = new File("/mnt");
      properties.error_dir = new File("/mnt");
      properties.offset = new File("/mnt");
      // The picker starts in "/mnt" and lists only ".srt" files. Playback is paused after it is
      // shown, and a chosen file resumes it through SubtitleSelectionListener.
      properties.extensions = new String[]{".srt"};
      FilePickerDialog pickerDialog = new FilePickerDialog(activity, properties);
      pickerDialog.setTitle("Select a Subtitle");
      pickerDialog.setDialogSelectionListener(new SubtitleSelectionListener());
      pickerDialog.setOnDismissListener(new DialogDismissListener(this));
      pickerDialog.setCancelable(true);
      pickerDialog.show();
      onEvent(3);
      // The pause goes through mediaInterface only when it exists, but the state is set to paused
      // either way.
      if (MediaManager.instance().mediaInterface != null) {
        MediaManager.instance().mediaInterface.pause();
      }
      onStatePause();
    } catch (ActivityNotFoundException e) {
      Toast.makeText(activity, "Please Install A File Manager.", Toast.LENGTH_SHORT).show();
    }
  }

  /**
   * Handles clicks in two consecutive id chains. The first covers play/pause, next, previous,
   * lock, 15 s skips, download, rotation and resize. The second covers thumbnail, surface, back,
   * options, audio track, subtitle, tiny back and retry. Each id matches at most one branch.
   */
  @Override
  public void onClick(View view) {
        int viewId = view.getId();
        if (viewId == R.id.img_playpause) {
            if (dataSource != null) {
                StringBuilder builder = new StringBuilder();
                builder.append("onClick start [");
                builder.append(hashCode());
                builder.append("] ");
                Log.i("JZVD", builder.toString());

                // A source without URLs, or without a current URL, only gets a toast.
                if ((dataSource.urlsMap.isEmpty()) || (dataSource.getCurrentUrl() == null)) {
                    Toast.makeText(getContext(), getResources().getString(R.string.no_url), Toast.LENGTH_SHORT).show();
                } else {
                    int state = currentState;
                    if (state == 0) {
                        // Only URLs that start with neither "file" nor "/" count as network
                        // sources. Without Wi-Fi, and until the tip has been accepted, such a URL
                        // opens the Wi-Fi dialog and returns without starting.
                        if ((!dataSource.getCurrentUrl().toString().startsWith("file")) && (!dataSource.getCurrentUrl().toString().startsWith("/"))) {
                            if (!FileCopier.isWifiConnected(getContext())) {
                                if (!wifiTipAccepted) {
                                    showWifiDialog();
                                    return;
                                }
                            }
                        }
                        startVideo();
                        onEvent(0);
                    } else {
                        // Playing pauses, paused resumes, and complete restarts from the start
                        // with onEvent(2). Preparing and error states ignore the button.
                        if (state == 3) {
                            onEvent(3);
                            String pauseInfo = "pauseVideo [" + hashCode() + "] ";
                            MediaManager.pause();
                            onStatePause();
                        } else {
                            if (state == 5) {
                                onEvent(4);
                                MediaManager.start();
                                onStatePlaying();
                            } else {
                                if (state == 6) {
                                    onEvent(2);
                                    startVideo();
                                }
                            }
                        }
                    }
                }
            }
        } else {
            if (viewId == R.id.img_next) {
                playNext();
            } else {
                if (viewId == R.id.img_prev) {
                    playPrevious();
                } else {
                    if (viewId == R.id.item_screen_lock) {
                        // Unlocking restores the controls through showControls. Locking keeps only
                        // centerLayout (with the lock button) and hides the top bar, system bars,
                        // seek buttons and bottom bar.
                        if (isLocked) {
                            lockButton.setImageResource(R.drawable.ic_unlock);
                            isLocked = false;
                            showControls();
                        } else {
                            lockButton.setImageResource(R.drawable.ic_lock);
                            isLocked = true;
                            centerLayout.setVisibility(View.VISIBLE);
                            downloadButton.setVisibility(8);
                            topContainer.setVisibility(8);
                            hideSystemUi();
                            seekButtonsLayout.setVisibility(8);
                            bottomContainer.setVisibility(8);
                        }
                    } else {
                        if (viewId == R.id.video_backward) {
                            MediaPlayer player = MediaSystem.mediaPlayer;
                            if (player != null) {
                                try {
                                    int currentPosition = player.getCurrentPosition();
                                    MediaSystem.mediaPlayer.getDuration();
                                    // Rewinds 15 s only when the result stays above 0. Example: at
                                    // 10 s nothing happens; the position is not clamped to 0.
                                    int target = currentPosition - 15000;
                                    if (target > 0) {
                                        MediaSystem.mediaPlayer.seekTo(target);
                                    }
                                } catch (IllegalStateException e) {
                                    e.printStackTrace();
                                }
                            }
                        } else {
                            if (viewId == R.id.video_forward) {
                                MediaPlayer player = MediaSystem.mediaPlayer;
                                if (player != null) {
                                    try {
                                        // Skips ahead 15 s only when the result is still before
                                        // the end. Example: at 100 s of a 110 s video no seek
                                        // happens.
                                        int target = player.getCurrentPosition() + 15000;
                                        if (target < MediaSystem.mediaPlayer.getDuration()) {
                                            MediaSystem.mediaPlayer.seekTo(target);
                                        }
                                    } catch (IllegalStateException e) {
                                        e.printStackTrace();
                                    }
                                }
                            } else {
                                if (viewId == R.id.item_download) {
                                    onDownloadClick();
                                    // The playlist item's thumbnail field is the path of the file
                                    // copied here; it is the same field that the details task
                                    // opens as the video file.
                                    if (playlist.get(playlistIndex).thumbnail != null) {
                                        try {
                                            // Target is a fixed folder under external storage,
                                            // keeping the source file's name.
                                            StringBuffer buffer = new StringBuffer()
                                                    .append(new StringBuffer()
                                                    .append(Environment.getExternalStorageDirectory().getAbsolutePath())
                                                    .append("/Whatsapp Status Download/").toString())
                                                    .append(new File(playlist.get(playlistIndex).thumbnail).getName());
                                            FileCopier.copyFile(false, new File(playlist.get(playlistIndex).thumbnail), String.valueOf(new File(buffer.toString())), getContext());
                                            Toast.makeText(activity, "Whatsapp Status Saved !!!", Toast.LENGTH_SHORT).show();
                                        } catch (IOException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                } else {
                                    // Flips between sensor portrait and sensor landscape based on
                                    // the current configuration; any other orientation value lets
                                    // the full sensor decide.
                                    if (viewId == R.id.img_rotation) {
                                        if (activity != null) {
                                            int orientation = getResources().getConfiguration().orientation;
                                            if (orientation == 2) {
                                                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
                                            } else {
                                                if (orientation == 1) {
                                                    activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
                                                } else {
                                                    activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR);
                                                }
                                            }
                                        }
                                    } else {
                                        if (viewId == R.id.img_resolution) {
                                            // resizeMode cycles through the modes: 0 sets the
                                            // native video size ("100 %"), 1 fits the screen, 2
                                            // stretches, 3 fits a 4:3 box ("CROP") and wraps back
                                            // to 0. Any other value fits the screen and keeps
                                            // counting up.
                                            int indexRatio = resizeMode;
                                            try {
                                                if (indexRatio != 0) {
                                                    int videoW;
                                                    int videoH;
                                                    float scaleX;
                                                    DisplayMetrics metrics;
                                                    if (indexRatio != 1) {
                                                        if (indexRatio != 2) {
                                                            if (indexRatio != 3) {
                                                                // Fit keeps the aspect ratio and fills the screen's
                                                                // limiting side. Example: 1920x1080 video (1.78) on
                                                                // a 1080x2340 screen (0.46) is wider, so it becomes
                                                                // 1080 wide and 1080/1.78 = 607 high.
                                                                scaleX = (float) MediaManager.instance().videoWidth / MediaManager.instance().videoHeight;
                                                                metrics = new DisplayMetrics();
                                                                activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
                                                                videoW = metrics.widthPixels;
                                                                videoH = metrics.heightPixels;
                                                                if (scaleX > (float) videoW / videoH) {
                                                                    surfaceLayoutParams.width = videoW;
                                                                    surfaceLayoutParams.height = (int) (videoW / scaleX);
                                                                } else {
                                                                    surfaceLayoutParams.width = (int) (videoH * scaleX);
                                                                    surfaceLayoutParams.height = videoH;
                                                                }
                                                                MediaManager.textureView.setVideoSize(surfaceLayoutParams.width, surfaceLayoutParams.height);
                                                                resizeMode += 1;
                                                                resizeButton.setImageResource(R.drawable.img_fittoscreen);
                                                                showResizeMessage("FIT TO SCREEN", 0);
                                                            } else {
                                                                // The 4:3 box uses the screen's shorter side.
                                                                // Portrait 1080x2340 gives 1080 by 1080/4*3 = 810;
                                                                // landscape 2340x1080 gives 1080*4/3 = 1440 by 1080.
                                                                DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
                                                                videoW = displayMetrics.widthPixels;
                                                                videoH = displayMetrics.heightPixels;
                                                                if (videoW < videoH) {
                                                                    surfaceLayoutParams.width = displayMetrics.widthPixels;
                                                                    surfaceLayoutParams.height = (int) (videoW / 4 * 3);
                                                                } else {
                                                                    surfaceLayoutParams.width = (int) (videoH * 4 / 3);
                                                                    surfaceLayoutParams.height = videoH;
                                                                }
                                                                MediaManager.textureView.setVideoSize(surfaceLayoutParams.width, surfaceLayoutParams.height);
                                                                resizeMode = 0;
                                                                resizeButton.setImageResource(R.drawable.img_crop);
                                                                showResizeMessage("CROP", 0);
                                                            }
                                                        } else {
                                                            // Stretch sets the surface to the whole screen,
                                                            // whatever the video's aspect ratio.
                                                            videoW = getResources().getDisplayMetrics().widthPixels;
                                                            videoH = getResources().getDisplayMetrics().heightPixels;
                                                            surfaceLayoutParams.width = videoW;
                                                            surfaceLayoutParams.height = videoH;
                                                            MediaManager.textureView.setVideoSize(videoW, videoH);
                                                            resizeMode += 1;
                                                            resizeButton.setImageResource(R.drawable.img_stretch);
                                                            showResizeMessage("STRETCH", 0);
                                                        }
                                                    } else {
                                                        scaleX = (float) MediaManager.instance().videoWidth / MediaManager.instance().videoHeight;
                                                        metrics = new DisplayMetrics();
                                                        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
                                                        videoW = metrics.widthPixels;
                                                        videoH = metrics.heightPixels;
                                                        if (scaleX > (float) videoW / videoH) {
                                                            surfaceLayoutParams.width = videoW;
                                                            surfaceLayoutParams.height = (int) (videoW / scaleX);
                                                        } else {
                                                            surfaceLayoutParams.width = (int) (videoH * scaleX);
                                                            surfaceLayoutParams.height = videoH;
                                                        }
                                                        MediaManager.textureView.setVideoSize(surfaceLayoutParams.width, surfaceLayoutParams.height);
                                                        resizeMode += 1;
                                                        resizeButton.setImageResource(R.drawable.img_fittoscreen);
                                                        showResizeMessage("FIT TO SCREEN", 0);
                                                    }
                                                } else {
                                                    // Uses the decoded video dimensions as they are,
                                                    // regardless of the screen size.
                                                    int videoW = MediaManager.instance().videoWidth;
                                                    int videoH = MediaManager.instance().videoHeight;
                                                    surfaceLayoutParams.width = videoW;
                                                    surfaceLayoutParams.height = videoH;
                                                    MediaManager.textureView.setVideoSize(videoW, videoH);
                                                    resizeMode += 1;
                                                    resizeButton.setImageResource(R.drawable.img_hundred);
                                                    showResizeMessage("100 %", 0);
                                                }
                                            } catch (Exception e) {
                                            }

                                        }
                                    }
                                }


                            }
                        }
                    }
                }
            }
        }

        // The second chain runs for every click after the first, using the same id.
        viewId = view.getId();
        if (viewId == R.id.thumb) {
            try {
                if ((dataSource.urlsMap != null) && (!dataSource.urlsMap.isEmpty()) && (dataSource.getCurrentUrl() != null)) {
                    // The thumbnail starts a video in normal state, with the same network check as
                    // the play button but event 101. In complete state it toggles the controls
                    // instead.
                    if (currentState == 0) {
                        if ((!dataSource.getCurrentUrl().toString().startsWith("file")) && (!dataSource.getCurrentUrl().toString().startsWith("/"))) {
                            if (FileCopier.isWifiConnected(getContext())) {

                            } else {

                                if (!wifiTipAccepted) {
                                    showWifiDialog();
                                    return;
                                }
                            }
                        }
                        startVideo();
                        onEvent(101);
                    } else {
                        if (currentState == 6) {
                            toggleControls();
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // A tap on the surface only restarts the hide countdown here; showing and hiding are
            // done in onTouch.
            if (viewId == R.id.surface_container) {
                startHideControlsTimer();
            } else {
                if (viewId == R.id.back) {
                    try {
                        backPress();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    if (viewId == R.id.play_item_more) {
                        try {
                            showMoreOptionsDialog(view);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        if (viewId == R.id.change_music_track) {
                            showAudioTrackDialog();
                        } else {
                            if (viewId == R.id.play_item_subtitle) {
                                // The subtitle button uses the stored record or the automatic
                                // search, not the file picker in getSubtitles.
                                loadSubtitles();
                            } else {
                                // Every id other than the small back button enters this branch,
                                // but only the retry button does anything in it.
                                if (viewId != R.id.back_tiny) {
                                    try {
                                        if (viewId == R.id.retry_btn) {
                                            if ((dataSource.urlsMap != null) && (!dataSource.urlsMap.isEmpty()) && (dataSource.getCurrentUrl() != null)) {
                                                if ((!dataSource.getCurrentUrl().toString().startsWith("file")) && (!dataSource.getCurrentUrl().toString().startsWith("/"))) {
                                                    if (FileCopier.isWifiConnected(getContext())) {

                                                    } else {

                                                        if (!wifiTipAccepted) {
                                                            showWifiDialog();
                                                            return;
                                                        }
                                                    }
                                                }
                                                {
                                                    // Retry rebuilds and re-adds the texture view before
                                                    // setting the data source and entering preparing
                                                    // state, after the same network check as play.
                                                    initTextureView();
                                                    addTextureView();
                                                    MediaManager.setDataSource(dataSource);
                                                    onStatePreparing();
                                                    onEvent(1);
                                                }
                                            }
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                } else {
                                    // The small back button leaves fullscreen or the tiny window
                                    // when FileCopier.firstFloor is on screen 1, and otherwise
                                    // acts as back.
                                    if (FileCopier.firstFloor.currentScreen == 1) {
                                        quitFullscreenOrTinyWindow();
                                    } else {
                                        backPress();
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }
  /**
   * Seek-bar drag start: progress updates and the hide countdown stop so they do not fight the
   * finger.
   */
  @Override
  public void onStartTrackingTouch(SeekBar seekBar) {
    StringBuilder builder = new StringBuilder();
    builder.append("bottomProgress onStartTrackingTouch [");
    builder.append(hashCode());
    builder.append("] ");
    Log.i("JZVD", builder.toString());
    cancelProgressTimer();
    // Every ancestor is told not to intercept touches, so a scrolling parent cannot take over the
    // horizontal drag; onStopTrackingTouch releases them.
    for (ViewParent parent = getParent(); parent != null; parent = parent.getParent()) {
      parent.requestDisallowInterceptTouchEvent(true);
    }
    cancelHideControlsTimer();
  }

  /**
   * Drag end: progress updates restart, the ancestors may intercept again, and the seek happens
   * only when playing (3) or paused (5).
   */
  @Override
  public void onStopTrackingTouch(SeekBar seekBar) {
    StringBuilder builder = new StringBuilder();
    builder.append("bottomProgress onStopTrackingTouch [");
    builder.append(hashCode());
    builder.append("] ");
    Log.i("JZVD", builder.toString());
    onEvent(5);
    startProgressTimer();
    for (ViewParent parent = getParent(); parent != null; parent = parent.getParent()) {
      parent.requestDisallowInterceptTouchEvent(false);
    }
    int state = currentState;
    if ((state == 3) || (state == 5)) {
      long progress = seekBar.getProgress();
      // The bar runs 0..100, so the target is a share of the duration. Example: 37 on a 200000 ms
      // video seeks to 74000 ms.
      long time = getDuration() * progress / 100L;
      // Holds setProgressAndText back until the player reports this progress.
      pendingSeekProgress = seekBar.getProgress();
      MediaManager.seekTo(time);
      StringBuilder seekBuilder = new StringBuilder();
      seekBuilder.append("seekTo ");
      seekBuilder.append(time);
      seekBuilder.append(" [");
      seekBuilder.append(hashCode());
      seekBuilder.append("] ");
      Log.i("JZVD", seekBuilder.toString());
    }
    startHideControlsTimer();
  }
  /**
   * Handles touches on the video surface and the seek bar. It always returns false, so the click
   * listener on the same container still gets the tap.
   */
  @Override
  public boolean onTouch(View view, MotionEvent event) {
    int id = view.getId();
    long minDivisor = 1L;
    // On the seek bar, press cancels the hide countdown and release restarts it.
    if (id != R.id.surface_container)
    {
      if (id == R.id.bottom_seek_progress) {
        int action = event.getAction();
        if (action != 0) {
          if (action == 1) {
            startHideControlsTimer();
          }
        } else {
          cancelHideControlsTimer();
        }
      }
    }
    else if (event.getAction() == 1)
    {
      // Surface release: the thin bar is synced to the seek target when a seek gesture ran. A
      // plain tap (no seek or volume gesture) toggles the controls. The gesture flags are still
      // those set during the moves.
      startHideControlsTimer();
      if (changePosition)
      {
        // A duration of 0 is replaced by 1 (here and in minDivisor) so the percentage division
        // cannot fail.
        long duration = getDuration();
        long progress = seekTimePosition * 100L;
        long divisor = duration == 0L ? 1L : duration;
        bottomProgressBar.setProgress((int)(progress / divisor));
      }
      if ((!changePosition) && (!changeVolume))
      {
        onEvent(102);
        toggleControls();
      }
    }
    float touchX = event.getX();
    float touchY = event.getY();
    if (view.getId() == R.id.surface_container)
    {
      boolean locked = isLocked;
      if ((!locked) && (!locked))
      {
        int action = event.getAction();
        if (action != 0)
        {
          if (action != 1)
          {
            if (action == 2)
            {
              StringBuilder builder = new StringBuilder();
              builder.append("onTouch surfaceContainer actionMove [");
              builder.append(hashCode());
              builder.append("] ");
              Log.i("JZVD", builder.toString());
              float deltaX = touchX - downX;
              float deltaY = touchY - downY;
              float absDeltaX = Math.abs(deltaX);
              float absDeltaY = Math.abs(deltaY);
              // Only on screen 2, and only once per press: the first move past 80 px in either
              // axis picks one gesture, which stays until the next press clears the flags.
              if ((currentScreen == 2) && (!changePosition) && (!changeVolume) && (!changeBrightness) && ((absDeltaX > 80.0F) || (absDeltaY > 80.0F)))
              {
                cancelProgressTimer();
                // A horizontal move of at least 80 px means seeking, except in error state (7).
                // Otherwise the left half of the screen controls brightness and the right half
                // volume.
                if (absDeltaX >= 80.0F)
                {
                  if (currentState != 7)
                  {
                    changePosition = true;
                    gestureDownPosition = getCurrentPositionWhenPlaying();
                  }
                }
                else if (downX < screenWidth * 0.5F)
                {
                  changeBrightness = true;
                  float screenBrightness = FileCopier.getWindow(getContext()).getAttributes().screenBrightness;
                  // A negative window brightness means the window follows the system setting, so
                  // the starting value is read from the system on its 0..255 scale. Otherwise the
                  // window's 0..1 value is scaled to 0..255.
                  if (screenBrightness < 0.0F) {
                    try
                    {
                      gestureDownBrightness = Settings.System.getInt(getContext().getContentResolver(), "screen_brightness");
                      Log.i("JZVD", "current system brightness: " + gestureDownBrightness);
                    }
                    catch (Settings.SettingNotFoundException e)
                    {
                      e.printStackTrace();
                    }
                  } else {
                    gestureDownBrightness = (screenBrightness * 255.0F);
                    Log.i("JZVD", "current activity brightness: " + gestureDownBrightness);
                  }
                }
                else
                {
                  // Volume is chosen for vertical drags that start in the right half.
                  changeVolume = true;
                  // This is the same stream read for the maximum and changed below.
                  gestureDownVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
                }
              }
              if (changePosition)
              {
                long duration = getDuration();
                float downPosition = gestureDownPosition;
                // A full screen-width drag moves by the whole duration. Example: 600000 ms and a
                // 540 px drag on a 1080 px screen add 300000 ms to the start position. The result
                // is capped at the duration.
                seekTimePosition = ((int)(duration * deltaX / screenWidth + downPosition));
                if (seekTimePosition > duration) {
                  seekTimePosition = duration;
                }
                showProgressDialog(deltaX, FileCopier.stringForTime(seekTimePosition), seekTimePosition, FileCopier.stringForTime(duration), duration);
              }
              // Upward drags give a negative deltaY, so it is negated to make up mean louder.
              if (changeVolume)
              {
                deltaY = -deltaY;
                int maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
                // Three screen heights' worth of drag maps to three times the maximum. Example:
                // maximum 15, height 2340, 390 px up gives 15*390*3/2340 = 7.5, so 7 steps above
                // the start volume.
                audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, gestureDownVolume + (int)(maxVolume * deltaY * 3.0F / screenHeight), 0);
                // Integer division happens before the float conversion. Example: volume 7 of 15
                // gives 46, and the dialog shows 46 plus 390*300/2340 = 50, which is clamped to
                // 100.
                float volumePercent = gestureDownVolume * 100 / maxVolume;
                showVolumeDialog(-deltaY, (int)(deltaY * 3.0F * 100.0F / screenHeight + volumePercent));
              }
              // Brightness works like volume on a 0..255 scale, written into the window's
              // attributes.
              if (changeBrightness)
              {
                float upDelta = -deltaY;
                // Example: 780 px up on a 2340 px screen gives 780*255*3/2340 = 255, so a start of
                // 128 gives 383/255, which is set to 1.0.
                int brightnessChange = (int)(upDelta * 255.0F * 3.0F / screenHeight);
                WindowManager.LayoutParams attributes = FileCopier.getWindow(getContext()).getAttributes();
                float brightness = (gestureDownBrightness + brightnessChange) / 255.0F;
                // The result is clamped to 0.01..1.0; 0.01 is used as the lower limit instead of
                // 0.
                if (brightness >= 1.0F) {
                  attributes.screenBrightness = 1.0F;
                } else if (brightness <= 0.0F) {
                  attributes.screenBrightness = 0.01F;
                } else {
                  attributes.screenBrightness = brightness;
                }
                FileCopier.getWindow(getContext()).setAttributes(attributes);
                float brightnessPercent = gestureDownBrightness * 100.0F / 255.0F;
                showBrightnessDialog((int)(upDelta * 3.0F * 100.0F / screenHeight + brightnessPercent));
              }
            }
          }
          else
          {
            StringBuilder builder = new StringBuilder();
            builder.append("onTouch surfaceContainer actionUp [");
            builder.append(hashCode());
            builder.append("] ");
            Log.i("JZVD", builder.toString());
            // Release ends the gesture: dragging stops, all three dialogs close, and a seek
            // gesture is applied once here rather than on every move.
            touchingProgressBar = false;
            dismissProgressDialog();
            dismissVolumeDialog();
            dismissBrightnessDialog();
            // The main seek bar takes the same percentage that onTouch's first block gave the thin
            // bar.
            if (changePosition)
            {
              onEvent(12);
              MediaManager.seekTo(seekTimePosition);
              long duration = getDuration();
              long progress = seekTimePosition * 100L;
              long divisor = duration != 0L ? duration : minDivisor;
              progressBar.setProgress((int)(progress / divisor));
            }
            if (changeVolume) {
              onEvent(11);
            }
            // Progress updates restart after every release, with or without a gesture.
            startProgressTimer();
          }
        }
        else
        {
          StringBuilder builder = new StringBuilder();
          builder.append("onTouch surfaceContainer actionDown [");
          builder.append(hashCode());
          builder.append("] ");
          Log.i("JZVD", builder.toString());
          // Press records the start point and clears all three gesture flags, so each drag chooses
          // its gesture anew.
          touchingProgressBar = true;
          downX = touchX;
          downY = touchY;
          changeVolume = false;
          changePosition = false;
          changeBrightness = false;
        }
      }
    }
  // Returning false leaves the event unconsumed, so the click listener still runs.
  return false;
  }

  /**
   * Sets state 6, stops progress updates, fills both bars to 100 and copies the total time into
   * the current-time label. The hide countdown is cancelled so the complete layout stays up.
   */
  @Override
  public void onStateAutoComplete() {
    StringBuilder builder = new StringBuilder();
    builder.append("onStateAutoComplete  [");
    builder.append(hashCode());
    builder.append("] ");
    Log.i("JZVD", builder.toString());
    currentState = 6;
    cancelProgressTimer();
    progressBar.setProgress(100);
    currentTimeText.setText(totalTimeText.getText());
    showCompleteUi();
    cancelHideControlsTimer();
    bottomProgressBar.setProgress(100);
  }

  /**
   * Sets state 7, stops progress updates and shows the retry layout.
   */
  @Override
  public void onStateError() {
    StringBuilder builder = new StringBuilder();
    builder.append("onStateError  [");
    builder.append(hashCode());
    builder.append("] ");
    Log.i("JZVD", builder.toString());
    currentState = 7;
    cancelProgressTimer();
    showErrorUi();
  }

  /**
   * Sets state 0 and stops progress updates; setUp and onCompletion both end up here.
   */
  @Override
  public void onStateNormal() {
    StringBuilder builder = new StringBuilder();
    builder.append("onStateNormal  [");
    builder.append(hashCode());
    builder.append("] ");
    Log.i("JZVD", builder.toString());
    currentState = 0;
    cancelProgressTimer();
    showNormalUi();
  }

  /**
   * Sets state 5. Progress updates keep running, and the hide countdown is cancelled so the paused
   * controls stay visible.
   */
  @Override
  public void onStatePause() {
    StringBuilder builder = new StringBuilder();
    builder.append("onStatePause  [");
    builder.append(hashCode());
    builder.append("] ");
    Log.i("JZVD", builder.toString());
    currentState = 5;
    startProgressTimer();
    showPauseUi();
    cancelHideControlsTimer();
  }

  /**
   * Sets state 3, restarts progress updates and clears the controls from the screen.
   */
  @Override
  public void onStatePlaying() {
    StringBuilder builder = new StringBuilder();
    builder.append("onStatePlaying  [");
    builder.append(hashCode());
    builder.append("] ");
    Log.i("JZVD", builder.toString());
    currentState = 3;
    startProgressTimer();
    // A fresh Timer runs RefreshTimerTask once, 500 ms later, with this view.
    new Timer().schedule(new RefreshTimerTask(this), 500L);
    // Writes to the "checkbox" file, not to the "PROJECT_NAME" file read by showMoreOptionsDialog.
    saveCheckboxPreference("checkbgplayer", Boolean.FALSE);
    showPlayingUiClear();
  }

  /**
   * Sets state 1, zeroes the bars and labels, then shows the spinner and thumbnail.
   */
  @Override
  public void onStatePreparing() {
    StringBuilder builder = new StringBuilder();
    builder.append("onStatePreparing  [");
    builder.append(hashCode());
    builder.append("] ");
    Log.i("JZVD", builder.toString());
    currentState = 1;
    resetProgressAndTime();
    showPreparingUi();
  }

  /**
   * Runs when the media reaches its end: it closes the gesture dialogs, enters the complete state,
   * and on screens 2 and 3 moves through the playlist. Afterwards it releases the player and saves
   * position 0 for this URL.
   */
  @Override
  public void onAutoCompletion() {
    Runtime.getRuntime().gc();
    Log.i("JZVD", "onAutoCompletion  [" + hashCode() + "] ");
    onEvent(6);
    dismissVolumeDialog();
    dismissProgressDialog();
    dismissBrightnessDialog();
    onStateAutoComplete();
    int screen = currentScreen;
    // Screens other than 2 and 3, or a null playlist, skip playlist handling but still release the
    // player.
    if (screen == 2 || screen == 3) {
      ArrayList<VideoItem> items = playlist;
      if (items != null) {
        String title = "2131755096";
        // The index moves forward before the bounds check, even when the result is backPress.
        // Example: size 3 and index 2 becomes 3, which is past the end, so backPress runs.
        playlistIndex++;
        if (items.size() <= playlistIndex) {
          backPress();
        } else if (FileCopier.isAutoPlayNextEnabled()) {
          String path = playlist.get(playlistIndex).thumbnail;
          if (path != null) {
            String[] parts = path.split("/");
            if (parts.length > 0) {
              title = parts[parts.length - 1];
            }
          }
          startFullscreen(appContext, playerClass, new VideoDataSource(path, title));
        } else if (isPreferenceEnabled("shufflevideoplay")) {
          // The shuffle preference leads to the same next item by index, in the same way as
          // auto-play.
          String path = playlist.get(playlistIndex).thumbnail;
          if (path != null) {
            String[] parts = path.split("/");
            if (parts.length > 0) {
              title = parts[parts.length - 1];
            }
          }
          startFullscreen(appContext, playerClass, new VideoDataSource(path, title));
        } else {
          backPress();
        }
      }
    }
    // Runs after startFullscreen or backPress has been called.
    MediaManager.instance().releaseMediaPlayer();
    // A saved position of 0 means the next start of this URL begins from the beginning.
    FileCopier.saveProgress(getContext(), dataSource.getCurrentUrl(), 0L);
    cancelHideControlsTimer();
  }

  /**
   * Tears the player down: the position is saved when playing or paused, then timers, listeners,
   * dialogs, the texture view, audio focus, the window flag, float screen and orientation are
   * cleared, and the surfaces are released.
   */
  @Override
  public void onCompletion() {
    StringBuilder builder = new StringBuilder();
    builder.append("onCompletion  [");
    builder.append(hashCode());
    builder.append("] ");
    Log.i("JZVD", builder.toString());
    int state = currentState;
    // Only playing (3) and paused (5) have a meaningful position to save.
    if ((state == 3) || (state == 5)) {
      FileCopier.saveProgress(getContext(), dataSource.getCurrentUrl(), getCurrentPositionWhenPlaying());
    }
    cancelProgressTimer();
    // A call after the player closed must not pause or restart it.
    ((TelephonyManager) getContext().getSystemService("phone")).listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);
    dismissBrightnessDialog();
    dismissProgressDialog();
    dismissVolumeDialog();
    onStateNormal();
    // The view is taken off the container before its Surface and SurfaceTexture are released
    // below.
    textureViewContainer.removeView(MediaManager.textureView);
    MediaManager.instance().videoWidth = 0;
    MediaManager.instance().videoHeight = 0;
    ((AudioManager)getContext().getSystemService("audio")).abandonAudioFocus(audioFocusListener);
    FileCopier.scanForActivity(getContext()).getWindow().clearFlags(128);
    clearFloatScreen();
    resetScreenOrientation();
    // Both native objects are released before the static references are cleared, so the next
    // texture view starts without them.
    Surface surface = MediaManager.surface;
    if (surface != null) {
      surface.release();
    }
    SurfaceTexture surfaceTexture = MediaManager.savedSurfaceTexture;
    if (surfaceTexture != null) {
      surfaceTexture.release();
    }
    MediaManager.textureView = null;
    MediaManager.savedSurfaceTexture = null;
    cancelHideControlsTimer();
    // The popup is dismissed last, after playback state is reset.
    PopupWindow window = popupWindow;
    if (window != null) {
      window.dismiss();
    }
  }

  /**
   * Reads the current video's metadata off the UI thread and shows it in a details dialog on
   * completion, pausing playback while the dialog is open.
   */
  public class VideoDetailsTask extends AsyncTask {
    /**
     * Any failure, for example parseInt on a missing duration, returns null, and onPostExecute
     * then shows nothing.
     */
    @Override
    @SuppressLint("WrongThread")
    public Object doInBackground(Object[] params) {
      FileInfo details = null;
      MediaMetadataRetriever retriever;
      try {
        retriever = new MediaMetadataRetriever();
        // currentVideo.thumbnail is used as the media file path here, for the file length and for
        // the location label.
        retriever.setDataSource(JzvdStd.this.currentVideo.thumbnail);
        String durationValue = retriever.extractMetadata(9);
        String mimeType = retriever.extractMetadata(12);
        String title = retriever.extractMetadata(7);
        String videoHeight = retriever.extractMetadata(19);
        String videoWidth = retriever.extractMetadata(18);
        // The duration metadata is in milliseconds, formatted by formatDuration. Example:
        // "3725000" becomes "1:02:05".
        String duration = JzvdStd.formatDuration(Integer.parseInt(durationValue));
        String resolution = videoHeight != null && videoWidth != null ? videoHeight + " X " + videoWidth : null;
        long length = new File(JzvdStd.this.currentVideo.thumbnail).length();
        String titleInfo = "---Title---" + title;
        String sizeInfo = "---Size---" + JzvdStd.this.formatFileSize(length);
        String durationInfo = "---Dur---" + duration;
        details = new FileInfo(duration, title, mimeType, resolution, JzvdStd.this.formatFileSize(length));
      } catch (Exception e) {
        // On this path the retriever is not released; release happens only after success.
        return details;
      }
      // Errors from release are ignored so that the built details are still returned.
      try {
        retriever.release();
      } catch (Exception e) {}
      return details;
    }

    /**
     * Runs on the UI thread with the background result and fills the dialog fields from it and
     * from currentVideo.
     */
    @Override
    public void onPostExecute(Object result) {
      FileInfo details = (FileInfo) result;
      // A null result leaves playback and the screen unchanged.
      if (details != null) {
        AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(activity, R.style.MyPopupMenu1));
        View dialogView = ((LayoutInflater) appContext.getSystemService("layout_inflater"))
            .inflate(R.layout.vdetaildialog, null);
        TextView nameText = (TextView) dialogView.findViewById(R.id.vDialog_Fname);
        TextView durationText = (TextView) dialogView.findViewById(R.id.vDialog_Duration);
        TextView locationText = (TextView) dialogView.findViewById(R.id.vDialog_Location);
        TextView sizeText = (TextView) dialogView.findViewById(R.id.vDialog_Size);
        TextView formatText = (TextView) dialogView.findViewById(R.id.vDialog_Format);
        TextView resolutionText = (TextView) dialogView.findViewById(R.id.vDialog_resol);
        ((TextView) dialogView.findViewById(R.id.vDialog_Cancel)).setVisibility(8);
        builder.setView(dialogView);
        nameText.setText(JzvdStd.this.currentVideo.duration);
        durationText.setText(details.duration);
        locationText.setText(JzvdStd.this.currentVideo.thumbnail);
        sizeText.setText(details.getSize());
        formatText.setText(FileUtils.getFileFormat(JzvdStd.this.currentVideo.thumbnail));
        resolutionText.setText(details.resolution);
        builder.setCancelable(true);
        builder.setOnDismissListener(new DetailsDismissListener(this));
        // Stored in the static activeDialog, replacing any audio-track dialog reference held
        // there.
        JzvdStd.activeDialog = builder.create();
        JzvdStd.activeDialog.show();
        // Playback pauses after the dialog is shown; DetailsDismissListener receives this task.
        JzvdStd.this.onEvent(3);
        MediaManager.pause();
        JzvdStd.this.onStatePause();
      }
    }
  }
  
  /**
   * Set by SubtitleSelectionListener before the caption source is loaded.
   */
  public class CaptionErrorCallback implements CaptionsView.CaptionsViewLoadListener {
    public CaptionErrorCallback() {}
    
    /**
     * A failed caption load resumes playback like a track choice; the error, path and position are
     * not shown to the user.
     */
    public void onCaptionLoadFailed(Throwable e, String path, int at) {
      JzvdStd.this.onEvent(4);
      MediaManager.start();
      JzvdStd.this.onStatePlaying();
    }
  }
  
  /**
   * Run by hideControlsTimer on its own thread after 2500 ms.
   */
  public class HideControlsTask extends TimerTask {
    public HideControlsTask() {}
    
    /**
     * Runs off the UI thread, so it only calls hideControlsIfNeeded, which posts the view changes.
     */
    @Override
    public void run() {
      JzvdStd.this.hideControlsIfNeeded();
    }
  }
  
  /**
   * Runs when the storage search ends: the first .srt file named like the video (extensions
   * aside) is remembered for the video's file name and shown. Without one, a toast says so.
   */
  public class SubtitleSearchCallback implements Runnable {
    /**
     * Its subtitleFiles list must be complete before run is called.
     */
    public final SubtitleFinder finder;

    public SubtitleSearchCallback(SubtitleFinder finder) {
      this.finder = finder;
    }

    /**
     * Checks found subtitle files in list order against the video's name without extension.
     */
    @Override
    public void run() {
      String fileName = currentFileName;
      // A dot at position 0 is not treated as an extension separator. Example: "movie.mp4" gives
      // "movie" and ".mp4" stays whole.
      int dot = fileName.lastIndexOf('.');
      String videoName = dot > 0 ? fileName.substring(0, dot) : fileName;
      for (File file : finder.subtitleFiles) {
        String name = file.getName();
        // Drops the last four characters (the ".srt" suffix) and compares ignoring case, so
        // "Movie.srt" matches "movie.mp4".
        if (name.substring(0, name.length() - 4).equalsIgnoreCase(videoName)) {
          ConcreteRecord record = new ConcreteRecord();
          record.movie_file_name = fileName;
          record.subtitle_path = file.getPath();
          // The record is saved before loading, so the next loadSubtitles call finds it without
          // searching.
          record.save();
          new SubtitleSelectionListener().onSelectedFilePaths(new String[] {file.getPath()});
          return;
        }
      }
      Toast.makeText(getContext(), "No subtitle found for this video", Toast.LENGTH_SHORT).show();
    }
  }

  /**
   * Loads a subtitle given as a path array and resumes playback. The file picker, the stored
   * record and the search all end here.
   */
  public class SubtitleSelectionListener implements DialogSelectionListener {
    public SubtitleSelectionListener() {}
    
    @Override
    public void onSelectedFilePaths(String[] paths) {
      // Only the first path is used; a null array changes nothing.
      if (paths != null) {
        String path = paths[0];
        // The failure listener is attached before the source is set, so an error while loading
        // reaches CaptionErrorCallback.
        JzvdStd.this.setCaptionLoadListener(new CaptionErrorCallback());
        String selectedInfo = "---333---" + selectedSubtitle;
        JzvdStd.subtitlePath = path;
        String positionInfo = "---444---" + MediaSystem.mediaPlayer.getCurrentPosition();
        // The path is parsed as a Uri and loaded as SubRip.
        Uri uri = Uri.parse(subtitlePath);
        CaptionsView.CaptionType type = CaptionsView.CaptionType.SUBRIP;
        captionsView.setCaptionsSource(uri, type);
        // The subtitle path is also saved against the current media URL.
        FileCopier.saveSubtitlePath(getContext(), MediaManager.getCurrentUrl(), subtitlePath);
        JzvdStd.this.onEvent(4);
        MediaManager.start();
        JzvdStd.this.onStatePlaying();
      }
    }
  }
}
