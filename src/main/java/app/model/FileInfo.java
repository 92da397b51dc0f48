package app.model;

public class FileInfo {
    public String path;
    public String size;
    public String title;
    /**
     * The label and detail arguments are accepted but not stored.
     */
    public FileInfo(String path, String label, String detail, String title, String size) {
        this.title = title;
        this.path = path;
        this.size = size;
    }
    public String getSize() {
        String sizeText = "size===" + this.size;
        // Returns the raw size; the sizeText string is built and then discarded.
        return size;
    }
}
