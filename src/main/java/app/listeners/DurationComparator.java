package app.listeners;

import app.model.VideoItem;

import java.util.Comparator;

// This is a Comparator class that compares two VideoItem objects based on their artist values parsed as integers.
public final class DurationComparator implements Comparator {

    // This method is used to compare two VideoItem objects based on their artist values.
    @Override
    public int compare(Object obj1, Object obj2) {
        // Cast the objects to VideoItem objects.
        VideoItem video1 = (VideoItem) obj1;
        // Artist values must be parseable integers, or NumberFormatException escapes the sort; a
        // null artist becomes "null" and also throws.
        VideoItem video2 = (VideoItem) obj2;

        // Get the artist values of the two VideoItem objects and convert them to integers.
        return Integer.parseInt(String.valueOf(video1.artist))
                - Integer.parseInt(String.valueOf(video2.artist));
    }
}
