/*
 * Comparator that orders VideoItem objects so selected items come before unselected ones.
 */
package app.listeners;

import app.model.VideoItem;

import com.cylezo.playallvideos.hdvideoplayer.Activity_mini.HiddenActivity_mini;

import java.util.Comparator;

public class SelectionComparator implements Comparator {
    /**
     * The activity argument is ignored.
     */
    public SelectionComparator(HiddenActivity_mini hiddenActivity_mini) {}

    public int compare(Object lhs, Object rhs) {
        // The arguments are swapped so true sorts first. With lhs unselected and rhs selected,
        // Boolean.compare(true, false) returns 1, so lhs goes after rhs.
        return Boolean.compare(((VideoItem) rhs).selected, ((VideoItem) lhs).selected);
    }
}
