/*
 * Orders videos ascending by the integer value of their artist field; a value that is not a number
 * throws NumberFormatException.
 */
package app.folders.ui2;

import app.model.VideoItem;

import java.util.Comparator;

public final class DurationComparator implements Comparator {
    @Override
    public int compare(Object left, Object right) {
        VideoItem first = (VideoItem)left;
        VideoItem second = (VideoItem)right;

        return Integer.parseInt(String.valueOf(first.artist)) - Integer.parseInt(String.valueOf(second.artist));


    }
}
