package d.e.a.a.query;

import android.content.ContentValues;
import android.database.Cursor;

import app.media.core.base.query.TableRegistry;

import java.lang.reflect.Field;

/**
 * Record base with a nullable id; records with the same non-null id are handled specially by
 * equals. A record is a row of its class's table (TableRegistry): its public fields are the
 * columns (String, Long, Integer or Boolean values, kept as text) and the id is the key, null until saved.
 */
public abstract class BaseRecord {
    public Long id;

    public BaseRecord() {
    }

    /**
     * Inserts the record and takes the new id, or updates its row once it has an id.
     */
    public final void save() {
        String table = TableRegistry.getTableName(getClass());
        ContentValues values = new ContentValues();
        try {
            for (Field field : TableRegistry.getColumns(getClass())) {
                Object value = field.get(this);
                // Booleans are stored as 1 or 0, as QueryBuilder.where binds them.
                if (value instanceof Boolean) {
                    value = (Boolean) value ? 1 : 0;
                }
                values.put(field.getName(), value == null ? null : String.valueOf(value));
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        if (this.id == null) {
            this.id = TableRegistry.openDatabase(getClass()).insert(table, null, values);
        } else {
            TableRegistry.openDatabase(getClass()).update(table, values, "id = ?", new String[]{String.valueOf(this.id)});
        }
    }

    /**
     * Takes the id and the fields from the cursor's current row.
     */
    public final void loadFromCursor(Cursor cursor) {
        this.id = cursor.getLong(cursor.getColumnIndexOrThrow("id"));
        try {
            for (Field field : TableRegistry.getColumns(getClass())) {
                int index = cursor.getColumnIndex(field.getName());
                if (index < 0 || cursor.isNull(index)) {
                    continue;
                }
                String value = cursor.getString(index);
                Class<?> type = field.getType();
                if (type == Long.class || type == long.class) {
                    field.set(this, Long.valueOf(value));
                } else if (type == Integer.class || type == int.class) {
                    field.set(this, Integer.valueOf(value));
                } else if (type == Boolean.class || type == boolean.class) {
                    field.set(this, "1".equals(value));
                } else {
                    field.set(this, value);
                }
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public int hashCode() {
        Long l = this.id;
        int hash;
        if (l == null) {
            hash = super.hashCode();
        } else {
            hash = l.hashCode();
        }
        return 31 * hash + TableRegistry.getTableName(getClass()).hashCode();
    }

    @Override
    public boolean equals(Object obj) {
        // With a null id, or a non-record argument, equality falls back to identity. Records of
        // the same id are equal when they belong to the same table.
        if (obj instanceof BaseRecord) {
            Long l = this.id;
            if (l != null) {
                if (l.equals(((BaseRecord) obj).id)) {
                    return TableRegistry.getTableName(getClass()).equals(TableRegistry.getTableName(obj.getClass()));
                }
                return false;
            }
        }
        return this == obj;
    }

    @Override
    public String toString() {
        return new StringBuilder().append(TableRegistry.getTableName(getClass())).append("@").append(this.id).toString();
    }
}
