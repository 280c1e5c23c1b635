/*
 * Shows one room broadcast banner over a live-room video page and moves the page layout so the two
 * do not overlap. setData decides what happens. The first non-empty content posts addBroadcastView
 * after a delay. Later content that differs slides the old banner out, and the removal animation's
 * end listener adds the new one. Null data slides the banner out and resets the saved content.
 * addBroadcastView turns the HTML content into styled, clickable link text and slides the view in.
 * After a short wait it stores the measured height in mBroadcastViewHeight, and in portrait it
 * shifts mLivePageLayout down by that height. mIsUpdate is shared state: it tells the removal
 * listeners whether to add a new banner or to move the layout back to zero. Exposure and click
 * events are reported through HaAgent.
 */
package com.galnera.module.live.liveroom;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.URLSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.text.HtmlCompat;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.gyf.barlibrary.ImmersionBar;
import com.galnera.R;
import com.galnera.base.App;
import com.galnera.component.ha.HaAgent;
import com.galnera.component.ha.bean.GalreNia;
import com.galnera.component.ha.bean.GalreNiaFactory;
import com.galnera.component.ha.bean.Param;
import com.galnera.component.ha.utils.HaUtils;
import com.galnera.component.navigator.Router;
import com.galnera.component.umtrack.base.BaseUMTracker;
import android.animation.AnimatorListenerAdapter;
import com.galnera.module.live.liveroom.bean.LiveRealTime;
import com.galnera.module.moment.live.model.LiveInfo;
import com.galnera.utils.CenteredImageSpan;
import com.galnera.utils.Check;
import com.galnera.utils.Utils;

import java.util.HashMap;
import java.util.Map;

/**
 * 直播间视频页-广播管理器
 */
public class LiveBroadcastManager {

    /**
     * Each post of mAddBroadcastRunnable is preceded by removeCallbacks, so a new message during
     * this wait restarts the full delay.
     */
    private static final int ENTER_PAGE_DELAY = 1500;  // 进入页面后，广播显示的延时 ms
    /**
     * Used as the banner's top margin, and also added to the measured height in getSpaceHeight so
     * the stored offset covers the gap above the view.
     */
    private static final int TOP_SPACE = 14;  // 广播 view 距离 顶端 的距离 dp

    // view
    private FrameLayout mBroadcastLayout;
    /**
     * Null before the first show and again once the removal animation ends; setData uses this to
     * choose between a first show and a replacement.
     */
    private TextView mBroadcastView;
    private LinearLayout mLivePageLayout;

    // data
    private Activity mActivity;
    private LiveRoomFragment mLiveRoomFragment;
    /**
     * Stays 0 when the device has no navigation bar; it is read only for the bottom-gravity
     * portrait placement.
     */
    private int mNavigationBarHeight;  // 竖屏-底部导航栏高度
    /**
     * Slot 0 is the value every offset and margin reads; slot 1 is written only by
     * setBroadcastViewHeight.
     */
    private final int[] mBroadcastViewHeight = new int[2];  // 广播 View 的高度，元素1：当前高度，元素2：上一次保存的高度
    /**
     * A message whose content equals this value causes no animation at all.
     */
    private String mLiveMaterialContent;  // 素材内容，用于判断两次消息的广播内容是否一样
    private int mLiveDirection;

    /**
     * Set by removeBroadcast before the slide-out starts, because the animation listeners read it
     * later.
     */
    private boolean mIsUpdate;  // 每次消息到来，判断是否是只是刷新广播（不是第一次弹出，也没有关闭的情况下）
    private boolean mIsPortrait = true;  // 是否在竖屏下
    /**
     * While true, setBroadcastViewHeight does not copy slot 0 into slot 1; it turns false at the
     * first non-zero height.
     */
    private boolean mIsFirstInit = true;  // 是否第一次进入页面加载广播布局

    private LiveRealTime.Broadcast mBroadcast;

    /**
     * Kept as one instance so removeCallbacks can cancel the exact Runnable that postDelayed
     * queued.
     */
    private final Runnable mAddBroadcastRunnable = this::addBroadcastView;


    public LiveBroadcastManager(Activity activity, LiveRoomFragment liveRoomFragment) {
        this.mActivity = activity;
        this.mLiveRoomFragment = liveRoomFragment;

        // 初始化竖屏-底部导航栏高度
        if (ImmersionBar.hasNavigationBar(mActivity)) {
            mNavigationBarHeight = ImmersionBar.getNavigationBarHeight(mActivity);
        }
    }

    public void setView(FrameLayout broadcastLayout, LinearLayout livePageLayout) {
        this.mBroadcastLayout = broadcastLayout;
        this.mLivePageLayout = livePageLayout;
    }

    public void setLiveDirection(int liveDirection) {
        mLiveDirection = liveDirection;
    }

    /**
     * 设置广播数据，为 null 时移除广播。
     * @param data
     */
    public void setData(LiveRealTime.Broadcast data) {
        // Stored before the null check, so a delayed add that fires after the data was cleared
        // sees null and returns.
        this.mBroadcast = data;

        // 清空广播
        if (data == null) {
            // Passing false also clears mLiveMaterialContent, so the next non-null message counts
            // as new content.
            removeBroadcast(false);
            return;
        }

        // 更新广播
        if (TextUtils.isEmpty(mLiveMaterialContent)) {
            // Turns null into "" so the equals call below cannot be made on null.
            mLiveMaterialContent = "";
        }

        if (!mLiveMaterialContent.equals(mBroadcast.content)) {  // 素材不同的情况下才更新广播

            // Example: content A arrives with no view, so A is posted to show after 1500 ms. If B
            // arrives while A is showing, A slides out and B is added in the end listener. If B
            // arrives during the wait, the delay restarts and the add reads the latest mBroadcast.
            if (mBroadcastView == null) {  // 第一次弹出广播
                mIsUpdate = true;
                // 延时一段时间才弹出广播
                App.getMainHandler().removeCallbacks(mAddBroadcastRunnable);
                App.getMainHandler().postDelayed(mAddBroadcastRunnable, ENTER_PAGE_DELAY);
            } else {  // 更新广播
                // True keeps the layout shifted and makes the removal end listener call
                // addBroadcastView again.
                removeBroadcast(true);
            }
        }

        // 保存 `素材内容`
        mLiveMaterialContent = mBroadcast.content;
    }

    public void setScreenChanged(boolean isPortrait) {
        mIsPortrait = isPortrait;
    }

    /**
     * 添加广播 View
     */
    private void addBroadcastView() {

        // The delayed Runnable can fire after the activity has finished.
        if (!ActivityUtils.isActivityAlive(mActivity)) return;

        if (mBroadcast == null) return;

        // 1. 初始化广播 View
        mBroadcastView = (TextView) LayoutInflater.from(mActivity).inflate(R.layout.item_live_broadcast, null);
        if (mBroadcastView == null) return;
        // INVISIBLE, unlike GONE, still takes part in layout, so getHeight is real when the
        // delayed measure runs.
        mBroadcastView.setVisibility(View.INVISIBLE);  // 先让不可见，测量完后再让其可见
        mBroadcastView.setText(HtmlCompat.fromHtml(mBroadcast.content == null ? "" : mBroadcast.content, HtmlCompat.FROM_HTML_MODE_LEGACY));  // 解析 html 内容
        mBroadcastView.setMovementMethod(LinkMovementMethod.getInstance());  // 使点击事件生效
        // 用于指向 a 标签
        CharSequence text = mBroadcastView.getText();
        // The prefix moves every link offset by its length, and its first character is covered by
        // the icon span at 0..1.
        String blankText = mActivity.getString(R.string.content_holder_text) + " ";
        if (text instanceof Spannable) {  // 替换 `<a></a>` 元素格式化后的字符串
            int end = text.length();
            Spannable sp = (Spannable) mBroadcastView.getText();
            // Links are collected from the parsed text before the new builder replaces it.
            URLSpan[] urls = sp.getSpans(0, end, URLSpan.class);
            SpannableStringBuilder style = new SpannableStringBuilder(blankText + text);
            // Drops the spans copied in from the parsed text, so only the color, click and icon
            // spans set below remain.
            style.clearSpans();  // should clear old spans
            for (URLSpan url : urls) {
                // Offsets move by the prefix length. Example: with a 2-character prefix, a link at
                // 5..9 becomes 7..11.
                int start = sp.getSpanStart(url) + blankText.length();
                int linkEnd = sp.getSpanEnd(url) + blankText.length();
                style.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mActivity, R.color.color_2fffff)), start, linkEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                // Replaces the default URLSpan behaviour: the click goes through Router with the
                // span's URL, then tracking.
                style.setSpan(new ClickableSpan() {
                    @Override
                    public void updateDrawState(TextPaint ds) {  // 显示下划线
                        ds.setUnderlineText(true);
                    }

                    @Override
                    public void onClick(View widget) {

                        // 页面退出后就不应该执行跳转
                        if (mActivity == null) return;

                        // **** url ****
                        if (widget instanceof TextView) {  // 去掉点击事件后文字的默认高亮色
                            ((TextView) widget).setHighlightColor(ContextCompat.getColor(mActivity, android.R.color.transparent));
                        }
                        // 跳转
                        Router.start(mActivity, url.getURL(), "");

                        // 友盟-点击房间广播链接次数
                        BaseUMTracker.track("moment_live", "视频直播-点击房间广播链接的次数");

                        // -> HA 点击房间广播事件上报
                        if (mActivity instanceof LiveRoomActivity) {
                            // trackOnClickLiveBroadcast returns without reporting when this is
                            // null.
                            LiveInfo liveInfo = ((LiveRoomActivity) mActivity).getLiveInfo();
                            trackOnClickLiveBroadcast(mActivity, liveInfo);
                        }
                    }
                }, start, linkEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }

            // start 方块
            Drawable drawable = ContextCompat.getDrawable(mActivity, R.drawable.icon_live_broadcast);
            if (drawable != null) {
                // An unbounded drawable has zero size, so the span would draw nothing without
                // these 18×16 dp bounds.
                drawable.setBounds(0, 0, ConvertUtils.dp2px(18), ConvertUtils.dp2px(16));
                style.setSpan(new CenteredImageSpan(drawable), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }

            // 设置带样式的文本
            mBroadcastView.setText(style);
        }

        FrameLayout.LayoutParams broadcastLp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        // Matches the TOP_SPACE gap that getSpaceHeight adds to the measured height.
        broadcastLp.topMargin = ConvertUtils.dp2px(TOP_SPACE);
        broadcastLp.leftMargin = ConvertUtils.dp2px(16);
        broadcastLp.rightMargin = ConvertUtils.dp2px(16);
        mBroadcastView.setLayoutParams(broadcastLp);
        mBroadcastView.setPadding(ConvertUtils.dp2px(10), ConvertUtils.dp2px(7), ConvertUtils.dp2px(10), ConvertUtils.dp2px(9));
        mBroadcastView.setBackgroundResource(R.drawable.bg_live_broadcast);

        // 2. 将其添加到 view 上，并设置动画
        if (mActivity != null && mBroadcastLayout != null) {

            mBroadcastLayout.addView(mBroadcastView);

            // 添加 => 动画
            ObjectAnimator animator = ObjectAnimator.ofFloat(mBroadcastView, "translationX", ScreenUtils.getScreenWidth(), 0);
            animator.setDuration(500);
            animator.setInterpolator(new AccelerateDecelerateInterpolator());
            animator.start();
        }

        // 调整 mLivePageLayout 位置，使得广播 View 和 mLivePageLayout 不会互相遮挡
        mBroadcastView.postDelayed(() -> {
            if(mBroadcastView == null) return;

            setBroadcastViewHeight(mBroadcastView.getHeight() + getSpaceHeight());
            // view 测量后再显示
            mBroadcastView.setVisibility(View.VISIBLE);

            // In portrait this shifts mLivePageLayout by the height just stored; in landscape it
            // does nothing.
            startBroadcastAddAnim();
        }, 100);

        // 上报曝光事件
        if (mActivity instanceof LiveRoomActivity) {
            LiveInfo liveInfo = ((LiveRoomActivity) mActivity).getLiveInfo();
            trackOnExposureBroadcast(liveInfo);
        }
    }

    /**
     * 上报直播间-房间广播曝光事件
     *
     * @param liveInfo
     */
    private void trackOnExposureBroadcast(LiveInfo liveInfo) {

        // No exposure event is sent without live info.
        if (liveInfo == null) return;

        int moment_live_id = liveInfo.moment_live_id;
        int type = liveInfo.type;
        int status_int = liveInfo.status_int;  // 直播状态 int 值

        try {
            String eventName = HaUtils.getActivityPageName(mActivity);
            String previousPage = HaUtils.getActivityPrePage(mActivity);
            Map<String, String> ext = new HashMap<>();
            ext.put("status_int", String.valueOf(status_int));
            GalreNia log = GalreNiaFactory.createExposureLog(eventName, previousPage, Param.createPvParams("0", null, "房间广播曝光量", ext));
            // Uses the same refer and referId pair as the click report, so both events point at
            // the same live id.
            log.refer = 17;
            log.referId = moment_live_id;
            HaAgent.onEvent(log);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 保留最新的两次高度记录。
     *
     * @param height
     */
    private void setBroadcastViewHeight(int height) {

        // 更换 => 保存上一次的高度值
        if (!mIsFirstInit && mBroadcastViewHeight[1] != mBroadcastViewHeight[0]) {
            mBroadcastViewHeight[1] = mBroadcastViewHeight[0];
        }

        // 保存当前高度值
        mBroadcastViewHeight[0] = height;

        // 修改数据
        if (height != 0) {
            // A zero height, as after removal, leaves the first-init state unchanged.
            mIsFirstInit = false;
        }
    }

    /**
     * 重新测量广播 View 的高度；广播 View 已移除时清空保存的高度值
     */
    public void resetBroadcastViewHeight() {

        if (mBroadcastView != null) {
            // Waits for a layout pass, such as after a rotation or text change, before reading the
            // new height.
            mBroadcastView.postDelayed(() -> {

                if (mBroadcastView == null) return;
                setBroadcastViewHeight(mBroadcastView.getHeight() + getSpaceHeight());
                changeBroadcastViewHeight();
            }, 100);
        } else {
            // With no banner the stored height becomes 0, and the call below moves the layout back
            // to zero.
            setBroadcastViewHeight(0);
            changeBroadcastViewHeight();
        }
    }

    private int getSpaceHeight() {
        // The gap added to the banner's measured height.
        return  Utils.dip2px(TOP_SPACE);
    }

    /**
     * 改变广播高度的时候，调整输入框所在的总 Layout 的位置，避免被广播覆盖。
     */
    private void changeBroadcastViewHeight() {

        if (mLivePageLayout != null) {

            // 不用动画，直接调整位置
            ObjectAnimator livePageLayoutEtAnimator = ObjectAnimator.ofFloat(mLivePageLayout, "translationY", mLivePageLayout.getTranslationY(), mBroadcastViewHeight[0]);
            livePageLayoutEtAnimator.setDuration(0);
            livePageLayoutEtAnimator.start();

            // The cast requires mLivePageLayout to sit inside a LinearLayout.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mLivePageLayout.getLayoutParams();
            layoutParams.bottomMargin = mBroadcastViewHeight[0];
            mLivePageLayout.setLayoutParams(layoutParams);
        }
    }

    // 广播添加，此时 mLivePageLayout 移动动画
    private void startBroadcastAddAnim() {

        // 横屏状态只弹出，不用移动 mLivePageLayout
        if (!mIsPortrait) return;

        // 更新 mBroadcastLayout Layout
        setBroadcastLayoutParams(true);

        if (Check.isNull(mLivePageLayout)) return;

        // 更新 mLivePageLayout Layout
        ObjectAnimator livePageLayoutAnimator = ObjectAnimator.ofFloat(mLivePageLayout, "translationY", mLivePageLayout.getTranslationY(), mBroadcastViewHeight[0]);
        livePageLayoutAnimator.setDuration(250);
        livePageLayoutAnimator.setInterpolator(new LinearInterpolator());
        livePageLayoutAnimator.addListener(new AnimatorListenerAdapter() {

            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);

                if (mLivePageLayout != null) {

                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mLivePageLayout.getLayoutParams();
                    // The bottom margin is set at the start so it already matches the target shift
                    // when the slide begins.
                    layoutParams.bottomMargin = mBroadcastViewHeight[0];
                    mLivePageLayout.setLayoutParams(layoutParams);
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
            }
        });
        livePageLayoutAnimator.start();
    }

    /**
     * 直播间广播显示的位置
     *
     * @param isPortrait true - 竖屏状态，false - 小横屏状态
     */
    public void setBroadcastLayoutParams(boolean isPortrait) {

        // Stored before the null checks, so startBroadcastAddAnim sees the orientation even when
        // layout is skipped.
        mIsPortrait = isPortrait;

        if (Check.isNull(mActivity, mLiveRoomFragment, mBroadcastLayout)) return;

        mLiveRoomFragment.isRtcMode();
        mLiveRoomFragment.isRtcDocument();

        // Used as the top margin in the top-gravity branch.
        int videoTopHeight = mLiveRoomFragment.getVideoTopHeight();  // 视频 view 距离顶部距离

        int videoHeight = 0;  // 视频高度
        int notchHeight = mLiveRoomFragment.getNotchHeight();

        // 修改广播的 Layout
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mBroadcastLayout.getLayoutParams();
        if (mIsPortrait) {  // 竖屏状态

            // When mLiveDirection is 2 the banner goes at the bottom. The margin is the nav bar
            // plus the content bottom margin plus 289 dp, minus the banner height. Example: 126 +
            // 0 + 867 − 102 gives 891 px.
            if (mLiveDirection == 2) {  // 横屏模式，广播在底部
                layoutParams.gravity = Gravity.BOTTOM;
                layoutParams.bottomMargin = mNavigationBarHeight + getLiveRoomBottomMargin()   // 导航栏和输入框等处高度
                        + Utils.dip2px(289f)
                        - mBroadcastViewHeight[0];  // 广播 View 所占高度

            } else {  // 竖屏模式，广播在顶部

                // The banner sits right at the video's top offset.
                videoHeight = videoTopHeight;
                layoutParams.gravity = Gravity.TOP;
                layoutParams.topMargin = videoHeight;
                layoutParams.bottomMargin = 0;
                layoutParams.leftMargin = 0;
            }

        } else {  // 小横屏状态

            layoutParams.gravity = Gravity.BOTTOM;
            layoutParams.topMargin = 0;
            // Clears the notch on the left edge plus a 2 dp gap.
            layoutParams.leftMargin = notchHeight + Utils.dip2px(2);  // 给左边留一定的空隙
            // Places the banner 86 dp above the bottom edge in small landscape.
            layoutParams.bottomMargin = Utils.dip2px(43 + 43);  // 距离底部距离
        }

        mBroadcastLayout.setLayoutParams(layoutParams);
    }

    private int getLiveRoomBottomMargin() {

        // Returns 0 when the content layout's params carry no margins; the layout itself must be
        // non-null.
        if (!(mLiveRoomFragment.mLiveContentLayoutAll.getLayoutParams() instanceof ViewGroup.MarginLayoutParams)) {
            return 0;
        }
        ViewGroup.MarginLayoutParams layoutParams = ((ViewGroup.MarginLayoutParams) mLiveRoomFragment.mLiveContentLayoutAll.getLayoutParams());
        return layoutParams.bottomMargin;
    }


    /**
     * 移除广播
     *
     * @param isUpdate 是否是刷新广播
     */
    private void removeBroadcast(boolean isUpdate) {

        // Set first so both listeners of the removal animation read this call's intent.
        mIsUpdate = isUpdate;

        // 清空素材、状态等
        if (!isUpdate) {
            // Only a full removal resets the saved content; an update keeps it, and setData then
            // stores the new content.
            clearData();
        }

        removeBroadcastAnim();
    }

    private void clearData() {
        mIsUpdate = false;
        mLiveMaterialContent = "";
    }

    /**
     * 移除广播的动画
     */
    private void removeBroadcastAnim() {

        // With no view nothing happens. A pending delayed add then finds mBroadcast null and
        // returns.
        if (mActivity == null || mBroadcastView == null) return;
        // Slides left off screen over 300 ms, the reverse of the slide-in.
        ObjectAnimator animator = ObjectAnimator.ofFloat(mBroadcastView, "translationX", 0, -ScreenUtils.getScreenWidth());
        animator.setDuration(300);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.addListener(new AnimatorListenerAdapter() {

            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);

                // 非刷新时，mLivePageLayout 向下移动动画
                if (mIsUpdate) return;

                if (mLivePageLayout == null) return;
                // Returns the page layout to zero translation in 300 ms.
                ObjectAnimator livePageLayoutAnimator = ObjectAnimator.ofFloat(mLivePageLayout, "translationY", mLivePageLayout.getTranslationY(), 0);
                livePageLayoutAnimator.setDuration(300);
                livePageLayoutAnimator.setInterpolator(new LinearInterpolator());
                livePageLayoutAnimator.addListener(new AnimatorListenerAdapter() {

                    @Override
                    public void onAnimationStart(Animator animation) {
                        super.onAnimationStart(animation);

                        if (mLivePageLayout != null) {

                            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mLivePageLayout.getLayoutParams();
                            // Undoes the bottom margin that was set when the banner was added.
                            layoutParams.bottomMargin = 0;
                            mLivePageLayout.setLayoutParams(layoutParams);
                        }
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                    }

                });
                livePageLayoutAnimator.start();
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);

                // 移除广播 View
                if (mBroadcastLayout != null && mBroadcastView != null) {
                    mBroadcastLayout.removeView(mBroadcastView);
                    // Nulling the view makes the next setData treat the following message as a
                    // first show.
                    mBroadcastView = null;
                }

                // 添加新的广播
                if (mIsUpdate) {
                    // Re-adds at once, without the 1500 ms delay, using the latest mBroadcast.
                    addBroadcastView();
                }
            }
        });
        animator.start();
    }

    /**
     * liveBroadcastLayout 显示
     */
    public void setBroadcastViewVisible() {
        if(mBroadcastLayout != null) {
            // Changes only the container's visibility; the stored heights and the page-layout
            // offset stay as they are.
            mBroadcastLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * liveBroadcastLayout 隐藏
     */
    public void setBroadcastViewGone() {
        if(mBroadcastLayout != null) {
            // GONE hides the container but keeps the banner view, its state and its stored height.
            mBroadcastLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 点击房间广播事件上报
     *
     * @param liveInfo
     */
    public void trackOnClickLiveBroadcast(Context context, LiveInfo liveInfo) {

        // No click event is sent without live info.
        if (liveInfo == null) return;

        int moment_live_id = liveInfo.moment_live_id;
        int type = liveInfo.type;
        int status_int = liveInfo.status_int;  // 直播状态 int 值

        try {
            // The page names come from the passed context, not from mActivity.
            String eventName = HaUtils.getActivityPageName(context);
            String previousPage = HaUtils.getActivityPrePage(context);
            Map<String, String> ext = new HashMap<>();
            ext.put("status_int", String.valueOf(status_int));
            // The click log carries the same status_int extra as the exposure log.
            GalreNia log = GalreNiaFactory.createClickLog(eventName, previousPage,
                    Param.createClickParams(null, null, "房间广播点击次数", null, ext));
            log.refer = 17;
            log.referId = moment_live_id;
            HaAgent.onEvent(log);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
