package com.galnera.widget.rvbanner;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * Horizontal layout manager of a banner, one page per screen; knows the page shown.
 */
public class BannerLayoutManager extends LinearLayoutManager {

    public BannerLayoutManager(Context context) {
        super(context, HORIZONTAL, false);
    }

    public int getCurrentPosition() {
        int position = findFirstCompletelyVisibleItemPosition();
        return position >= 0 ? position : findFirstVisibleItemPosition();
    }
}
