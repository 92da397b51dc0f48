/*
 * Delayed task that finishes the exit activity and every activity below it in its task that shares
 * its affinity.
 */
package ads.listeners;

public class AdmobFinishRunnable implements Runnable {
    public final AdmobDismissClickListener parent;

    public AdmobFinishRunnable(AdmobDismissClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        parent.owner.activity.finishAffinity();
    }
}
