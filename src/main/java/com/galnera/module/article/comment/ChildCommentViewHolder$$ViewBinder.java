/*
 * Binds the views of a reply row to the holder's fields and sends their taps to the holder's
 * handlers, in ButterKnife's generated-binder form. bind looks up each view by resource id through
 * the Finder, casts it to the field's type and assigns it. The content view, the more icon and the
 * fold text also get click listeners, and the content view and fold text get long-click listeners,
 * all calling back into the same target. unbind sets the fields back to null.
 */
package com.galnera.module.article.comment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galnera.R;
import com.galnera.module.moment.binder.widget.TempCollapseLayout;

/**
 * The type parameter keeps target as the concrete holder, so its fields and its
 * onClick/onLongClick can be reached directly. For that reason those fields cannot be private.
 */
public class ChildCommentViewHolder$$ViewBinder<T extends ChildCommentViewHolder> implements ButterKnife.ViewBinder<T> {
    public ChildCommentViewHolder$$ViewBinder() {
    }

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView fails when the id is missing from the row layout. The description
        // string becomes part of that failure's message and says what needed the view.
        View view = (View)finder.findRequiredView(source, R.id.tv_content, "field 'mClContent', method 'onClick', and method 'onLongClick'");
        target.mClContent = (TempCollapseLayout)finder.castView(view, R.id.tv_content, "field 'mClContent'");
        // DebouncingOnClickListener ignores a click that lands before the previous one has been
        // handled. A quick double tap therefore runs onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Long clicks are not debounced. The holder's return value goes straight back to the view,
        // and the holder always returns false, so the event is reported as not consumed.
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return target.onLongClick(v);
            }
        });
        // Views that need no listener are found and cast in one expression. The reused local view
        // only holds views that also get listeners.
        target.mTvTime = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_releasetime, "field 'mTvTime'"), R.id.tv_releasetime, "field 'mTvTime'");
        view = (View)finder.findRequiredView(source, R.id.iv_more, "field 'mIvMore' and method 'onClick'");
        target.mIvMore = (ImageView)finder.castView(view, R.id.iv_more, "field 'mIvMore'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mIvPraise = (ImageView)finder.castView((View)finder.findRequiredView(source, R.id.iv_praise, "field 'mIvPraise'"), R.id.iv_praise, "field 'mIvPraise'");
        target.mTvPraiseNumber = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_praise_num, "field 'mTvPraiseNumber'"), R.id.tv_praise_num, "field 'mTvPraiseNumber'");
        target.mIvDisagree = (ImageView)finder.castView((View)finder.findRequiredView(source, R.id.iv_disagree, "field 'mIvDisagree'"), R.id.iv_disagree, "field 'mIvDisagree'");
        target.mTvDisagreeNumber = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_disagree_text, "field 'mTvDisagreeNumber'"), R.id.tv_disagree_text, "field 'mTvDisagreeNumber'");
        target.mPraiseAll = (LinearLayout)finder.castView((View)finder.findRequiredView(source, R.id.ll_praise_all, "field 'mPraiseAll'"), R.id.ll_praise_all, "field 'mPraiseAll'");
        target.mOpposeAll = (LinearLayout)finder.castView((View)finder.findRequiredView(source, R.id.ll_disagree_all, "field 'mOpposeAll'"), R.id.ll_disagree_all, "field 'mOpposeAll'");
        // These three fields are typed as plain View, so they skip castView.
        target.mBottomBarRl = (View)finder.findRequiredView(source, R.id.rl_bottom_bar, "field 'mBottomBarRl'");
        target.mHolderView = (View)finder.findRequiredView(source, R.id.view_holder, "field 'mHolderView'");
        target.mExcellentCommentIv = (ImageView)finder.castView((View)finder.findRequiredView(source, R.id.iv_excellent_comment, "field 'mExcellentCommentIv'"), R.id.iv_excellent_comment, "field 'mExcellentCommentIv'");
        target.mPopMoreFl = (FrameLayout)finder.castView((View)finder.findRequiredView(source, R.id.fl_pop_more, "field 'mPopMoreFl'"), R.id.fl_pop_more, "field 'mPopMoreFl'");
        target.mAuthorPraisedTv = (View)finder.findRequiredView(source, R.id.tv_author_praised, "field 'mAuthorPraisedTv'");
        // The fold text gets listeners but no field. Its taps reach the same onClick and
        // onLongClick as the content view, where the id switch handles both ids the same way.
        view = (View)finder.findRequiredView(source, R.id.fold_text, "method 'onClick' and method 'onLongClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return target.onLongClick(v);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the fields are cleared. The listeners attached in bind stay on the views.
        target.mClContent = null;
        target.mTvTime = null;
        target.mIvMore = null;
        target.mIvPraise = null;
        target.mTvPraiseNumber = null;
        target.mIvDisagree = null;
        target.mTvDisagreeNumber = null;
        target.mPraiseAll = null;
        target.mOpposeAll = null;
        target.mBottomBarRl = null;
        target.mHolderView = null;
        target.mExcellentCommentIv = null;
        target.mPopMoreFl = null;
        target.mAuthorPraisedTv = null;
    }
}
