/*
 * Binds a hottest-topic card in a RecyclerView list and routes taps on it. The constructor binds
 * views, resolves an Activity context and subscribes to throttled clicks on the root; bind() fills
 * labels, badge, title, join count, time and a cover image sized to keep the item's aspect ratio.
 * A click opens a video-live, image-text-live or topic detail screen depending on the item, sends
 * a tracking event, and 300 ms later marks the item read and rebinds it so the title switches to
 * the read color. mItem is shared state set by bind() and read by the click path, so bind() must
 * run before a tap.
 */
package com.galnera.module.moment.hottest;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galnera.R;
import com.galnera.base.MemberCenterUtils;
import com.galnera.common.ContextCompactUtils;
import com.galnera.common.ObjectType;
import com.galnera.component.ha.HaAgent;
import com.galnera.component.ha.bean.GalreNia;
import com.galnera.component.ha.bean.GalreNiaFactory;
import com.galnera.component.ha.bean.Param;
import com.galnera.component.ha.utils.HaUtils;
import com.galnera.component.rxextension.SubscriberExtension;
import com.galnera.component.umtrack.base.BaseUMTracker;
import com.galnera.component.viewholder.IViewHolder;
import com.galnera.module.live.liveroom.LiveRoomActivity;
import com.galnera.module.moment.hottest.bean.MomentHottestTopic;
import com.galnera.module.moment.live.MomentLiveActivity;
import com.galnera.module.moment.ui.MomentHottestDetailActivity;
import com.galnera.utils.ParseUtils;
import com.galnera.utils.Utils;
import com.galnera.utils.ViewUtils;
import com.jakewharton.rxbinding.view.RxView;

import java.util.concurrent.TimeUnit;

import rx.android.schedulers.AndroidSchedulers;

public class MomentHottestViewHolder extends BaseViewHolder implements IViewHolder<MomentHottestTopic> {

    ImageView mImageIv;
    FrameLayout mRootFl;
    TextView mTagTv;
    TextView mTitleTv;
    TextView mJoinPersonNumTv;
    TextView mTimeTv;
    TextView mTvTop;

    LinearLayout mVipLabelAllLl;
    TextView mProLabelTv;
    TextView mFreeLabelTv;
    View mVipLineView;


    private MomentHottestTopic mItem;
    private Context mContext;

    public MomentHottestViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        try {
            // Prefers the hosting Activity; any exception while resolving it falls back to the
            // view's own context.
            mContext = ContextCompactUtils.getActivity(itemView.getContext());
        } catch (Exception e) {
            mContext = itemView.getContext();
        }

        RxView.clicks(mRootFl)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new SubscriberExtension<Void>() {
                    @Override
                    public void onCall(Void aVoid) {
                        // The 300 ms delay runs the mark-read and rebind after the launch below;
                        // errors during that rebind are printed, not thrown.
                        mRootFl.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    mItem.setRead();
                                    MomentHottestViewHolder.this.bind(mItem);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }, 300);
                        // Video lives are checked before image-text lives; anything else opens the
                        // topic detail screen with the raw string id.
                        if (mItem.isVideoLive()) {
                            LiveRoomActivity.start(mContext, ParseUtils.parseInt(mItem.id));
                            BaseUMTracker.track("moment_live", "24热门列表-视频直播结束状态，点击进入详情的数量");
                        } else if (mItem.isImageTextLive()) {
                            MomentLiveActivity.launchActivity(mContext, MemberCenterUtils.stringToInt(mItem.id));
                            if (mItem.type == 1) {
                                BaseUMTracker.track("moment_live", "24热门列表-直播结束状态，点击进入直播详情的数量");
                            } else {
                                BaseUMTracker.track("moment_live", "24热门列表-同题结束状态，点击进入同题详情的数量");
                            }
                        } else {
                            MomentHottestDetailActivity.launchActivity(mContext, mItem.id);
                        }
                        trackOnClickHotMoment(mItem.id);

                    }
                });
    }

    @Override
    public void bind(MomentHottestTopic item) {
        this.mItem = item;

        // live_type 3 shows the Pro/free label row instead of the plain tag, 2 shows only the
        // plain tag when it has a name, and any other value hides both.
        if (3 == item.live_type) {
            //Pro 标签
            mVipLabelAllLl.setVisibility(View.VISIBLE);
            mTagTv.setVisibility(View.GONE);
            //分割线
            mVipLineView.setVisibility((ObjectUtils.isNotEmpty(item.live_type_name) && mItem.is_free) ? View.VISIBLE : View.GONE);
            //免费
            mFreeLabelTv.setVisibility(mItem.is_free ? View.VISIBLE : View.GONE);
            mProLabelTv.setText(mItem.live_type_name);
            mFreeLabelTv.setText(mItem.is_free ? mContext.getString(R.string.free) : null);

        } else if (item.live_type == 2) {
            //普通标签
            mVipLabelAllLl.setVisibility(View.GONE);
            mTagTv.setText(mItem.live_type_name);
            mTagTv.setVisibility(ObjectUtils.isEmpty(mItem.live_type_name) ? View.GONE : View.VISIBLE);
        } else {
            mVipLabelAllLl.setVisibility(View.GONE);
            mTagTv.setVisibility(View.GONE);
        }


        // The badge has a fixed precedence: a pinned item shows the top badge whatever its type,
        // then type 2, then types 1 and 3; other types hide it.
        if (item.isTop) {
            mTvTop.setText(R.string.top);
            mTvTop.setBackgroundResource(R.drawable.top);
            mTvTop.setVisibility(View.VISIBLE);
        } else if (item.type == 2) {
            mTvTop.setText(mContext.getString(R.string.discuss));
            mTvTop.setBackgroundResource(R.drawable.moment_hottest_blue);
            mTvTop.setVisibility(View.VISIBLE);
        } else if (item.type == 1 || item.type == 3) {
            mTvTop.setText(R.string.live);
            mTvTop.setBackgroundResource(R.drawable.top);
            mTvTop.setVisibility(View.VISIBLE);
        } else {
            mTvTop.setVisibility(View.GONE);
        }

        mTitleTv.setText(item.title);
        // isRead() becomes true after a click through setRead(), which is why the click handler
        // rebinds the holder.
        mTitleTv.setTextColor(ViewUtils.getColor(mContext, item.isRead() ? R.color.dn_small_pic_title_2 : R.color.dn_small_pic_title_1));
        mJoinPersonNumTv.setText(mContext.getString(R.string.extra_title_join_num, item.join_num));
        mTimeTv.setText(Utils.getDateString(item.create_time));

        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mImageIv.getLayoutParams();
        // Each card is half the screen wide minus 24 dp; e.g. a 1080 px screen at 3x density gives
        // 540 - 72 = 468 px.
        layoutParams.width = ScreenUtils.getScreenWidth() / 2 - ConvertUtils.dp2px(24);
        try {
            // Height keeps the item's aspect ratio: an item 800 wide and 600 high gives 468 * 600
            // / 800 = 351 px; a zero width or any exception gives height 0 instead of dividing by
            // zero.
            layoutParams.height = item.getWidth() == 0 ? 0 : (int) ((float) (layoutParams.width * item.getHeight()) / item.getWidth());
        } catch (Exception e) {
            layoutParams.height = 0;
        }
        mImageIv.setLayoutParams(layoutParams);
        RequestOptions options = new RequestOptions()
                .centerCrop()
                .placeholder(ViewUtils.getPlaceholderRes())
                .error(ViewUtils.getPlaceholderRes());
        Glide.with(mImageIv)
                .load(mItem.getCoverPath())
                .apply(options)
                .into(mImageIv);
    }

    private void trackOnClickHotMoment(String momentId) {
        try {
            if (mItem == null) {
                return;
            }
            // Live items are logged as moment lives with event "45"; all others as topics with "47".
            int objectType = (mItem.isVideoLive() || mItem.isImageTextLive()) ? ObjectType.MOMENT_LIVE : ObjectType.TOPIC;
            String eventCode = objectType == ObjectType.MOMENT_LIVE ? "45" : "47";
            GalreNia log = GalreNiaFactory.createClickLog(HaUtils.getActivityPageName(mImageIv.getContext()),
                    HaUtils.getActivityPrePage(mImageIv.getContext()),
                    Param.createClickParams(eventCode, String.valueOf(getAdapterPosition() + 1), "各个24小时热门卡片"));
            log.objectId = HaUtils.parseInt(momentId);
            log.objectType = objectType;
            HaAgent.onEvent(log);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
