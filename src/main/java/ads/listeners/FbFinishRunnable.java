/*
 * Delayed task that finishes the exit activity and every activity below it in its task that shares
 * its affinity.
 */
package ads.listeners;

public class FbFinishRunnable implements Runnable {
    public final FbDismissClickListener parent;

    public FbFinishRunnable(FbDismissClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        parent.owner.activity.finishAffinity();
    }
}
