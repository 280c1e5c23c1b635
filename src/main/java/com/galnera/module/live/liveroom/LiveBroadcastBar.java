/*
 * Shows a live-room broadcast as a bar that slides into a container and raises a bottom layout by
 * the bar's height. setBroadcast ignores content equal to the last one seen. With no bar on screen
 * it schedules showBroadcast after 1.5 s; otherwise it slides the current bar out, and
 * hideBroadcast's end callback shows the new one. showBroadcast inflates the bar from HTML,
 * attaches it and animates it in. A posted slideInBroadcast then measures it and stores the offset
 * that showBottomLayout and updateLayout apply. Exposures and link clicks are reported through
 * HaAgent.
 */
package com.galnera.module.live.liveroom;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.gyf.barlibrary.ImmersionBar;
import com.galnera.R;
import com.galnera.base.App;
import com.galnera.component.ha.HaAgent;
import com.galnera.component.ha.bean.GalreNia;
import com.galnera.component.ha.bean.GalreNiaFactory;
import com.galnera.component.ha.bean.Param;
import com.galnera.component.ha.utils.HaUtils;
import com.galnera.module.live.liveroom.bean.LiveRealTime;
import com.galnera.module.moment.live.model.LiveInfo;
import com.galnera.utils.CenteredImageSpan;
import com.galnera.utils.CommonUtils;
import com.galnera.utils.ObjectUtils;

import app.router.WebPageRouter;
import app.tracking2.EventTracker;

import java.util.HashMap;
import java.util.Map;

import android.animation.AnimatorListenerAdapter;

public class LiveBroadcastBar {
    private Activity activity;
    private LiveRoomFragment fragment;

    private FrameLayout container;
    private LinearLayout bottomLayout;

    private TextView broadcastView;
    private LiveRealTime.Broadcast broadcast;
    private boolean shown; // 跟踪广播条是否需要弹出
    // 记录上一次广播内容，内容相同时不重复弹出
    private String lastContent;
    private final Runnable showBroadcastTask = this::showBroadcast;
    private int statusBarHeight;
    /**
     * Only the value 2 selects the bottom-anchored landscape layout in updateLayout.
     */
    private int liveMode;

    // {[0]: 当前, [1]: 上一个}
    private final int[] offsets = new int[]{0, 0};
    /**
     * Gates showBottomLayout; updateLayout overwrites it with its isLandscape argument on every
     * call.
     */
    private boolean animationEnabled = true;
    /**
     * Stays true until the first nonzero offset, and until then setBottomOffset does not copy the
     * old value into offsets[1].
     */
    private boolean untouched = true;

    public LiveBroadcastBar(Activity activity, LiveRoomFragment fragment) {
        this.activity = activity;
        this.fragment = fragment;
        // statusBarHeight stays 0 unless ImmersionBar.hasNavigationBar passes; updateLayout adds it to the landscape
        // bottom margin.
        if (ImmersionBar.hasNavigationBar(activity)) {
            statusBarHeight = ImmersionBar.getNavigationBarHeight(this.activity);
        }
    }

    /**
     * First reruns updateLayout(true) so the container margin reflects the new offsets[0]. It then
     * moves translationY from its current value to offsets[0] over 250 ms and sets bottomMargin to
     * the same value when the animation starts.
     */
    private void showBottomLayout() {
        if (!animationEnabled) return;
        updateLayout(true);
        if (ObjectUtils.anyNull(bottomLayout)) return;
        ObjectAnimator hideAnimator = ObjectAnimator.ofFloat(bottomLayout, "translationY", bottomLayout.getTranslationY(), offsets[0]);
        hideAnimator.setDuration(250);
        hideAnimator.setInterpolator(new LinearInterpolator());
        hideAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                if (bottomLayout != null) {
                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) bottomLayout.getLayoutParams();
                    params.bottomMargin = offsets[0];
                    bottomLayout.setLayoutParams(params);
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
            }
        });
        hideAnimator.start();
    }

    // 上报广播条曝光数据
    private void reportBroadcastExposure(LiveInfo mLiveInfo) {
        if (mLiveInfo == null) {
            return;
        }
        int moment_live_id = mLiveInfo.moment_live_id;
        int status_int = mLiveInfo.status_int;
        try {
            String pageName = HaUtils.getActivityPageName(activity);
            String prePageName = HaUtils.getActivityPrePage(activity);

            Map<String, String> var = new HashMap<>();
            var.put("status_int", String.valueOf(status_int));
            GalreNia galreNia = GalreNiaFactory.createPageExitLog(pageName, prePageName, Param.createPvParams("0", null, "房间广播曝光量", var));
            galreNia.refer = 17;
            galreNia.referId = moment_live_id;
            HaAgent.onEvent(galreNia);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 上报广播条点击数据
    public void reportBroadcastClick(Context context, LiveInfo mLiveInfo) {
        if (mLiveInfo == null) {
            return;
        }
        int moment_live_id = mLiveInfo.moment_live_id;
        int status_int = mLiveInfo.status_int;
        try {
            String pageName = HaUtils.getActivityPageName(context);
            String prePageName = HaUtils.getActivityPrePage(context);

            Map<String, String> var = new HashMap<>();
            var.put("status_int", String.valueOf(status_int));
            GalreNia galreNia = GalreNiaFactory.createPageViewLog(pageName, prePageName, Param.createClickParams(null, null, "房间广播点击次数", null, var));
            galreNia.refer = 17;
            galreNia.referId = moment_live_id;
            HaAgent.onEvent(galreNia);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @SuppressLint("InflateParams")
    private void showBroadcast() {
        // Returns early when ActivityUtils.isActivityAlive rejects the activity or there is nothing to show.
        if (!ActivityUtils.isActivityAlive(activity)) {
            return;
        }
        if (broadcast == null) return;
        // Inflated with no parent, so the FrameLayout params are built by hand further down.
        broadcastView = (TextView) LayoutInflater.from(activity).inflate(R.layout.item_live_broadcast, null);
        if (broadcastView == null) return;
        // 设置不可见为了便于测量广播条高度
        broadcastView.setVisibility(View.INVISIBLE);
        broadcastView.setText(HtmlCompat.fromHtml(broadcast.content == null ? "" : broadcast.content, HtmlCompat.FROM_HTML_MODE_LEGACY));
        // 开始设置广播的点击事件
        broadcastView.setMovementMethod(LinkMovementMethod.getInstance());
        CharSequence text = broadcastView.getText();
        // The placeholder string plus a space is put before the text, and its first character is
        // later covered by the broadcast icon.
        String spacing = activity.getString(R.string.content_holder_text);
        spacing += " ";
        // Only a Spannable result gets the prefix, icon and link styling; otherwise the HTML text
        // set above stays as it is.
        if (text instanceof Spannable) {
            Spannable spannable = (Spannable) text;
            URLSpan[] spans = spannable.getSpans(0, text.length(), URLSpan.class);
            // Concatenating with a String gives plain text, and clearSpans removes anything left,
            // so every span on the result is set below.
            SpannableStringBuilder textColor = new SpannableStringBuilder(spacing + text);
            textColor.clearSpans();
            for (URLSpan span : spans) {
                // Link ranges move right by the prefix length: with a two-character prefix, a link
                // at 5..10 becomes 7..12.
                int start = spannable.getSpanStart(span) + spacing.length();
                int end = spannable.getSpanEnd(span) + spacing.length();
                textColor.setSpan(new ForegroundColorSpan(ContextCompat.getColor(activity, R.color.color_2fffff)), start, end,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                // Opens the span's URL with an empty title and records a tracking event; the
                // HaAgent click report is sent only when the activity is a LiveRoomActivity.
                textColor.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View widget) {
                        if (activity == null) {
                            return;
                        }

                        if (widget instanceof TextView) {
                            ((TextView) widget).setHighlightColor(ContextCompat.getColor(activity, android.R.color.transparent)); // 防止点击后有高亮
                        }

                        WebPageRouter.openUrlWithTitle(activity, span.getURL(), "");
                        EventTracker.trackEvent("moment_live", "视频直播-点击房间广播链接的次数");

                        if (activity instanceof LiveRoomActivity) {
                            LiveInfo liveInfo = ((LiveRoomActivity) activity).getLiveInfo();
                            reportBroadcastClick(activity, liveInfo);
                        }
                    }

                    @Override
                    public void updateDrawState(@NonNull TextPaint ds) {
                        // Not calling super skips ClickableSpan's default link color, so the color
                        // comes from the ForegroundColorSpan above.
                        ds.setUnderlineText(true); // 显示下划线
                    }
                }, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            Drawable broadcastDrawable = ContextCompat.getDrawable(activity, R.drawable.icon_live_broadcast);
            if (broadcastDrawable != null) {
                // The icon is sized 18 by 16 dp and spans only index 0..1 of the built text.
                broadcastDrawable.setBounds(0, 0, ConvertUtils.dp2px(18f), ConvertUtils.dp2px(16f));
                CenteredImageSpan imageSpan = new CenteredImageSpan(broadcastDrawable);
                textColor.setSpan(imageSpan, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            broadcastView.setText(textColor);
        }
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.topMargin = ConvertUtils.dp2px(14f);
        layoutParams.leftMargin = ConvertUtils.dp2px(16f);
        layoutParams.rightMargin = ConvertUtils.dp2px(16f);
        broadcastView.setLayoutParams(layoutParams);
        broadcastView.setPadding(ConvertUtils.dp2px(10f), ConvertUtils.dp2px(7f), ConvertUtils.dp2px(10f), ConvertUtils.dp2px(9f));
        broadcastView.setBackgroundResource(R.drawable.bg_live_broadcast);
        // The view is attached and slid in from ScreenUtils.getScreenWidth() to 0 only when activity and container
        // exist; the delayed slideInBroadcast below runs either way.
        if (activity != null && container != null) {
            container.addView(broadcastView);
            // Starts one screen width to the right and slides to its resting place over 500 ms.
            ObjectAnimator showAnimator = ObjectAnimator.ofFloat(broadcastView, "translationX", ScreenUtils.getScreenWidth(), 0);
            showAnimator.setDuration(500);
            showAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
            showAnimator.start();
        }
        // The 100 ms delay gives the view a layout pass, so slideInBroadcast reads a real height.
        broadcastView.postDelayed(this::slideInBroadcast, 100);
        if (activity instanceof LiveRoomActivity) {
            LiveInfo info = ((LiveRoomActivity) activity).getLiveInfo();
            reportBroadcastExposure(info);
        }
    }

    /**
     * Snaps the bottom layout to offsets[0] with a zero-length animation and sets the matching
     * bottom margin, with no visible slide.
     */
    private void alignBottomLayout() {
        if (bottomLayout != null) {
            // 无动画直接设置底部视图偏移
            ObjectAnimator hideAnimator = ObjectAnimator.ofFloat(bottomLayout, "translationY", bottomLayout.getTranslationY(), offsets[0]);
            hideAnimator.setDuration(0);
            hideAnimator.start();
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) bottomLayout.getLayoutParams();
            params.bottomMargin = offsets[0];
            bottomLayout.setLayoutParams(params);
        }
    }

    /**
     * Clearing lastContent lets the next broadcast show even if its content matches the one just
     * dismissed.
     */
    private void resetState() {
        // 重置状态
        shown = false;
        lastContent = "";
    }

    /**
     * Params that are not margin-based count as a margin of 0.
     */
    private int getContentBottomMargin() {
        if (!(fragment.mLiveContentLayoutAll.getLayoutParams() instanceof ViewGroup.MarginLayoutParams)) {
            return 0;
        }
        return ((ViewGroup.MarginLayoutParams) fragment.mLiveContentLayoutAll.getLayoutParams()).bottomMargin;
    }

    private int getBroadcastGap() {
        return CommonUtils.dpToPx(14f);
    }

    // 广播条测量完成后显示，并移动底部视图
    private void slideInBroadcast() {
        if (broadcastView == null) return;
        // The offset is the bar height plus the 14 dp gap: a 120 px bar where 14 dp is 42 px gives
        // 162.
        setBottomOffset(broadcastView.getHeight() + getBroadcastGap());
        broadcastView.setVisibility(View.VISIBLE);
        showBottomLayout();
    }

    /**
     * Recomputes the offset from the bar's current height and applies it without animation.
     */
    private void shiftBottomLayout() {
        if (broadcastView == null) return;
        setBottomOffset(broadcastView.getHeight() + getBroadcastGap());
        alignBottomLayout();
    }

    /**
     * With true, the bar slides out and hideBroadcast's end callback shows the stored broadcast.
     * With false, the dedup state is cleared and the bottom layout returns to 0 as the bar leaves.
     */
    private void setBroadcastVisible(boolean visible) {
        shown = visible;
        if (!visible) resetState();
        hideBroadcast();
    }

    // 广播条向左滑动离开屏幕
    private void hideBroadcast() {
        if (activity == null) return;
        // With no bar attached nothing animates, so a false call only resets state.
        if (broadcastView != null) {
            ObjectAnimator hideAnimator = ObjectAnimator.ofFloat(broadcastView, "translationX", 0, -ScreenUtils.getScreenWidth());
            hideAnimator.setDuration(300);
            hideAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
            hideAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation) {
                    super.onAnimationStart(animation);
                    if (shown) return; // 如果有新广播需要显示就不复位
                    if (bottomLayout == null) return;
                    // The bottom layout returns to translation 0 and margin 0 alongside the bar's
                    // 300 ms exit.
                    ObjectAnimator hideAnimator = ObjectAnimator.ofFloat(bottomLayout, "translationY", bottomLayout.getTranslationY(), 0);
                    hideAnimator.setDuration(300);
                    hideAnimator.setInterpolator(new LinearInterpolator());
                    hideAnimator.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationStart(Animator animation) {
                            super.onAnimationStart(animation);
                            if (bottomLayout != null) {
                                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) bottomLayout.getLayoutParams();
                                params.bottomMargin = 0;
                                bottomLayout.setLayoutParams(params);
                            }
                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                        }
                    });
                    hideAnimator.start();
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    if (container != null && broadcastView != null) {
                        container.removeView(broadcastView);
                        // Clearing the field tells setBroadcast that no bar is on screen.
                        broadcastView = null;
                    }
                    if (shown) {
                        showBroadcast(); // 如果有新消息的话就继续展示
                    }
                }
            });
            hideAnimator.start();
        }
    }

    /**
     * Stores a new offset in offsets[0]; after the first nonzero offset, the old value moves into
     * offsets[1] when it differs. From {0,0}, 150 gives {150,0}, then 80 gives {80,150}, then 0
     * gives {0,80}.
     */
    private void setBottomOffset(int o) {
        if (!untouched && offsets[1] != offsets[0]) {
            offsets[1] = offsets[0];
        }
        offsets[0] = o;
        if (o != 0) {
            untouched = false;
        }
    }

    public void setLiveMode(int liveMode) {
        this.liveMode = liveMode;
    }

    public void setAnimationEnabled(boolean enable) {
        animationEnabled = enable;
    }

    /**
     * Until this is called, a shown bar is inflated but never attached, and the bottom layout is
     * not moved.
     */
    public void bindViews(FrameLayout container, LinearLayout bottomLayout) {
        this.container = container;
        this.bottomLayout = bottomLayout;
    }

    // 重置广播条底部偏移
    public void resetBroadcastOffset() {
        // A bar on screen may have changed height, so its offset is remeasured after 100 ms; with
        // no bar, the offset drops to 0 at once.
        if (broadcastView != null) {
            broadcastView.postDelayed(this::shiftBottomLayout, 100);
        } else {
            setBottomOffset(0);
            alignBottomLayout();
        }
    }

    /**
     * Also sets animationEnabled to the given flag, and returns before touching params if
     * activity, fragment or container is missing.
     */
    public void updateLayout(boolean isLandscape) {
        animationEnabled = isLandscape;
        if (ObjectUtils.anyNull(activity, fragment, container)) return;
        fragment.isRtcDocumentMode();
        fragment.isSmallWindow();

        int contentTopOffset = fragment.getContentTopOffset();
        int leftPadding = fragment.getLeftPadding();

        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) container.getLayoutParams();
        if (isLandscape) {
            if (liveMode == 2) {
                params.gravity = Gravity.BOTTOM;
                // The bar's offset is subtracted: a navigation bar of 48 px, content margin 0, 289
                // dp as 867 px and an offset of 162 give 753.
                params.bottomMargin = statusBarHeight + getContentBottomMargin() + CommonUtils.dpToPx(289f) - offsets[0];
            } else {
                params.gravity = Gravity.TOP;
                params.topMargin = contentTopOffset;
                params.bottomMargin = 0;
                params.leftMargin = 0;
            }
        } else {
            // Portrait uses fixed margins, and the bar offset plays no part here.
            params.gravity = Gravity.BOTTOM;
            params.topMargin = 0;
            params.leftMargin = leftPadding + CommonUtils.dpToPx(2f);
            params.bottomMargin = CommonUtils.dpToPx(86);
        }
        container.setLayoutParams(params);
    }

    public void hideContainer() {
        if (container != null) {
            container.setVisibility(View.GONE);
        }
    }

    public void showContainer() {
        if (container != null) {
            container.setVisibility(View.VISIBLE);
        }
    }

    public void setBroadcast(@Nullable LiveRealTime.Broadcast broadcast) {
        this.broadcast = broadcast;
        if (broadcast == null) {
            // A null broadcast hides the bar, and any pending showBroadcastTask then finds
            // broadcast null and returns.
            setBroadcastVisible(false);
            return;
        }
        // Treats a null lastContent as empty so the equals call below cannot fail.
        if (TextUtils.isEmpty(lastContent)) {
            lastContent = "";
        }
        // Content equal to the last one received is ignored, so receiving the same broadcast again
        // does not replay the animation.
        if (!lastContent.equals(this.broadcast.content)) {
            if (broadcastView == null) {
                shown = true;
                // 1.5s 后展示广播条
                App.getMainHandler().removeCallbacks(showBroadcastTask);
                App.getMainHandler().postDelayed(showBroadcastTask, 1500);
            } else {
                setBroadcastVisible(true);
            }
        }
        // Recorded even when nothing is shown, so the same content will not trigger a show later.
        lastContent = this.broadcast.content;
    }
}
