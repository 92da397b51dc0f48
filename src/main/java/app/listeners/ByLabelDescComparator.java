/*
 * Sorts VideoItem objects by title in descending order; the activity passed to the constructor is
 * ignored.
 */
package app.listeners;

import com.cylezo.playallvideos.hdvideoplayer.Activity_mini.WPStatusDownloaderActivity_mini;

import java.util.Comparator;

import app.model.VideoItem;

public class ByLabelDescComparator implements Comparator {
  public ByLabelDescComparator(WPStatusDownloaderActivity_mini
                                  activity) {
  }

  @Override
  public int compare(Object o1, Object o2) {
    VideoItem videoItem1 = (VideoItem) o1;
    VideoItem videoItem2 = (VideoItem) o2;
    // Swapping the operands reverses the natural order of title, so the largest title comes first.
    return videoItem2.title.compareTo(videoItem1.title);
  }
}
