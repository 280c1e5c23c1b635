/*
 * Connects the views of the publish screen's layout to the fields of a MomentPublishActivity and
 * sends four views' clicks to its onClick. bind runs every lookup through findRequiredView, so a
 * layout that lacks any of these ids makes bind throw instead of leaving a field null. castView
 * then checks each view against the field's type. unbind later nulls the same fields so the
 * activity stops holding its views; bind must run before any code that reads them.
 */
package com.galnera.module.moment.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galnera.R;

/**
 * T may be MomentPublishActivity or a subclass, and each listener calls back into the target
 * instance captured by bind.
 */
public class MomentPublishActivity$$ViewBinder<T extends MomentPublishActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // The description string is used only in the exception message when the id is absent or
        // the view has the wrong type, so it names the field that failed.
        target.mContentEt = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.edit_top, "field 'mContentEt'"), R.id.edit_top, "field 'mContentEt'");
        target.mTextLengthHint = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.text_warning, "field 'mTextLengthHint'"), R.id.text_warning, "field 'mTextLengthHint'");
        target.mLinkIv = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.publish_yuanwen, "field 'mLinkIv'"), R.id.publish_yuanwen, "field 'mLinkIv'");
        target.mLinkEt = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.edit_yuanwen, "field 'mLinkEt'"), R.id.edit_yuanwen, "field 'mLinkEt'");
        View view;
        // fl_vote_all is both a bound field and a click target, so the found view is kept in view
        // and reused for the cast and the listener.
        view = (View) finder.findRequiredView(source, R.id.fl_vote_all, "field 'mVoteFlAll' and method 'onClick'");
        target.mVoteFlAll = (FrameLayout) finder.castView(view, R.id.fl_vote_all, "field 'mVoteFlAll'");
        // DebouncingOnClickListener ignores further clicks until the current one has been handled
        // and re-enabled on the next frame, so a quick double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mVoteIv = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.publish_toupiao, "field 'mVoteIv'"), R.id.publish_toupiao, "field 'mVoteIv'");
        target.mVoteAll = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.toupiao_all, "field 'mVoteAll'"), R.id.toupiao_all, "field 'mVoteAll'");
        target.mVoteEt1 = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.edit_toupiao1, "field 'mVoteEt1'"), R.id.edit_toupiao1, "field 'mVoteEt1'");
        target.mVoteEt2 = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.edit_toupiao2, "field 'mVoteEt2'"), R.id.edit_toupiao2, "field 'mVoteEt2'");
        target.mVoteEt3 = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.edit_toupiao3, "field 'mVoteEt3'"), R.id.edit_toupiao3, "field 'mVoteEt3'");
        target.mVoteEt4 = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.edit_toupiao4, "field 'mVoteEt4'"), R.id.edit_toupiao4, "field 'mVoteEt4'");
        target.mVoteTextLengthHintTv1 = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.toupiao_warning1, "field 'mVoteTextLengthHintTv1'"), R.id.toupiao_warning1, "field 'mVoteTextLengthHintTv1'");
        target.mVoteTextLengthHintTv2 = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.toupiao_warning2, "field 'mVoteTextLengthHintTv2'"), R.id.toupiao_warning2, "field 'mVoteTextLengthHintTv2'");
        target.mVoteTextLengthHintTv3 = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.toupiao_warning3, "field 'mVoteTextLengthHintTv3'"), R.id.toupiao_warning3, "field 'mVoteTextLengthHintTv3'");
        target.mVoteTextLengthHintTv4 = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.toupiao_warning4, "field 'mVoteTextLengthHintTv4'"), R.id.toupiao_warning4, "field 'mVoteTextLengthHintTv4'");
        target.mRecyclerView = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.recyclerView, "field 'mRecyclerView'"), R.id.recyclerView, "field 'mRecyclerView'");
        // text_back, text_publish and fl_link_all only get click listeners and no field keeps
        // them, so unbind has nothing of theirs to clear.
        view = (View) finder.findRequiredView(source, R.id.text_back, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.text_publish, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.fl_link_all, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Exactly the sixteen fields that bind assigned are cleared, while the click listeners
        // stay attached to the views themselves.
        target.mContentEt = null;
        target.mTextLengthHint = null;
        target.mLinkIv = null;
        target.mLinkEt = null;
        target.mVoteFlAll = null;
        target.mVoteIv = null;
        target.mVoteAll = null;
        target.mVoteEt1 = null;
        target.mVoteEt2 = null;
        target.mVoteEt3 = null;
        target.mVoteEt4 = null;
        target.mVoteTextLengthHintTv1 = null;
        target.mVoteTextLengthHintTv2 = null;
        target.mVoteTextLengthHintTv3 = null;
        target.mVoteTextLengthHintTv4 = null;
        target.mRecyclerView = null;
    }
}
