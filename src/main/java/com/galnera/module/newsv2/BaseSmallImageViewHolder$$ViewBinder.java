/*
 * Binds and releases the view fields of a BaseSmallImageViewHolder from its item layout. bind
 * looks up each layout id on the given source through the ButterKnife finder and assigns the
 * result to the matching field on the target. unbind sets every one of those fields back to null.
 * Both methods touch the same 21 fields, so a field added to one must be added to the other.
 */
package com.galnera.module.newsv2;

import butterknife.ButterKnife;

import com.galnera.R;

public class BaseSmallImageViewHolder$$ViewBinder<T extends BaseSmallImageViewHolder> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // findRequiredView fails with the quoted field description when the id is missing from the
        // source, so every view here must exist in the layout. castView then casts the view to the
        // field's declared type, for example ImageView for mImage.
        target.mImage = finder.castView(finder.findRequiredView(source, R.id.home_item_img, "field 'mImage'"), R.id.home_item_img, "field 'mImage'");
        target.mTitleTv = finder.castView(finder.findRequiredView(source, R.id.home_item_title, "field 'mTitleTv'"), R.id.home_item_title, "field 'mTitleTv'");
        target.mAuthorNameTv = finder.castView(finder.findRequiredView(source, R.id.home_author_name, "field 'mAuthorNameTv'"), R.id.home_author_name, "field 'mAuthorNameTv'");
        target.mTimeTv = finder.castView(finder.findRequiredView(source, R.id.home_item_time, "field 'mTimeTv'"), R.id.home_item_time, "field 'mTimeTv'");
        target.mItemAdTv = finder.castView(finder.findRequiredView(source, R.id.item_ad, "field 'mItemAdTv'"), R.id.item_ad, "field 'mItemAdTv'");
        target.mAdLabelIv = finder.castView(finder.findRequiredView(source, R.id.iv_ad_label, "field 'mAdLabelIv'"), R.id.iv_ad_label, "field 'mAdLabelIv'");
        target.mItemVideo = finder.castView(finder.findRequiredView(source, R.id.home_item_video, "field 'mItemVideo'"), R.id.home_item_video, "field 'mItemVideo'");
        target.mVideoIv = finder.castView(finder.findRequiredView(source, R.id.home_video_img, "field 'mVideoIv'"), R.id.home_video_img, "field 'mVideoIv'");
        target.mVideoTv = finder.castView(finder.findRequiredView(source, R.id.item_video_time, "field 'mVideoTv'"), R.id.item_video_time, "field 'mVideoTv'");
        // mImageAll, mDislikeIv, mDislikeFl and mContentLayout are declared as plain View, so they
        // are assigned straight from findRequiredView without castView.
        target.mImageAll = finder.findRequiredView(source, R.id.home_image_all, "field 'mImageAll'");
        target.mCollectionIv = finder.castView(finder.findRequiredView(source, R.id.iv_collection, "field 'mCollectionIv'"), R.id.iv_collection, "field 'mCollectionIv'");
        target.mCollectionAll = finder.castView(finder.findRequiredView(source, R.id.ll_collection, "field 'mCollectionAll'"), R.id.ll_collection, "field 'mCollectionAll'");
        target.mItemCollectionTv = finder.castView(finder.findRequiredView(source, R.id.home_item_collection, "field 'mItemCollectionTv'"), R.id.home_item_collection, "field 'mItemCollectionTv'");
        target.mChoiceLabelLl = finder.castView(finder.findRequiredView(source, R.id.ll_choice_label, "field 'mChoiceLabelLl'"), R.id.ll_choice_label, "field 'mChoiceLabelLl'");
        target.mLlLabelAll = finder.castView(finder.findRequiredView(source, R.id.ll_label_all, "field 'mLlLabelAll'"), R.id.ll_label_all, "field 'mLlLabelAll'");
        target.mDislikeIv = finder.findRequiredView(source, R.id.iv_dislike, "field 'mDislikeIv'");
        target.mDislikeFl = finder.findRequiredView(source, R.id.fl_dislike, "field 'mDislikeFl'");
        target.mContentLayout = finder.findRequiredView(source, R.id.content_layout, "field 'mContentLayout'");
        target.mProgressBar = finder.castView(finder.findRequiredView(source, R.id.progressBar, "field 'mProgressBar'"), R.id.progressBar, "field 'mProgressBar'");
        // psBtn is cast to the custom PlayerStatusButton, so a layout whose ps_btn is another view
        // type makes castView fail here.
        target.psBtn = finder.castView(finder.findRequiredView(source, R.id.ps_btn, "field 'psBtn'"), R.id.ps_btn, "field 'psBtn'");
        target.mLabelTv = finder.castView(finder.findRequiredView(source, R.id.tv_label, "field 'mLabelTv'"), R.id.tv_label, "field 'mLabelTv'");
    }

    @Override
    public void unbind(T target) {
        // Clearing the fields drops the holder's references to the bound views. Code that reads
        // these fields after this sees null until bind runs again.
        target.mImage = null;
        target.mTitleTv = null;
        target.mAuthorNameTv = null;
        target.mTimeTv = null;
        target.mItemAdTv = null;
        target.mAdLabelIv = null;
        target.mItemVideo = null;
        target.mVideoIv = null;
        target.mVideoTv = null;
        target.mImageAll = null;
        target.mCollectionIv = null;
        target.mCollectionAll = null;
        target.mItemCollectionTv = null;
        target.mChoiceLabelLl = null;
        target.mLlLabelAll = null;
        target.mDislikeIv = null;
        target.mDislikeFl = null;
        target.mContentLayout = null;
        target.mProgressBar = null;
        target.psBtn = null;
        target.mLabelTv = null;
    }
}
