/*
 * Gives TwoButtonDialog's builder the positive/negative naming of a standard alert. Callers chain
 * calls on Builder and finish with create() to get an AlertDialog.
 */
package com.galnera.widget;

import android.content.Context;
import android.content.DialogInterface;

/**
 * Two-button alert of the older screens, built on TwoButtonDialog: positive is its sure button, negative its
 * quit button, and the close button its back button.
 */
public class AlertDialog extends TwoButtonDialog {

    public AlertDialog(Context context, int theme) {
        super(context, theme);
    }

    public static class Builder extends TwoButtonDialogBuilder {

        public Builder(Context context) {
            super(context);
        }

        /**
         * setTitle and setMessage are overridden only to return this Builder. That way a chain can
         * go on to setPositiveButton and the other methods declared here.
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

        public Builder setCloseBtnVisible(boolean visible) {
            setShowBack(visible);
            return this;
        }

        public Builder setPositiveButton(String text, DialogInterface.OnClickListener listener) {
            setSureButton(text, listener);
            return this;
        }

        public Builder setNegativeButton(String text, DialogInterface.OnClickListener listener) {
            setQuitButton(text, listener);
            return this;
        }

        /**
         * Supplies the AlertDialog instance that the cast in create() relies on.
         */
        @Override
        protected TwoButtonDialog newDialog(Context context, int theme) {
            return new AlertDialog(context, theme);
        }

        public AlertDialog create() {
            return (AlertDialog) build();
        }
    }
}
