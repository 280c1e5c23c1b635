/*
 * Gives OneButtonDialog's builder an alert-style API. Its create() returns an
 * AlertDialogOneButtonVip, and its single button is set through setPositiveButton.
 */
package com.galnera.widget;

import android.content.Context;
import android.content.DialogInterface;

/**
 * One-button alert of the older member screens, built on OneButtonDialog (positive is its sure button).
 */
public class AlertDialogOneButtonVip extends OneButtonDialog {

    public AlertDialogOneButtonVip(Context context, int theme) {
        super(context, theme);
    }

    public static class Builder extends OneButtonDialogBuilder {

        public Builder(Context context) {
            super(context);
        }

        /**
         * The title, message and top-message setters are overridden only to narrow their return
         * type to this Builder. This keeps chains able to reach setPositiveButton and create().
         */
        @Override
        public Builder setTitle(String title) {
            super.setTitle(title);
            return this;
        }

        @Override
        public Builder setMessage(String message) {
            super.setMessage(message);
            return this;
        }

        @Override
        public Builder setTopMessage(String topMessage) {
            super.setTopMessage(topMessage);
            return this;
        }

        public Builder setPositiveButton(String text, DialogInterface.OnClickListener listener) {
            setSureButton(text, listener);
            return this;
        }

        @Override
        protected OneButtonDialog newDialog(Context context, int theme) {
            // Supplies the subclass instance that the cast in create() relies on.
            return new AlertDialogOneButtonVip(context, theme);
        }

        public AlertDialogOneButtonVip create() {
            return (AlertDialogOneButtonVip) build();
        }
    }
}
