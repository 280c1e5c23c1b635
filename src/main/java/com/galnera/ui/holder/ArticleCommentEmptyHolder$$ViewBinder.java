/*
 * Wires the empty-comment row's views to the holder's fields and sends clicks on its root frame to
 * the holder's onClick. unbind clears those fields again. Each lookup is required, so a layout
 * missing any of the three ids fails during bind instead of leaving a field null.
 */
package com.galnera.ui.holder;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galnera.R;

public class ArticleCommentEmptyHolder$$ViewBinder<T extends ArticleCommentEmptyHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.mTvEmptyHint = finder.castView(finder.findRequiredView(source, R.id.tv_empty_hint, "field 'mTvEmptyHint'"), R.id.tv_empty_hint, "field 'mTvEmptyHint'");
        target.mLlSay = finder.castView(finder.findRequiredView(source, R.id.ll_say, "field 'mLlSay'"), R.id.ll_say, "field 'mLlSay'");
        View view;
        // The root view is looked up once and kept in a local, so the same instance both fills
        // mRootView and receives the click listener.
        view = finder.findRequiredView(source, R.id.fl_root_view, "field 'mRootView' and method 'onClick'");
        target.mRootView = finder.castView(view, R.id.fl_root_view, "field 'mRootView'");
        // The debouncing listener ignores clicks that arrive before it re-enables itself, so a
        // burst of taps reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the view fields are cleared here; the click listener set in bind stays on the root
        // view.
        target.mTvEmptyHint = null;
        target.mLlSay = null;
        target.mRootView = null;
    }
}
