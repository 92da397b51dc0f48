/*
 * Serializable record of one video's metadata as strings, plus selected and visible flags; visible
 * starts true and selected false.
 */
package app.model;

import java.io.Serializable;

public class VideoItem implements Serializable {
    public String artist;
    public String duration;
    public String path;
    public String size;
    public boolean selected;
    public String thumbnail;
    public String title;
    public boolean visible = true;

    public void setPath(String path) {
        this.path = path;
    }
}
