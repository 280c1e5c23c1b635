/*
 * Shows the replies of one comment in a RecyclerView through a ProReplyAdapter. attachTo creates
 * the binder and attaches it to the list, and onViewCreated creates and installs the adapter.
 * After that, showComments and appendComments feed it data and onDataBinding passes it the
 * argument Bundle made by buildArgs.
 */
package com.galnera.pro.module.comment.ui.viewbinder;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;

import com.galnera.pro.module.comment.adapter.ProReplyAdapter;
import com.galnera.pro.module.comment.info.ProComment;

import java.util.List;

/**
 * 评论-回复页面使用
 */
public class ProCommentViewBinder extends com.galnera.pro.base.ProCommentViewBinder<Bundle> {

    private ProReplyAdapter adapter;

    private RecyclerView recyclerView;
    public static ProCommentViewBinder attachTo(@NonNull RecyclerView recyclerView) {
        ProCommentViewBinder viewBinder = new ProCommentViewBinder();
        viewBinder.attachView(recyclerView);
        return viewBinder;
    }

    public static Bundle buildArgs(String commentId) {
        Bundle args = new Bundle();
        args.putString("com.galnera.arg_object_id", commentId);
        return args;
    }

    @Override
    protected void onViewCreated(@NonNull View recyclerView) {
        super.onViewCreated(recyclerView);
        this.recyclerView = (RecyclerView) recyclerView;
        // The adapter is created at most once and installed only when the list has none yet, so an
        // adapter already on the list is left in place.
        if (adapter == null) {
            adapter = new ProReplyAdapter();
        }
        if (this.recyclerView.getAdapter() == null) {
            this.recyclerView.setAdapter(adapter);
        }
    }

    @Override
    public void showComments(List<ProComment> result) {
        adapter.addData(result);
    }

    @Override
    public void appendComments(List<ProComment> result) {
        // A list whose items are all already present is ignored, and so is an empty list.
        // Otherwise the whole list replaces the current data rather than being added to it.
        if (adapter.getData().containsAll(result)) {
            return;
        }
        adapter.setNewData(result);
    }

    public void refreshAdapter() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onDataBinding(@NonNull View trackView, Bundle data) {
        // Arguments that arrive before onViewCreated has created the adapter are dropped.
        if (adapter == null) {
            return;
        }
        adapter.setArguments(data);
    }
}
