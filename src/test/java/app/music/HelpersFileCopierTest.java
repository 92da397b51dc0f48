/*
 * Exercises the FileCopier helper against a MediaStore and storage that Host sets up before each
 * test, with permissions granted. One test reads the settings cache before and after the saved
 * preferences change and after the cache is dropped. The others create video files, copy or move
 * them, then check the bytes on disk, the caller's list, the MediaStore rows found by path and the
 * paths given to the media scanner.
 */
package app.music;

import static org.junit.Assert.*;

import android.app.Application;
import android.database.Cursor;
import android.provider.MediaStore;

import com.cylezo.playallvideos.cylezo.R;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaScannerConnection;

import app.model.VideoItem;
import standin.Host;

/** The shared helper's rules: the settings cache across a restart, copy and move into a folder, the status save. */
@RunWith(RobolectricTestRunner.class)
public class HelpersFileCopierTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        Host.installMediaStore();
        Host.grantPermissions(app);
    }

    /** The MediaStore rows whose path matches, as the screens query them. */
    private int rows(String selection, String arg) {
        // Counts rows of the external video table whose _data column fits the selection;
        // try-with-resources closes the cursor once the count is taken.
        try (Cursor c = app.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                new String[] {"_data"}, selection, new String[] {arg}, null)) {
            return c.getCount();
        }
    }

    /** A row as the list screens load it: path in thumbnail, name in duration. */
    private static VideoItem item(File file) {
        VideoItem item = new VideoItem();
        item.thumbnail = file.getPath();
        item.duration = file.getName();
        item.path = file.getParent();
        return item;
    }

    @Test
    public void settingsCacheIsLoadedFromTheSavedSettingsAtStart() {
        // nothing saved yet: the switches read as on, no orientation is set
        FileCopier.loadSettings(app);
        assertTrue(FileCopier.isAutoPlayNextEnabled() && FileCopier.getBooleanSetting("RESUME_LAST_PLAYED", true));
        assertNull(FileCopier.getSettingsCache().get("VIDEO_SCREEN_ORIENTATION"));

        // commit writes synchronously, so the loadSettings call right after sees the new values.
        // The orientation is saved as the string "0" but read back as the Integer 0, so loading
        // turns the list value into a number.
        android.preference.PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putBoolean(app.getString(R.string.auto_play_next_video), false)
                .putBoolean(app.getString(R.string.switch_pref_resume_video_last_played), false)
                .putBoolean(app.getString(R.string.switch_pref_hide_control_on_touch), false)
                .putString(app.getString(R.string.list_pref_video_screen_orientation), "0").commit();
        FileCopier.loadSettings(app);
        assertFalse(FileCopier.isAutoPlayNextEnabled());
        assertFalse(FileCopier.getBooleanSetting("RESUME_LAST_PLAYED", true));
        assertFalse(FileCopier.getBooleanSetting("HIDE_CONTROL_ON_TOUCH", true));
        assertEquals(0, FileCopier.getSettingsCache().get("VIDEO_SCREEN_ORIENTATION"));
        // the settings screen drops the cache on reset; the next reader loads it again
        FileCopier.sSettingsCache = null;
        // With the cache null this still reads false rather than the true default, so the getter
        // reloads from the saved preferences.
        assertFalse(FileCopier.isAutoPlayNextEnabled());
    }

    @Test
    public void copyKeepsTheSourceAndMoveTakesItAway() throws Exception {
        File a = Host.makeVideo("Movies/a.mp4", 5000, 640, 360);
        File b = Host.makeVideo("Movies/b.mp4", 7000, 640, 360);
        ArrayList<VideoItem> list = new ArrayList<>(Arrays.asList(item(a), item(b)));
        File folder = Host.storage("Saved");

        FileCopier.copyVideoFile(false, list.get(0), folder + "/a.mp4", app);
        assertTrue(a.exists());
        assertArrayEquals(Files.readAllBytes(a.toPath()), Files.readAllBytes(new File(folder, "a.mp4").toPath()));
        // A copy leaves the caller's list alone, unlike the move below.
        assertEquals(2, list.size());
        assertEquals(1, rows("_data=?", a.getPath()));
        assertEquals(1, rows("_data=?", folder + "/a.mp4"));

        // Index 1 is b's position in the list; after the move only a.mp4 remains, the old path has
        // no MediaStore row and the new path has one.
        FileCopier.moveVideoFile(false, list, list.get(1), 1, folder + "/b.mp4", app);
        assertFalse(b.exists());
        assertTrue(new File(folder, "b.mp4").exists());
        assertEquals(1, list.size());
        assertEquals("a.mp4", list.get(0).duration);
        assertEquals(0, rows("_data=?", b.getPath()));
        assertEquals(1, rows("_data=?", folder + "/b.mp4"));
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().containsAll(Arrays.asList(folder + "/a.mp4", folder + "/b.mp4")));

        // a move into the folder the video is already in leaves it whole
        long length = a.length();
        // Source and target are the same path; the unchanged length and list size show the file
        // and its row are left as they were.
        FileCopier.moveVideoFile(false, list, list.get(0), 0, a.getPath(), app);
        assertEquals(length, a.length());
        assertEquals(1, list.size());
    }

    @Test
    public void savedStatusShowsInTheMediaStore() throws Exception {
        File status = Host.makeVideo("WhatsApp/Media/.Statuses/s1.mp4", 4000, 480, 640);
        // The % on both sides matches the folder name anywhere in the path; zero rows before the
        // copy shows that copyFile adds the row.
        assertEquals(0, rows("_data like?", "%Whatsapp Status Download%"));
        String saved = Host.storage("Whatsapp Status Download/s1.mp4").getPath();
        FileCopier.copyFile(false, status, saved, app);
        assertTrue(status.exists());
        assertEquals(1, rows("_data like?", "%Whatsapp Status Download%"));
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(saved));
    }
}
