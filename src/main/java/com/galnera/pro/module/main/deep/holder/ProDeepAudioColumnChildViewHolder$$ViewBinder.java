/*
 * Fills the child audio holder's ten view fields from a layout by id and clears them again on
 * unbind. Each field is found with findRequiredView, which is given the field name for its error
 * message, and is then cast to the field's declared type with castView. bind must run before the
 * holder touches any of these fields, and unbind leaves them all null.
 */
package com.galnera.pro.module.main.deep.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.ButterKnife;

import com.galnera.R;
import com.galnera.pro.widget.SignalAnimationViewV2;

public class ProDeepAudioColumnChildViewHolder$$ViewBinder<T extends ProDeepAudioColumnChildViewHolder>
    implements ButterKnife.ViewBinder<T>
{

    /**
     * One scratch variable serves every lookup, and each result goes straight into its own field,
     * so the order of the lookups does not matter.
     */
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source)
    {
        View view;
        view = (View)finder.findRequiredView(source, R.id.constraint_content, "field 'mConstraintLayout'");
        target.mConstraintLayout = (ConstraintLayout)finder.castView(view, R.id.constraint_content, "field 'mConstraintLayout'");
        view = (View)finder.findRequiredView(source, R.id.iv_fm_picture, "field 'mFmPictureIv'");
        target.mFmPictureIv = (ImageView)finder.castView(view, R.id.iv_fm_picture, "field 'mFmPictureIv'");
        view = (View)finder.findRequiredView(source, R.id.iv_head_phones, "field 'mHeadPhonesIv'");
        target.mHeadPhonesIv = (ImageView)finder.castView(view, R.id.iv_head_phones, "field 'mHeadPhonesIv'");
        view = (View)finder.findRequiredView(source, R.id.fm_loading_view, "field 'mSignalViewV2'");
        target.mSignalViewV2 = (SignalAnimationViewV2)finder.castView(view, R.id.fm_loading_view, "field 'mSignalViewV2'");
        view = (View)finder.findRequiredView(source, R.id.tv_channel_name, "field 'mChannelNameTv'");
        target.mChannelNameTv = (TextView)finder.castView(view, R.id.tv_channel_name, "field 'mChannelNameTv'");
        view = (View)finder.findRequiredView(source, R.id.tv_has_update, "field 'mHasUpdateTv'");
        // No castView here because mHasUpdateTv is declared as a plain View, so the found view is
        // stored as is.
        target.mHasUpdateTv = view;
        view = (View)finder.findRequiredView(source, R.id.tv_title, "field 'mTitleTv'");
        target.mTitleTv = (TextView)finder.castView(view, R.id.tv_title, "field 'mTitleTv'");
        view = (View)finder.findRequiredView(source, R.id.tv_time, "field 'mTimeTv'");
        target.mTimeTv = (TextView)finder.castView(view, R.id.tv_time, "field 'mTimeTv'");
        view = (View)finder.findRequiredView(source, R.id.tv_total_time, "field 'mTotalTimeTv'");
        target.mTotalTimeTv = (TextView)finder.castView(view, R.id.tv_total_time, "field 'mTotalTimeTv'");
        view = (View)finder.findRequiredView(source, R.id.sb_fm, "field 'mFmSb'");
        target.mFmSb = (SeekBar)finder.castView(view, R.id.sb_fm, "field 'mFmSb'");
    }

    /**
     * Nulls the same ten fields that bind set, so the holder stops holding the views, and any use
     * of them before a new bind sees null.
     */
    @Override
    public void unbind(T target)
    {
        target.mConstraintLayout = null;
        target.mFmPictureIv = null;
        target.mHeadPhonesIv = null;
        target.mSignalViewV2 = null;
        target.mChannelNameTv = null;
        target.mHasUpdateTv = null;
        target.mTitleTv = null;
        target.mTimeTv = null;
        target.mTotalTimeTv = null;
        target.mFmSb = null;
    }
}
