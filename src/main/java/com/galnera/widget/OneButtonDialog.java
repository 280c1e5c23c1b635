/*
 * Builds a styled dialog with an optional title, two message lines and one confirm button. The
 * builder only stores values until build is called. build takes the supplied custom view or
 * inflates the default layout, hides each part whose value is missing, wires the button and sets
 * the layout as the dialog's content. The button dismisses the dialog, unless disableCancel was
 * called, and then calls the given listener.
 */
package com.galnera.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galnera.R;

public class OneButtonDialog extends Dialog {

    public OneButtonDialog(Context context) {
        super(context);
    }

    public OneButtonDialog(Context context, int theme) {
        super(context, theme);
    }

    public static class OneButtonDialogBuilder {
        private Context context;
        private String title;
        private String message;
        private String topMessage;
        private String sureText;
        private View customView;
        private DialogInterface.OnClickListener sureListener;
        /**
         * Read only by the button's click handler, where it keeps that click from dismissing the
         * dialog.
         */
        private boolean cancelDisabled;

        public OneButtonDialogBuilder(Context context) {
            this.context = context;
        }

        public OneButtonDialogBuilder setTitle(String title) {
            this.title = title;
            return this;

        }

        public OneButtonDialogBuilder setMessage(String message) {
            this.message = message;
            return this;
        }

        public OneButtonDialogBuilder setTopMessage(String topMessage) {
            this.topMessage = topMessage;
            return this;
        }

        public OneButtonDialogBuilder setSureButton(String text, DialogInterface.OnClickListener listener) {
            this.sureText = text;
            this.sureListener = listener;
            return this;
        }

        public OneButtonDialogBuilder setCustomView(View customView) {
            this.customView = customView;
            return this;
        }

        public OneButtonDialogBuilder disableCancel() {
            this.cancelDisabled = true;
            return this;
        }

        /**
         * Hook that lets a subclassed builder return its own dialog type; build passes it the
         * DialogStyle theme.
         */
        protected OneButtonDialog newDialog(Context context, int theme) {
            return new OneButtonDialog(context, theme);
        }

        public OneButtonDialog build() {

            LayoutInflater inflater = LayoutInflater.from(context);
            final OneButtonDialog dialog = newDialog(context, R.style.DialogStyle);
            View layout = null;
            // A custom view must contain the title, message_top, message, sure_layout and
            // sure_text ids, since each lookup below is used without a null check.
            if (customView != null) {
                layout = customView;
            } else {
                layout = inflater.inflate(R.layout.layout_alert_dialog_vip_one_button, null);
            }
            TextView textView = layout.findViewById(R.id.title);
            // Only null hides the title, so an empty string keeps an empty title visible. Both
            // message lines are hidden for null or empty text.
            if (title == null) {
                textView.setVisibility(View.GONE);
            } else {
                textView.setText(title);
            }
            final TextView topMsgTv = layout.findViewById(R.id.message_top);
            if (TextUtils.isEmpty(topMessage)) {
                topMsgTv.setVisibility(View.GONE);
            } else {
                topMsgTv.setText(topMessage);
            }
            final TextView msgTv = layout.findViewById(R.id.message);
            if (TextUtils.isEmpty(message)) {
                msgTv.setVisibility(View.GONE);
            } else {
                msgTv.setText(message);
            }
            RelativeLayout sure = layout.findViewById(R.id.sure_layout);
            TextView sureTV = layout.findViewById(R.id.sure_text);
            // The button shows only when it has both non-empty text and a listener; otherwise the
            // dialog has no button of its own.
            if (TextUtils.isEmpty(sureText) || sureListener == null) {
                sure.setVisibility(View.GONE);
            } else {
                sureTV.setText(sureText);
                sure.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // A failure while dismissing is printed and swallowed so the listener
                        // below still runs.
                        try {
                            if (!cancelDisabled) {
                                dialog.dismiss();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // BUTTON1 is the older name for BUTTON_POSITIVE, so listeners receive the
                        // positive-button value.
                        sureListener.onClick(dialog, android.content.DialogInterface.BUTTON1);
                    }
                });
            }

            dialog.setContentView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

            return dialog;
        }
    }

}
