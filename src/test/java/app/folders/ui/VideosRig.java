package app.folders.ui;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cylezo.playallvideos.cylezo.R;
import com.cylezo.playallvideos.hdvideoplayer.Activity_mini.FolderInVideo_mini;
import com.cylezo.playallvideos.hdvideoplayer.Activity_mini.MainActivity_mini;
import com.cylezo.playallvideos.hdvideoplayer.localad.Splace_Activity;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import app.folders.ui2.FolderFragment;
import app.folders.ui2.StatusFragment;
import app.folders.ui2.VideoActionsHost;
import app.model.VideoItem;
import standin.Host;

/** What a user does on the video lists (all-videos tab, folder screen, search), shared by the videos tests. */
public final class VideosRig {
    private VideosRig() {
    }

    /** The media store, the storage grant as the main screen stores it, and a passcode when asked. */
    public static Application device(boolean passcode) {
        // what a fresh app process starts with (other tests in this JVM may have changed them): no ads, no selection
        Splace_Activity.adList = new ArrayList<>();
        VideoActionsHost.hasVideos = FolderFragment.hasFolders = StatusFragment.hasStatuses = FolderInVideo_mini.inSelectionMode = false;
        Application app = RuntimeEnvironment.getApplication();
        Host.installMediaStore();
        Host.grantPermissions(app);
        app.getSharedPreferences("Permissioncheck", 0).edit().putBoolean("savepermission", true).commit();
        if (passcode) app.getSharedPreferences("checkbox", 0).edit().putBoolean("isLogin", true).commit();
        return app;
    }

    /** Puts a folder that holds a folder in the file's place, which File.delete() cannot remove. */
    public static void undeletable(File file) {
        assertTrue(file.delete() && new File(file, "keep").mkdirs());
    }

    /** Puts a file where the hidden folder goes, so no copy into it can be made; returns that path. */
    public static File blockedVault() throws IOException {
        File vault = Host.storage(".MyGallery/video");
        vault.getParentFile().mkdirs();
        assertTrue(vault.createNewFile());
        return vault;
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** The main screen, its storage request (already granted) taken off the started list. */
    public static MainActivity_mini main() {
        MainActivity_mini main = Robolectric.buildActivity(MainActivity_mini.class).setup().get();
        idle();
        shadowOf(main).clearNextStartedActivities();
        return main;
    }

    /** Opens the main screen and taps the all-videos tab. */
    public static VideoActionsHost allVideosTab() {
        MainActivity_mini main = main();
        main.findViewById(R.id.linearLayoutBar2).performClick();
        idle();
        return (VideoActionsHost) main.getSupportFragmentManager().findFragmentById(R.id.content_frame);
    }

    /** Opens the main screen (folders tab) and taps the folder row with that name. */
    public static FolderInVideo_mini folderScreen(String name) {
        MainActivity_mini main = main();
        FolderFragment folders = (FolderFragment) main.getSupportFragmentManager().findFragmentById(R.id.content_frame);
        for (int i = 0; i < folders.folderList.getAdapter().getItemCount(); i++) {
            View row = row(folders.folderList, i);
            if (text(row, R.id.folder_name_folders).equals(name)) {
                row.findViewById(R.id.mainlayout_folders).performClick();
                return open(FolderInVideo_mini.class, started(main, FolderInVideo_mini.class));
            }
        }
        throw new AssertionError("no folder " + name);
    }

    /** The intent the activity started last, checked to be for the given screen. */
    public static Intent started(Activity from, Class<?> type) {
        Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null || !type.getName().equals(next.getComponent().getClassName())) {
            throw new AssertionError("expected " + type.getSimpleName() + ", started " + next);
        }
        return next;
    }

    /** A video of the given length, with extra bytes after its header, last modified at the given second. */
    public static File video(String path, long ms, int extraBytes, long modifiedSecond) throws IOException {
        File file = Host.makeVideo(path, ms, 640, 360);
        try (RandomAccessFile f = new RandomAccessFile(file, "rw")) {
            f.setLength(f.length() + extraBytes);
        }
        file.setLastModified(modifiedSecond * 1000);
        return file;
    }

    public static <T extends Activity> T open(Class<T> type, Intent intent) {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return activity;
    }

    /** Lays the list out on a tall screen and gives the row at the position. */
    public static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 8000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    public static void tap(RecyclerView list, int position) {
        row(list, position).findViewById(R.id.mainlayout_all_Videos).performClick();
        idle();
    }

    public static void longPress(RecyclerView list, int position) {
        row(list, position).findViewById(R.id.mainlayout_all_Videos).performLongClick();
        idle();
    }

    /** Each row's name, duration and size as shown, "name duration size". */
    public static List<String> rows(RecyclerView list) {
        idle();
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View row = row(list, i);
            texts.add(text(row, R.id.video_name_all_Videos) + " " + text(row, R.id.video_duration_all_Videos) + " "
                    + text(row, R.id.size_all_Videos));
        }
        return texts;
    }

    public static List<String> names(RecyclerView list) {
        idle();
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) texts.add(text(row(list, i), R.id.video_name_all_Videos));
        return texts;
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    public static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    public static List<String> names(List<VideoItem> items) {
        List<String> names = new ArrayList<>();
        for (VideoItem item : items) names.add(item.duration);
        return names;
    }

    /**
     * Waits for the hide task to finish (its progress dialog closed): the task drops the rows from the
     * adapter's list off the main thread and tells the adapter only at the end, so the list is laid out after.
     */
    public static void awaitHidden() throws InterruptedException {
        Dialog progress = dialog();
        if (!(progress instanceof android.app.ProgressDialog)) throw new AssertionError("no hide task");
        await(() -> !progress.isShowing());
    }

    /** Lets background tasks finish and the main looper take their results until the condition holds. */
    public static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
            idle();
        }
        if (!condition.getAsBoolean()) throw new AssertionError("timed out");
    }
}
