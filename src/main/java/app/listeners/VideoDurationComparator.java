/*
 * Orders videos by their artist field read as an int, ascending. Non-numeric values throw
 * NumberFormatException.
 */
package app.listeners;

import java.util.Comparator;

import app.model.VideoItem;

@SuppressWarnings("rawtypes")
public final class VideoDurationComparator implements Comparator {

    @Override
    @SuppressWarnings("unchecked")
    public int compare(Object object, Object object2) {
        VideoItem itemObject = (VideoItem) object;
        VideoItem itemObject2 = (VideoItem) object2;
        int i = Integer.parseInt(String.valueOf(itemObject.artist));
        int i2 = Integer.parseInt(String.valueOf(itemObject2.artist));
        // Example: "90" against "120" gives -30, so the 90 item comes first.
        return i - i2;
    }
}
