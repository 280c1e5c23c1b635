/*
 * Wires a PaidContainerHolder to its layout. Each required view is found by id in the source, cast
 * and stored in the target's field, and the two tab labels also get a click listener that forwards
 * to the target's onClick. unbind clears the same six fields, so the fields are usable only
 * between bind and unbind.
 */
package com.galnera.ui.holder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.refactor.multistatelayout.MultiStateLayout;

import com.galnera.R;

public class PaidContainerHolder$$ViewBinder<T extends PaidContainerHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails when the id is absent from the layout and puts the quoted
        // description in its message. The same view object then serves both the field and the
        // listener.
        view = finder.findRequiredView(source, R.id.tv_column, "field 'mColumnTv' and method 'onClick'");
        target.mColumnTv = finder.castView(view, R.id.tv_column, "field 'mColumnTv'");
        // The debouncing listener ignores clicks that arrive in quick succession, so rapid taps on
        // a tab reach onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_article, "field 'mArticleTv' and method 'onClick'");
        target.mArticleTv = finder.castView(view, R.id.tv_article, "field 'mArticleTv'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.rv_article_list, "field 'mArticleRv'");
        target.mArticleRv = finder.castView(view, R.id.rv_article_list, "field 'mArticleRv'");
        view = finder.findRequiredView(source, R.id.rv_column_list, "field 'mColumnRv'");
        target.mColumnRv = finder.castView(view, R.id.rv_column_list, "field 'mColumnRv'");
        view = finder.findRequiredView(source, R.id.msl_column, "field 'mColumnMultiStateLayout'");
        target.mColumnMultiStateLayout = finder.castView(view, R.id.msl_column, "field 'mColumnMultiStateLayout'");
        view = finder.findRequiredView(source, R.id.msl_article, "field 'mArticleMultiStateLayout'");
        target.mArticleMultiStateLayout = finder.castView(view, R.id.msl_article, "field 'mArticleMultiStateLayout'");
    }

    @Override
    public void unbind(T target) {
        // Nulling every bound field lets the target drop its references to the views.
        target.mColumnTv = null;
        target.mArticleTv = null;
        target.mArticleRv = null;
        target.mColumnRv = null;
        target.mColumnMultiStateLayout = null;
        target.mArticleMultiStateLayout = null;
    }
}
