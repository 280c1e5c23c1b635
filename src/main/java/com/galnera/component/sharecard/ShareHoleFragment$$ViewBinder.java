/*
 * Binds twelve views from the share card layout into the package-private fields of
 * ShareHoleFragment and clears them again. bind looks up each view by id in source and casts it to
 * the field's declared type. unbind nulls the same twelve fields, so after it the fragment holds
 * no references to the old views.
 */
package com.galnera.component.sharecard;

import android.view.View;

import butterknife.ButterKnife;

import com.galnera.R;

public class ShareHoleFragment$$ViewBinder<T extends ShareHoleFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws an exception naming the field when the id is absent, so every id
        // here must exist in the layout behind source.
        view = finder.findRequiredView(source, R.id.iv_bg, "field 'mBgIv'");
        // castView casts to the field's declared type; the description string only appears in the
        // error if the cast fails.
        target.mBgIv = finder.castView(view, R.id.iv_bg, "field 'mBgIv'");
        // mCornerBgView and mContentLayout are plain View fields, so they are assigned directly
        // with no castView step.
        view = finder.findRequiredView(source, R.id.corner_bg, "field 'mCornerBgView'");
        target.mCornerBgView = view;
        view = finder.findRequiredView(source, R.id.tv_date, "field 'mDateTv'");
        target.mDateTv = finder.castView(view, R.id.tv_date, "field 'mDateTv'");
        view = finder.findRequiredView(source, R.id.ll_date, "field 'mDateLl'");
        target.mDateLl = finder.castView(view, R.id.ll_date, "field 'mDateLl'");
        view = finder.findRequiredView(source, R.id.tv_location, "field 'mLocationTv'");
        target.mLocationTv = finder.castView(view, R.id.tv_location, "field 'mLocationTv'");
        view = finder.findRequiredView(source, R.id.ll_location, "field 'mLocationLl'");
        target.mLocationLl = finder.castView(view, R.id.ll_location, "field 'mLocationLl'");
        view = finder.findRequiredView(source, R.id.tv_desc, "field 'mDescTv'");
        target.mDescTv = finder.castView(view, R.id.tv_desc, "field 'mDescTv'");
        view = finder.findRequiredView(source, R.id.tv_label, "field 'mLabelTv'");
        target.mLabelTv = finder.castView(view, R.id.tv_label, "field 'mLabelTv'");
        view = finder.findRequiredView(source, R.id.tv_copyright, "field 'mCopyrightTv'");
        target.mCopyrightTv = finder.castView(view, R.id.tv_copyright, "field 'mCopyrightTv'");
        view = finder.findRequiredView(source, R.id.iv_qr_code, "field 'mIvQrCode'");
        target.mIvQrCode = finder.castView(view, R.id.iv_qr_code, "field 'mIvQrCode'");
        view = finder.findRequiredView(source, R.id.content_layout, "field 'mContentLayout'");
        target.mContentLayout = view;
        view = finder.findRequiredView(source, R.id.tv_pv, "field 'mPvTv'");
        target.mPvTv = finder.castView(view, R.id.tv_pv, "field 'mPvTv'");
    }

    @Override
    public void unbind(T target) {
        // Nulls every field set in bind, in the same order.
        target.mBgIv = null;
        target.mCornerBgView = null;
        target.mDateTv = null;
        target.mDateLl = null;
        target.mLocationTv = null;
        target.mLocationLl = null;
        target.mDescTv = null;
        target.mLabelTv = null;
        target.mCopyrightTv = null;
        target.mIvQrCode = null;
        target.mContentLayout = null;
        target.mPvTv = null;
    }
}
