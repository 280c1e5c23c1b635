/*
 * Stores the LinearLayoutManager and MomentAdapter passed to its constructor, together with the
 * fixed view id R.id.video_view. No setters exist, so only the constructor sets these fields.
 */
package com.galnera.module.moment.controller;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.galnera.R;
import com.galnera.module.moment.adapter.MomentAdapter;

public class MomentVideoController {

    private LinearLayoutManager mLayoutManager;
    private MomentAdapter       mAdapter;
    private final int           mVideoId;

    public MomentVideoController(LinearLayoutManager layoutManager, MomentAdapter adapter) {
        mVideoId = R.id.video_view;
        mLayoutManager = layoutManager;
        mAdapter = adapter;
    }

    public void checkVideo() {
    }
}
