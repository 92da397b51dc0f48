/*
 * Accepts files whose name ends with any of the given suffixes. Matching is case-sensitive and
 * uses only the last path segment. The constructor rejects a null array and copies the suffixes,
 * so later changes to the caller's array do not affect the filter. toString lists the suffixes
 * inside brackets after the class name.
 */
package app.io.filter;

import java.io.File;
import java.io.Serializable;

public class SuffixFileFilter extends BaseFileFilter implements Serializable {
    public final String[] suffixes;
    public final CaseSensitivity sensitivity;

    public SuffixFileFilter(final String[] suffixes) {
        // Always SENSITIVE in this constructor, so the null fallback below never applies.
        final CaseSensitivity caseSensitivity = CaseSensitivity.SENSITIVE;
        if (suffixes == null) {
            throw new IllegalArgumentException("The array of suffixes must not be null");
        }
        this.suffixes = new String[suffixes.length];
        System.arraycopy(suffixes, 0, this.suffixes, 0, suffixes.length);
        this.sensitivity = caseSensitivity == null ? CaseSensitivity.SENSITIVE : caseSensitivity;
    }

    @Override
    public boolean accept(final File file) {
        // Only the name is tested, not the path: "movie.mp4" matches ".mp4" but "movie.MP4" does
        // not. An empty suffix matches every name, because a zero-length region always matches.
        final String name = file.getName();
        for (final String suffix : this.suffixes) {
            if (this.sensitivity.endsWith(name, suffix)) {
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
        if (this.suffixes != null) {
            for (int i = 0; i < this.suffixes.length; i++) {
                if (i > 0) {
                    buffer.append(",");
                }
                buffer.append(this.suffixes[i]);
            }
        }
        buffer.append(")");
        return buffer.toString();
    }

    @Override
    public boolean accept(final File dir, final String name) {
        // The name form checks the given name directly and does not build a File, so the directory
        // is not used.
        for (final String suffix : this.suffixes) {
            if (this.sensitivity.endsWith(name, suffix)) {
                return true;
            }
        }
        return false;
    }
}
