package app.listeners;

import app.model.VideoItem;

import java.util.Comparator;

// A comparator that compares two VideoItem objects based on their sizes
public final class SizeComparator implements Comparator {

    @Override
    public int compare(Object obj1, Object obj2) {
        // Extract VideoItem objects from the input objects
        VideoItem video1 = (VideoItem) obj1;
        VideoItem video2 = (VideoItem) obj2;

        // Get the size of each VideoItem object
        long size1 = Long.parseLong(String.valueOf(video1.size));
        // Sizes must be parseable numbers.
        long size2 = Long.parseLong(String.valueOf(video2.size));

        // Compare the two sizes
        return Long.compare(size1, size2);
    }
}
