/*
 * Sorts VideoItem objects in ascending order by their artist field read as an int.
 */
package app.listeners;

import java.util.Comparator;

import app.model.VideoItem;

public final class ByNumberAscComparator implements Comparator {
  @Override
  public int compare(Object o1, Object o2) {
    VideoItem mediaItem1 = (VideoItem) o1;
    VideoItem mediaItem2 = (VideoItem) o2;
    // Appending "" makes a string first, so artist 3 versus 10 gives 3 - 10 = -7 and 3 sorts
    // first; a null or non-numeric artist throws NumberFormatException.
    return Integer.parseInt(mediaItem1.artist + "") - Integer.parseInt(mediaItem2.artist + "");
  }
}
