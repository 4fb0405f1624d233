/*
 * Builder-made dialog: Builder collects the title, message and two optional buttons, build() wraps
 * it in an AlertDialog, and onCreate reads the builder once to fill weight_dialog_alert. Builder
 * changes made after the dialog was first shown do not reach its views.
 */
package com.example.citymanage.weight;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.example.citymanage.R;

/**
 * 提示对话框: an optional title, the message and up to two buttons. A button closes the dialog,
 * then runs its listener (a null listener only closes it).
 */
public class AlertDialog extends Dialog {
    private final Builder builder;

    /**
     * Private, so instances come only from Builder.build.
     */
    private AlertDialog(Builder builder) {
        super(builder.context, R.style.AlertDialogStyle);
        this.builder = builder;
    }

    public static Builder builder(Context context) {
        return new Builder(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.weight_dialog_alert);
        TextView title = findViewById(R.id.alert_title);
        // A null or empty title hides the title view, whereas a button is hidden only when its
        // text is null, so an empty button text still shows an empty button.
        title.setVisibility(TextUtils.isEmpty(builder.title) ? View.GONE : View.VISIBLE);
        title.setText(builder.title);
        ((TextView) findViewById(R.id.alert_msg)).setText(builder.msg);
        // Each button is set up the same way, whichever side it is on.
        button(R.id.alert_negative, builder.negativeText, builder.negative);
        button(R.id.alert_positive, builder.positiveText, builder.positive);
    }

    private void button(int id, String text, View.OnClickListener listener) {
        TextView button = findViewById(id);
        button.setVisibility(text == null ? View.GONE : View.VISIBLE);
        button.setText(text);
        button.setOnClickListener(v -> {
            // The dialog is already dismissed when the listener runs.
            dismiss();
            if (listener != null) {
                listener.onClick(v);
            }
        });
    }

    /**
     * Every field starts as null, so a bare builder gives a dialog with no title, no message and
     * no buttons.
     */
    public static class Builder {
        private final Context context;
        private String title;
        private String msg;
        private String positiveText;
        private String negativeText;
        private View.OnClickListener positive;
        private View.OnClickListener negative;

        /**
         * Package-private: code outside this package starts with AlertDialog.builder(context).
         */
        Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setMsg(String msg) {
            this.msg = msg;
            return this;
        }

        /**
         * Null text hides the button, and a null listener makes it just close the dialog.
         */
        public Builder setPositiveButton(String text, View.OnClickListener listener) {
            positiveText = text;
            positive = listener;
            return this;
        }

        public Builder setNegativeButton(String text, View.OnClickListener listener) {
            negativeText = text;
            negative = listener;
            return this;
        }

        public AlertDialog build() {
            return new AlertDialog(this);
        }
    }
}
