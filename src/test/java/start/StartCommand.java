/*
 * Prepares the host first: the MediaStore provider, the permissions, and the ad service, whose
 * address goes into the app's preferences. It then copies the -Dmedia folder into external
 * storage, keeping the relative paths. Starting from Splace_Activity, each screen is printed and
 * drawn, and waitForNextActivity polls for the intent it starts. Where none comes, the start or
 * tap button is clicked, and the activity named by the intent is built next. The loop ends only on
 * MainActivity_mini or with an AssertionError.
 */
package start;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cylezo.playallvideos.cylezo.R;
import com.cylezo.playallvideos.hdvideoplayer.Activity_mini.MainActivity_mini;
import com.cylezo.playallvideos.hdvideoplayer.localad.Splace_Activity;
import com.cylezo.playallvideos.hdvideoplayer.localad.StartActivity;
import com.cylezo.playallvideos.hdvideoplayer.localad.TapToStartActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;

import standin.AdService;
import standin.Host;

/**
 * The start command (see README): runs the app from its launcher on this machine, with the host stand-ins,
 * on the media files of the folder given by -Dmedia, printing each screen and saving a screenshot of it.
 * Not named like a test, so `mvn test` leaves it out; run it with -Dtest=StartCommand.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartCommand {
    /**
     * Names of the screens saved so far, in order; its size numbers the next screenshot.
     */
    private final List<String> shown = new ArrayList<>();

    @Test
    public void run() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Host.installMediaStore();
        Host.grantPermissions(app);
        AdService ads = Host.startAdService(app);
        String media = System.getProperty("media", "");
        if (!media.isEmpty()) copyMedia(new File(media), "");
        Activity activity = Robolectric.buildActivity(Splace_Activity.class).setup().get();
        screen(activity);
        while (!(activity instanceof MainActivity_mini)) {
            Intent next = waitForNextActivity(activity, 15);
            if (next == null) {
                // Only these two screens wait for a click; any other screen that starts nothing
                // stops the run.
                if (activity instanceof StartActivity) {
                    activity.findViewById(R.id.start_button).performClick();
                } else if (activity instanceof TapToStartActivity) {
                    activity.findViewById(R.id.tap_start).performClick();
                } else {
                    throw new AssertionError("stuck on " + activity.getClass().getSimpleName());
                }
                next = waitForNextActivity(activity, 15);
                if (next == null) throw new AssertionError("no screen after " + activity.getClass().getSimpleName());
            }
            // The intent is passed to the new activity so that its extras reach it; setup takes
            // the activity through create, start and resume.
            activity = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
            screen(activity);
        }
        ads.stop();
    }

    private static Intent waitForNextActivity(Activity activity, int seconds) throws InterruptedException {
        // Each round sleeps 100 ms of real time for background threads such as timers and network
        // calls, then runs 100 ms of main-looper work. With 15 seconds that makes 150 rounds.
        for (int i = 0; i < seconds * 10; i++) {
            Intent next = Shadows.shadowOf(activity).getNextStartedActivity();
            if (next != null) return next;
            Thread.sleep(100);
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        return null;
    }

    private void copyMedia(File dir, String relative) throws Exception {
        // listFiles gives null for a path that is not a readable folder.
        File[] files = dir.listFiles();
        if (files == null) throw new IllegalArgumentException("not a folder: " + dir);
        for (File f : files) {
            String rel = relative + f.getName();
            // The trailing slash keeps subfolder names, so a/b.mp4 lands at a/b.mp4 under external
            // storage.
            if (f.isDirectory()) copyMedia(f, rel + "/");
            else Host.addMedia(f, rel);
        }
    }

    /** Prints the screen's activity and its visible texts, and saves target/screens/NN-Activity.png. */
    private void screen(Activity activity) throws Exception {
        // Lets posted main-thread work run before the screen is captured.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        View root = activity.getWindow().getDecorView();
        // The decor view is measured and laid out at exactly the bitmap's 1080x1920, so the
        // drawing fills it.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        List<String> texts = new ArrayList<>();
        collectTexts(root, texts);
        String name = activity.getClass().getSimpleName();
        System.out.println("SCREEN " + name + ": " + String.join(" | ", texts));
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        // The first screen, the splash, becomes 01-Splace_Activity.png, and the next one starts
        // with 02.
        try (FileOutputStream out = new FileOutputStream(new File(dir, String.format("%02d-%s.png", shown.size() + 1, name)))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shown.add(name);
    }

    private static void collectTexts(View view, List<String> texts) {
        // isShown is false when the view or any of its ancestors is hidden, so the whole subtree
        // is skipped.
        if (!view.isShown()) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collectTexts(((ViewGroup) view).getChildAt(i), texts);
        }
    }
}
