/*
 * Connects a vote item view to a MomentVoteBinder. bind looks up six required child views by id,
 * casts them into the target's fields, and routes clicks on the vote icon to the target's onClick.
 * unbind clears those fields again.
 */
package com.galnera.module.moment.binder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galnera.R;
import com.galnera.module.moment.adapter.VoteMultipleTypeViewGroup;
import com.galnera.widget.votegroup.VoteGroup;

public class MomentVoteBinder$$ViewBinder<T extends MomentVoteBinder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with an exception naming the quoted field when the id is absent
        // from the layout, so every one of these ids must exist in the item layout.
        view = finder.findRequiredView(source, R.id.rl_vote_all, "field 'mVoteAll'");
        target.mVoteAll = finder.castView(view, R.id.rl_vote_all, "field 'mVoteAll'");
        view = finder.findRequiredView(source, R.id.vote_group, "field 'mVoteGroup'");
        target.mVoteGroup = finder.castView(view, R.id.vote_group, "field 'mVoteGroup'");
        view = finder.findRequiredView(source, R.id.iv_vote, "field 'mVoteIv' and method 'onClick'");
        target.mVoteIv = finder.castView(view, R.id.iv_vote, "field 'mVoteIv'");
        // The debouncing listener drops rapid repeat taps on the vote icon, so onClick does not
        // fire twice for one gesture.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_vote_text, "field 'mVoteTextTv'");
        target.mVoteTextTv = finder.castView(view, R.id.tv_vote_text, "field 'mVoteTextTv'");
        view = finder.findRequiredView(source, R.id.vote_multiple_type_group, "field 'mMultipleTypeVoteGroup'");
        target.mMultipleTypeVoteGroup = finder.castView(view, R.id.vote_multiple_type_group, "field 'mMultipleTypeVoteGroup'");
        view = finder.findRequiredView(source, R.id.tv_vote_type, "field 'mVoteType'");
        target.mVoteType = finder.castView(view, R.id.tv_vote_type, "field 'mVoteType'");
    }

    @Override
    public void unbind(T target) {
        // Only the field references are cleared; the click listener set on the icon stays on the
        // view.
        target.mVoteAll = null;
        target.mVoteGroup = null;
        target.mVoteIv = null;
        target.mVoteTextTv = null;
        target.mMultipleTypeVoteGroup = null;
        target.mVoteType = null;
    }
}
