/*
 * An interface for callbacks that receive whether the soft keyboard is shown and its height.
 */
package com.galnera.component.accounts;

/**
 * Soft keyboard show/hide notifications.
 */
public class KeyboardChangeListener {

    public interface KeyBoardListener {
        void onKeyboardChange(boolean isShow, int keyboardHeight);
    }
}
