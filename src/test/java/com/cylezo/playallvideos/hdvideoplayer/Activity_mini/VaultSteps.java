package com.cylezo.playallvideos.hdvideoplayer.Activity_mini;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/** Steps a user takes on the vault screens, shared by the vault tests. */
public final class VaultSteps {
    private VaultSteps() {
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** Starts the activity the intent names, as the system would. */
    public static <T extends Activity> T open(Class<T> type, Intent intent) {
        T activity = Robolectric.buildActivity(type, intent == null ? new Intent() : intent).setup().get();
        idle();
        return activity;
    }

    public static <T extends Activity> T follow(Activity from, Class<T> type) {
        Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null || !next.getComponent().getClassName().equals(type.getName())) {
            throw new AssertionError("expected " + type.getSimpleName() + ", started " + next);
        }
        return open(type, next);
    }

    /** Types the digits on the passcode pad and presses Done. */
    public static void enter(PasscodeActivity_mini screen, String digits) {
        for (char c : digits.toCharArray()) {
            int id = screen.getResources().getIdentifier("btn_calc_" + c, "id", screen.getPackageName());
            screen.findViewById(id).performClick();
        }
        screen.findViewById(com.cylezo.playallvideos.cylezo.R.id.btn_calc_done).performClick();
        idle();
    }

    public static AlertDialog dialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        return d instanceof AlertDialog && d.isShowing() ? (AlertDialog) d : null;
    }

    public static String dialogText() {
        TextView message = dialog().findViewById(android.R.id.message);
        return message.getText().toString();
    }

    public static void press(int button) {
        dialog().getButton(button).performClick();
        idle();
    }

    /** Lays the list out on a 1080x1920 screen and gives the row at the position. */
    public static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The part of the row (list layout adapter_all_videos) that takes taps. */
    public static View item(RecyclerView list, int position) {
        return row(list, position).findViewById(com.cylezo.playallvideos.cylezo.R.id.mainlayout_all_Videos);
    }

    /** The texts of the list's rows, in order, read from the view with the given id in each row. */
    public static List<String> rowTexts(RecyclerView list, int textId) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            texts.add(((TextView) row(list, i).findViewById(textId)).getText().toString());
        }
        return texts;
    }

    private static final List<Runnable> background = new ArrayList<>();

    /** From now on AsyncTasks wait until {@link #runBackground()}, as a slow copy on a device would. */
    public static void holdBackground() {
        background.clear();
        ShadowPausedAsyncTask.overrideExecutor(background::add);
    }

    /** Runs the background work held so far (and any it starts), then lets the main looper take the results. */
    public static void runBackground() {
        while (!background.isEmpty()) {
            background.remove(0).run();
            idle();
        }
    }

    /** A passcode (1234) and a security question (answer Blue) as the setup screens store them. */
    public static void vaultSet(Context context) {
        context.getSharedPreferences("MY_PREFS", 0).edit().putString("Passcode", "1234").putInt("SecurityQuestion", 2)
                .putString("SecurityAnswer", "Blue").commit();
        context.getSharedPreferences("checkbox", 0).edit().putBoolean("isLogin", true).commit();
    }

    public static void click(View view) {
        view.performClick();
        idle();
    }
}
