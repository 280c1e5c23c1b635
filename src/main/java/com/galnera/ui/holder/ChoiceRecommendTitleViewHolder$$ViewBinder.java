/*
 * Binds the ll_more view into ChoiceRecommendTitleViewHolder.mMoreLl and clears it on unbind. A
 * layout without that id makes the lookup throw.
 */
package com.galnera.ui.holder;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.galnera.R;

public class ChoiceRecommendTitleViewHolder$$ViewBinder<T extends ChoiceRecommendTitleViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        target.mMoreLl = finder.castView((View) finder.findRequiredView(source, R.id.ll_more, "field 'mMoreLl'"), R.id.ll_more, "field 'mMoreLl'");
    }

    @Override
    public void unbind(T target) {
        target.mMoreLl = null;
    }
}
