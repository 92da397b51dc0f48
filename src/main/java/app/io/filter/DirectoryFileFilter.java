/*
 * Accepts only entries that are directories. DIRECTORY is a shared instance, so callers need not
 * create their own.
 */
package app.io.filter;

import java.io.File;
import java.io.Serializable;

public class DirectoryFileFilter extends BaseFileFilter implements Serializable {
    public static final IOFileFilter DIRECTORY = new DirectoryFileFilter();

    @Override
    public boolean accept(File file) {
        return file.isDirectory();
    }
}
