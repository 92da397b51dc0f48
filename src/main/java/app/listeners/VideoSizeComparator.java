package app.listeners;

import java.util.Comparator;

import app.model.VideoItem;

/**
 * Orders videos by the size field parsed as a long, smallest first.
 */
@SuppressWarnings("rawtypes")
public final class VideoSizeComparator implements Comparator {

    @Override
    @SuppressWarnings("unchecked")
    public int compare(Object object, Object object2) {
        VideoItem itemObject = (VideoItem) object;
        VideoItem itemObject2 = (VideoItem) object2;
        // Non-numeric values throw NumberFormatException.
        long size1 = Long.parseLong(String.valueOf(itemObject.size));
        long size2 = Long.parseLong(String.valueOf(itemObject2.size));
        return Long.compare(size1, size2);
    }
}
