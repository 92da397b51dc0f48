package app.utils;

import app.io.filter.FileNameUtils;

/**
 * The format text of the video details dialog: the file's extension, as FileNameUtils reads it.
 */
public class FileUtils {
    /**
     * "/sdcard/Movies/clip.mp4" gives "mp4"; a name without a dot gives "".
     */
    public static String getFileFormat(String path) {
        return FileNameUtils.getExtension(path);
    }
}
