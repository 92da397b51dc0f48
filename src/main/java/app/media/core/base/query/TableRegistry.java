package app.media.core.base.query;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The app's SQLite database and the tables of its record classes: a record class has a table of
 * its simple name, with an "id" key and one column per public field.
 */
public final class TableRegistry {
    public static final String DATABASE_NAME = "Application.db";
    public static Context context;
    public static SQLiteDatabase database;
    public static final Set<String> createdTables = new HashSet<>();

    /**
     * Gives the registry the app's context; a new application (context) opens its own database.
     */
    public static synchronized void initialize(Context context) {
        Context applicationContext = context.getApplicationContext();
        if (TableRegistry.context != applicationContext) {
            TableRegistry.context = applicationContext;
            database = null;
            createdTables.clear();
        }
    }

    public static String getTableName(Class<?> type) {
        return type.getSimpleName();
    }

    /**
     * The public instance fields of the record class, other than id.
     */
    public static List<Field> getColumns(Class<?> type) {
        List<Field> columns = new ArrayList<>();
        for (Field field : type.getFields()) {
            if (!Modifier.isStatic(field.getModifiers()) && !field.getName().equals("id")) {
                columns.add(field);
            }
        }
        return columns;
    }

    /**
     * Opens the database on first use and creates the record class's table if it is missing.
     */
    public static synchronized SQLiteDatabase openDatabase(Class<?> type) {
        if (database == null) {
            if (context == null) {
                throw new IllegalStateException("TableRegistry.initialize was not called");
            }
            database = context.openOrCreateDatabase(DATABASE_NAME, Context.MODE_PRIVATE, null);
        }
        String table = getTableName(type);
        if (createdTables.add(table)) {
            StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(table)
                    .append(" (id INTEGER PRIMARY KEY AUTOINCREMENT");
            for (Field field : getColumns(type)) {
                sql.append(", ").append(field.getName());
            }
            database.execSQL(sql.append(")").toString());
        }
        return database;
    }
}
