/*
 * Shows one anthology card in a feed: bind takes the first entry of a FeedItem's collection_list,
 * sizes the image frame to 16:9, loads the cover image and fills in the title, label, update time
 * and follower count. The constructor wires two throttled click streams. The card click reads
 * mItem, which bind sets or clears, and it reuses the visibility bind chose for each text view to
 * decide which views join the shared-element transition into the detail page.
 */
package com.galnera.ui.holder;

import android.app.Activity;
import android.os.Build;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galnera.R;
import com.galnera.common.CDNImageArguments;
import com.galnera.common.ContextCompactUtils;
import com.galnera.component.net.model.FeedItem;
import com.galnera.component.rxextension.SubscriberExtension;
import com.galnera.component.viewholder.IViewHolder;
import com.galnera.lib.base.imageloader.ImageLoader;
import com.galnera.lib.base.imageloader.Options;
import com.galnera.module.article.ui.CorpusDetailActivity;
import com.galnera.module.contentpage.ContentPageActivity;
import com.galnera.module.contentpage.anthology.Anthology;
import com.galnera.utils.Utils;
import com.jakewharton.rxbinding.view.RxView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.android.schedulers.AndroidSchedulers;

public class NewsAnthologyViewHolder extends BaseViewHolder implements IViewHolder<FeedItem> {

    TextView mMoreTv;
    FrameLayout mImageFl;
    LinearLayout mContentFl;
    ImageView mImageIv;
    ImageView mMaskIv;
    TextView mUpdateTimeTv;
    TextView mFollowedNumTv;
    TextView mTitleTv;
    TextView mLabelTv;
    FrameLayout mLabelFl;

    private Activity mActivity;
    /**
     * First collection of the bound feed item, or null when that item had none; the card click is
     * ignored while it is null.
     */
    private Anthology mItem;

    public NewsAnthologyViewHolder(View view) {
        super(view);
        mActivity = ContextCompactUtils.getActivity(view.getContext());
        // Views must be bound before the click streams below subscribe to mMoreTv and mContentFl,
        // which would otherwise still be null.
        ButterKnife.bind(this, view);
        // throttleFirst passes only the first click in each one-second window, so a double tap
        // opens a single page.
        RxView.clicks(mMoreTv).throttleFirst(TimeUnit.SECONDS.toMillis(1), TimeUnit.MILLISECONDS)
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new SubscriberExtension<Void>() {
                    @Override
                    public void onCall(Void aVoid) {
                        ContentPageActivity.launchActivity(mActivity, 1);
                    }
                });
        RxView.clicks(mContentFl).throttleFirst(TimeUnit.SECONDS.toMillis(1), TimeUnit.MILLISECONDS)
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new SubscriberExtension<Void>() {
                    @Override
                    public void onCall(Void aVoid) {
                        // Ignores a click on a card whose last bind found no collection, or whose
                        // entry has no id.
                        if (mItem == null || TextUtils.isEmpty(mItem.id)) {
                            return;
                        }

                        // Shared element pairs for the transition into the corpus detail page
                        List pairList = new ArrayList<>();
                        // Shared-element transitions exist from Lollipop on; older devices open
                        // the detail page without them and with a different third argument.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            View navigationBarBg = mActivity.getWindow().getDecorView().findViewById(android.R.id.navigationBarBackground);
                            if (navigationBarBg != null) {
                                pairList.add(Pair.create(navigationBarBg, mActivity.getString(R.string.transition_nav_bar)));
                            }
                            // Optional texts join the transition only when bind left them visible,
                            // so a hidden count, time or label is not animated.
                            if (mFollowedNumTv.getVisibility() == View.VISIBLE) {
                                pairList.add(Pair.create(mFollowedNumTv, mActivity.getString(R.string.transition_anthology_follow_num)));
                            }
                            if (mUpdateTimeTv.getVisibility() == View.VISIBLE) {
                                pairList.add(Pair.create(mUpdateTimeTv, mActivity.getString(R.string.transition_anthology_time)));
                            }
                            if (mLabelTv.getVisibility() == View.VISIBLE) {
                                pairList.add(Pair.create(mLabelTv, mActivity.getString(R.string.transition_anthology_sponsor_label)));
                            }
                            pairList.add(Pair.create(mTitleTv, mActivity.getString(R.string.transition_anthology_title)));
                            pairList.add(Pair.create(mImageIv, mActivity.getString(R.string.transition_anthology_image)));
                            pairList.add(Pair.create(mMaskIv, mActivity.getString(R.string.transition_anthology_mask)));
                            pairList.add(Pair.create(mLabelFl, mActivity.getString(R.string.transition_anthology_label)));
                            CorpusDetailActivity.launchActivity(mActivity, mItem.id, 6011, pairList);
                        } else {
                            CorpusDetailActivity.launchActivity(mActivity, mItem.id, 6012);
                        }
                    }
                });
    }

    @Override
    public void bind(FeedItem item) {
        // With a null or empty collection_list there is no entry, so the card content is hidden.
        if (ObjectUtils.isEmpty(item.collection_list)) {
            mItem = null;
            mContentFl.setVisibility(View.GONE);
            return;
        }
        mContentFl.setVisibility(View.VISIBLE);
        mItem = item.collection_list.get(0);
        // The cast assumes the image frame's parent is a LinearLayout. Width is the screen width
        // less 16dp on each side, and height is 9/16 of that: on a 1080px screen at 3x density,
        // 1080 - 96 = 984 wide and 984 * 9 / 16 = 553.5, truncated to 553 high.
        ViewGroup.LayoutParams lp = mImageFl.getLayoutParams();
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) lp;
        params.width = ScreenUtils.getScreenWidth() - (ConvertUtils.dp2px(16) * 2);
        params.height = (int) (params.width * 9 / 16f);
        mImageFl.setLayoutParams(params);

        String url = mItem.head_img;

        Options options = new Options()
                .diskCacheStrategy(2);
        // The CDN URL asks for an image the full screen width and 16:9 high, e.g. 1080 by 607, a
        // little larger than the 984 by 553 frame.
        ImageLoader.displayImage(mActivity, mImageIv, CDNImageArguments.getUrlBySpec(url,
                ScreenUtils.getScreenWidth(),
                (int) (ScreenUtils.getScreenWidth() * 9 / 16f)), options);

        mTitleTv.setText(TextUtils.isEmpty(item.name) ? "" : item.name);
        mTitleTv.setText(mItem.name);
        // INVISIBLE rather than GONE keeps the label's space in the layout when there is no label
        // text.
        mLabelTv.setVisibility(TextUtils.isEmpty(mItem.label) ? View.INVISIBLE : View.VISIBLE);
        mLabelTv.setText(mItem.label);
        // An update time of 0 means none: the text is set to null and the view is removed from the
        // layout.
        String updateTime = mItem.getUpdateTime() == 0 ? null :
                Utils.getDateString(mItem.getUpdateTime()) + mActivity.getString(R.string.update);
        mUpdateTimeTv.setText(updateTime);
        mUpdateTimeTv.setVisibility(mItem.getUpdateTime() == 0 ? View.GONE : View.VISIBLE);
        mFollowedNumTv.setText(mActivity.getString(R.string.anthony_follow_num, mItem.focus_person_num));
        // A follower count of 0 removes the view; any other count is shown through the
        // anthony_follow_num format string.
        mFollowedNumTv.setVisibility(mItem.focus_person_num == 0 ? View.GONE : View.VISIBLE);
    }
}
