package app.listeners;

import com.cylezo.playallvideos.hdvideoplayer.Activity_mini.AllVideoActivity_mini;

import app.model.VideoItem;

import java.util.Comparator;

/**
 * Orders VideoItem objects by their duration field (the display name) in ascending order. The
 * list must hold only VideoItem objects, or the casts throw.
 */
public class VideoNameComparator implements Comparator {
    /**
     * The activity argument is never stored.
     */
    public VideoNameComparator(AllVideoActivity_mini allVideoActivity) {
    }

    @Override
    public int compare(Object o1, Object o2) {
        VideoItem videoItem1 = (VideoItem) o1;
        VideoItem videoItem2 = (VideoItem) o2;
        // Throws NullPointerException if either item's duration is null.
        return videoItem1.duration.compareTo(videoItem2.duration);
    }
}
