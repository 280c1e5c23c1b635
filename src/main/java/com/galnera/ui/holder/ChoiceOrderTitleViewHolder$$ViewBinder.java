/*
 * Wires a ChoiceOrderTitleViewHolder. It looks up the more container and the empty-subscription
 * container by id, casts each to LinearLayout and stores it on the target. No click handlers are
 * attached here. unbind nulls both fields.
 */
package com.galnera.ui.holder;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.galnera.R;

public class ChoiceOrderTitleViewHolder$$ViewBinder<T extends ChoiceOrderTitleViewHolder> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // A missing view fails at lookup, and the error names the field.
        target.mMoreLl = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_more, "field 'mMoreLl'"), R.id.ll_more, "field 'mMoreLl'");
        target.mSubscriptionEmptyLl = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_subscription_empty, "field 'mSubscriptionEmptyLl'"), R.id.ll_subscription_empty, "field 'mSubscriptionEmptyLl'");
    }

    @Override
    public void unbind(T target) {
        target.mMoreLl = null;
        target.mSubscriptionEmptyLl = null;
    }

}
