/*
 * Groups the videos under one folder path and derives display data from them. The constructor
 * takes the title from the first video with a thumbnail, stores the list, then calls refreshCount.
 * refreshCount fills thumbnailPath from the first video's path and builds the count label.
 * updateCountLabel rebuilds that label lazily or on demand. equals treats folders with the same
 * path as equal unless both thumbnail paths are set and differ.
 */
package app.model;

import java.io.Serializable;
import java.util.ArrayList;

public class VideoFolder implements Serializable {
    public String folderPath;
    public ArrayList<VideoItem> videos;
    public int videoCount;
    public String countLabel;
    public String thumbnailPath;
    public String title;

    public VideoFolder(String folderPath, ArrayList<VideoItem> videoItems, long size) {
        String videoTitle = null;
        // The title is the first video's path (kept in thumbnail) that is set.
        if (videoItems != null) {
            int size2 = videoItems.size();
            int i = 0;
            while (true) {
                if (i < size2) {
                    VideoItem video = videoItems.get(i);
                    if (video != null && video.thumbnail != null) {
                        videoTitle = video.thumbnail;
                        break;
                    } else {
                        i++;
                    }
                } else {
                    break;
                }
            }
        }
        this.title = videoTitle;
        this.folderPath = folderPath;
        this.videos = videoItems;
        refreshCount();
    }

    /**
     * Recomputes only when no label exists yet and the list is set, or when force is true. With
     * force, the list must be non-null because its size is read directly. Three videos give "3
     * video(s)"; one gives "1 video".
     */
    public String updateCountLabel(boolean force) {
        if ((this.countLabel == null && this.videos != null) || force) {
            this.videoCount = this.videos.size();
            if (this.videoCount == 1) {
                this.countLabel = this.videoCount + " video";
            } else {
                this.countLabel = this.videoCount + " video(s)";
            }
        }
        return this.countLabel;
    }

    @Override
    public boolean equals(Object obj) {
        boolean same = true;
        try {
            if (obj instanceof VideoFolder) {
                VideoFolder videoFolder = (VideoFolder) obj;
                // Reached only when both paths are non-null and equal. The result is then false
                // only when both thumbnail paths are non-null and differ. Every other case falls
                // back to identity comparison.
                if (!(videoFolder.folderPath == null || this.folderPath == null || !videoFolder.folderPath.equals(this.folderPath))) {
                    if (!(videoFolder.thumbnailPath == null || this.thumbnailPath == null || videoFolder.thumbnailPath.equals(this.thumbnailPath))) {
                        same = false;
                    }
                    return same;
                }
            }
        } catch (Exception e) {
        }
        return super.equals(obj);
    }

    public void refreshCount() {
        try {
            // An existing thumbnailPath is kept. A null or empty list leaves thumbnailPath,
            // videoCount and countLabel untouched, so countLabel stays null.
            if (this.thumbnailPath == null && this.videos != null && this.videos.size() > 0) {
                this.thumbnailPath = this.videos.get(0).path;
            }
            if (this.videos != null && this.videos.size() > 0) {
                this.videoCount = this.videos.size();
                if (this.videoCount == 1) {
                    this.countLabel = this.videoCount + " video";
                } else {
                    this.countLabel = this.videoCount + " video(s)";
                }
            }
        } catch (Exception e) {
        }
    }
}
