/*
 * Abstract base for moment row binders that holds context set from outside: an origin string, an
 * argument Bundle, the row's view holder and the owning adapter. Subclasses read these protected
 * fields while binding.
 */
package com.galnera.module.moment.binder;

import android.os.Bundle;

import cn.refactor.viewbinder.ViewBinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public abstract class BaseMomentViewBinder<T> extends ViewBinder<T> {
    protected String mOrigin;
    protected Bundle mBundle = new Bundle();
    protected BaseViewHolder mViewHolder;
    protected BaseQuickAdapter mAdapter;

    public void setBundle(Bundle bundle) {
        // A null bundle is ignored, so mBundle keeps its previous value and is never set to null
        // through this setter.
        if (bundle == null) {
            return;
        }
        this.mBundle = bundle;
    }

    public void setViewHolder(BaseViewHolder viewHolder) {
        this.mViewHolder = viewHolder;
    }

    public void setAdapter(BaseQuickAdapter adapter) {
        this.mAdapter = adapter;
    }
}
