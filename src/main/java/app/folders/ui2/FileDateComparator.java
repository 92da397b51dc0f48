/*
 * Orders File objects by last-modified time, newest first: a later timestamp returns -1 so it
 * sorts ahead, and equal times return 0. The constructor ignores its argument.
 */
package app.folders.ui2;

import java.io.File;
import java.util.Comparator;

public class FileDateComparator implements Comparator<Object> {

    public FileDateComparator(StatusFragment.StatusScanTask task) {
    }

    // Newest files first.
    @Override
    public int compare(Object first, Object second) {
        if (((File) first).lastModified() > ((File) second).lastModified()) {
            return -1;
        }
        return ((File) first).lastModified() < ((File) second).lastModified() ? 1 : 0;
    }
}
