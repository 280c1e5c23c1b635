package com.galnera.listener;

/**
 * Told which list position a holder was tapped at.
 */
public interface OnHolderClickListener {

    void onHolderClick(int position);
}
