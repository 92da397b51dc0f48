package app.folders.ui;

import android.view.View;

public class DismissClickListener3 implements View.OnClickListener {
    public final VideoListAdapter3 owner;

    public DismissClickListener3(VideoListAdapter3 owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // Only closes the owner's dialog; nothing else changes.
        owner.dialog.dismiss();
    }
}
