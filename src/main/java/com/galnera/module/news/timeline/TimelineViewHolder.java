/*
 * Shows a feed item's first timeline as a card with a title, a 16:9 cover image, a label, a join
 * count and an update time. A row click opens the timeline detail page, and the "more" link opens
 * the content page. The constructor binds the views and subscribes both click streams once, while
 * bind refills the views for each item. The row click handler reads mItem and the views' current
 * visibility, so it relies on bind having run for the shown item. Each click also sends analytics,
 * with mOrigin choosing the tracker, and a row click adds an HA click log.
 */
package com.galnera.module.news.timeline;

import android.app.Activity;
import android.os.Build;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.galnera.R;
import com.galnera.common.CDNImageArguments;
import com.galnera.common.ContextCompactUtils;
import com.galnera.common.ObjectType;
import com.galnera.component.ha.HaAgent;
import com.galnera.component.ha.bean.GalreNia;
import com.galnera.component.ha.bean.GalreNiaFactory;
import com.galnera.component.ha.bean.Param;
import com.galnera.component.ha.utils.HaUtils;
import com.galnera.component.net.model.FeedItem;
import com.galnera.component.rxextension.SubscriberExtension;
import com.galnera.component.umtrack.base.BaseUMTracker;
import com.galnera.component.umtrack.channal.ChannelNewTracker;
import com.galnera.component.viewholderv2.AbstractViewHolder;
import com.galnera.lib.base.imageloader.ImageLoader;
import com.galnera.lib.base.imageloader.Options;
import com.galnera.module.article.info.Timeline;
import com.galnera.module.article.ui.TimelineDetailActivity;
import com.galnera.module.contentpage.ContentPageActivity;
import com.galnera.utils.Utils;
import com.galnera.utils.ViewUtils;
import com.jakewharton.rxbinding.view.RxView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.android.schedulers.AndroidSchedulers;

public class TimelineViewHolder extends AbstractViewHolder<FeedItem> {
    ImageView mImageView;
    ImageView mMaskIv;
    TextView mMoreTv;
    TextView mTitleTv;
    TextView mLabelTv;
    TextView mJoinPersonNumTv;
    TextView mUpdateTimeTv;
    FrameLayout mImageFl;
    FrameLayout mLabelFl;
    LinearLayout mRootLayout;

    /**
     * Resolved once from the item view's context and used for strings, image loading, launching
     * activities and the decor view lookup.
     */
    private Activity mActivity;

    public TimelineViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(TimelineViewHolder.this, itemView);
        mActivity = ContextCompactUtils.getActivity(itemView.getContext());

        // throttleFirst passes the first click and drops any others within the next second, so a
        // quick double tap opens the detail page only once.
        RxView
                .clicks(mRootLayout)
                .throttleFirst(1L, TimeUnit.SECONDS)
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new SubscriberExtension<Void>() {
                    @Override
                    public void onCall(Void aVoid) {
                        // mItem comes from the last bind. A feed item with no timelines makes the
                        // click do nothing, and no tracking is sent.
                        if (ObjectUtils.isEmpty(mItem.timeline_list)) {
                            return;
                        }
                        Timeline timeline = mItem.timeline_list.get(0);
                        List<Pair<View, String>> list = new ArrayList<>();
                        // Shared-element transitions exist only from API 21 (Lollipop), so older
                        // devices launch the detail page without the view pairs.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            // The navigation bar background is paired only when the decor view has
                            // one, since findViewById returns null otherwise.
                            View navView = mActivity.getWindow().getDecorView().findViewById(android.R.id.navigationBarBackground);
                            if (navView != null) {
                                list.add(Pair.create(navView, mActivity.getString(R.string.transition_nav_bar)));
                            }
                            /*标签*/
                            if (mJoinPersonNumTv.getVisibility() == View.VISIBLE) {
                                list.add(Pair.create(mJoinPersonNumTv, mActivity.getString(R.string.transition_timeline_join_num)));
                            }
                            if (mUpdateTimeTv.getVisibility() == View.VISIBLE) {
                                list.add(Pair.create(mUpdateTimeTv, mActivity.getString(R.string.transition_timeline_time)));
                            }
                            if (mLabelTv.getVisibility() == View.VISIBLE) {
                                list.add(Pair.create(mLabelTv, mActivity.getString(R.string.transition_timeline_sponsor_label)));
                            }
                            /*标题*/
                            list.add(Pair.create(mTitleTv, mActivity.getString(R.string.transition_timeline_title)));
                            /*图片和蒙版*/
                            list.add(Pair.create(mImageView, mActivity.getString(R.string.transition_timeline_image)));
                            list.add(Pair.create(mMaskIv, mActivity.getString(R.string.transition_timeline_mask)));
                            /*label容器*/
                            list.add(Pair.create(mLabelFl, mActivity.getString(R.string.transition_timeline_label)));

                            TimelineDetailActivity.launchActivity(mActivity, timeline.id, -1, list);
                        } else {
                            TimelineDetailActivity.launchActivity(mActivity, timeline.id, -1);
                        }

                        // 7024: opened from a channel
                        if (mOrigin == 7024) {
                            ChannelNewTracker.getInstance().clickTimelineToDetailNum();
                        } else {
                            // Outside the channel origin a plain count event is always sent, and a
                            // second event carrying the item id is sent only when that id is
                            // non-empty.
                            BaseUMTracker.track("app_index", "点击时间线的次数");
                            if (mItem != null && ObjectUtils.isNotEmpty(mItem.id)) {
                                HashMap<String, String> map = new HashMap<>(1);
                                map.put("index_timeline_id", String.valueOf(mItem.id));
                                BaseUMTracker.track("app_index", map);
                            }
                        }

                        trackOnClickItem();
                    }
                });

        RxView
                .clicks(mMoreTv)
                .throttleFirst(1L, TimeUnit.SECONDS)
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new SubscriberExtension<Void>() {
                    @Override
                    public void onCall(Void aVoid) {
                        // This handler never reads mItem, so the link works even for an item whose
                        // timeline list is empty.
                        ContentPageActivity.launchActivity(mActivity, 0);
                        if (mOrigin == 7024) {
                            ChannelNewTracker.getInstance().clickTimelineMoreNum();
                        } else {
                            BaseUMTracker.track("app_index", "点击时间线more的次数");
                        }
                    }
                });

    }

    /**
     * 点击item 的 HA 添加
     */
    private void trackOnClickItem() {
        // Any exception while building or sending the log is printed and swallowed, so a logging
        // failure never interrupts the click that called this method.
        try {
            GalreNia clickLog = GalreNiaFactory.createClickLog(HaUtils.getActivityPageName(mContext),
                    HaUtils.getActivityPrePage(mContext),
                    Param.createClickParams("14", String.valueOf(getAdapterPosition()), String.valueOf(mItem.id)));
            clickLog.objectType = ObjectType.TIME_LINE;
            clickLog.objectId = HaUtils.parseInt(String.valueOf(mItem.id));
            // refer is set only for two origins: 1 for 6008, and 3 for 7024, which also records
            // the channel id from the arguments. Any other origin leaves refer and referId as the
            // factory made them.
            if (mOrigin == 6008) {
                clickLog.refer = 1;
            } else if (mOrigin == 7024) {
                clickLog.refer = 3;
                if (getArguments() != null) {
                    clickLog.referId = getArguments().getInt("com.galnera.arg_channel_id");
                }
            }
            HaAgent.onEvent(clickLog);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void bind(FeedItem item) {
        // super.bind stores the item in mItem, and the first timeline of its list is then shown,
        // so bind expects that list to hold at least one entry.
        super.bind(item);
        Timeline timeline = mItem.timeline_list.get(0);
        mTitleTv.setText(timeline.name);
        Options options = new Options().placeholder(ViewUtils.getPlaceholderRes()).error(ViewUtils.getPlaceholderRes());
        // The image URL asks for a screen-wide picture while the frame is 32dp narrower, both at
        // 16:9. On a 1080px screen at density 3, the URL spec is 1080x607 and the frame becomes
        // 984x553, because the int casts drop the .5 fractions.
        int url_width = ScreenUtils.getScreenWidth();
        int width = url_width - ConvertUtils.dp2px(32);
        int height = (int) ((float) url_width * 9 / 16);
        ImageLoader.displayImage(mActivity, mImageView, CDNImageArguments.getUrlBySpec(timeline.cover_path, url_width, height), options);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mImageFl.getLayoutParams();
        layoutParams.width = width;
        layoutParams.height = (int) ((float) width * 9 / 16);
        mImageFl.setLayoutParams(layoutParams);
        // INVISIBLE keeps the label's space, so the card layout does not shift between items with
        // and without a label.
        mLabelTv.setVisibility(TextUtils.isEmpty(timeline.label) ? View.INVISIBLE : View.VISIBLE);
        mLabelTv.setText(timeline.label);
        mJoinPersonNumTv.setText(mActivity.getString(R.string.extra_title_join_num, timeline.join_person_num));
        mJoinPersonNumTv.setVisibility(timeline.join_person_num != 0 ? View.VISIBLE : View.INVISIBLE);
        // A zero update time collapses the row with GONE instead of keeping its space.
        mUpdateTimeTv.setVisibility(timeline.getUpdateTime() == 0 ? View.GONE : View.VISIBLE);
        mUpdateTimeTv.setText(mActivity.getString(R.string.the_time_before_update, Utils.getDateString(timeline.getUpdateTime())));
    }

    /**
     * Returns the int stored in the arguments under the channel-id key, or 0 when there are no
     * arguments.
     */
    private int getChannelId() {
        if (getArguments() != null) {
            int channelId = getArguments().getInt("com.galnera.arg_channel_id");
            if (channelId == 0) {
                return 0;
            } else {
                return channelId;
            }
        }
        return 0;
    }
}
