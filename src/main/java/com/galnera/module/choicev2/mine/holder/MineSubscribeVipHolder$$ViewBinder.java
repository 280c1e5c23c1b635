/*
 * Binds the six view fields of a MineSubscribeVipHolder from a layout source and clears them
 * again. bind looks up each field by resource id through the ButterKnife Finder, which fails on a
 * missing view and puts the quoted field description in the message, then casts the view to the
 * field's type; unbind sets the same six fields back to null.
 */
package com.galnera.module.choicev2.mine.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galnera.R;

public class MineSubscribeVipHolder$$ViewBinder<T extends MineSubscribeVipHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // The root is cast to LinearLayout, so the view with this id must be a LinearLayout or a
        // subclass, or the cast fails.
        target.mRootLayout = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.fl_root, "field 'mRootLayout'"), R.id.fl_root, "field 'mRootLayout'");
        target.mImageView = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_image, "field 'mImageView'"), R.id.iv_image, "field 'mImageView'");
        target.mTitleTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_title, "field 'mTitleTv'"), R.id.tv_title, "field 'mTitleTv'");
        target.mDescTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_desc, "field 'mDescTv'"), R.id.tv_desc, "field 'mDescTv'");
        target.mDateTimeTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_date_time, "field 'mDateTimeTv'"), R.id.tv_date_time, "field 'mDateTimeTv'");
        target.mOperaTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_opera, "field 'mOperaTv'"), R.id.tv_opera, "field 'mOperaTv'");
    }

    @Override
    public void unbind(T target) {
        // Once this has run, the holder's view fields are null, so bind must run again before the
        // holder's bind(item) touches them.
        target.mRootLayout = null;
        target.mImageView = null;
        target.mTitleTv = null;
        target.mDescTv = null;
        target.mDateTimeTv = null;
        target.mOperaTv = null;
    }
}
