/*
 * Joins FileFilter and FilenameFilter, so one filter object works with both File listing
 * callbacks.
 */
package app.io.filter;

import java.io.File;
import java.io.FileFilter;
import java.io.FilenameFilter;

public interface IOFileFilter extends FileFilter, FilenameFilter {

    @Override
    public boolean accept(File file);

    @Override
    public boolean accept(File dir, String name);
}
