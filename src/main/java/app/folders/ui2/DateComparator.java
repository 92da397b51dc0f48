/*
 * Orders VideoItem objects by title in reverse order, comparing the second argument's title with
 * the first's, case-sensitively.
 */
package app.folders.ui2;

import app.model.VideoItem;

import java.util.Comparator;

public class DateComparator implements Comparator {
    public DateComparator(VideoActionsHost videoFragment) {
    }

    public int compare(Object object, Object object2) {
        return ((VideoItem) object2).title

                .compareTo(((VideoItem) object).title
                );
    }
}
