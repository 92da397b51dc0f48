/*
 * Filename helper. getExtension returns the text after the last dot of the final path segment,
 * checking both slash and backslash separators. A null name gives null, and a name with no dot
 * gives an empty string.
 */
package app.io.filter;

import java.io.File;

public class FileNameUtils {
    public static final char SEPARATOR_CHAR = File.separatorChar;

    static {
        char separator=File.separatorChar;
    }
    public static String getExtension(String fileName) {
        if (fileName == null) {
            return null;
        }else {
            int index = fileName.lastIndexOf('.');
            int lastUnixPos = fileName.lastIndexOf('/');
            int lastWindowsPos = fileName.lastIndexOf('\\');
            int lastSeparator = Math.max(lastUnixPos, lastWindowsPos);
            // A dot before the last separator belongs to a folder name, so "a.b/file" gives ""
            // while "dir/file.mp4" gives "mp4".
            if (lastSeparator > index) {
                index = -1;
            }
            if (index == -1){
                return "";
            } else {
                return fileName.substring(index + 1);
            }
        }
    }
}
