/*
 * View holder for BaseQuickAdapter lists that binds a subclass's ButterKnife-annotated fields to
 * the item view right in its constructor.
 */
package com.galnera.base;

import android.view.View;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

/**
 * @descpriction: 支持{@link ButterKnife} 可以直接注解在Item构造函数实例上
 */
public class BaseInjectViewHolder extends BaseViewHolder {
    public BaseInjectViewHolder(View view) {
        super(view);
        ButterKnife.bind(this, view);
    }
}
