package app.folders.ui2;

import app.model.VideoItem;

import java.util.Comparator;

/**
 * Sorts in ascending order by the numeric value of the size field. A value that is not a number
 * throws NumberFormatException.
 */
public final class FileSizeComparator implements Comparator {

    @Override
    public int compare(Object left, Object right) {
        VideoItem first = (VideoItem)left;
        VideoItem second = (VideoItem)right;
        return Long.compare(Long.parseLong(String.valueOf(first.size)), Long.parseLong(String.valueOf(second.size)));
    }
}
