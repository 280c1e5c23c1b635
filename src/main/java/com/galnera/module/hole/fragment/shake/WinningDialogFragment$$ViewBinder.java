/*
 * Wires the dialog's views into the fields of a WinningDialogFragment. bind looks up each view by
 * its resource id in the source and stores it, cast to the field's type. unbind clears the same
 * ten fields. ButterKnife.bind in the fragment's onCreateView drives bind, so the fields are set
 * before onViewCreated reads them.
 */
package com.galnera.module.hole.fragment.shake;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galnera.R;

public class WinningDialogFragment$$ViewBinder<T extends WinningDialogFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView fails, naming the quoted field in its message, when the id is absent
        // from the source. Every id listed here must therefore exist in the inflated layout.
        // castView then checks that the found view fits the field's type.
        target.mTvTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'"), R.id.tv_title, "field 'mTvTitle'");
        target.mTvActivationCode = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_activation_code, "field 'mTvActivationCode'"), R.id.tv_activation_code, "field 'mTvActivationCode'");
        target.mTvHint = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_hint, "field 'mTvHint'"), R.id.tv_hint, "field 'mTvHint'");
        target.mTvBtn = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_btn, "field 'mTvBtn'"), R.id.tv_btn, "field 'mTvBtn'");
        target.mFlPicAll = (FrameLayout) finder.castView((View) finder.findRequiredView(source, R.id.fl_pic_all, "field 'mFlPicAll'"), R.id.fl_pic_all, "field 'mFlPicAll'");
        // These three fields are plain View, so they are stored without a castView step.
        target.mAdImageAndTitle = (View) finder.findRequiredView(source, R.id.view_ad_image_and_title, "field 'mAdImageAndTitle'");
        target.mHintAndCode = (View) finder.findRequiredView(source, R.id.view_hint_and_code, "field 'mHintAndCode'");
        target.mTop = (View) finder.findRequiredView(source, R.id.view_top, "field 'mTop'");
        target.mPic = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_pic, "field 'mPic'"), R.id.iv_pic, "field 'mPic'");
        target.mClose = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_close, "field 'mClose'"), R.id.iv_close, "field 'mClose'");
    }

    @Override
    public void unbind(T target) {
        // Nulling the fields drops the fragment's references to the view tree. After this, the
        // mTvHint null check in dismiss skips posting its event.
        target.mTvTitle = null;
        target.mTvActivationCode = null;
        target.mTvHint = null;
        target.mTvBtn = null;
        target.mFlPicAll = null;
        target.mAdImageAndTitle = null;
        target.mHintAndCode = null;
        target.mTop = null;
        target.mPic = null;
        target.mClose = null;
    }
}
