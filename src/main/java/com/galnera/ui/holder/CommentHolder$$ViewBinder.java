/*
 * Wires the views of one comment row into a CommentHolder and later detaches them. bind looks up
 * each required view by resource id in source through the ButterKnife Finder, casts it to the type
 * of the target field and stores it. For clickable views it also installs listeners that forward
 * to the holder's onClick or onLong. unbind nulls the same fields again but leaves the listeners
 * on the views. CommentHolder calls ButterKnife.bind in its constructor before it touches any of
 * these fields.
 */
package com.galnera.ui.holder;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galnera.R;

public class CommentHolder$$ViewBinder<T extends CommentHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // tv_username both fills a field and receives clicks, so the found view is kept in view
        // until its listener is attached after the cast.
        view = finder.findRequiredView(source, R.id.tv_username, "field 'mTvUserName' and method 'onClick'");
        target.mTvUserName = finder.castView(view, R.id.tv_username, "field 'mTvUserName'");
        // DebouncingOnClickListener filters rapid repeated clicks before calling doClick, so a
        // double tap reaches target.onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Views with no handler are found and cast in one expression, because nothing else in this
        // method needs them.
        target.mIvPraise = finder.castView(finder.findRequiredView(source, R.id.iv_praise, "field 'mIvPraise'"), R.id.iv_praise, "field 'mIvPraise'");
        target.mTvPraiseNumber = finder.castView(finder.findRequiredView(source, R.id.tv_praise_num, "field 'mTvPraiseNumber'"), R.id.tv_praise_num, "field 'mTvPraiseNumber'");
        target.mIvOppose = finder.castView(finder.findRequiredView(source, R.id.iv_oppose, "field 'mIvOppose'"), R.id.iv_oppose, "field 'mIvOppose'");
        target.mTvOpposeNumber = finder.castView(finder.findRequiredView(source, R.id.tv_oppose_num, "field 'mTvOpposeNumber'"), R.id.tv_oppose_num, "field 'mTvOpposeNumber'");
        target.mPraiseAll = finder.castView(finder.findRequiredView(source, R.id.ll_praise_all, "field 'mPraiseAll'"), R.id.ll_praise_all, "field 'mPraiseAll'");
        target.mOpposeAll = finder.castView(finder.findRequiredView(source, R.id.ll_oppose_all, "field 'mOpposeAll'"), R.id.ll_oppose_all, "field 'mOpposeAll'");
        // tv_content gets a click and a long-click listener. The long-click result is handed back
        // to the framework, and CommentHolder.onLong always returns true, which marks the press as
        // consumed.
        view = finder.findRequiredView(source, R.id.tv_content, "field 'mClContent', method 'onClick', and method 'onLong'");
        target.mClContent = finder.castView(view, R.id.tv_content, "field 'mClContent'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View p0) {
                return target.onLong(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.rel_commentboot, "field 'mRelComment' and method 'onClick'");
        target.mRelComment = finder.castView(view, R.id.rel_commentboot, "field 'mRelComment'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mTvReleaseTime = finder.castView(finder.findRequiredView(source, R.id.tv_releasetime, "field 'mTvReleaseTime'"), R.id.tv_releasetime, "field 'mTvReleaseTime'");
        view = finder.findRequiredView(source, R.id.iv_more, "field 'mIvMore' and method 'onClick'");
        target.mIvMore = finder.castView(view, R.id.iv_more, "field 'mIvMore'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mReplyCommentRecyclerview = finder.castView(finder.findRequiredView(source, R.id.recyclerview_comment, "field 'mReplyCommentRecyclerview'"), R.id.recyclerview_comment, "field 'mReplyCommentRecyclerview'");
        // mViewBootLine is declared as a plain View in the holder, so it is stored without
        // castView; the same holds for mAuthorTv and mAuthorPraisedTv below.
        target.mViewBootLine = finder.findRequiredView(source, R.id.view_bootline, "field 'mViewBootLine'");
        target.mCommentLabelRightIv = finder.castView(finder.findRequiredView(source, R.id.iv_comment_label_right, "field 'mCommentLabelRightIv'"), R.id.iv_comment_label_right, "field 'mCommentLabelRightIv'");
        target.mCommentLabelLeftIv = finder.castView(finder.findRequiredView(source, R.id.iv_comment_label_left, "field 'mCommentLabelLeftIv'"), R.id.iv_comment_label_left, "field 'mCommentLabelLeftIv'");
        target.mPopMoreFl = finder.castView(finder.findRequiredView(source, R.id.fl_pop_more, "field 'mPopMoreFl'"), R.id.fl_pop_more, "field 'mPopMoreFl'");
        target.mUmlLayout = finder.castView(finder.findRequiredView(source, R.id.uml_layout, "field 'mUmlLayout'"), R.id.uml_layout, "field 'mUmlLayout'");
        target.mUserHeaderAll = finder.castView(finder.findRequiredView(source, R.id._fl_user_header_all, "field 'mUserHeaderAll'"), R.id._fl_user_header_all, "field 'mUserHeaderAll'");
        target.mAvatarMarkIv = finder.castView(finder.findRequiredView(source, R.id.iv_avatar_mark, "field 'mAvatarMarkIv'"), R.id.iv_avatar_mark, "field 'mAvatarMarkIv'");
        view = finder.findRequiredView(source, R.id.iv_avatar, "field 'mAvatarIv' and method 'onClick'");
        target.mAvatarIv = finder.castView(view, R.id.iv_avatar, "field 'mAvatarIv'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mAuthorTv = finder.findRequiredView(source, R.id.tv_author, "field 'mAuthorTv'");
        target.mAuthorPraisedTv = finder.findRequiredView(source, R.id.tv_author_praised, "field 'mAuthorPraisedTv'");
        // ll_rootview, fold_text and view_blank_line get listeners only. No field keeps them,
        // which is why unbind has nothing to clear for them.
        view = finder.findRequiredView(source, R.id.ll_rootview, "method 'onClick' and method 'onLong'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View p0) {
                return target.onLong(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.fold_text, "method 'onClick' and method 'onLong'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View p0) {
                return target.onLong(p0);
            }
        });
        // view_blank_line forwards only long presses; a short tap there reaches no handler
        // attached by this binder.
        view = finder.findRequiredView(source, R.id.view_blank_line, "method 'onLong'");
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View p0) {
                return target.onLong(p0);
            }
        });
    }

    /**
     * Clears every field that bind assigned, so the holder stops referencing these views; the
     * listeners stay on the views and still capture target.
     */
    @Override
    public void unbind(T target) {
        target.mTvUserName = null;
        target.mIvPraise = null;
        target.mTvPraiseNumber = null;
        target.mIvOppose = null;
        target.mTvOpposeNumber = null;
        target.mPraiseAll = null;
        target.mOpposeAll = null;
        target.mClContent = null;
        target.mRelComment = null;
        target.mTvReleaseTime = null;
        target.mIvMore = null;
        target.mReplyCommentRecyclerview = null;
        target.mViewBootLine = null;
        target.mCommentLabelRightIv = null;
        target.mCommentLabelLeftIv = null;
        target.mPopMoreFl = null;
        target.mUmlLayout = null;
        target.mUserHeaderAll = null;
        target.mAvatarMarkIv = null;
        target.mAvatarIv = null;
        target.mAuthorTv = null;
        target.mAuthorPraisedTv = null;
    }
}
