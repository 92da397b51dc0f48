package app.music;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.SharedPreferences;
import android.media.MediaScannerConnection;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;

import com.cylezo.playallvideos.cylezo.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import app.model.VideoItem;
import app.video.media.core.player.BaseVideoPlayer;

/**
 * The app's one static helper: passcode and sort choices in preferences, the settings cache the
 * player reads, copying, saving and moving video files, and the player's small utilities.
 */
public final class FileCopier {

    /** Set to 1 when the player screen closes; the list screens read it on resume and reset it. */
    public static int sPlayerClosed;
    /** 0 until the folder screen is first created in this process, then 1. */
    public static int sFolderScreenCreated;

    /** The player view that plays now (the one screen of players this app has). */
    public static BaseVideoPlayer firstFloor;

    /** Player settings by cache key; seeded from the saved settings, see {@link #loadSettings}. */
    public static Map<String, Object> sSettingsCache;
    private static Context sAppContext;

    private FileCopier() {
    }

    // ---- passcode and security question (file "MY_PREFS") ----

    public static String getPasscode(Context context) {
        return context.getSharedPreferences("MY_PREFS", 0).getString("Passcode", null);
    }

    public static String getSecurityAnswer(Context context) {
        return context.getSharedPreferences("MY_PREFS", 0).getString("SecurityAnswer", null);
    }

    /**
     * The chosen question's index, or null while no question is set up. A question counts as set
     * up only once its answer is saved too: the spinner stores an index as soon as it is shown.
     */
    public static Integer getSecurityQuestion(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("MY_PREFS", 0);
        if (!prefs.contains("SecurityQuestion") || prefs.getString("SecurityAnswer", null) == null) {
            return null;
        }
        return prefs.getInt("SecurityQuestion", 0);
    }

    /** Stores the question index; null removes it. */
    public static void saveQuestionIndex(Context context, Integer index) {
        SharedPreferences.Editor editor = context.getSharedPreferences("MY_PREFS", 0).edit();
        if (index == null) {
            editor.remove("SecurityQuestion");
        } else {
            editor.putInt("SecurityQuestion", index);
        }
        editor.apply();
    }

    // ---- sort choices ----

    /** An int sort choice from the file "ConnectPreferences"; 0 when none is saved. */
    public static int getConnectPref(Context context, String key) {
        return context.getSharedPreferences("ConnectPreferences", 0).getInt(key, 0);
    }

    public static void saveConnectPref(Context context, String key, int value) {
        SharedPreferences.Editor editor = context.getSharedPreferences("ConnectPreferences", 0).edit();
        editor.putInt(key, value);
        editor.commit();
    }

    /** A string from the default preferences ("Nameofsorting", "Typeofsorting"); null if none. */
    public static String getStringPref(Context context, String key) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString(key, null);
    }

    public static void saveStringPref(Context context, String key, String value) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString(key, value).commit();
    }

    // ---- settings cache ----

    /**
     * Remembers the application context and fills the cache from the settings saved in the default
     * preferences, so the choices made in the settings screen hold after a restart. Called once
     * when the app starts.
     */
    public static void loadSettings(Context context) {
        sAppContext = context.getApplicationContext();
        sSettingsCache = null;
        getSettingsCache();
    }

    /** The cache, made on first use (and again after the settings screen resets it to null). */
    public static Map<String, Object> getSettingsCache() {
        if (sSettingsCache == null) {
            sSettingsCache = new HashMap<>();
            if (sAppContext != null) {
                SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(sAppContext);
                String orientation = sAppContext.getString(R.string.list_pref_video_screen_orientation);
                if (prefs.contains(orientation)) {
                    sSettingsCache.put("VIDEO_SCREEN_ORIENTATION", parseIntOrDefault(prefs.getString(orientation, null), 1));
                }
                seedBoolean(prefs, sAppContext.getString(R.string.switch_pref_resume_video_last_played), "RESUME_LAST_PLAYED");
                seedBoolean(prefs, sAppContext.getString(R.string.auto_play_next_video), "AUTO_PLAY_NEXT_IDEO");
                seedBoolean(prefs, sAppContext.getString(R.string.switch_pref_hide_control_on_touch), "HIDE_CONTROL_ON_TOUCH");
            }
        }
        return sSettingsCache;
    }

    private static void seedBoolean(SharedPreferences prefs, String prefKey, String cacheKey) {
        if (prefs.contains(prefKey)) {
            sSettingsCache.put(cacheKey, prefs.getBoolean(prefKey, true));
        }
    }

    public static void putSetting(String key, Boolean value) {
        getSettingsCache().put(key, value);
    }

    /** The cached switch, or the default when it was never set. */
    public static boolean getBooleanSetting(String key, boolean defaultValue) {
        Object value = getSettingsCache().get(key);
        return value instanceof Boolean ? (Boolean) value : defaultValue;
    }

    public static boolean isAutoPlayNextEnabled() {
        return getBooleanSetting("AUTO_PLAY_NEXT_IDEO", true);
    }

    public static int parseIntOrDefault(String value, int defaultValue) {
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    // ---- files ----

    /** Copies src to dst, replacing dst; nothing happens when both are the same file. */
    public static void copyFile(File src, File dst) throws IOException {
        if (src.getCanonicalPath().equals(dst.getCanonicalPath())) {
            return;
        }
        InputStream in = new FileInputStream(src);
        try {
            OutputStream out = new FileOutputStream(dst);
            try {
                byte[] buffer = new byte[8192];
                int count;
                while ((count = in.read(buffer)) > 0) {
                    out.write(buffer, 0, count);
                }
            } finally {
                out.close();
            }
        } finally {
            in.close();
        }
    }

    /**
     * Saves a copy of src at the path dst (making its folder) and has the media scanner add it,
     * so it shows in the lists that read the MediaStore. Every caller passes false for the flag,
     * which changes nothing.
     */
    public static void copyFile(boolean flag, File src, String dst, Context context) throws IOException {
        File target = new File(dst);
        File folder = target.getParentFile();
        if (folder != null) {
            folder.mkdirs();
        }
        copyFile(src, target);
        MediaScannerConnection.scanFile(context, new String[]{target.getAbsolutePath()}, null, null);
    }

    /** Copies the item's video (its path is in thumbnail) to dst and scans the copy. */
    public static void copyVideoFile(boolean flag, VideoItem item, String dst, Context context) throws IOException {
        copyFile(flag, new File(item.thumbnail), dst, context);
    }

    /**
     * Moves the item's video to dst: copies and scans it, deletes the source file and its
     * MediaStore row, and takes the item (at index) out of the list. A move into the folder the
     * video is already in changes nothing.
     */
    public static void moveVideoFile(boolean flag, ArrayList<VideoItem> list, VideoItem item, int index, String dst, Context context) throws IOException {
        File src = new File(item.thumbnail);
        if (src.getCanonicalPath().equals(new File(dst).getCanonicalPath())) {
            return;
        }
        copyFile(flag, src, dst, context);
        src.delete();
        context.getContentResolver().delete(MediaStore.Files.getContentUri("external"), "_data=?", new String[]{src.getAbsolutePath()});
        list.remove(index);
    }

    public static void hideKeyboard(Activity activity) {
        View view = activity.getCurrentFocus();
        if (view == null) {
            view = activity.getWindow().getDecorView();
        }
        InputMethodManager manager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    // ---- player ----

    /** "mm:ss", or "h:mm:ss" from one hour; "00:00" for no time or a day and more. */
    public static String stringForTime(long timeMs) {
        if (timeMs <= 0 || timeMs >= 24 * 60 * 60 * 1000L) {
            return "00:00";
        }
        long totalSeconds = timeMs / 1000;
        long seconds = totalSeconds % 60;
        long minutes = (totalSeconds / 60) % 60;
        long hours = totalSeconds / 3600;
        if (hours > 0) {
            return String.format(Locale.US, "%d:%02d:%02d", hours, minutes, seconds);
        }
        return String.format(Locale.US, "%02d:%02d", minutes, seconds);
    }

    /** The position last saved for this URL, in ms; 0 if none. */
    public static long getSavedProgress(Context context, Object url) {
        return context.getSharedPreferences("JZVD_PROGRESS", 0).getLong("newVersion:" + url, 0L);
    }

    public static void saveProgress(Context context, Object url, long progress) {
        context.getSharedPreferences("JZVD_PROGRESS", 0).edit().putLong("newVersion:" + url, progress).apply();
    }

    /**
     * The row of the audio-track list last chosen for this URL (saved by the player under
     * "newTrackPos:" in "JZVD_TRACKPOS"); 0 if none.
     */
    public static int getSavedAudioTrack(Context context, Object url) {
        return context.getSharedPreferences("JZVD_TRACKPOS", 0).getInt("newTrackPos:" + url, 0);
    }

    /** Remembers the subtitle file chosen for this URL. */
    public static void saveSubtitlePath(Context context, Object url, String path) {
        context.getSharedPreferences("JZVD_SUBTITLE", 0).edit().putString("newSubtitle:" + url, path).apply();
    }

    public static boolean isWifiConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    /** The activity a view's context belongs to, or null. */
    public static Activity scanForActivity(Context context) {
        if (context == null) {
            return null;
        }
        if (context instanceof Activity) {
            return (Activity) context;
        }
        if (context instanceof ContextWrapper) {
            return scanForActivity(((ContextWrapper) context).getBaseContext());
        }
        return null;
    }

    public static Window getWindow(Context context) {
        return scanForActivity(context).getWindow();
    }

    public static BaseVideoPlayer getCurrentPlayer() {
        return firstFloor;
    }
}
