/*
 * Shows one anthology card in a horizontal list and opens the corpus detail page when the card is
 * tapped. The constructor binds the views, resolves the hosting Activity and subscribes a
 * throttled click handler once for the life of the holder. bind fills the card from an Anthology
 * and keeps it in mItem, which the handler reads at tap time. setOrigin stores a code that the
 * handler compares with 6008 and 7024 to choose which analytics to send after launching the page.
 */
package com.galnera.ui.holder;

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
import com.galnera.component.umtrack.channal.ChannelNewTracker;
import com.galnera.component.viewholder.BaseAdvancedViewHolder;
import com.galnera.lib.base.imageloader.ImageLoader;
import com.galnera.lib.base.imageloader.Options;
import com.galnera.module.article.ui.CorpusDetailActivity;
import com.galnera.module.contentpage.anthology.Anthology;
import com.galnera.utils.Utils;
import com.galnera.utils.ViewUtils;
import com.jakewharton.rxbinding.view.RxView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.android.schedulers.AndroidSchedulers;

public class NewsAnthologyListChildViewHolder extends BaseAdvancedViewHolder<Anthology> {

    /**
     * Assigned by the ViewBinder during ButterKnife.bind in the constructor.
     */
    ImageView image;
    ImageView mMaskIv;
    TextView mTitleTv;
    TextView updateTime;
    TextView mFollowedPersonNumTv;
    FrameLayout mContentLayout;
    TextView mLabelTv;

    /**
     * Last item passed to bind, so a tap acts on whatever item the recycled holder currently
     * shows.
     */
    private Anthology mItem;

    /**
     * Resolved once from the item view's context and used for transitions, string lookups and
     * image loading.
     */
    private Activity mActivity;

    /**
     * Defaults to 0; only 6008 and 7024 change what the click handler logs.
     */
    private int mOrigin;

    public NewsAnthologyListChildViewHolder(View itemView) {
        super(itemView);
        try {
            // If resolving the Activity throws, the exception is printed and construction
            // continues.
            mActivity = ContextCompactUtils.getActivity(itemView.getContext());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Must run before RxView.clicks below, because mContentLayout is null until bound.
        ButterKnife.bind(this, itemView);
        // throttleFirst passes the first tap and drops others for one second: taps at 0 ms and 400
        // ms give one launch, and a tap at 1200 ms gives another.
        RxView.clicks(mContentLayout)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new SubscriberExtension<Void>() {
                    @Override
                    public void onCall(Void aVoid) {
                        // An item without an id has no detail page, so the tap does nothing,
                        // tracking included.
                        if (TextUtils.isEmpty(mItem.id)) {
                            return;
                        }
                        List<Pair<View, String>> pairs = new ArrayList<>();
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {// Android 21 之前不支持共享元素转换动画。
                            // The navigation bar background is paired only when the decor view
                            // contains it. The image and the mask are always paired, each under
                            // its transition name from resources.
                            View navigationBar = mActivity.getWindow().getDecorView().findViewById(android.R.id.navigationBarBackground);
                            if (navigationBar != null) {
                                pairs.add(Pair.create(navigationBar, mActivity.getString(R.string.transition_nav_bar)));
                            }
                            pairs.add(Pair.create((View) image, mActivity.getString(R.string.transition_anthology_image)));
                            pairs.add(Pair.create((View) mMaskIv, mActivity.getString(R.string.transition_anthology_mask)));
                            // Both branches open the same id and differ only in the code passed:
                            // 6011 with shared elements, 6012 without.
                            CorpusDetailActivity.launchActivity(mActivity, mItem.id, 6011, pairs);
                        } else {
                            CorpusDetailActivity.launchActivity(mActivity, mItem.id, 6012);
                        }
                        // Tracking runs after the launch call, so it cannot delay or block
                        // navigation.
                        BaseUMTracker.track("app_index", "点击文集的次数");
                        if (mItem != null && ObjectUtils.isNotEmpty(mItem.id)) {
                            HashMap<String, String> map = new HashMap<>(1);
                            map.put("index_collection_id", String.valueOf(mItem.id));
                            BaseUMTracker.track("app_index", map);
                        }
                        if (mOrigin == 7024) {
                            ChannelNewTracker.getInstance().clickCorpusMoreNum();
                        }
                        // The log depends on mOrigin. 6008 sends a click log for the corpus, 7024
                        // sends a referral log only under a channel, and any other origin sends
                        // nothing here.
                        if (mItem != null && !TextUtils.isEmpty(mItem.id)) {
                            if (mOrigin == 6008) {
                                // Failures building or sending the log are printed and swallowed
                                // so they do not escape the click handler.
                                try {
                                    GalreNia log = GalreNiaFactory.createClickLog(HaUtils.getActivityPageName(getContext()),
                                            HaUtils.getActivityPrePage(getContext()),
                                            Param.createClickParams("5",mItem.id));
                                    log.objectType = ObjectType.CORPUS;
                                    log.objectId = HaUtils.parseInt(mItem.id);
                                    log.refer = 1;
                                    HaAgent.onEvent(log);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } else if (mOrigin == 7024) {
                                try {
                                    if (getArguments() != null) {
                                        int id = getArguments().getInt("com.galnera.arg_channel_id");
                                        // Only channel ids above 1 are logged. An id of 0 or 1
                                        // sends nothing, while 5 sends a log built from the corpus
                                        // id and channel 5.
                                        if (id > 0 && id != 1) {
                                            GalreNia log = GalreNiaFactory.createLogWithReferIds(1,
                                                    Utils.stringToInt(mItem.id),
                                                    ObjectType.CORPUS,
                                                    3,
                                                    id,
                                                    0);
                                            HaAgent.onEvent(log);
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

    /**
     * Runs on every recycle, so each view's text and visibility is reset here rather than left
     * over from the previous item.
     */
    @Override
    public void bind(Anthology item) {
        super.bind(item);
        mItem = item;
        String imageUrl = item.head_img;
        // The placeholder and the error image use the same resource, so a failed load looks like
        // one still in progress.
        Options options = new Options()
                .diskCacheStrategy(2)
                .placeholder(ViewUtils.getPlaceholderRes())
                .error(ViewUtils.getPlaceholderRes());
        // The image is requested at full screen width with a 16:9 height. On a 1080 px screen that
        // is 1080 × 607, because 1080 × 9 / 16 = 607.5 is truncated by the int cast.
        ImageLoader.displayImage(mActivity, image, CDNImageArguments.getUrlBySpec(imageUrl,
                ScreenUtils.getScreenWidth(),
                (int) ((ScreenUtils.getScreenWidth() * 9) / 16f)), options);
        mTitleTv.setText(TextUtils.isEmpty(item.name) ? "" : item.name);
        // An update time of 0 means none: the text is cleared and the view hidden. Any other value
        // shows the formatted date followed by the R.string.update suffix.
        updateTime.setText(mItem.getUpdateTime() == 0 ? null : Utils.getDateString(mItem.getUpdateTime()) + mActivity.getString(R.string.update));
        updateTime.setVisibility(mItem.getUpdateTime() == 0 ? View.GONE : View.VISIBLE);
        mFollowedPersonNumTv.setText(mActivity.getString(R.string.anthony_follow_num, mItem.focus_person_num));
        // A follower count of 0 hides the view, although its text is still set above.
        mFollowedPersonNumTv.setVisibility(mItem.focus_person_num == 0 ? View.GONE : View.VISIBLE);
        // An empty or null label uses INVISIBLE rather than GONE, so the label's space stays
        // reserved.
        mLabelTv.setVisibility(TextUtils.isEmpty(mItem.label) ? View.INVISIBLE : View.VISIBLE);
        mLabelTv.setText(mItem.label);
    }

    /**
     * Read only when the card is tapped, so it may be set before or after bind.
     */
    public void setOrigin(int origin) {
        mOrigin = origin;
    }
}
