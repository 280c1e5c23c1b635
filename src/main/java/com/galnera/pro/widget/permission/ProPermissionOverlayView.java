/*
 * Overlay with a card that slides up from the bottom, optionally over a fading mask; its debounced
 * button forwards taps to an external listener and records tracking events. The card can be shown
 * directly, after a short delay, or by watching a RecyclerView: observeAdapter schedules one check
 * after data changes, which shows the card at once when the last item is fully visible and
 * otherwise attaches a scroll listener whose onScrollDown shows it. shown stops show from running
 * twice and autoShowScheduled limits the adapter path to one check; reset clears both. While
 * attached, the view listens on the default EventBus and refreshes the button text on four listed
 * actions.
 */
package com.galnera.pro.widget.permission;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.OvershootInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.Bind;
import butterknife.ButterKnife;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.blankj.utilcode.util.ConvertUtils;
import com.galnera.R;
import com.galnera.common.ContextCompactUtils;
import com.galnera.db.sp.GalneraSpCache;
import com.galnera.ui.activity.ArticleDetailActivity;
import com.galnera.utils.UserManager;
import com.galnera.utils.viewclicks.ViewClickUtils;
import com.galnera.widget.dispatchoverlay.AbstractDispatchOverlayView;

import app.route.EventMessage;
import app.scroll.ScrollVisibilityListener;
import app.tracking2.EventTracker;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * pro权限引导弹窗
 *  - 在滚动底部显示
 *  - 在列表内容没有填充满屏幕高度时自动显示
 *
 */

public class ProPermissionOverlayView extends AbstractDispatchOverlayView {

    /**
     * Default gap below the card in dp, applied in onViewInflated.
     */
    private static final float DEFAULT_BOTTOM_MARGIN_DP = 16f;
    public static final int AUTO_SHOW_DELAY_MS = 2000;

    @Bind(R.id.fl_root)
    FrameLayout mRootFl;

    @Bind(R.id.iv_mask)
    ImageView mMaskIv;

    @Bind(R.id.cv)
    CardView mCardView;

    @Bind(R.id.tv_buy_vip)
    TextView mBuyVipBtn;

    @Bind(R.id.btn_buy_vip)
    View mBuyVipView;

    /**
     * Set when a show path starts the card animation and cleared by hide or reset; isShowing
     * returns it.
     */
    private boolean shown;
    private int bottomMargin;
    private boolean maskDisabled;
    /**
     * Set by the first scheduleShow call and cleared only by reset, so later adapter events are
     * ignored until then.
     */
    private boolean autoShowScheduled;
    private View.OnClickListener payVipClickListener;

    public ProPermissionOverlayView(Context context) {
        super(context);
    }

    public ProPermissionOverlayView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ProPermissionOverlayView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onViewInflated(View view) {
        // Views are bound from the inflated layout passed in, so every method that touches them
        // needs this call to have happened first.
        ButterKnife.bind(this, view);

        // 默认bottom边距
        bottomMargin = ConvertUtils.dp2px(DEFAULT_BOTTOM_MARGIN_DP);
        // The layout params are changed in place, and the new margin applies at the next layout
        // pass.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mCardView.getLayoutParams();
        layoutParams.bottomMargin = bottomMargin;

        // 去开通会员
        ViewClickUtils.setDefaultDebouncedClickListener(mBuyVipView, this::onBuyVipClicked);

        updateBuyVipText();

        // disableMask must be called before inflation for the mask to start hidden here; show also
        // checks the flag on every call.
        if (isMaskDisabled()) {
            mMaskIv.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.pro_layout_permission_overlay;
    }

    public void reset() {
        // Clearing autoShowScheduled lets the next adapter event schedule a new check; both views
        // become invisible at once, with no animation.
        autoShowScheduled = false;
        shown = false;

        mCardView.setVisibility(View.INVISIBLE);
        mMaskIv.setVisibility(View.INVISIBLE);
    }

    public void show() {
        if (shown) {
            return;
        }

        // The flag is set before the animations start, so a second show call during the 140 ms
        // delay or the slide returns early.
        shown = true;

        slideInCard(mCardView, 140);
        if (!isMaskDisabled()) {
            fadeInView(mMaskIv, 140);
        }
    }

    public void showCardOnly() {
        if (shown) {
            return;
        }

        shown = true;

        slideInCard(mCardView, 140);
    }

    public void hide() {
        if (!shown) {
            return;
        }
        shown = false;

        // Only the card slides out; the mask keeps its current visibility.
        slideOutCard(mCardView, 140);
    }

    public void scheduleDelayedShow() {
        // Waits 100 ms by default, or 1000 ms when the hosting activity is ArticleDetailActivity,
        // matched by class name.
        long delay = 100;

        try {
            Context context = mRootFl.getContext();
            String className = com.blankj.utilcode.util.ActivityUtils.getActivityByContext(context).getClass().getName();
            if (ArticleDetailActivity.class.getName().equals(className)) {
                delay = 1000;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (mRootFl != null) {
            // The task is posted on the root view's handler, so the view needs to be attached;
            // showIfAttached then checks only that the views are still bound.
            mRootFl.getHandler().postDelayed(this::showIfAttached, delay);
        }
    }

    private void showIfAttached() {
        if (mRootFl != null) {
            show();
        }
    }

    public void disableMask() {
        maskDisabled = true;
    }

    public boolean isMaskDisabled() {
        return maskDisabled;
    }

    public void setBottomMargin(float bottomMargin) {
        // Stores the value in pixels even before inflation, but onViewInflated resets it to the 16
        // dp default, so call this after inflation for the value to last.
        this.bottomMargin = ConvertUtils.dp2px(bottomMargin);
        if (mCardView != null) {
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mCardView.getLayoutParams();
            layoutParams.bottomMargin = this.bottomMargin;
        }
    }

        /**
         * 设置是否自动显示（list没有填充满高度，则自动显示）
         * @param needAutoShow
         */
        private boolean autoShowEnabled = true;
        /**
         * When false, the adapter path neither shows the card nor attaches the scroll listener.
         */
        public void setNeedAutoShow(boolean needAutoShow) {
            this.autoShowEnabled = needAutoShow;
        }

        /**
         * 设置在滚动底部时，是否显示权限引导弹窗
         *
         * @param needScrollShow 滚动到底部时是否显示
         */
        private boolean scrollShowEnabled = true;
        /**
         * Read on each downward scroll report, so a change takes effect without reattaching the
         * listener.
         */
        public void setNeedScrollShow(boolean needScrollShow) {
            this.scrollShowEnabled = needScrollShow;
        }
    public void observeAdapter(@NonNull final RecyclerView recyclerView) {
        // The adapter must be set first, since the observer is registered on it.
        if (recyclerView.getAdapter() == null) {
            throw new IllegalArgumentException("RecyclerView must be called setAdapter");
        }

        // Changes and insertions all lead to scheduleShow; removals and moves are not observed.
        recyclerView.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                super.onChanged();
                scheduleShow(recyclerView);
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                super.onItemRangeChanged(positionStart, itemCount);
                scheduleShow(recyclerView);
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                super.onItemRangeInserted(positionStart, itemCount);
                scheduleShow(recyclerView);
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount, @Nullable Object payload) {
                super.onItemRangeChanged(positionStart, itemCount, payload);
                scheduleShow(recyclerView);
            }
        });

        // Data already present when observing starts raises no event, so a check is scheduled for
        // it directly.
        if (recyclerView.getAdapter().getItemCount() > 0) {
            scheduleShow(recyclerView);
        }
    }

    private void checkAndShow(RecyclerView recyclerView) {
        checkShowOnScroll(recyclerView);
    }

    /**
     * 最后一项完整可见时直接显示引导弹窗，否则监听滚动
     * @param recyclerView
     */
    private void checkShowOnScroll(@Nullable RecyclerView recyclerView) {
        if (recyclerView == null || recyclerView.getAdapter() == null || recyclerView.getLayoutManager() == null) {
            return;
        }

        boolean isLastItemTotallyVisibility = isLastItemVisible(recyclerView);
        boolean needDetectScroll = autoShowEnabled;
        if (!needDetectScroll) {
            return;
        }

        // Example: a short list whose last item fits on screen shows the card right away; a longer
        // list waits for the scroll listener.
        if (isLastItemTotallyVisibility) {
            show();
        } else {
            attachScrollListener(recyclerView);
        }
    }

    private void onBuyVipClicked(View view) {
        if (payVipClickListener != null) {
            payVipClickListener.onClick(view);
        }

        // The external listener runs first, then the event is logged with a label for logged-in or
        // logged-out users, then the guide click is tracked.
        EventTracker.trackEvent("miaotou_premium_layer", UserManager.getInstance().isLoggedIn() ? "已登录用户点击" : "未登录用户点击");
        VipGuideTracker.create()
            .trackGuideClick();
    }

    public void setOnClickPayVipBtnListener(@NonNull OnClickListener listener) {
        payVipClickListener = listener;
    }

    private void attachScrollListener(@NonNull RecyclerView recyclerView) {
        // Removing first keeps the same listener from being registered twice when the check runs
        // again after reset.
        recyclerView.removeOnScrollListener(scrollListener);
        recyclerView.addOnScrollListener(scrollListener);
    }

    private boolean isLastItemVisible(@NonNull RecyclerView recyclerView) {
        // Starts true, so a layout manager that is not a LinearLayoutManager or one of its
        // subclasses, or any exception, counts as fully visible.
        boolean visible = true;
        try {
            RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();

            int lastVisibleItemPosition = findLastVisiblePosition(recyclerView);
            if ((manager instanceof LinearLayoutManager)) {
                // Example with 10 items: a last visible position of 7 is below 9, so the result is
                // false, while 9 goes on to measure that item. With an empty adapter NO_POSITION
                // is -1, which equals 0 - 1, so the branch below runs and finds no view.
                if (lastVisibleItemPosition < manager.getItemCount() - 1) {
                    return false;
                } else if (lastVisibleItemPosition == manager.getItemCount() - 1) {
                    View itemView = manager.findViewByPosition(lastVisibleItemPosition);
                    if (itemView != null) {
                        Rect rect = new Rect();
                        // getLocalVisibleRect gives the on-screen part of the item in its own
                        // coordinates. Example: a 100 px item with 40 px visible yields false, and
                        // a zero-height rect leaves the result true.
                        boolean localRet = itemView.getLocalVisibleRect(rect);
                        int realHeight = Math.abs(rect.top - rect.bottom);
                        if (realHeight != 0) {
                            visible = !(localRet && (realHeight < itemView.getHeight()));
                        }
                    }
                }
            }
        } catch (Exception e) {
            /* do nothing */
        }

        return visible;
    }

    protected int findLastVisiblePosition(@NonNull RecyclerView recyclerView) {
        int position = RecyclerView.NO_POSITION;
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            position = ((GridLayoutManager) manager).findLastVisibleItemPosition();
        } else if (manager instanceof LinearLayoutManager) {
            position = ((LinearLayoutManager) manager).findLastVisibleItemPosition();
        } else if (manager instanceof StaggeredGridLayoutManager) {
            StaggeredGridLayoutManager staggeredGridLayoutManager = (StaggeredGridLayoutManager) manager;

            // Takes the larger of the first two spans' last visible positions.
            int[] lastVisibleItemPositions = staggeredGridLayoutManager.findLastVisibleItemPositions(new int[2]);
            position = Math.max(lastVisibleItemPositions[0], lastVisibleItemPositions[1]);
        }
        return position;
    }

    private void slideInCard(@NonNull final View cardView, long delay) {
        // Measuring with an unspecified size gives the card's natural height, used as the start
        // offset. Example: a 300 px card starts 300 px below its resting place and overshoots
        // slightly before settling at 0 over 1200 ms.
        cardView.measure(0, 0);
        int cardViewHeight = cardView.getMeasuredHeight();

        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(cardView, "translationY", cardViewHeight, 0);
        objectAnimator.setDuration(1200);
        objectAnimator.setStartDelay(delay);

        OvershootInterpolator overshootInterpolator = new OvershootInterpolator(0.6f);
        objectAnimator.setInterpolator(overshootInterpolator);
        objectAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);

                cardView.setVisibility(View.VISIBLE);
                cardView.requestLayout();
            }
        });
        objectAnimator.start();
    }

    private void slideOutCard(@NonNull final View cardView, long delay) {
        cardView.measure(0, 0);
        int cardViewHeight = cardView.getMeasuredHeight();

        // Reverses the slide-in, moving from 0 down to the card's height with the same timing and
        // interpolator.
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(cardView, "translationY", 0, cardViewHeight);
        objectAnimator.setDuration(1200);
        objectAnimator.setStartDelay(delay);

        OvershootInterpolator overshootInterpolator = new OvershootInterpolator(0.6f);
        objectAnimator.setInterpolator(overshootInterpolator);
        objectAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);

                cardView.setVisibility(View.VISIBLE);
                cardView.requestLayout();
            }
        });
        objectAnimator.start();
    }

    private void fadeInView(@NonNull final View view, long delay) {
        view.measure(0, 0);

        // Fades from fully transparent to opaque over 300 ms, making the view visible as the fade
        // begins.
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(view, "alpha", 0f, 1f);
        objectAnimator.setDuration(300);
        objectAnimator.setStartDelay(delay);
        objectAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);

                view.setVisibility(View.VISIBLE);
            }
        });
        objectAnimator.start();
    }

    private long getDelayDuration() {
        // Uses 200 ms by default and 1000 ms in ArticleDetailActivity; a failure while resolving
        // the activity keeps 200 ms.
        long delay = 200;
        try {
            Context context = getContext();
            if (ContextCompactUtils.getActivity(context) instanceof ArticleDetailActivity) {
                delay = 1000;
            }
        } catch (Exception e) {
            // do nothing
        }
        return delay;
    }

    public boolean isShowing() {
        return shown;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The guard avoids a second registration, which EventBus rejects with an exception;
        // refreshing on attach picks up text changes made while detached.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
            updateBuyVipText();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDetachedFromWindow();
    }

    private void updateBuyVipText() {
        if (mBuyVipBtn != null) {
            // The null check covers calls made before the views are bound.
            mBuyVipBtn.setText(GalneraSpCache.getVipBuyButtonText());
        }
    }

    @Subscribe
    public void onAccountChanged(EventMessage event) {
        // Only the four listed actions refresh the text; any other action, or an empty one, is
        // ignored.
        if (event != null && !com.blankj.utilcode.util.ObjectUtils.isEmpty(event.getAction())) {
            if ("com.galnera.actions_index_setting_request_success".equals(event.getAction())
                    || "com.galnera.action.loginsuccess".equals(event.getAction())
                    || "com.galnera.actions_activation_vip_success_completed".equals(event.getAction())
                    || "com.galnera.action.logoutsuccess".equals(event.getAction())) {
                updateBuyVipText();
            }
        }
    }

    private void scheduleShow(@NonNull final RecyclerView recyclerView) {
        // Only the first call after construction or reset posts a check, which runs after
        // getDelayDuration on the RecyclerView's message queue.
        if (autoShowScheduled) {
            return;
        }

        autoShowScheduled = true;

        long delayDuration = getDelayDuration();
        recyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                checkAndShow(recyclerView);
            }
        }, delayDuration);
    }

    private ScrollVisibilityListener scrollListener = new ScrollVisibilityListener() {
        @Override
        public void onScrollUp() {
            // do nothing
        }

        @Override
        public void onScrollDown() {
            // Each downward scroll report calls show, which returns early once the card is shown.
            if (scrollShowEnabled) {
                show();
            }
        }
    };
}
