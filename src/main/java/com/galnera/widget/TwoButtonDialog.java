/*
 * Builds a styled dialog with an optional title and icon, a message, a sure button, a quit button
 * and a back arrow. The builder stores values until build is called. build takes the custom view
 * or inflates the default layout, shows or hides each part from what was set, wires the click
 * handlers and sets the layout as the dialog's content. Each button click dismisses the dialog
 * before calling its listener. When only sure text is given, the sure button becomes a plain close
 * button.
 */
package com.galnera.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galnera.R;

public class TwoButtonDialog extends Dialog {

    public TwoButtonDialog(Context context) {
        super(context);
    }

    public TwoButtonDialog(Context context, int theme) {
        super(context, theme);
    }

    public static class TwoButtonDialogBuilder {
        private Context context;
        private String title;
        private Drawable icon = null;
        private String message;
        private String sureText;
        private String quitText;
        private DialogInterface.OnClickListener sureListener;
        private DialogInterface.OnClickListener quitListener;

        /**
         * Replaces the default layout. It must hold every id looked up in build, including
         * top_18dp, quit_layout, quit_text and id_iv_back, since the lookups are used without null
         * checks.
         */
        private View customView;
        /**
         * 是否显示后退按钮
         */
        private boolean showBack;
        /**
         * Called before the dialog is dismissed when the back arrow is clicked; may be null.
         */
        private OnBackClickListener backListener;

        public TwoButtonDialogBuilder(Context context) {
            this.context = context;
        }

        public TwoButtonDialogBuilder setTitle(String title) {
            this.title = title;
            return this;

        }

        public TwoButtonDialogBuilder setIcon(Drawable icon) {
            this.icon = icon;
            return this;
        }

        public TwoButtonDialogBuilder setMessage(String message) {
            this.message = message;
            return this;
        }

        public TwoButtonDialogBuilder setSureButton(String text, DialogInterface.OnClickListener listener) {
            this.sureText = text;
            this.sureListener = listener;
            return this;
        }

        public TwoButtonDialogBuilder setQuitButton(String text, DialogInterface.OnClickListener listener) {
            this.quitText = text;
            this.quitListener = listener;
            return this;
        }

        public TwoButtonDialogBuilder setCustomView(View customView) {
            this.customView = customView;
            return this;
        }

        public TwoButtonDialogBuilder setShowBack(boolean showBack) {
            this.showBack = showBack;
            return this;
        }

        public TwoButtonDialogBuilder setOnBackClickListener(OnBackClickListener backListener) {
            this.backListener = backListener;
            return this;
        }

        /**
         * Hook for a subclassed builder to return its own dialog type; build passes the
         * DialogStyle theme.
         */
        protected TwoButtonDialog newDialog(Context context, int theme) {
            return new TwoButtonDialog(context, theme);
        }

        public TwoButtonDialog build() {

            LayoutInflater inflater = LayoutInflater.from(context);
            final TwoButtonDialog dialog = newDialog(context, R.style.DialogStyle);
            // Window features must be requested before setContentView, which build calls last, or
            // Android throws.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            View layout = null;
            if (customView != null) {
                layout = customView;
            } else {
                layout = inflater.inflate(R.layout.layout_alert_dialog, null);
            }
            TextView textView = layout.findViewById(R.id.title);
            if (title == null) {
                textView.setVisibility(View.GONE);
            } else {
                // The icon is placed to the left of the title text, and only when a title is
                // present.
                if (icon != null) {
                    // setCompoundDrawables draws the icon only if its bounds are set, so empty
                    // bounds take the icon's intrinsic size.
                    if (icon.getBounds().isEmpty()) {
                        icon.setBounds(0, 0, icon.getIntrinsicWidth(), icon.getIntrinsicHeight());
                    }
                    textView.setCompoundDrawables(icon, null, null, null);
                }
                textView.setText(title);
            }
            View top18dp = layout.findViewById(R.id.top_18dp);
            TextView msgTv = layout.findViewById(R.id.message);
            // With no message, the top_18dp view is shown in its place; with a message it is
            // hidden.
            if (message == null) {
                msgTv.setVisibility(View.GONE);
                top18dp.setVisibility(View.VISIBLE);
            } else {
                top18dp.setVisibility(View.GONE);
                msgTv.setText(message);
            }
            RelativeLayout sure = layout.findViewById(R.id.sure_layout);
            TextView sureTV = layout.findViewById(R.id.sure_text);
            // Shown only with non-empty text and a listener; the fallback further down may show it
            // again.
            if (TextUtils.isEmpty(sureText) || sureListener == null) {
                sure.setVisibility(View.GONE);
            } else {
                sureTV.setText(sureText);
                sure.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        // Dismiss comes before the listener, so the listener is called with a
                        // dialog already asked to close. BUTTON1 is the older name for
                        // BUTTON_POSITIVE.
                        dialog.dismiss();
                        sureListener.onClick(dialog, android.content.DialogInterface.BUTTON1);
                    }
                });
            }

            RelativeLayout quitLayout = layout.findViewById(R.id.quit_layout);
            TextView quitTextView = layout.findViewById(R.id.quit_text);
            if (TextUtils.isEmpty(quitText) || quitListener == null) {
                quitLayout.setVisibility(View.GONE);
            } else {
                quitTextView.setText(quitText);
                quitLayout.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                        // BUTTON2 is the older name for BUTTON_NEGATIVE.
                        quitListener.onClick(dialog, android.content.DialogInterface.BUTTON2);
                    }
                });
            }

            // Text given with no listener and no quit button re-shows the sure button as a plain
            // close button, overriding the GONE above. sure_text is set on this path too.
            if (sureText != null && quitText == null && sureListener == null) {
                // Example: setSureButton("OK", null) with no quit button shows OK, and tapping it
                // only dismisses.
                sure.setVisibility(View.VISIBLE);
                sureTV.setText(sureText);
                sure.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                });
            }

            // add back button
            ImageView ivBack = layout.findViewById(R.id.id_iv_back);
            // Visibility follows showBack alone; the click handler below is attached either way.
            ivBack.setVisibility(showBack ? View.VISIBLE : View.GONE);
            ivBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The back listener is optional and runs before dismissal.
                    if (backListener != null) {
                        backListener.onBackClick();
                    }
                    dialog.dismiss();
                }
            });

            // WRAP_CONTENT on both axes sizes the dialog to the layout rather than to the window.
            dialog.setContentView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));

            return dialog;
        }
    }

    /**
     * Callback for the back arrow, set through setOnBackClickListener.
     */
    public interface OnBackClickListener {
        void onBackClick();
    }
}
