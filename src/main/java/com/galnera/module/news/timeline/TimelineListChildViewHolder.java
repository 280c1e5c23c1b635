/*
 * Shows one timeline card: title, a 16:9 cover scaled to screen width, vote badge, join count and
 * label. Clicking the card opens the timeline's detail screen. The adapter calls bindOrigin and
 * then bind for each row. bind stores the item that the click handler later reads, so a click
 * always acts on the last bound item. The click handler is set up once in the constructor. It
 * launches the detail activity, counts the click, and for origins 6008 and 7024 sends an extra
 * click log whose contents depend on the origin and on the channel id in the arguments.
 */
package com.galnera.module.news.timeline;

import android.app.Activity;
import android.os.Build;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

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
import com.galnera.component.rxextension.SubscriberExtension;
import com.galnera.component.umtrack.base.BaseUMTracker;
import com.galnera.component.viewholder.BaseAdvancedViewHolder;
import com.galnera.lib.base.imageloader.ImageLoader;
import com.galnera.lib.base.imageloader.Options;
import com.galnera.module.article.info.Timeline;
import com.galnera.module.article.ui.TimelineDetailActivity;
import com.galnera.utils.Utils;
import com.galnera.utils.ViewUtils;
import com.galnera.widget.VoteView;
import com.jakewharton.rxbinding.view.RxView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.android.schedulers.AndroidSchedulers;

public class TimelineListChildViewHolder extends BaseAdvancedViewHolder<Timeline> {

    FrameLayout mRootLayout;
    ImageView   mImageView;
    TextView    mTitleTv;
    ImageView   mMaskIv;
    TextView    mJoinPersonNumTv;
    TextView    mLabelTv;
    VoteView    mVoteView;

    private Timeline mItem;
    private Activity mActivity;
    private int      mOrigin;

    public TimelineListChildViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        // The activity is resolved once from the view's context and reused for launching, string
        // lookups and image loading.
        mActivity = ContextCompactUtils.getActivity(itemView.getContext());
        // throttleFirst drops further clicks for one second after the first, so a quick double tap
        // opens the detail screen only once.
        RxView.clicks(mRootLayout)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new SubscriberExtension<Void>() {
                    @Override
                    public void onCall(Void aVoid) {
                        List<Pair<View, String>> pairs = new ArrayList<>();
                        // Shared-element transitions need API 21 or later. Older versions use the
                        // launch overload without pairs.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            View navBar = mActivity.getWindow().getDecorView().findViewById(android.R.id.navigationBarBackground);
                            // The navigation bar background view may be absent from the decor
                            // view, so it becomes a shared element only when it is found.
                            if (navBar != null) {
                                pairs.add(Pair.create(navBar, mActivity.getString(R.string.transition_nav_bar)));
                            }
                            pairs.add(Pair.create(mImageView, mActivity.getString(R.string.transition_timeline_image)));
                            pairs.add(Pair.create(mMaskIv, mActivity.getString(R.string.transition_timeline_mask)));
                            TimelineDetailActivity.launchActivity(mActivity, mItem.id, -1, pairs);
                        } else {
                            TimelineDetailActivity.launchActivity(mActivity, mItem.id, -1);
                        }
                        //time line 点击次数
                        BaseUMTracker.track("app_index", "点击时间线的次数");
                        // The first count event above is sent for every click. The per-id event
                        // and the origin-specific logs need an item with a non-empty id.
                        if (mItem != null && ObjectUtils.isNotEmpty(mItem.id)) {
                            HashMap<String, String> map = new HashMap<>(1);
                            map.put("index_timeline_id", String.valueOf(mItem.id));
                            BaseUMTracker.track("app_index", map);
                            // Origin 6008 logs a click on this timeline id with refer 1. Origin
                            // 7024 logs only when a qualifying channel id is present. Any other
                            // origin stops after the per-id count.
                            if (mOrigin == 6008) {
                                // Any exception while building or sending the log is printed and
                                // swallowed, so a logging failure does not interrupt the click.
                                try {
                                    GalreNia galreNia = GalreNiaFactory.createClickLog(HaUtils.getActivityPageName(getContext()),
                                            HaUtils.getActivityPrePage(getContext()),
                                            Param.createClickParams("14", String.valueOf(mItem.id)));
                                    galreNia.objectType = ObjectType.TIME_LINE;
                                    galreNia.objectId = HaUtils.parseInt(String.valueOf(mItem.id));
                                    galreNia.refer = 1;
                                    HaAgent.onEvent(galreNia);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } else if (mOrigin == 7024) {
                                try {
                                    if (getArguments() != null) {
                                        int channelId = getArguments().getInt("com.galnera.arg_channel_id", 0);
                                        // A missing channel id reads as 0. Only positive ids other
                                        // than 1 send the log: channel 5 sends it, while 0 or 1
                                        // send nothing.
                                        if (channelId > 0 && channelId != 1) {
                                            HaAgent.onEvent(GalreNiaFactory.createLogWithReferIds(
                                                    1,
                                                    Utils.stringToInt(mItem.id),
                                                    ObjectType.TIME_LINE,
                                                    3,
                                                    channelId,
                                                    0
                                            ));
                                        }
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                });
    }

    @Override
    public void bind(Timeline timeline) {
        super.bind(timeline);
        mItem = timeline;
        mTitleTv.setText(timeline.name);

        // The same placeholder drawable is shown while the cover loads and when it fails.
        Options options = new Options()
                .placeholder(ViewUtils.getPlaceholderRes())
                .error(ViewUtils.getPlaceholderRes());

        // The cover is requested at screen width by 9/16 of that height. For a 1080 px screen that
        // is 1080 by 607, because 607.5 is truncated by the int cast.
        int width = ScreenUtils.getScreenWidth();
        ImageLoader.displayImage(mActivity,
                mImageView,
                CDNImageArguments.getUrlBySpec(timeline.cover_path, width, (int) (width * 9 / 16f)),
                options);

        // Visibility is set on every bind, so a recycled row hides the vote view when the new item
        // is not voting.
        mVoteView.setVisibility(mItem.isVoting() ? View.VISIBLE : View.GONE);
        // The animated flag lives on the item, so the vote animation starts only the first time a
        // given item is bound. Rebinding that item after recycling does not restart it.
        if (!mItem.animated) {
            mItem.animated = true;
            mVoteView.start();
        }

        mJoinPersonNumTv.setText(mActivity.getString(R.string.extra_title_join_num, mItem.join_person_num));
        // INVISIBLE, not GONE, keeps the count's space in the layout when nobody has joined. An
        // empty label, by contrast, is removed with GONE.
        mJoinPersonNumTv.setVisibility(mItem.join_person_num == 0 ? View.INVISIBLE : View.VISIBLE);

        mLabelTv.setText(mItem.label);
        mLabelTv.setVisibility(TextUtils.isEmpty(mItem.label) ? View.GONE : View.VISIBLE);
    }

    /**
     * The origin is only stored here. It is read when the card is clicked.
     */
    public void bindOrigin(int origin) {
        mOrigin = origin;
    }
}
