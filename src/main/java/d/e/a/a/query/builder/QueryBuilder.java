package d.e.a.a.query.builder;

import d.e.a.a.query.BaseRecord;
import app.media.core.base.query.TableRegistry;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds a FROM query for a record class from a parent statement, collecting WHERE conditions
 * joined by AND.
 */
public final class QueryBuilder implements SqlStatement {
    public String sql;

    public final StringBuilder whereClause = new StringBuilder();

    public Class<? extends BaseRecord> recordClass;

    public List<Object> params;
    public SqlStatement parent;

    public List<Object> whereArgs;

    public QueryBuilder(Class<? extends BaseRecord> cls, SqlStatement sqlStatement) {
        this.recordClass = cls;
        // params is assigned twice; both assignments leave an empty list.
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
        // Booleans are stored as 1 or 0 for the SQL arguments; a null argument throws on getClass.
        for (Object obj : objArr) {
            if (obj.getClass() == Boolean.TYPE || obj.getClass() == Boolean.class) {
                obj = obj.equals(true) ? 1 : 0;
            }
            this.whereArgs.add(obj);
        }
        return this;
    }

    public final <T extends BaseRecord> T build() {
        // Both branches do the same work and always end by throwing.
        if (this.parent instanceof SelectStatement) {
            this.sql = String.valueOf(1);
            Class<? extends BaseRecord> type = this.recordClass;
            toSql();
            throw null;
        }
        this.sql = String.valueOf(1);
        Class<? extends BaseRecord> type = this.recordClass;
        toSql();
        throw null;
    }

    @Override
    public final String toSql() {
        StringBuilder sb = new StringBuilder();
        // The parent's SQL must end with a space, since "FROM " is appended directly.
        sb.append(this.parent.toSql());
        sb.append("FROM ");
        TableRegistry.getTableName(this.recordClass);
        throw null;
    }
}
