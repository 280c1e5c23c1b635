/*
 * Supplies the rows of the timeline grid: each row shows one MenuTimeline's cover image, title,
 * join count and voting badge, and opens its detail screen when tapped. The adapter inflates
 * list_item_timeline and passes each item to the holder's bind, which stores it in mItem. The
 * click subscription is created once in the holder's constructor and reads mItem at tap time, so
 * it acts on whatever item was last bound to that recycled row. A tap launches the detail screen,
 * with shared-element pairs on Lollipop and later, and then logs a click event.
 */
package com.galnera.module.contentpage.timeline;

import android.app.Activity;
import android.os.Build;
import android.util.Pair;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.blankj.utilcode.util.ScreenUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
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
import com.galnera.module.article.ui.TimelineDetailActivity;
import com.galnera.module.menu.timeline.MenuTimeline;
import com.galnera.utils.ViewUtils;
import com.galnera.widget.VoteView;
import com.jakewharton.rxbinding.view.RxView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.android.schedulers.AndroidSchedulers;

public class TimelineListAdapter extends BaseQuickAdapter<MenuTimeline, TimelineListAdapter.ViewHolder> {

    public TimelineListAdapter() {
        super(R.layout.list_item_timeline);
    }

    @Override
    protected void convert(ViewHolder helper, MenuTimeline item) {
        helper.bind(item);
    }

    /**
     * The fields without a private modifier are assigned by the generated view binder in the same
     * package when ButterKnife.bind runs in the constructor.
     */
    static class ViewHolder extends BaseViewHolder implements IViewHolder<MenuTimeline> {

        ImageView mImageIv;
        ImageView mMaskIv;
        TextView mTitleTv;
        TextView mJoinPersonNum;
        VoteView mVoteView;
        FrameLayout mRootLayout;

        private MenuTimeline mItem;
        /**
         * Resolved once from the row's context; bind and the click handler use it for strings,
         * image loading and launching the detail screen.
         */
        private Activity mActivity;
        private int mImageWidth;
        private int mImageHeight;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            try {
                mActivity = ContextCompactUtils.getActivity(itemView.getContext());
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Request size for the cover image is the full screen width at a 16:9 ratio; for
            // example, width 1080 gives (int)(1080 * 9 / 16f) = (int)607.5 = 607.
            mImageWidth = ScreenUtils.getScreenWidth();
            mImageHeight = (int) (mImageWidth * 9 / 16f);

            // Subscribed once per holder, so the listener survives recycling; throttleFirst passes
            // the first tap and drops any further taps within the next second, so a quick double
            // tap opens the detail screen only once.
            RxView.clicks(itemView)
                    .throttleFirst(1, TimeUnit.SECONDS)
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .subscribe(new SubscriberExtension<Void>() {
                        @Override
                        public void onCall(Void v) {
                            List<Pair<View, String>> transitionPairs = new ArrayList<>();
                            // Shared-element transitions need Lollipop or later; older versions
                            // launch the same screen with the same id and code but without pairs.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                // 导航栏背景也作为共享元素
                                View navigationBar = mActivity.getWindow().getDecorView().findViewById(
                                        android.R.id.navigationBarBackground);
                                // findViewById returns null when the decor view has no navigation
                                // bar background, so that pair is added only when the view exists,
                                // while the image and mask pairs are always added.
                                if (navigationBar != null) {
                                    transitionPairs.add(Pair.create(navigationBar, mActivity.getString(R.string.transition_nav_bar)));
                                }
                                transitionPairs.add(Pair.create(mImageIv, mActivity.getString(R.string.transition_timeline_image)));
                                transitionPairs.add(Pair.create(mMaskIv, mActivity.getString(R.string.transition_timeline_mask)));
                                TimelineDetailActivity.launchActivity(mActivity, mItem.id, 6011, transitionPairs);
                            } else {
                                TimelineDetailActivity.launchActivity(mActivity, mItem.id, 6011);
                            }
                            // Runs after the launch in both branches, and trackOnClickItem catches
                            // its own exceptions, so a failed log cannot undo the navigation.
                            trackOnClickItem();
                        }
                    });
        }

        @Override
        public void bind(MenuTimeline item) {
            // Stored for the click handler, which has no other way to know which item the row
            // currently shows.
            this.mItem = item;
            mTitleTv.setText(item.name);
            // GONE removes the voting badge from the layout entirely when the item is not voting.
            mVoteView.setVisibility(item.isVoting() ? View.VISIBLE : View.GONE);
            mJoinPersonNum.setText(mActivity.getString(R.string.extra_title_join_num, item.join_person_num));
            // A count of zero uses INVISIBLE rather than GONE, so the text keeps its space and
            // rows with and without a count keep the same layout.
            mJoinPersonNum.setVisibility(item.join_person_num == 0 ? View.INVISIBLE : View.VISIBLE);
            Options options = new Options()
                    .placeholder(ViewUtils.getPlaceholderRes())
                    .error(ViewUtils.getPlaceholderRes())
                    .scaleType(0);
            // The URL is derived from cover_path at the width and height computed in the
            // constructor; the same placeholder resource is shown while loading and on error.
            ImageLoader.displayImage(mActivity, mImageIv,
                    CDNImageArguments.getUrlBySpec(item.cover_path, mImageWidth, mImageHeight), options);
        }

        /**
         * 点击埋点
         */
        private void trackOnClickItem() {
            // Any exception while building or sending the log is caught and printed, so analytics
            // problems do not reach the click handler.
            try {
                GalreNia log = GalreNiaFactory.createClickLog(HaUtils.getActivityPageName(mImageIv.getContext())
                        , HaUtils.getActivityPrePage(mImageIv.getContext())
                        , Param.createClickParams("点击各个时间线卡片"));
                log.objectType = ObjectType.TIME_LINE;
                // The timeline id is passed through HaUtils.parseInt before being stored as the
                // numeric object id.
                log.objectId = HaUtils.parseInt(mItem.id);
                HaAgent.onEvent(log);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
