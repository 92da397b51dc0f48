package app.listeners;

import app.model.VideoItem;
import com.cylezo.playallvideos.hdvideoplayer.Activity_mini.FolderInVideo_mini;

import java.util.Comparator;

// This class definition creates a comparator for comparing VideoItem objects based on their titles in descending order.
public class TitleDescComparator implements Comparator {

    // This constructor takes in a FolderInVideo_mini object, which is not used.
    public TitleDescComparator(final FolderInVideo_mini activity) {

    }

    // This method compares two VideoItem objects based on their titles and returns a negative integer,
    // zero, or a positive integer as the second title is less than, equal to, or greater than the first.
    @Override
    public int compare(Object obj1, Object obj2) {
        // The compareTo method is used to compare the titles of the two VideoItem objects in descending order.
        int len = ((VideoItem) obj2).title.compareTo(((VideoItem) obj1).title);

        // The comparison result is returned as the output of this method.
        return len;
    }
}
