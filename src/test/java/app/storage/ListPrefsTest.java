/*
 * Saves a list of paths under "oldPath" and reads it through a second ListPrefs instance, so the
 * check shows the list is stored in preferences rather than held in memory, with its order kept.
 */
package app.storage;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ListPrefsTest {
    @Test
    public void keepsTheHiddenPathsInOrder() {
        ListPrefs prefs = new ListPrefs(RuntimeEnvironment.getApplication());
        prefs.putList("oldPath", new ArrayList<>(Arrays.asList("/sdcard/Movies/a.mp4", "/sdcard/DCIM/b.mp4")));
        assertEquals(Arrays.asList("/sdcard/Movies/a.mp4", "/sdcard/DCIM/b.mp4"), new ListPrefs(RuntimeEnvironment.getApplication()).getList("oldPath"));
    }
}
