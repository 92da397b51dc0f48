package app.listeners;

import java.util.Comparator;

import app.model.VideoItem;

public final class BySizeAscComparator implements Comparator {
  @Override
  public int compare(Object o1, Object o2) {
    final VideoItem mediaItem1 = (VideoItem) o1;
    final VideoItem mediaItem2 = (VideoItem) o2;
    // size is compared as a parsed long, and a non-numeric value throws NumberFormatException.
    return Long.compare(Long.parseLong(mediaItem1.size + ""), Long.parseLong(mediaItem2.size + ""));
  }
}
