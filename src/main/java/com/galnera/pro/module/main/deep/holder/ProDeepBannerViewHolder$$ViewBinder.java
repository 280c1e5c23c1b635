/*
 * Finds the banner row's carousel and two background views by id, stores them in the holder's
 * fields, and nulls them again on unbind. The holder's constructor reads mBannerRv right after
 * super(itemView), so binding must be complete by then.
 */
package com.galnera.pro.module.main.deep.holder;

import android.view.View;

import com.galnera.R;

public class ProDeepBannerViewHolder$$ViewBinder<T extends com.galnera.pro.module.main.deep.holder.ProDeepBannerViewHolder> implements butterknife.ButterKnife.ViewBinder<T> {
    @Override
    public void bind(butterknife.ButterKnife.Finder finder, T target, Object source) {
        View view;
        // findRequiredView fails with an error naming the quoted field if the id is absent from
        // the layout; castView converts the found view to the field's type.
        view = finder.findRequiredView(source, R.id.rv_banner, "field 'mBannerRv'");
        target.mBannerRv = finder.castView(view, R.id.rv_banner, "field 'mBannerRv'");
        view = finder.findRequiredView(source, R.id.view_bg1, "field 'mBgView1'");
        target.mBgView1 = view;
        view = finder.findRequiredView(source, R.id.view_bg2, "field 'mBgView2'");
        target.mBgView2 = view;

    }

    @Override
    public void unbind(T target) {
        target.mBannerRv = null;
        target.mBgView1 = null;
        target.mBgView2 = null;
    }
}
