/*
 * Orders VideoItem objects by title in descending, case-sensitive String order; any element that
 * is not a VideoItem makes the casts throw ClassCastException.
 */
package app.listeners;

import com.cylezo.playallvideos.hdvideoplayer.Activity_mini.AllVideoActivity_mini;

import app.model.VideoItem;

import java.util.Comparator;

public class VideoDateComparator implements Comparator {
    public VideoDateComparator(AllVideoActivity_mini allVideoActivity) {
    }

    @Override
    public int compare(Object o1, Object o2) {
        VideoItem i1 = (VideoItem) o1;
        VideoItem i2 = (VideoItem) o2;
        // The operands are swapped to reverse the order: compare("Beta", "Alpha") returns
        // "Alpha".compareTo("Beta"), which is negative, so "Beta" sorts first. A null title throws
        // NullPointerException.
        return i2.title.compareTo(i1.title);
    }
}
