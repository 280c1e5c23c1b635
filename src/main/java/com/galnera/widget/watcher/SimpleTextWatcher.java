/*
 * Implements all three TextWatcher callbacks as no-ops, so a subclass or anonymous instance
 * overrides only the callback it needs.
 */
package com.galnera.widget.watcher;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * TextWatcher with empty callbacks: override only the ones needed.
 */
public class SimpleTextWatcher implements TextWatcher {

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
