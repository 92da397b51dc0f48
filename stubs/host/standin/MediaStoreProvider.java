// Host stand-in (tests and the start command only) for the device's MediaStore provider, authority "media":
// answers queries from the files really present in external storage, running the query's own selection,
// arguments and order over an in-memory SQLite table; a delete removes the matching files; an insert is taken.
package standin;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Environment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class MediaStoreProvider extends ContentProvider {
    private static final String[] VIDEO = {"mp4", "3gp", "mkv", "avi", "webm", "mov", "m4v"};
    private static final String[] AUDIO = {"mp3", "m4a", "aac", "wav", "ogg", "flac"};

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
        return table(uri).query("files", projection, selection, args, null, null, sortOrder);
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        int count = 0;
        try (Cursor c = table(uri).query("files", new String[] {"_data"}, selection, args, null, null, null)) {
            while (c.moveToNext()) {
                if (new File(c.getString(0)).delete()) count++;
            }
        }
        return count;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        String path = values.getAsString("_data");
        // Nothing is stored: the id is the path's hash with the sign bit cleared. The device's
        // MediaStore instead adds a row and returns its new id.
        return ContentUris.withAppendedId(uri, path == null ? 0 : path.hashCode() & 0x7fffffff);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        // Changes nothing and reports 0, unlike the device's MediaStore, which writes the values
        // into matching rows.
        return 0;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    /** One row per media file of the kind the uri names (video, audio, or any file for .../file). */
    private SQLiteDatabase table(Uri uri) {
        List<String> segments = uri.getPathSegments();
        // Any other kind, such as images, matches no file here, so such queries come back empty,
        // unlike on a device.
        String kind = segments.size() > 1 ? segments.get(1) : "file";
        SQLiteDatabase db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE files (_id INTEGER PRIMARY KEY, _data TEXT, _display_name TEXT, title TEXT,"
                + " bucket_display_name TEXT, mime_type TEXT, duration INTEGER, _size INTEGER, date_modified INTEGER,"
                + " date_added INTEGER, datetaken INTEGER, width INTEGER, height INTEGER, resolution TEXT)");
        List<File> files = new ArrayList<>();
        collect(Environment.getExternalStorageDirectory(), kind, files);
        for (File f : files) {
            ContentValues row = new ContentValues();
            String name = f.getName();
            String ext = extension(name);
            boolean video = contains(VIDEO, ext);
            row.put("_data", f.getAbsolutePath());
            row.put("_display_name", name);
            row.put("title", name.contains(".") ? name.substring(0, name.lastIndexOf('.')) : name);
            row.put("bucket_display_name", f.getParentFile().getName());
            row.put("mime_type", video ? "video/" + ext : contains(AUDIO, ext) ? "audio/" + ext : null);
            row.put("_size", f.length());
            row.put("date_modified", f.lastModified() / 1000);
            row.put("date_added", f.lastModified() / 1000);
            row.put("datetaken", f.lastModified());
            Mp4Info info = Mp4Info.read(f);
            if (info != null) {
                row.put("duration", info.durationMs);
                row.put("width", info.width);
                row.put("height", info.height);
                row.put("resolution", info.width + "x" + info.height);
            }
            db.insert("files", null, row);
        }
        return db;
    }

    private static void collect(File dir, String kind, List<File> out) {
        File[] children = dir.listFiles();
        if (children == null) return;
        for (File f : children) {
            if (f.isDirectory()) {
                // like the device's scanner: files under a hidden folder (".MyGallery") are no media
                if (kind.equals("file") || !f.getName().startsWith(".")) collect(f, kind, out);
            } else {
                String ext = extension(f.getName());
                if (kind.equals("file") || (kind.equals("video") && contains(VIDEO, ext)) || (kind.equals("audio") && contains(AUDIO, ext))) {
                    out.add(f);
                }
            }
        }
    }

    private static String extension(String name) {
        int dot = name.lastIndexOf('.');
        return dot < 0 ? "" : name.substring(dot + 1).toLowerCase(Locale.ROOT);
    }

    private static boolean contains(String[] list, String ext) {
        for (String s : list) if (s.equals(ext)) return true;
        return false;
    }
}
