/*
 * Case mode for name comparisons, each with a display label. SYSTEM is case-sensitive unless the
 * platform separator is a backslash.
 */
package app.io.filter;

import java.io.Serializable;

public enum CaseSensitivity implements Serializable {
    SENSITIVE("Sensitive", true),
    INSENSITIVE("Insensitive", false),
    SYSTEM("System", !(FileNameUtils.SEPARATOR_CHAR == '\\'));
    public final String label;
    public final transient boolean caseSensitive;

    CaseSensitivity(final String label, final boolean caseSensitive) {
        this.label = label;
        this.caseSensitive = caseSensitive;
    }
    public final boolean endsWith(String str, final String end) {
        final int endLen = end.length();
        // Compares the last endLen characters, ignoring case when the mode is insensitive;
        // "clip.MP4" ends with ".mp4" only under INSENSITIVE. If end is longer than str, the
        // offset is negative and regionMatches returns false.
        return str.regionMatches(!this.caseSensitive, str.length() - endLen, end, 0, endLen);
    }
    @Override
    public final String toString() {
        return this.label;
    }
}
