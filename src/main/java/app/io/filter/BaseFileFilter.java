/*
 * Base class for file filters. The directory-plus-name check builds a File and passes it to
 * accept(File), and toString gives the simple class name.
 */
package app.io.filter;

import java.io.File;

public abstract class BaseFileFilter implements IOFileFilter {
    @Override
    public boolean accept(File dir, final String name) {
        return accept(new File(dir, name));
    }
    @Override
    public String toString() {
        return this.getClass().getSimpleName();
    }

    @Override
    public abstract boolean accept(File file);
}
