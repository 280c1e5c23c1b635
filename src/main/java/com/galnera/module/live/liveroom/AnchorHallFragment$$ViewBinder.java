/*
 * Binds the fragment's view fields to views found by id in the inflated layout, and clears them
 * again on unbind. bind looks up each id with findRequiredView, which fails with an error naming
 * the field if the id is absent, and casts the view to the field's type through castView. unbind
 * sets the same nine fields back to null, so the fragment holds no references to these views after
 * unbinding.
 */
package com.galnera.module.live.liveroom;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import cn.refactor.multistatelayout.MultiStateLayout;

import com.galnera.R;

public class AnchorHallFragment$$ViewBinder<T extends AnchorHallFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.mRecyclerView = finder.castView((View) finder.findRequiredView(source, R.id.recyclerView, "field 'mRecyclerView'"), R.id.recyclerView, "field 'mRecyclerView'");
        target.mMultiStateLayout = finder.castView((View) finder.findRequiredView(source, R.id.multi_state_layout, "field 'mMultiStateLayout'"), R.id.multi_state_layout, "field 'mMultiStateLayout'");
        // mMoveLineView is declared as a plain View, so the found view is assigned without a
        // castView step.
        target.mMoveLineView = (View) finder.findRequiredView(source, R.id.view_move_line, "field 'mMoveLineView'");
        target.mNewMessageTv = finder.castView((View) finder.findRequiredView(source, R.id.tv_new_live_status, "field 'mNewMessageTv'"), R.id.tv_new_live_status, "field 'mNewMessageTv'");
        target.mLiveBgIv = finder.castView((View) finder.findRequiredView(source, R.id.iv_live_img, "field 'mLiveBgIv'"), R.id.iv_live_img, "field 'mLiveBgIv'");
        target.mTitleTv = finder.castView((View) finder.findRequiredView(source, R.id.tv_title, "field 'mTitleTv'"), R.id.tv_title, "field 'mTitleTv'");
        target.mRootRel = finder.castView((View) finder.findRequiredView(source, R.id.rel_root, "field 'mRootRel'"), R.id.rel_root, "field 'mRootRel'");
        target.mBgAll = finder.castView((View) finder.findRequiredView(source, R.id.fl_bg_all, "field 'mBgAll'"), R.id.fl_bg_all, "field 'mBgAll'");
        target.mContentAll = finder.castView((View) finder.findRequiredView(source, R.id.ll_content_all, "field 'mContentAll'"), R.id.ll_content_all, "field 'mContentAll'");
    }

    @Override
    public void unbind(T target) {
        // Clears exactly the fields set in bind; a field added to bind needs a matching null
        // assignment here.
        target.mRecyclerView = null;
        target.mMultiStateLayout = null;
        target.mMoveLineView = null;
        target.mNewMessageTv = null;
        target.mLiveBgIv = null;
        target.mTitleTv = null;
        target.mRootRel = null;
        target.mBgAll = null;
        target.mContentAll = null;
    }
}
