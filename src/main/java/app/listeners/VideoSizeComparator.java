package app.listeners;

import java.util.Comparator;

import app.model.VideoItem;

/**
 * Orders videos by the size field parsed as an integer, smallest first.
 */
@SuppressWarnings("rawtypes")
public final class VideoSizeComparator implements Comparator {

    @Override
    @SuppressWarnings("unchecked")
    public int compare(Object object, Object object2) {
        VideoItem itemObject = (VideoItem) object;
        VideoItem itemObject2 = (VideoItem) object2;
        // Values beyond int range or non-numeric throw NumberFormatException.
        int i = Integer.parseInt(String.valueOf(itemObject.size));
        int i2 = Integer.parseInt(String.valueOf(itemObject2.size));
        return i - i2;
    }
}
