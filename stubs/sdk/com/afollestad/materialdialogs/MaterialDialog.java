// Stand-in for material-dialogs' MaterialDialog (0.9.x is built on the pre-AndroidX support library): its Builder hands on to AndroidX AlertDialog.
package com.afollestad.materialdialogs;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;

public class MaterialDialog {
    /** Called when a list item is picked; returning true closes the dialog. */
    public interface ListCallbackSingleChoice {
        boolean onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text);
    }

    /** Called when a dialog button is pressed. */
    public interface SingleButtonCallback {
        void onClick(MaterialDialog dialog, DialogAction which);
    }

    private AlertDialog dialog;

    protected MaterialDialog() {
    }

    /** The AlertDialog this dialog hands on to; a subclass sets it once, after building it. */
    protected final void setDialog(AlertDialog dialog) {
        this.dialog = dialog;
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public static class Builder {
        private final Context context;
        private CharSequence title;
        private CharSequence[] items;
        private int selectedIndex = -1;
        private ListCallbackSingleChoice singleChoiceCallback;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder title(CharSequence title) {
            this.title = title;
            return this;
        }

        public Builder items(int itemsRes) {
            this.items = context.getResources().getTextArray(itemsRes);
            return this;
        }

        public Builder items(CharSequence... items) {
            this.items = items;
            return this;
        }

        /** A single-choice list with {@code selectedIndex} checked (-1: none). */
        public Builder itemsCallbackSingleChoice(int selectedIndex, ListCallbackSingleChoice callback) {
            this.selectedIndex = selectedIndex;
            this.singleChoiceCallback = callback;
            return this;
        }

        public MaterialDialog build() {
            final MaterialDialog result = new MaterialDialog();
            final CharSequence[] list = items != null ? items : new CharSequence[0];
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            if (title != null) {
                builder.setTitle(title);
            }
            if (singleChoiceCallback != null) {
                final ListCallbackSingleChoice callback = singleChoiceCallback;
                builder.setSingleChoiceItems(list, selectedIndex, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        ListView listView = ((AlertDialog) d).getListView();
                        View itemView = listView == null ? null
                                : listView.getChildAt(which - listView.getFirstVisiblePosition());
                        if (callback.onSelection(result, itemView, which, list[which])) {
                            result.dismiss();
                        }
                    }
                });
            } else if (list.length > 0) {
                builder.setItems(list, null);
            }
            result.setDialog(builder.create());
            return result;
        }

        public MaterialDialog show() {
            MaterialDialog dialog = build();
            dialog.show();
            return dialog;
        }
    }
}
