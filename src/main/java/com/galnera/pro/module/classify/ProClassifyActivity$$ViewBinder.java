/*
 * Binds the title bar, the classify name label and the close icon of ProClassifyActivity from the
 * inflated view tree, and clears those references again on unbind.
 */
package com.galnera.pro.module.classify;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galnera.R;

public class ProClassifyActivity$$ViewBinder<T extends ProClassifyActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        // 标题栏
        view = (View) finder.findRequiredView(source, R.id.ll_title_bar, "field 'mTitleBarLl'");
        target.mTitleBarLl = (LinearLayout) finder.castView(view, R.id.ll_title_bar, "field 'mTitleBarLl'");
        // 栏目名称
        view = (View) finder.findRequiredView(source, R.id.tv_classify_name, "field 'mClassifyNameTv'");
        target.mClassifyNameTv = (TextView) finder.castView(view, R.id.tv_classify_name, "field 'mClassifyNameTv'");
        // 关闭按钮
        view = (View) finder.findRequiredView(source, R.id.iv_close, "field 'mCloseIv'");
        target.mCloseIv = (ImageView) finder.castView(view, R.id.iv_close, "field 'mCloseIv'");
    }

    @Override
    public void unbind(T target) {
        // Nulling the fields drops the references to the views once the target is unbound.
        target.mTitleBarLl = null;
        target.mClassifyNameTv = null;
        target.mCloseIv = null;
    }
}
