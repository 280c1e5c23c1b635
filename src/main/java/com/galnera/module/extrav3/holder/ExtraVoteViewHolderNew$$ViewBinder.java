/*
 * Binds the vote card's views into the holder's fields by resource id, and routes clicks on the
 * vote text view to the holder's onClick; unbind clears those fields again. Each lookup goes
 * through findRequiredView, so an id missing from the layout makes binding fail with a message
 * that names the field, and castView then checks the view's type.
 */
package com.galnera.module.extrav3.holder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galnera.R;
import com.galnera.widget.votegroup.VoteGroup;

public class ExtraVoteViewHolderNew$$ViewBinder<T extends com.galnera.module.extrav3.holder.ExtraVoteViewHolderNew> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {

        target.mTitleTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_title, "field 'mTitleTv'"), R.id.tv_title, "field 'mTitleTv'");
        target.mVoteGroup = (VoteGroup) finder.castView((View) finder.findRequiredView(source, R.id.vote_group, "field 'mVoteGroup'"), R.id.vote_group, "field 'mVoteGroup'");
        target.mUsernameTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_username, "field 'mUsernameTv'"), R.id.tv_username, "field 'mUsernameTv'");
        target.mSendTimeTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_send_time, "field 'mSendTimeTv'"), R.id.tv_send_time, "field 'mSendTimeTv'");
        target.mCommentLayout = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.comment_layout, "field 'mCommentLayout'"), R.id.comment_layout, "field 'mCommentLayout'");
        target.mTopLabelTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_top_label, "field 'mTopLabelTv'"), R.id.tv_top_label, "field 'mTopLabelTv'");
        View view;
        // The vote text view is looked up once and kept in a local so the same view both fills
        // mVoteTextTv and gets the click listener; its lookup message names both uses.
        view = (View) finder.findRequiredView(source, R.id.tv_vote_text, "field 'mVoteTextTv' and method 'onClick'");
        target.mVoteTextTv = (TextView) finder.castView(view, R.id.tv_vote_text, "field 'mVoteTextTv'");
        // ButterKnife's debouncing listener drops rapid repeat clicks, so a quick double tap
        // reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
                                    @Override
                                    public void doClick(View clickedView) {
                                        target.onClick(clickedView);
                                    }
                                });

        target.mRootLayout = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_root, "field 'mRootLayout'"), R.id.ll_root, "field 'mRootLayout'");
    }

    /**
     * Only the field references are cleared here; the click listener set in bind stays on the vote
     * text view.
     */
    @Override
    public void unbind(T target) {

        target.mTitleTv = null;
        target.mVoteGroup = null;
        target.mUsernameTv = null;
        target.mSendTimeTv = null;
        target.mCommentLayout = null;
        target.mTopLabelTv = null;
        target.mVoteTextTv = null;
        target.mRootLayout = null;

    }

}
