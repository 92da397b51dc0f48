// Host stand-in helper (tests and the start command only): what a device gives the app — the MediaStore provider,
// the storage and phone permissions a user grants, media files in external storage that the media framework
// (Robolectric's MediaPlayer and MediaMetadataRetriever shadows) knows, and the ad service at a local address.
package standin;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.os.Environment;

import com.cylezo.playallvideos.hdvideoplayer.DClass_mini.MyApp;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

public final class Host {
    private Host() {
    }

    public static void installMediaStore() {
        Robolectric.buildContentProvider(MediaStoreProvider.class).create("media");
    }

    public static void grantPermissions(Application app) {
        Shadows.shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);
    }

    /** Starts the ad service on 127.0.0.1 and points the app's ad-service setting at it. */
    public static AdService startAdService(Context context) throws Exception {
        AdService service = new AdService();
        String base = service.start();
        context.getSharedPreferences("MY_PREFS_NAME", Context.MODE_PRIVATE).edit()
                .putString(MyApp.AD_SERVICE_BASE_PREF, base).commit();
        return service;
    }

    public static File storage(String relativePath) {
        return new File(Environment.getExternalStorageDirectory(), relativePath);
    }

    /** Makes an MP4 file (headers only) in external storage and registers it with the media framework. */
    public static File makeVideo(String relativePath, long durationMs, int width, int height) throws IOException {
        File file = storage(relativePath);
        Mp4Info.write(file, durationMs, width, height);
        register(file);
        return file;
    }

    /** Copies a media file into external storage and registers it with the media framework. */
    public static File addMedia(File source, String relativePath) throws IOException {
        File file = storage(relativePath);
        file.getParentFile().mkdirs();
        Files.copy(source.toPath(), file.toPath(), StandardCopyOption.REPLACE_EXISTING);
        register(file);
        return file;
    }

    /** Tells the media framework the length and picture size of a file, as read from its MP4 header. */
    public static void register(File file) {
        Mp4Info info = Mp4Info.read(file);
        long duration = info == null ? 0 : info.durationMs;
        // the media framework opens a file by its path or by its file:// Uri
        for (String path : new String[] {file.getAbsolutePath(), android.net.Uri.fromFile(file).toString()}) {
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path), new ShadowMediaPlayer.MediaInfo((int) duration, 0));
            ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_DURATION, String.valueOf(duration));
            ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_MIMETYPE, "video/mp4");
            if (info != null) {
                ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, String.valueOf(info.width));
                ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, String.valueOf(info.height));
            }
        }
    }
}
