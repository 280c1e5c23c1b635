/*
 * Fills the target's tvContent field from the required view R.id.tv_content during bind and nulls
 * it on unbind, so the binder's text code only works between those two calls.
 */
package com.galnera.module.moment.binder;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galnera.R;

public class MomentTextContentBinder$$ViewBinder<T extends MomentTextContentBinder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {


        target.tvContent = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_content, "field 'tvContent'"), R.id.tv_content, "field 'tvContent'");
    }

    @Override
    public void unbind(T target) {
        target.tvContent = null;
    }
}
