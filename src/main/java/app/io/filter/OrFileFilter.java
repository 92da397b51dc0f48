/*
 * Combines filters with logical OR: a file passes as soon as any filter accepts it, checked in
 * list order. The constructor copies the given list into a new ArrayList, and a null list gives an
 * empty one. With no filters the loop never runs, so nothing is accepted. toString writes the
 * class name followed by each filter in brackets, separated by commas.
 */
package app.io.filter;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class OrFileFilter extends BaseFileFilter implements ChainedFileFilter, Serializable {
    public final List<IOFileFilter> filters;
    public OrFileFilter(final List<IOFileFilter> fileFilters) {
        if (fileFilters == null) {
            this.filters = new ArrayList<IOFileFilter>();
        } else {
            this.filters = new ArrayList<IOFileFilter>(fileFilters);
        }
    }
    @Override
    public boolean accept(File file) {
        // Returns at the first filter that accepts, so later filters are not called for that file.
        for (IOFileFilter fileFilter : this.filters) {
            if (fileFilter.accept(file)) {
                return true;
            }
        }
        return false;
    }
    @Override
    public String toString() {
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
        // The name form tests the directory and name against each filter with the same first-match
        // rule.
        for (IOFileFilter fileFilter : this.filters) {
            if (fileFilter.accept(dir, name)) {
                return true;
            }
        }
        return false;
    }
}
