/*
 * Orders VideoFolder objects by ascending video count by returning the difference of the two
 * counts, so a folder with 3 videos sorts before one with 7.
 */
package app.folders.ui2;

import java.util.Comparator;

import app.model.VideoFolder;

public final class CountComparator implements Comparator {
    @Override
    public int compare(final Object a, final Object b) {
        final VideoFolder videoFolder1 = (VideoFolder)a;
        final VideoFolder videoFolder2 = (VideoFolder)b;
        return Integer.parseInt(String.valueOf(videoFolder1.videoCount)) - Integer.parseInt(String.valueOf(videoFolder2.videoCount));
    }
}
