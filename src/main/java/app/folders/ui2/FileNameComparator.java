/*
 * Orders VideoItem objects by their duration strings in ascending String order, and treats any
 * pair with a null duration as equal.
 */
package app.folders.ui2;

import app.model.VideoItem;

import java.util.Comparator;

public class FileNameComparator implements Comparator {
    public FileNameComparator(VideoActionsHost videoFragment) {
    }

    public int compare(Object object, Object object2) {
        VideoItem videoItem = (VideoItem) object;
        VideoItem videoItem2 = (VideoItem) object2;
        String sb = "---000---" +
                videoItem.duration;
        String sb2 = "---111---" +
                videoItem2.duration;
        String n1 = videoItem.duration;
        if (n1 == null || videoItem2.duration == null) {
            return 0;
        }
        // String compareTo is lexicographic, so durations are compared character by character, not
        // by numeric value.
        return n1.compareTo(videoItem2.duration);
    }
}
