/*
 * Delayed task that finishes the exit activity and every activity below it in its task that shares
 * its affinity.
 */
package ads.listeners;

public class FinishAppRunnable implements Runnable {
    public final DialogFinishClickListener parent;

    public FinishAppRunnable(DialogFinishClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        parent.owner.activity.finishAffinity();
    }
}
