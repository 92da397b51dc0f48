/*
 * Despite its name, sorts VideoItem objects by duration in ascending natural order; the activity
 * argument is not kept.
 */
package app.listeners;

import com.cylezo.playallvideos.hdvideoplayer.Activity_mini.WPStatusDownloaderActivity_mini;

import java.util.Comparator;

import app.model.VideoItem;

public class ByNameComparator implements Comparator {
  public ByNameComparator(WPStatusDownloaderActivity_mini
                               activity) {
  }

  @Override
  public int compare(Object o1, Object o2) {
    VideoItem videoItem1 = (VideoItem) o1;
    VideoItem videoItem2 = (VideoItem) o2;
    // A null duration on the first item throws NullPointerException.
    return videoItem1.duration.compareTo(videoItem2.duration);
  }
}
