package app.folders.ui2;

import android.app.Dialog;
import android.view.View;

/**
 * Builds and shows the delete confirmation dialog for the current selection.
 */
public class DeleteClickListener2 implements View.OnClickListener {
    public final VideoActionsHost fragment;

    public DeleteClickListener2(VideoActionsHost videoActionsFragmentAll) {
        fragment=videoActionsFragmentAll;
    }

    @Override
    public void onClick(View view) {
        b.b.a.m.a_2 builder;
        builder=new b.b.a.m.a_2(fragment.getContext());
        builder.a.f = " Delete ";
        builder.a.h = "Are you sure?";
        builder.a.i = "Yes";
        // The confirm handler receives this listener so it can reach the host fragment through it.
        builder.a.k = new DeleteConfirmListener2(DeleteClickListener2.this);
        builder.a.l = "No";
        // This is separate from the confirm handler, so dismissing never deletes anything.
        builder.a.n = new CancelDialogListener(DeleteClickListener2.this);

        Dialog alertDialog = builder.a();
        alertDialog.show();
    }
}
