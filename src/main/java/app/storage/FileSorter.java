/*
 * Holds a list of VideoItem entries with comparators that order it by file name or modification
 * date, ascending or descending. The constructor stores default sort choices under the two
 * preference keys when none are saved yet, so later reads of those keys find a value. Name
 * comparators compare, ignoring case, the file name of the path held in the duration field; date
 * comparators use the last-modified time of the file at the thumbnail path.
 */
package app.storage;

import android.content.Context;

import app.model.VideoItem;
import app.music.FileCopier;

import java.io.File;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;

public class FileSorter {

    public static String SORT_NAME_KEY = "Nameofsorting";
    public static String SORT_TYPE_KEY = "Typeofsorting";
    public ArrayList<VideoItem> items = new ArrayList<>();
    public Context context;

    public FileSorter(Context context, ArrayList<VideoItem> items) {
        this.context = context;
        this.items = items;
        if (FileCopier.getStringPref(context, SORT_NAME_KEY) == null) {
            FileCopier.saveStringPref(context, SORT_NAME_KEY, "Name");
        }
        if (FileCopier.getStringPref(context, SORT_TYPE_KEY) == null) {
            FileCopier.saveStringPref(context, SORT_TYPE_KEY, "Asending");
        }
    }

    public class NameAscComparator implements Comparator {
        public int compare(Object obj, Object obj2) {
            // Only the last path segment is compared, so b/Clip.mp4 sorts before a/zoo.mp4.
            return new File(((VideoItem) obj).duration).getName().compareToIgnoreCase(new File(((VideoItem) obj2).duration).getName());
        }
    }

    public class NameDescComparator implements Comparator {
        public int compare(Object obj, Object obj2) {
            // Descending order comes from swapping the operands, not from negating the result.
            return new File(((VideoItem) obj2).duration).getName().compareToIgnoreCase(new File(((VideoItem) obj).duration).getName());
        }
    }

    public class DateAscComparator implements Comparator {
        public int compare(Object obj, Object obj2) {
            VideoItem item = (VideoItem) obj;
            VideoItem item1 = (VideoItem) obj2;

            // A missing file reports lastModified 0, so it sorts first in ascending order.
            return new Date(new File(item.thumbnail).lastModified()).compareTo(new Date(new File(
                    item1.thumbnail).lastModified()));
        }
    }

    public class DateDescComparator implements Comparator {
        public int compare(Object obj, Object obj2) {

            VideoItem item = (VideoItem) obj;
            VideoItem item1 = (VideoItem) obj2;


            String firstMessage = "compare 1 L Desending: " + ("" + new Date(new File(item1.thumbnail).lastModified()));
            String secondMessage = "compare 2 L Desending: " + ("" + new Date(new File(item.thumbnail).lastModified()));

            return new Date(new File(item1.thumbnail).lastModified()).compareTo(new Date(new File(item.thumbnail).lastModified()));
        }
    }
}
