/*
 * Combines filters with logical AND: a file passes only when every filter accepts it. Filters are
 * checked in list order, stopping at the first rejection. The constructor copies the given list
 * into a new ArrayList, so later changes to the caller's list do not affect it; a null list gives
 * an empty one. An empty filter rejects everything.
 */
package app.io.filter;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AndFileFilter extends BaseFileFilter implements ChainedFileFilter, Serializable {

    public final List<IOFileFilter> filters;

    public AndFileFilter(final List<IOFileFilter> fileFilters) {
        if (fileFilters == null) {
            this.filters = new ArrayList<IOFileFilter>();
        } else {
            this.filters = new ArrayList<IOFileFilter>(fileFilters);
        }
    }

    @Override
    public boolean accept(File file) {
        // An empty list returns false here; without this check the loop would fall through and
        // accept every file.
        if (this.filters.isEmpty()) {
            return false;
        }
        for (IOFileFilter fileFilter : this.filters) {
            if (!fileFilter.accept(file)) {
                return false;
            }
        }
        return true;
    }
    @Override
    public String toString() {
        // Builds the class name followed by each filter in brackets, for example
        // "AndFileFilter(DirectoryFileFilter,SuffixFileFilter(.mp4))".
        final StringBuilder buffer = new StringBuilder();
        buffer.append(super.toString());
        buffer.append("(");
        if (this.filters != null) {
            for (int i = 0; i < this.filters.size(); i++) {
                if (i > 0) {
                    buffer.append(",");
                }
                final Object filter = this.filters.get(i);
                buffer.append(filter == null ? "null" : filter.toString());
            }
        }
        buffer.append(")");
        return buffer.toString();
    }
    @Override
    public boolean accept(File dir, final String name) {
        // The name form has the same empty-list rule and passes the directory and name to each
        // filter unchanged.
        if (this.filters.isEmpty()) {
            return false;
        }
        for (IOFileFilter fileFilter : this.filters) {
            if (!fileFilter.accept(dir, name)) {
                return false;
            }
        }
        return true;
    }
}
