package ads.listeners;

public class InterstitialFinishRunnable implements Runnable {
    public final InterstitialDismissClickListener parent;

    public InterstitialFinishRunnable(InterstitialDismissClickListener parent) {
        this.parent = parent;
    }

    /**
     * Closes the activity and those below it in the task that share its affinity.
     */
    @Override
    public void run() {
        parent.owner.activity.finishAffinity();
    }
}
