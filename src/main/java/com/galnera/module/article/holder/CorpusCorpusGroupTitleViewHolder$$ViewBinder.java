/*
 * Looks up the title TextView by its id in the source view and stores it in the holder's
 * mTvCorpusGroupTitle field, then clears that field again on unbind.
 */
package com.galnera.module.article.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galnera.R;

public class CorpusCorpusGroupTitleViewHolder$$ViewBinder<T extends CorpusCorpusGroupTitleViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails when the id is absent, so the bound layout must contain
        // tv_corpus_group_title.
        view = finder.findRequiredView(source, R.id.tv_corpus_group_title, "field 'mTvCorpusGroupTitle'");
        target.mTvCorpusGroupTitle = finder.castView(view, R.id.tv_corpus_group_title, "field 'mTvCorpusGroupTitle'");
    }

    @Override
    public void unbind(T target) {
        target.mTvCorpusGroupTitle = null;
    }
}
