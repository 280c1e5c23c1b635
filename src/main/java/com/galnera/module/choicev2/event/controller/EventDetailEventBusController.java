/*
 * Applies comment events on the event detail page to a CommentAdapter and a RecyclerView, both set
 * after construction. onEvent chooses by action string. An added comment is inserted and scrolled
 * to, a removed one is dropped, and a location action scrolls the list. Until a setter has run,
 * events needing that target do nothing.
 */
package com.galnera.module.choicev2.event.controller;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.galnera.component.event.Event;
import com.galnera.component.net.model.BaseModel;
import com.galnera.ui.adapter.CommentAdapter;
import com.galnera.utils.Utils;

/**
 * Applies the comment events of the event detail page to its comment list: an added comment is
 * inserted and scrolled to, a removed one is dropped, and a location request scrolls the list.
 */
public class EventDetailEventBusController {

    private CommentAdapter mAdapter;
    private RecyclerView mRecyclerView;
    public int mObjectType;

    public EventDetailEventBusController(Context context) {
    }

    public void setAdapter(CommentAdapter adapter) {
        mAdapter = adapter;
    }

    public void setRecyclerView(RecyclerView recyclerView) {
        mRecyclerView = recyclerView;
    }

    public void onEvent(Event event) {
        // Every action reads its payload from the bundle, so an event without one is ignored.
        if (event == null || event.getBundle() == null) {
            return;
        }
        String action = event.getAction();
        if ("com.galnera.actions_add_comment_success".equals(action)) {
            BaseModel commentModel = (BaseModel) event.getBundle().getSerializable("com.galnera.arg_data");
            // A null comment or an unset adapter skips the insert.
            if (commentModel != null && mAdapter != null) {
                mAdapter.addComment(commentModel);
                mAdapter.movePositionToNewCommentTitle(commentModel);
            }
        } else if ("com.galnera.actions_comment_remove_success".equals(action)) {
            BaseModel commentModel = (BaseModel) event.getBundle().getSerializable("com.galnera.arg_data");
            if (mAdapter != null) {
                mAdapter.removeComment(commentModel);
            }
        } else if ("com.galnera.action.loction_position".equals(action)) {
            // For this action, the arg_id key carries the int pos and arg_data an int array whose
            // second entry is used.
            int pos = event.getBundle().getInt("com.galnera.arg_id");
            int[] location = event.getBundle().getIntArray("com.galnera.arg_data");
            if (location != null && mRecyclerView != null) {
                // Scrolls by pos minus location[1], plus Utils.dip2px(45). For example, pos 800
                // and location[1] 300 scroll 500 plus that offset.
                mRecyclerView.smoothScrollBy(0, pos - location[1] + Utils.dip2px(45));
            }
        }
    }
}
