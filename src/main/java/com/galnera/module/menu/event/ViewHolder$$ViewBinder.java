/*
 * Binds the row's title TextView, found by R.id.tv_title, into ViewHolder.mTitleTv, and nulls it
 * on unbind. findRequiredView fails on a missing id, so every row layout used with this holder
 * must contain tv_title.
 */
package com.galnera.module.menu.event;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galnera.R;

public class ViewHolder$$ViewBinder<T extends ViewHolder> implements ButterKnife.ViewBinder<T> {
    /**
     * 处理初始化的逻辑
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        //findRequiredView此方法是用来查找view的，必须要有id，id的类型是int类型，
        // 此处castView是类型转换，把view转换为TextView类型
        target.mTitleTv = finder.castView(finder.findRequiredView(source, R.id.tv_title, "field 'mTitleTv'"), R.id.tv_title, "field 'mTitleTv'");
    }

    /**
     * 处理取消初始化的逻辑
     */
    @Override
    public void unbind(T target) {
        //取消绑定
        target.mTitleTv = null;
    }
}
