/*
 * Wires the two view fields of MenuEventFragment to views in its inflated layout, and clears them
 * again. bind looks up each view by resource id, failing if either id is missing, and casts it to
 * the field's type. unbind nulls both fields, so the fragment stops holding the views.
 */
package com.galnera.module.menu.event;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.galnera.R;

public class MenuEventFragment$$ViewBinder<T extends MenuEventFragment> implements ButterKnife.ViewBinder<T> {
    /**
     * 处理初始化的逻辑
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        //findRequiredView此方法是用来查找view的，必须要有id，id的类型是int类型，
        // 此处castView是类型转换，把view转换为字段的类型
        target.mRecyclerView = finder.castView(finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'"), R.id.recycler_view, "field 'mRecyclerView'");
        target.mSeeMoreLl = finder.castView(finder.findRequiredView(source, R.id.ll_see_more, "field 'mSeeMoreLl'"), R.id.ll_see_more, "field 'mSeeMoreLl'");
    }

    /**
     * 处理取消初始化的逻辑
     */
    @Override
    public void unbind(T target) {
        //取消绑定
        target.mRecyclerView = null;
        target.mSeeMoreLl = null;
    }
}
