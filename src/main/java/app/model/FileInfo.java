/*
 * Holds display text for one media file (duration, size, title and resolution), all strings set
 * once by the constructor; getSize returns the stored size.
 */
package app.model;

public class FileInfo {
    public String duration;
    public String size;
    public String title;
    public String resolution;
    /**
     * The detail (MIME type) argument is accepted but not stored.
     */
    public FileInfo(String duration, String title, String detail, String resolution, String size) {
        this.title = title;
        this.duration = duration;
        this.resolution = resolution;
        this.size = size;
    }
    public String getSize() {
        String sizeText = "size===" + this.size;
        return size;
    }
}
