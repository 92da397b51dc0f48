/*
 * Builds and runs one SQL statement against a record class's table. The parent statement supplies
 * the opening clause, such as SELECT with its columns. toSql adds FROM with the table name from
 * TableRegistry, the WHERE text from the where calls and the LIMIT. where can be chained and
 * collects positional arguments, which getArguments turns into strings for binding. build runs the
 * statement and, for a select, maps the first row onto a new record.
 */
package d.e.a.a.query.builder;

import android.database.Cursor;

import d.e.a.a.query.BaseRecord;
import app.media.core.base.query.TableRegistry;

import java.util.ArrayList;
import java.util.List;

public final class QueryBuilder implements SqlStatement {
    /** The LIMIT of the query, or null for none. */
    public String limit;

    /**
     * Conditions added by where, joined with AND; when empty, no WHERE is written.
     */
    public final StringBuilder whereClause = new StringBuilder();

    public Class<? extends BaseRecord> recordClass;

    public List<Object> params;
    public SqlStatement parent;

    /**
     * Arguments in the order of the ? placeholders across all where calls.
     */
    public List<Object> whereArgs;

    public QueryBuilder(Class<? extends BaseRecord> cls, SqlStatement sqlStatement) {
        this.recordClass = cls;
        this.params = new ArrayList();
        this.parent = sqlStatement;
        this.params = new ArrayList();
        this.whereArgs = new ArrayList();
    }

    public final QueryBuilder where(String str, Object... objArr) {
        if (this.whereClause.length() > 0) {
            this.whereClause.append(" AND ");
        }
        this.whereClause.append(str);
        for (Object obj : objArr) {
            // Booleans are bound as 1 or 0 to match how BaseRecord.save stores them; a null
            // argument throws NullPointerException at getClass.
            if (obj.getClass() == Boolean.TYPE || obj.getClass() == Boolean.class) {
                obj = obj.equals(true) ? 1 : 0;
            }
            this.whereArgs.add(obj);
        }
        return this;
    }

    /**
     * Runs the query on the app's database with the WHERE arguments bound. A SELECT returns its
     * first record, or null when no row matches; any other statement is executed and gives null.
     */
    public final <T extends BaseRecord> T build() {
        if (this.parent instanceof SelectStatement) {
            // Only the first row is read, so any earlier limit is overwritten with 1.
            this.limit = String.valueOf(1);
            Class<? extends BaseRecord> type = this.recordClass;
            Cursor cursor = TableRegistry.openDatabase(type).rawQuery(toSql(), getArguments());
            try {
                if (!cursor.moveToFirst()) {
                    return null;
                }
                // The record class needs an accessible no-argument constructor; otherwise the
                // reflective failure is rethrown as IllegalStateException.
                T record = (T) type.getDeclaredConstructor().newInstance();
                record.loadFromCursor(cursor);
                return record;
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            } finally {
                // The cursor is closed on every path, including the empty result.
                cursor.close();
            }
        }
        // Statements that are not selects also get LIMIT 1 appended.
        this.limit = String.valueOf(1);
        Class<? extends BaseRecord> type = this.recordClass;
        TableRegistry.openDatabase(type).execSQL(toSql(), getArguments());
        return null;
    }

    public final String[] getArguments() {
        String[] arguments = new String[this.whereArgs.size()];
        for (int i = 0; i < arguments.length; i++) {
            // Every argument is bound as text through String.valueOf, so a Boolean true already
            // stored as 1 becomes "1".
            arguments[i] = String.valueOf(this.whereArgs.get(i));
        }
        return arguments;
    }

    @Override
    public final String toSql() {
        StringBuilder sb = new StringBuilder();
        // The parent's text must end with a space, as SelectStatement's does, because FROM is
        // appended directly after it.
        sb.append(this.parent.toSql());
        sb.append("FROM ");
        sb.append(TableRegistry.getTableName(this.recordClass)).append(" ");
        if (this.whereClause.length() > 0) {
            sb.append("WHERE ").append(this.whereClause).append(" ");
        }
        if (this.limit != null) {
            sb.append("LIMIT ").append(this.limit).append(" ");
        }
        // Example: a parent giving "SELECT * ", table t, one where("a = ?") and limit 1 give
        // "SELECT * FROM t WHERE a = ? LIMIT 1".
        return sb.toString().trim();
    }
}
