/*
 * Shows one extra item as a list card and opens its detail screen when the card is tapped. The
 * constructor attaches the views through ButterKnife and subscribes a throttled click handler.
 * bind, called for each item, stores the item, loads the cover image, sizes the image and mask by
 * style and image type, and sets the text and visibility of the labels. The click handler reads
 * the stored item and the visibilities that bind left behind, builds shared-element pairs on
 * Lollipop and later, launches ExtraActivity and then logs a click event.
 */
package com.galnera.module.extra.holder;

import android.app.Activity;
import android.os.Build;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galnera.R;
import com.galnera.common.CDNImageArguments;
import com.galnera.common.ContextCompactUtils;
import com.galnera.common.ObjectType;
import com.galnera.component.ha.HaAgent;
import com.galnera.component.ha.bean.GalreNia;
import com.galnera.component.ha.bean.GalreNiaFactory;
import com.galnera.component.ha.bean.Param;
import com.galnera.component.ha.utils.HaUtils;
import com.galnera.component.rxextension.SubscriberExtension;
import com.galnera.component.viewholder.IViewHolder;
import com.galnera.lib.base.imageloader.ImageLoader;
import com.galnera.lib.base.imageloader.Options;
import com.galnera.module.extra.bean.ExtraTitle;
import com.galnera.module.extrav3.ExtraActivity;
import com.galnera.utils.CommonUtils;
import com.galnera.utils.ViewUtils;
import com.jakewharton.rxbinding.view.RxView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.android.schedulers.AndroidSchedulers;

/**
 * Acts both as a BaseViewHolder for the adapter and as an IViewHolder that receives ExtraTitle
 * items through bind.
 */
public class ExtraViewHolder extends BaseViewHolder implements IViewHolder<ExtraTitle> {

    // Views are bound by ExtraViewHolder$$ViewBinder
    RelativeLayout mRootLayout;
    ImageView mImageView;
    ImageView mMaskIv;
    TextView mTitleTv;
    TextView mIntroduceTv;
    TextView mTimeTv;
    TextView mJoinPersonNum;
    TextView mMoreTv;
    FrameLayout mExtraTagNormalFl;
    FrameLayout mExtraTagSponsorFl;
    TextView mExtraTagSponsorTv;
    TextView mExtraTagNormalTv;

    /**
     * Last item passed to bind, read by the click handler and trackOnClickItem, so both act on
     * whatever the card currently shows.
     */
    private ExtraTitle mItem;
    /**
     * Activity resolved from the item view's context, used for strings, for the window's decor
     * view and as the launch context.
     */
    private Activity mActivity;

    public ExtraViewHolder(View itemView) {
        super(itemView);
        // Must come before the click subscription below, which reads mRootLayout and needs it
        // already set.
        ButterKnife.bind(this, itemView);
        mActivity = ContextCompactUtils.getActivity(itemView.getContext());
        // throttleFirst passes the first click in each one-second window and drops the rest, so a
        // quick double tap starts only one ExtraActivity.
        RxView.clicks(mRootLayout)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new SubscriberExtension<Void>() {
                    @Override
                    public void onCall(Void aVoid) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            // The navigation bar background joins the transition only when the
                            // decor view contains one; otherwise findViewById returns null and the
                            // pair is skipped.
                            View navigationBar = mActivity.getWindow().getDecorView().findViewById(android.R.id.navigationBarBackground);
                            List<Pair<View, String>> shareElements = new ArrayList<>();
                            if (navigationBar != null) {
                                shareElements.add(Pair.create(navigationBar, mActivity.getString(R.string.transition_nav_bar)));
                            }
                            shareElements.add(Pair.create((View) mImageView, mActivity.getString(R.string.transition_extra_image)));
                            shareElements.add(Pair.create((View) mTitleTv, mActivity.getString(R.string.transition_extra_title)));
                            shareElements.add(Pair.create((View) mTimeTv, mActivity.getString(R.string.transition_extra_time)));
                            // The mask's transition name is chosen by isNormalStyle, so normal and
                            // sponsor cards use different names.
                            shareElements.add(Pair.create((View) mMaskIv, mActivity.getString(mItem.isNormalStyle() ? R.string.transition_extra_mask_normal : R.string.transition_extra_mask_sponsor)));
                            // Tag frames, introduce and join count join the transition only when
                            // visible, which bind decides per item: a sponsor item with zero joins
                            // and no introduce adds just the sponsor tag frame here.
                            if (mExtraTagNormalFl.getVisibility() == View.VISIBLE) {
                                shareElements.add(Pair.create((View) mExtraTagNormalFl, mActivity.getString(R.string.transition_extra_label_normal)));
                            }
                            if (mExtraTagSponsorFl.getVisibility() == View.VISIBLE) {
                                shareElements.add(Pair.create((View) mExtraTagSponsorFl, mActivity.getString(R.string.transition_extra_label_sponsor)));
                            }
                            if (mIntroduceTv.getVisibility() == View.VISIBLE) {
                                shareElements.add(Pair.create((View) mIntroduceTv, mActivity.getString(R.string.transition_extra_introduce)));
                            }
                            if (mJoinPersonNum.getVisibility() == View.VISIBLE) {
                                shareElements.add(Pair.create((View) mJoinPersonNum, mActivity.getString(R.string.transition_extra_join_number)));
                            }
                            ExtraActivity.launchActivity(mActivity, mItem, shareElements);
                        } else {
                            // Below Lollipop the launch passes no shared elements.
                            ExtraActivity.launchActivity(mActivity, mItem);
                        }

                        // Runs after either launch path.
                        trackOnClickItem();
                    }
                });
    }

    @Override
    public void bind(ExtraTitle item) {
        mItem = item;
        String imageUrl = CDNImageArguments.getFormatWebpUrl(mItem.cover_path);
        // Placeholder and error use the same resource, and corners are rounded to 8dp.
        Options options = new Options()
                .placeholder(ViewUtils.getPlaceholderRes())
                .error(ViewUtils.getPlaceholderRes())
                .setRoundRadius(ConvertUtils.dp2px(8))
                .diskCacheStrategy(0);
        ImageLoader.displayImage(mActivity, mImageView, imageUrl, options);
        // Card width is the screen width minus 32dp; a 1080px screen at density 3 gives 1080 - 96
        // = 984px.
        int imageWidth = ScreenUtils.getScreenWidth() - ConvertUtils.dp2px(32);

        // style_type "1" makes the image and mask square, lets both tag labels fall back to
        // extra_title, and always hides the introduce text.
        if (String.valueOf(1).equals(mItem.style_type)) {
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mImageView.getLayoutParams();
            layoutParams.height = imageWidth;
            mImageView.setLayoutParams(layoutParams);

            FrameLayout.LayoutParams maskLayoutParams = (FrameLayout.LayoutParams) mMaskIv.getLayoutParams();
            maskLayoutParams.height = imageWidth;
            mMaskIv.setLayoutParams(maskLayoutParams);
            mMaskIv.setBackgroundResource(R.drawable.bg_extra_masking);

            mExtraTagSponsorTv.setText(TextUtils.isEmpty(mItem.sponsor_name) ? mActivity.getString(R.string.extra_title) : mItem.sponsor_name);
            mExtraTagNormalTv.setText(TextUtils.isEmpty(mItem.sponsor_name) ? mActivity.getString(R.string.extra_title) : mItem.sponsor_name);
            mIntroduceTv.setVisibility(View.GONE);
        } else {
            // Square image for image_type 1, otherwise a 3:4 image
            int ratio = 3;
            boolean isSquare = String.valueOf(1).equals(mItem.image_type);
            // A non-square height is width / 3 * 4 in float, then truncated: 984 gives 1312, and
            // 1000 gives 1333.
            int imageHeight = isSquare ? imageWidth : (int) (imageWidth / (float) ratio * 4);
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mImageView.getLayoutParams();
            layoutParams.height = imageHeight;
            mImageView.setLayoutParams(layoutParams);

            // In both cases the mask ends at the image's height, so the overlay stays aligned with
            // the image.
            int maskHeight = isSquare ? imageWidth : imageHeight;
            FrameLayout.LayoutParams maskLayoutParams = (FrameLayout.LayoutParams) mMaskIv.getLayoutParams();
            maskLayoutParams.height = maskHeight;
            mMaskIv.setLayoutParams(maskLayoutParams);
            mMaskIv.setBackgroundResource(R.drawable.bg_extra_masking);

            // Unlike style "1", an empty sponsor name here falls back to sponsor_label_default on
            // the sponsor tag.
            mExtraTagSponsorTv.setText(TextUtils.isEmpty(mItem.sponsor_name) ? mActivity.getString(R.string.sponsor_label_default) : mItem.sponsor_name);
            mExtraTagNormalTv.setText(TextUtils.isEmpty(mItem.sponsor_name) ? mActivity.getString(R.string.extra_title) : mItem.sponsor_name);
            // Introduce shows only when it is non-empty and image_type is "2"; square and other
            // types hide it.
            if (TextUtils.isEmpty(mItem.introduce)) {
                mIntroduceTv.setVisibility(View.GONE);
            } else {
                if (String.valueOf(2).equals(mItem.image_type)) {
                    mIntroduceTv.setVisibility(View.VISIBLE);
                    mIntroduceTv.setText(mItem.introduce);
                } else {
                    mIntroduceTv.setVisibility(View.GONE);
                }
            }
        }

        // A null or empty name becomes an empty title.
        mTitleTv.setText(TextUtils.isEmpty(mItem.name) ? "" : mItem.name);
        mTimeTv.setText(CommonUtils.formatDate(mItem.getCreateTime()));

        // The text is set even when the count is zero, but the view is then hidden.
        mJoinPersonNum.setText(mActivity.getString(R.string.extra_title_join_num, item.join_person_num));
        mJoinPersonNum.setVisibility(item.join_person_num == 0 ? View.GONE : View.VISIBLE);

        mMoreTv.setVisibility(View.GONE);
        // Exactly one tag frame is visible, chosen by isNormalExtra, and the click handler checks
        // these visibilities to pick which frame to share.
        mExtraTagNormalFl.setVisibility(item.isNormalExtra() ? View.VISIBLE : View.GONE);
        mExtraTagSponsorFl.setVisibility(item.isNormalExtra() ? View.GONE : View.VISIBLE);
    }

    /**
     * Sends a click log for the current item. It returns silently when there is no item or
     * event_id is empty, and it catches and prints any exception so logging never escapes the
     * click handler.
     */
    private void trackOnClickItem() {
        if (mItem == null || TextUtils.isEmpty(mItem.event_id)) {
            return;
        }

        try {
            // Page and previous page come from the image view's context, and the click description
            // is a fixed string.
            GalreNia log = GalreNiaFactory.createClickLog(HaUtils.getActivityPageName(mImageView.getContext()), HaUtils.getActivityPrePage(mImageView.getContext()), Param.createClickParams("点击各个号外卡片"));
            // event_id is held as a string and converted with HaUtils.parseInt.
            log.objectId = HaUtils.parseInt(mItem.event_id);
            log.objectType = ObjectType.EXTRA;
            HaAgent.onEvent(log);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
