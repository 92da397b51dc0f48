/*
 * Produces the opening SELECT clause, always ending in a space, for QueryBuilder to extend with
 * FROM.
 */
package d.e.a.a.query.builder;

import android.text.TextUtils;

import common.util.ActivityLauncher;

public final class SelectStatement implements SqlStatement {
    public String[] columns;
    public boolean all = false;
    public boolean distinct = false;

    @Override
    public final String toSql() {
        StringBuilder builder = ActivityLauncher.newBuilder("SELECT ");
        // DISTINCT wins when both flags are set.
        if (distinct) {
            builder.append("DISTINCT ");
        } else if (all) {
            builder.append("ALL ");
        }
        // Null or empty columns select *; otherwise the names are comma-joined, e.g. {"a","b"}
        // gives "a, b ".
        if (columns == null || columns.length <= 0) {
            builder.append("* ");
        } else {
            builder.append(TextUtils.join(", ", columns) + " ");
        }
        return builder.toString();
    }
}
