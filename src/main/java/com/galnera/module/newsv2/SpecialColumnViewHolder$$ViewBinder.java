/*
 * Connects a SpecialColumnViewHolder's view fields to the widgets of its inflated layout through
 * ButterKnife's ViewBinder interface. bind looks up each field's widget in the source by resource
 * id and casts it to the field's declared type. unbind then clears those same fields, so the two
 * methods must be kept in step whenever a field is added or removed. The holder's fields are
 * package-private, which lets this class in the same package assign them directly.
 */
package com.galnera.module.newsv2;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.ButterKnife;

import com.galnera.R;

public class SpecialColumnViewHolder$$ViewBinder<T extends SpecialColumnViewHolder>
        implements ButterKnife.ViewBinder<T> {
    /**
     * Fills all 18 fields from source, each with a required lookup by id followed by a cast to the
     * field's own type. The quoted field name in each call is only the label used in ButterKnife's
     * error message. It must match the field it describes so that a missing or wrongly typed view
     * in the layout can be traced back to that field.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // The cast's target type comes from the assigned field, here a RelativeLayout. If the
        // layout's summary_rl holds a different widget class, the cast fails at bind time instead
        // of later when the holder uses the view.
        target.mSummaryRl =
                finder.castView((View) finder.findRequiredView(source, R.id.summary_rl, "field 'mSummaryRl'"), R.id.summary_rl, "field 'mSummaryRl'");
        target.mNameTv =
                finder.castView((View) finder.findRequiredView(source, R.id.home_item_name, "field 'mNameTv'"), R.id.home_item_name, "field 'mNameTv'");
        target.mSummaryTv =
                finder.castView((View) finder.findRequiredView(source, R.id.home_item_summary, "field 'mSummaryTv'"), R.id.home_item_summary, "field 'mSummaryTv'");
        target.mImage =
                finder.castView((View) finder.findRequiredView(source, R.id.home_item_img, "field 'mImage'"), R.id.home_item_img, "field 'mImage'");
        target.mTitleTv =
                finder.castView((View) finder.findRequiredView(source, R.id.home_item_title, "field 'mTitleTv'"), R.id.home_item_title, "field 'mTitleTv'");
        target.mAuthorNameTv =
                finder.castView((View) finder.findRequiredView(source, R.id.home_author_name, "field 'mAuthorNameTv'"), R.id.home_author_name, "field 'mAuthorNameTv'");
        target.time =
                finder.castView((View) finder.findRequiredView(source, R.id.home_item_time, "field 'time'"), R.id.home_item_time, "field 'time'");
        target.mAdTv =
                finder.castView((View) finder.findRequiredView(source, R.id.item_ad, "field 'mAdTv'"), R.id.item_ad, "field 'mAdTv'");
        target.mCollectionTv =
                finder.castView((View) finder.findRequiredView(source, R.id.home_item_collection, "field 'mCollectionTv'"), R.id.home_item_collection, "field 'mCollectionTv'");
        target.mProjectTv =
                finder.castView((View) finder.findRequiredView(source, R.id.home_item_project, "field 'mProjectTv'"), R.id.home_item_project, "field 'mProjectTv'");
        target.mVideoRl =
                finder.castView((View) finder.findRequiredView(source, R.id.home_item_video, "field 'mVideoRl'"), R.id.home_item_video, "field 'mVideoRl'");
        target.mVideoIv =
                finder.castView((View) finder.findRequiredView(source, R.id.home_vido_img, "field 'mVideoIv'"), R.id.home_vido_img, "field 'mVideoIv'");
        target.mVideoTimeTv =
                finder.castView((View) finder.findRequiredView(source, R.id.item_video_time, "field 'mVideoTimeTv'"), R.id.item_video_time, "field 'mVideoTimeTv'");
        // These four views and the card below carry the column header, its icon, the more link,
        // the tap target and the image card. The holder reads or subscribes to each of them.
        target.mColumnTitleTv=
                finder.castView((View) finder.findRequiredView(source, R.id.tv_column_title, "field 'mColumnTitleTv'"), R.id.tv_column_title, "field 'mColumnTitleTv'");
        target.m24IconIv=
                finder.castView((View) finder.findRequiredView(source, R.id.iv_24_icon, "field 'm24IconIv'"), R.id.iv_24_icon, "field 'm24IconIv'");
        target.mMoreLl=
                finder.castView((View) finder.findRequiredView(source, R.id.ll_more, "field 'mMoreLl'"), R.id.ll_more, "field 'mMoreLl'");
        target.mRootLl=
                finder.castView((View) finder.findRequiredView(source, R.id.root_ll, "field 'mRootLl'"), R.id.root_ll, "field 'mRootLl'");
        target.mAllImageCv=
                finder.castView((View) finder.findRequiredView(source, R.id.home_image_all, "field 'mAllImageCv'"), R.id.home_image_all, "field 'mAllImageCv'");
    }

    /**
     * Sets each of the 18 fields bound above back to null, so the holder no longer refers to the
     * widgets once it is unbound.
     */
    @Override
    public void unbind(T target) {
        target.mSummaryRl = null;
        target.mNameTv = null;
        target.mSummaryTv = null;
        target.mImage = null;
        target.mTitleTv = null;
        target.mAuthorNameTv = null;
        target.time = null;
        target.mAdTv = null;
        target.mCollectionTv = null;
        target.mProjectTv = null;
        target.mVideoRl = null;
        target.mVideoIv = null;
        target.mVideoTimeTv = null;
        target.mColumnTitleTv = null;
        target.m24IconIv = null;
        target.mMoreLl = null;
        target.mRootLl = null;
        target.mAllImageCv = null;

    }
}
