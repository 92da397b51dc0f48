/*
 * Orders VideoFolder objects by folderPath in case-sensitive string order; the fragment argument
 * is ignored.
 */
package app.folders.ui2;

import app.model.VideoFolder;

import java.util.Comparator;

public class EntryNameComparator implements Comparator {
    public EntryNameComparator(FolderFragment folderFragment) { }

    public int compare(Object obj, Object obj2) {
        return ((VideoFolder) obj).folderPath.compareTo(((VideoFolder) obj2).folderPath);
    }
}
