/*
 * Binds the dialog's three views into its fields once its layout exists, and clears them again in
 * unbind. Each lookup is required, so a missing id stops binding and reports the quoted field
 * description.
 */
package com.galnera.component.watchword.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galnera.R;
import com.qmuiteam.qmui.widget.textview.QMUISpanTouchFixTextView;

public class XiuWordDialogFragment$$ViewBinder<T extends XiuWordDialogFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, T target, Object source) {


        target.mAgreeTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_agree, "field 'mAgreeTv'"), R.id.tv_agree, "field 'mAgreeTv'");
        target.mPrizeHintTv = (QMUISpanTouchFixTextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_prize_hint, "field 'mPrizeHintTv'"), R.id.tv_prize_hint, "field 'mPrizeHintTv'");
        target.mBg = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_bg, "field 'mBg'"), R.id.iv_bg, "field 'mBg'");

    }

    @Override
    public void unbind(T target) {

        // Nulling every bound field drops the fragment's references to its views, so the fields
        // must not be used after unbind.
        target.mAgreeTv = null;
        target.mPrizeHintTv = null;
        target.mBg = null;
    }
}
