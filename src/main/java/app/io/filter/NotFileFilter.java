/*
 * Inverts a wrapped filter: each accept form returns the opposite of the wrapped filter's result
 * for the same arguments. The constructor rejects a null filter, so both accept methods can call
 * it without a check.
 */
package app.io.filter;

import java.io.File;
import java.io.Serializable;

public class NotFileFilter extends BaseFileFilter implements Serializable {
    public final IOFileFilter filter;
    public NotFileFilter(final IOFileFilter filter) {
        if (filter == null) {
            throw new IllegalArgumentException("The filter must not be null");
        }else {
            this.filter = filter;
        }
    }
    @Override
    public boolean accept(File dir) {
        return !this.filter.accept(dir);
    }
    @Override
    public String toString() {
        // Produces, for example, "NotFileFilter(DirectoryFileFilter)".
        return super.toString() + "(" + this.filter.toString() + ")";
    }
    @Override
    public boolean accept(File dir, final String name) {
        return !this.filter.accept(dir, name);
    }
}
