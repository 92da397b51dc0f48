/*
 * Delayed task that finishes the exit activity and every activity below it in its task that shares
 * its affinity.
 */
package ads.listeners;

public class DefaultFinishRunnable implements Runnable {
    public final DefaultDismissClickListener parent;

    public DefaultFinishRunnable(DefaultDismissClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        parent.owner.activity.finishAffinity();
    }
}
