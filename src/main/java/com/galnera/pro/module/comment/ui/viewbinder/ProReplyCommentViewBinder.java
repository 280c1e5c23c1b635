/*
 * Shows a list of reply comments in a RecyclerView through a ProReplyCommentAdapter. onViewCreated
 * creates the adapter once and installs it only if the RecyclerView has no adapter yet.
 * onDataBinding forwards the Bundle arguments to it, and the two list methods then change its
 * data, so both need onViewCreated to have run first. appendComments replaces the data, while
 * showComments appends to it.
 */
package com.galnera.pro.module.comment.ui.viewbinder;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.galnera.pro.module.comment.adapter.ProReplyCommentAdapter;
import com.galnera.pro.module.comment.info.ProComment;

import java.util.List;

public class ProReplyCommentViewBinder extends com.galnera.pro.base.ProCommentViewBinder<Bundle> {

    private RecyclerView mRvCommentList;
    private ProReplyCommentAdapter mProReplyCommentAdapter;

    public static ProReplyCommentViewBinder create(@NonNull RecyclerView view) {
        ProReplyCommentViewBinder viewBinder = new ProReplyCommentViewBinder();
        viewBinder.attachView(view);
        return viewBinder;
    }

    /**
     * Packs objectId into the Bundle that serves as this binder's arguments type.
     */
    public static Bundle createBundle(@NonNull String objectId) {
        Bundle bundle = new Bundle();
        bundle.putString("com.galnera.arg_object_id", objectId);
        return bundle;
    }

    @Override
    protected void onViewCreated(@NonNull View view) {
        super.onViewCreated(view);
        mRvCommentList = (RecyclerView) view;
        if (mProReplyCommentAdapter == null) {
            mProReplyCommentAdapter = new ProReplyCommentAdapter();
        }
        if (mRvCommentList.getAdapter() == null) {
            mRvCommentList.setAdapter(mProReplyCommentAdapter);
        }
    }

    @Override
    public void appendComments(@NonNull List<ProComment> list) {
        // containsAll is also true for an empty list, so an empty list, or one whose items are all
        // shown already, leaves the data untouched.
        if (mProReplyCommentAdapter.getData().containsAll(list)) { // 避免刷新的时候不停的执行
            return;
        }
        mProReplyCommentAdapter.setNewData(list);
    }

    @Override
    public void showComments(@NonNull List<ProComment> list) {
        mProReplyCommentAdapter.addData(list);
    }

    @Override
    protected void onDataBinding(@NonNull View view, Bundle arguments) {
        // Arguments that arrive before onViewCreated has created the adapter are dropped.
        if (mProReplyCommentAdapter != null) {
            mProReplyCommentAdapter.setArguments(arguments);
        }
    }

    public void onDarkModeChange() {
        if (mProReplyCommentAdapter != null) {
            // Rebinds every row so that colours which depend on the theme are applied again.
            mProReplyCommentAdapter.notifyDataSetChanged();
        }
    }
}
