package com.galnera.widget.bottomsheet.share;

import android.view.View;

import c.m0_2;

/**
 * The two outcomes of the share sheet: a cancel or a click on one item view.
 */
public interface ShareItemClickListener {

    void onCancel();

    void onItemClick(@m0_2 View itemView);
}
