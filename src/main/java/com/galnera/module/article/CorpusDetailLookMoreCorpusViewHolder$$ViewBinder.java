/*
 * Routes clicks on the look-more view of CorpusDetailLookMoreCorpusViewHolder to its onClick
 * through a debouncing listener; the holder has no view fields, so unbind has nothing to clear.
 */
package com.galnera.module.article;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galnera.R;

public class CorpusDetailLookMoreCorpusViewHolder$$ViewBinder<T extends com.galnera.module.article.CorpusDetailLookMoreCorpusViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_look_more_corpus, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
    }

    @Override
    public void unbind(T target) {
    }
}
