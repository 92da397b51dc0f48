// Stand-in for Material Styled Dialogs' MaterialStyledDialog (not served): its Builder hands on to AndroidX AlertDialog, with a coloured header.
package com.github.javiersantos.materialstyleddialogs;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.github.javiersantos.materialstyleddialogs.enums.Style;

public class MaterialStyledDialog extends MaterialDialog {
    protected MaterialStyledDialog() {
    }

    public static class Builder {
        private final Context context;
        private CharSequence title;
        private CharSequence description;
        private CharSequence positiveText;
        private Boolean cancelable = Boolean.TRUE;
        private Style style = Style.HEADER_WITH_ICON;
        private int headerColorRes;
        private MaterialDialog.SingleButtonCallback positiveCallback;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(CharSequence title) {
            this.title = title;
            return this;
        }

        public Builder setDescription(CharSequence description) {
            this.description = description;
            return this;
        }

        public Builder setPositiveText(CharSequence positiveText) {
            this.positiveText = positiveText;
            return this;
        }

        public Builder setCancelable(Boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setStyle(Style style) {
            this.style = style;
            return this;
        }

        /** The header's colour, a colour resource. */
        public Builder setHeaderColor(int colorRes) {
            this.headerColorRes = colorRes;
            return this;
        }

        public Builder onPositive(MaterialDialog.SingleButtonCallback callback) {
            this.positiveCallback = callback;
            return this;
        }

        public MaterialStyledDialog build() {
            final MaterialStyledDialog result = new MaterialStyledDialog();
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            if (title != null) {
                if (style == Style.HEADER_WITH_TITLE) {
                    int pad = Math.round(16 * context.getResources().getDisplayMetrics().density);
                    TextView header = new TextView(context);
                    header.setText(title);
                    header.setTextSize(20);
                    header.setTextColor(Color.WHITE);
                    header.setPadding(pad, pad * 2, pad, pad * 2);
                    if (headerColorRes != 0) {
                        header.setBackgroundColor(ContextCompat.getColor(context, headerColorRes));
                    }
                    builder.setCustomTitle(header);
                } else {
                    builder.setTitle(title);
                }
            }
            if (description != null) {
                builder.setMessage(description);
            }
            if (positiveText != null) {
                final MaterialDialog.SingleButtonCallback callback = positiveCallback;
                builder.setPositiveButton(positiveText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        if (callback != null) {
                            callback.onClick(result, DialogAction.POSITIVE);
                        }
                    }
                });
            }
            builder.setCancelable(cancelable == null || cancelable);
            result.setDialog(builder.create());
            return result;
        }

        public MaterialStyledDialog show() {
            MaterialStyledDialog dialog = build();
            dialog.show();
            return dialog;
        }
    }
}
