/*
 * Checks the app's list comparators by sorting a copy of a small list and comparing one field of
 * the result with the expected order. The items helper fills a chosen public VideoItem field by
 * reflection, so names, durations, sizes and times can each sit in a different field. The number,
 * size and date tests run several comparator classes that should give one order against the same
 * input, and each failure message names the class that broke. File times are checked on real cache
 * files whose modification times are set before sorting.
 */
package app.listeners;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.function.Function;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.folders.ui2.CountComparator;
import app.folders.ui2.DateComparator;
import app.folders.ui2.FileDateComparator;
import app.folders.ui2.DurationComparator;
import app.folders.ui2.FileSizeComparator;
import app.model.VideoFolder;
import app.model.VideoItem;
import app.storage.FileSorter;

/** The sort orders of the lists: names ignoring case, folder counts, durations, sizes past 2 GiB, newest first. */
@RunWith(RobolectricTestRunner.class)
public class HelpersComparatorTest {

    /** Items with one field set as the list screens fill it (VideoItem convention). */
    private static List<VideoItem> items(String field, String... values) throws Exception {
        // The field is found with getField, so it must be a public field of VideoItem; a wrong
        // name throws and fails the test. One item is made per value, in the given order.
        List<VideoItem> list = new ArrayList<>();
        for (String value : values) {
            VideoItem item = new VideoItem();
            VideoItem.class.getField(field).set(item, value);
            list.add(item);
        }
        return list;
    }

    private static <T> List<String> sorted(List<T> list, Comparator comparator, Function<T, String> field) {
        // Sorting a copy keeps the input unsorted, so every comparator in a loop starts from the
        // same shuffled list; sorting in place would hand later comparators a sorted list they
        // could pass without doing anything.
        List<T> copy = new ArrayList<>(list);
        copy.sort(comparator);
        List<String> out = new ArrayList<>();
        for (T t : copy) out.add(field.apply(t));
        return out;
    }

    @Test
    public void namesIgnoreCase() throws Exception {
        FileSorter sorter = new FileSorter(RuntimeEnvironment.getApplication(), new ArrayList<>());
        List<VideoItem> list = items("duration", "b.mp4", "C.mp4", "A.mp4");
        // Case is ignored, so "b.mp4" falls between "A.mp4" and "C.mp4"; a plain String compare
        // would put both capitals first.
        assertEquals(Arrays.asList("A.mp4", "b.mp4", "C.mp4"), sorted(list, sorter.new NameAscComparator(), v -> v.duration));
        assertEquals(Arrays.asList("C.mp4", "b.mp4", "A.mp4"), sorted(list, sorter.new NameDescComparator(), v -> v.duration));
    }

    @Test
    public void foldersByVideoCount() {
        List<VideoFolder> folders = new ArrayList<>();
        for (int count : new int[] {12, 1, 3}) {
            // nCopies repeats one VideoItem count times, so only the list size differs; f1, f3,
            // f12 follows 1 < 3 < 12, while text order of the names would put f12 before f3.
            folders.add(new VideoFolder("f" + count, new ArrayList<>(java.util.Collections.nCopies(count, new VideoItem())), 0));
        }
        assertEquals(Arrays.asList("f1", "f3", "f12"), sorted(folders, new CountComparator(), f -> f.folderPath));
    }

    @Test
    public void durationsAsNumbers() throws Exception {
        // As text these would sort 600000, 65000, 7000; 7000, 65000, 600000 only comes out when
        // the strings are compared as numbers.
        List<VideoItem> list = items("artist", "65000", "7000", "600000");
        List<String> expected = Arrays.asList("7000", "65000", "600000");
        for (Comparator c : new Comparator[] {new DurationComparator(), new VideoDurationComparator(), new app.listeners.DurationComparator(), new ByNumberAscComparator()}) {
            assertEquals(c.getClass().getSimpleName(), expected, sorted(list, c, v -> v.artist));
        }
    }

    @Test
    public void sizesPastTwoGigabytes() throws Exception {
        // 2147483648 is one past Integer.MAX_VALUE and 3221225472 is 3 GiB, so parsing sizes as
        // int would overflow or throw; 1048576 stays in int range.
        List<VideoItem> list = items("size", "3221225472", "1048576", "2147483648");
        List<String> expected = Arrays.asList("1048576", "2147483648", "3221225472");
        for (Comparator c : new Comparator[] {new FileSizeComparator(), new VideoSizeComparator(), new SizeComparator(), new BySizeAscComparator()}) {
            assertEquals(c.getClass().getSimpleName(), expected, sorted(list, c, v -> v.size));
        }
    }

    @Test
    public void newestFirst() throws Exception {
        List<VideoItem> list = items("title", "1600000000", "1710000000", "1700000000");
        List<String> expected = Arrays.asList("1710000000", "1700000000", "1600000000");
        for (Comparator c : new Comparator[] {new DateComparator(null), new VideoDateComparator(null), new TitleDescComparator(null), new ByLabelDescComparator(null)}) {
            assertEquals(c.getClass().getSimpleName(), expected, sorted(list, c, v -> v.title));
        }

        // files by their time on disk: the status list and the hidden list
        File dir = RuntimeEnvironment.getApplication().getCacheDir();
        List<File> files = new ArrayList<>();
        List<VideoItem> hidden = new ArrayList<>();
        // Milliseconds, as setLastModified takes them; file i gets times[i], so 1.mp4 is newest
        // and 0.mp4 oldest, giving the expected 1, 2, 0.
        long[] times = {1600000000000L, 1710000000000L, 1700000000000L};
        for (int i = 0; i < times.length; i++) {
            File f = new File(dir, i + ".mp4");
            f.createNewFile();
            f.setLastModified(times[i]);
            files.add(f);
            VideoItem item = new VideoItem();
            item.thumbnail = f.getPath();
            hidden.add(item);
        }
        assertEquals(Arrays.asList("1.mp4", "2.mp4", "0.mp4"), sorted(files, new FileDateComparator(null), File::getName));
        FileSorter sorter = new FileSorter(RuntimeEnvironment.getApplication(), new ArrayList<>());
        // The hidden rows reach the same files through their thumbnail path, so this comparator
        // must read the time on disk to match FileDateComparator.
        assertEquals(Arrays.asList("1.mp4", "2.mp4", "0.mp4"), sorted(hidden, sorter.new DateDescComparator(), v -> new File(v.thumbnail).getName()));
    }
}
