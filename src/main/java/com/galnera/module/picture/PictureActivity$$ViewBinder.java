/*
 * Connects a PictureActivity to its layout. bind looks up each required view by id in the source
 * and stores it in the matching activity field, and sends taps on the back and save views to the
 * activity's onClick. unbind clears those same fields.
 */
package com.galnera.module.picture;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galnera.R;

public class PictureActivity$$ViewBinder<T extends PictureActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {


        // castView checks the found view against the field's declared type, so these two fields
        // get typed views; a missing id fails with the quoted field description.
        target.mRecyclerView = finder.castView(
                (View) finder.findRequiredView(source, R.id.id_recycler_view, "field 'mRecyclerView'"),
                R.id.id_recycler_view, "field 'mRecyclerView'");
        target.mTvIndicator = finder.castView(
                (View) finder.findRequiredView(source, R.id.tv_indicator, "field 'mTvIndicator'"),
                R.id.tv_indicator,
                "field 'mTvIndicator'");
        target.mBackIv = (View) finder.findRequiredView(source, R.id.iv_back, "field 'mBackIv' and method 'onClick'");
        // Both listeners debounce rapid repeated taps and pass the tapped view to onClick, which
        // switches on its id.
        target.mBackIv.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        target.mSaveIv = (View) finder.findRequiredView(source, R.id.iv_save, "field 'mSaveIv' and method 'onClick'");
        target.mSaveIv.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        target.mQRCodeIv = (View) finder.findRequiredView(source, R.id.iv_qrcode, "field 'mQRCodeIv'");
        target.mQRCodeWechatTv = (View) finder.findRequiredView(source, R.id.tv_qrcode_wechat, "field 'mQRCodeWechatTv'");
    }

    @Override
    public void unbind(T target) {
        // Clearing every bound field lets the activity drop its references to the views once it is
        // finished with them.
        target.mRecyclerView = null;
        target.mTvIndicator = null;
        target.mBackIv = null;
        target.mSaveIv = null;
        target.mQRCodeIv = null;
        target.mQRCodeWechatTv = null;
    }
}
