package app.listeners;

import app.model.VideoItem;
import com.cylezo.playallvideos.hdvideoplayer.Activity_mini.FolderInVideo_mini;

import java.util.Comparator;

/**
 * A Comparator that compares the duration field of two VideoItem objects.
 */
public class NameComparator implements Comparator {

    /**
     * Constructor that takes a FolderInVideo_mini object as its parameter.
     *
     * @param folderInVideo_mini The FolderInVideo_mini object; it is not used.
     */
    public NameComparator(final FolderInVideo_mini folderInVideo_mini) {

    }

    /**
     * Implement the compare method to compare the duration of two VideoItem objects.
     * @param obj1 The first VideoItem object to compare.
     * @param obj2 The second VideoItem object to compare.
     * @return An integer representing the result of the comparison.
     */
    @Override
    public int compare(Object obj1, Object obj2) {
        // Orders by the duration field (the display name), ascending; a null duration on the
        // first item throws NullPointerException.
        int len = ((VideoItem) obj1).duration.compareTo(((VideoItem) obj2).duration);
        return len;
    }
}
