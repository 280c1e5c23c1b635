/*
 * Looks up three required views by id in the source and casts each into a package-private field of
 * the target binder, then nulls those fields on unbind. bind must run before the target reads the
 * fields. A missing or mistyped view makes the finder throw, with the quoted field name in its
 * message.
 */
package com.galnera.module.moment.binder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galnera.R;

public class MomentLiveHintDetail$$ViewBinder<T extends MomentLiveHintDetail> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        target.mLiveDescTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_live_desc, "field 'mLiveDescTv'"), R.id.tv_live_desc, "field 'mLiveDescTv'");
        target.mLiveStatusLayout = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_live_status_all, "field 'mLiveStatusLayout'"), R.id.ll_live_status_all, "field 'mLiveStatusLayout'");
        target.mRedPointView = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.view_red_point, "field 'mRedPointView'"), R.id.view_red_point, "field 'mRedPointView'");
    }

    @Override
    public void unbind(T target) {
        // Nulling the fields drops the view references, so the target no longer holds the inflated
        // layout after unbind.
        target.mLiveDescTv = null;
        target.mLiveStatusLayout = null;
        target.mRedPointView = null;
    }
}
