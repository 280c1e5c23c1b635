/*
 * Finds the category tile's image, title and free-marker views by id, casts them into the holder's
 * fields, and nulls them on unbind. The holder's constructor sizes ivImage right after
 * super(itemView), so binding must be complete by then.
 */
package com.galnera.pro.module.main.deep.holder;

import android.view.View;

import com.galnera.R;

public class ProDeepClassifyItemViewHolder$$ViewBinder<T extends com.galnera.pro.module.main.deep.holder.ProDeepClassifyItemViewHolder> implements butterknife.ButterKnife.ViewBinder<T> {
    @Override
    public void bind(butterknife.ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.iv_image, "field 'ivImage'");
        target.ivImage = finder.castView(view, R.id.iv_image, "field 'ivImage'");
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
        // tv_free is required like the other two ids; a layout without it fails binding.
        view = finder.findRequiredView(source, R.id.tv_free, "field 'tvFree'");
        target.tvFree = finder.castView(view, R.id.tv_free, "field 'tvFree'");

    }

    @Override
    public void unbind(T target) {
        target.ivImage = null;
        target.tvTitle = null;
        target.tvFree = null;
    }
}
